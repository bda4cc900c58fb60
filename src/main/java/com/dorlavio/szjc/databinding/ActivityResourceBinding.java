/*
 * Holds typed references to the views of the activity_resource layout: a LinearLayout root with an
 * ImageButton, an ImageView, two LinearLayouts, two TextViews, two plain Views and a ViewPager.
 * Both inflate overloads build the tree from that layout and end in bind, which is the only caller
 * of the private constructor. bind looks up each required child by ID and either returns an
 * instance with every field set or throws. Because of that, no public field of a constructed
 * binding is ever null.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.R;

public final class ActivityResourceBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to LinearLayout only after all child lookups
   * pass, so a root of another type fails with ClassCastException, but only once every child has
   * been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibnNavigation;

  @NonNull
  public final ImageView ivSyn;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final ViewPager vpView;

  private ActivityResourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibnNavigation, @NonNull ImageView ivSyn, @NonNull LinearLayout llTab1,
      @NonNull LinearLayout llTab2, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull View viewTab1, @NonNull View viewTab2, @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.ibnNavigation = ibnNavigation;
    this.ivSyn = ivSyn;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself rather than
    // parent, which bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_resource, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block is a single failure exit. Each lookup first stores its field name in
    // missingId, and the first null result breaks out to the throw. The lookups run in
    // alphabetical order of field name, so the message names the alphabetically first missing
    // view. For example, if ll_tab2 is absent, the first three lookups succeed, missingId becomes
    // "llTab2", and the exception reads "Missing required view with ID: llTab2".
    missingId: {
      id = R.id.ibn_navigation;
      missingId = "ibnNavigation";
      ImageButton ibnNavigation = rootView.findViewById(id);
      if (ibnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_syn;
      missingId = "ivSyn";
      ImageView ivSyn = rootView.findViewById(id);
      if (ivSyn == null) {
        break missingId;
      }

      id = R.id.ll_tab1;
      missingId = "llTab1";
      LinearLayout llTab1 = rootView.findViewById(id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      missingId = "llTab2";
      LinearLayout llTab2 = rootView.findViewById(id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      missingId = "tvTab1";
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      missingId = "tvTab2";
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab1;
      missingId = "viewTab1";
      View viewTab1 = rootView.findViewById(id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab2;
      missingId = "viewTab2";
      View viewTab2 = rootView.findViewById(id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.vp_view;
      missingId = "vpView";
      ViewPager vpView = rootView.findViewById(id);
      if (vpView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityResourceBinding((LinearLayout) rootView, ibnNavigation, ivSyn, llTab1,
          llTab2, tvTab1, tvTab2, viewTab1, viewTab2, vpView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
