/*
 * Wraps the friends-and-groups layout, whose LinearLayout root holds a search field, two image
 * buttons, a title bar, a TabLayout and a ViewPager. inflate creates the tree from
 * R.layout.activity_friends_and_groups and hands it to bind. bind finds each child by ID in a
 * fixed order and passes them all to the private constructor. The resulting final fields give
 * callers direct access without repeated lookups, and a missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlavio.szjc.R;

public final class ActivityFriendsAndGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton friendsBackIb;

  @NonNull
  public final ImageButton ibnNavigation;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the stored
   * references is null.
   */
  private ActivityFriendsAndGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageButton friendsBackIb,
      @NonNull ImageButton ibnNavigation, @NonNull RelativeLayout rlTitleBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.friendsBackIb = friendsBackIb;
    this.ibnNavigation = ibnNavigation;
    this.rlTitleBar = rlTitleBar;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsAndGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsAndGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends_and_groups, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsAndGroupsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order, and the first absent ID breaks to the throw below with missingId
    // naming that field. For example, a layout without tab_layout gives "Missing required view
    // with ID: tabLayout".
    missingId: {
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "friendsBackIb";
      ImageButton friendsBackIb = rootView.findViewById(R.id.friends_back_ib);
      if (friendsBackIb == null) {
        break missingId;
      }

      missingId = "ibnNavigation";
      ImageButton ibnNavigation = rootView.findViewById(R.id.ibn_navigation);
      if (ibnNavigation == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed; otherwise it fails with
      // a ClassCastException rather than the missing-view exception.
      return new ActivityFriendsAndGroupsBinding((LinearLayout) rootView, etSearch, friendsBackIb,
          ibnNavigation, rlTitleBar, tabLayout, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
