/*
 * Binds the privacy layout's three parts, a frame container, an included title bar and a
 * swipe-refresh container, into one object of final references. inflate hands its root to bind,
 * which looks up each id in order and throws with the field's name at the first one missing.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Holds a nested binding built from the included title view, not the view itself.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull SwipeRefreshLayout swiperefreshlayout) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.layoutTitle = layoutTitle;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout parameters; attaching happens below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.framelayout;
      missingId = "framelayout";
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      missingId = "layoutTitle";
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Called before swiperefreshlayout is looked up, so an exception from the nested bind
      // escapes without reaching the throw below.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.swiperefreshlayout;
      missingId = "swiperefreshlayout";
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ConstraintLayout) rootView, framelayout,
          binding_layoutTitle, swiperefreshlayout);
    }
    // Example: if swiperefreshlayout is absent, the first two lookups succeed and the message is
    // "Missing required view with ID: swiperefreshlayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
