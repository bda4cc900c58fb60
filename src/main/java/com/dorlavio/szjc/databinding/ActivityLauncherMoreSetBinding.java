/*
 * Holds typed references to the root and eight child views of the activity_launcher_more_set
 * layout. inflate turns the layout into a view tree and passes it to bind. bind looks up every
 * child by resource ID, stops at the first one it cannot find, and otherwise builds the object
 * through the private constructor. getRoot returns the ConstraintLayout at the top, and each
 * reference is final, so it keeps pointing at the views found during that one bind call.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityLauncherMoreSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final ImageButton ibnNavigationBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvMenuSetSystem;

  @NonNull
  public final TextView tvSetPwd;

  /**
   * Typed as a plain View, so callers reach only View methods here unless they cast.
   */
  @NonNull
  public final View vDivideLine;

  /**
   * Private, so the only instances are those bind builds after all eight lookups have returned
   * non-null views.
   */
  private ActivityLauncherMoreSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLeftContainer, @NonNull FrameLayout flRightContainer,
      @NonNull ImageButton ibnNavigationBack, @NonNull LinearLayout llTitle,
      @NonNull ScrollView scrollview, @NonNull TextView tvMenuSetSystem, @NonNull TextView tvSetPwd,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.ibnNavigationBack = ibnNavigationBack;
    this.llTitle = llTitle;
    this.scrollview = scrollview;
    this.tvMenuSetSystem = tvMenuSetSystem;
    this.tvSetPwd = tvSetPwd;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherMoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false means the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherMoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, the root is added
    // afterwards with addView, so bind always receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_launcher_more_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherMoreSetBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // The lookups run in field order and each sets missingId first. For example, if every view up
    // to scrollview is found but tv_menu_set_system is not, the block breaks with missingId
    // holding "tvMenuSetSystem", and no later lookup runs.
    missingId: {
      missingId = "flLeftContainer";
      // findViewById searches rootView and its descendants. The variable's type decides which view
      // class the field is expected to be.
      LinearLayout flLeftContainer = rootView.findViewById(R.id.fl_left_container);
      if (flLeftContainer == null) {
        break missingId;
      }

      missingId = "flRightContainer";
      FrameLayout flRightContainer = rootView.findViewById(R.id.fl_right_container);
      if (flRightContainer == null) {
        break missingId;
      }

      missingId = "ibnNavigationBack";
      ImageButton ibnNavigationBack = rootView.findViewById(R.id.ibn_navigation_back);
      if (ibnNavigationBack == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "scrollview";
      ScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      missingId = "tvMenuSetSystem";
      TextView tvMenuSetSystem = rootView.findViewById(R.id.tv_menu_set_system);
      if (tvMenuSetSystem == null) {
        break missingId;
      }

      missingId = "tvSetPwd";
      TextView tvSetPwd = rootView.findViewById(R.id.tv_set_pwd);
      if (tvSetPwd == null) {
        break missingId;
      }

      missingId = "vDivideLine";
      View vDivideLine = rootView.findViewById(R.id.v_divide_line);
      if (vDivideLine == null) {
        break missingId;
      }

      // The cast expects the top of the layout to be a ConstraintLayout; a different root type
      // throws ClassCastException.
      return new ActivityLauncherMoreSetBinding((ConstraintLayout) rootView, flLeftContainer,
          flRightContainer, ibnNavigationBack, llTitle, scrollview, tvMenuSetSystem, tvSetPwd,
          vDivideLine);
    }
    // Reached only through a break, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
