/*
 * Gives typed access to the main fragment layout: an ImageView, a SwipeRefreshLayout and a title
 * TextView under a LinearLayout root. The inflate overloads inflate R.layout.fragment_main_pep and
 * pass the root to bind. bind finds the three views in order and builds the binding, or throws
 * naming the first one absent.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;

/**
 * A view binding for a layout. <p> Provides direction access to views in an inflated layout.
 * Each ViewBinding subclass is a special-case helper class for the corresponding XML layout
 * file, providing compile-time type safety, null safety, and accessing views with a minimum of
 * code.
 */
public final class FragmentMainPepBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind casts the root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMobileEdu;

  /**
   * The SwipeRefreshLayout from androidx is bound like any other view by its id.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all three lookups passed.
   */
  private FragmentMainPepBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMobileEdu,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMobileEdu = ivMobileEdu;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPepBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below does the attaching and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_main_pep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPepBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup stores its field name and breaks out to the throw. The order is ivMobileEdu,
    // swiperefreshlayout, then tvTitle.
    missingId: {
      id = com.zhile.PEPDevelopProject.R.id.iv_mobile_edu;
      ImageView ivMobileEdu = rootView.findViewById(id);
      if (ivMobileEdu == null) {
        missingId = "ivMobileEdu";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        missingId = "swiperefreshlayout";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new FragmentMainPepBinding((LinearLayout) rootView, ivMobileEdu, swiperefreshlayout,
          tvTitle);
    }
    // Example: if tv_title is absent, the first two views are found and the message ends in
    // "tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
