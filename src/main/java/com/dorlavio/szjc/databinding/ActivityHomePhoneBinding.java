/*
 * Wraps the phone home layout, which has a TabLayout, an included title layout and a custom
 * AnimViewPager under a LinearLayout root. inflate creates the tree from
 * R.layout.activity_home_phone and passes it to bind. bind finds each child, wraps the included
 * title in its own binding, and then calls the private constructor. A missing child makes bind
 * throw a NullPointerException naming it.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.AnimViewPager;

public final class ActivityHomePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding for the included title, created in bind from the view found under title_include.
   */
  @NonNull
  public final WisdomTitleViewCommonBinding titleInclude;

  @NonNull
  public final AnimViewPager viewpager;

  private ActivityHomePhoneBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull WisdomTitleViewCommonBinding titleInclude, @NonNull AnimViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root layout params; it is added below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePhoneBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "titleInclude";
      View titleInclude = rootView.findViewById(R.id.title_include);
      if (titleInclude == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before viewpager is looked up.
      // If viewpager turns out to be missing, this binding is discarded and the exception is
      // thrown.
      WisdomTitleViewCommonBinding binding_titleInclude = WisdomTitleViewCommonBinding.bind(titleInclude);

      missingId = "viewpager";
      // Assigned directly as AnimViewPager, so a view of another class under viewpager fails with
      // a ClassCastException.
      AnimViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityHomePhoneBinding((LinearLayout) rootView, tabLayout, binding_titleInclude,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
