/*
 * Gives typed access to the activity_web_courseware layout. It looks up the same six child IDs,
 * with the same types, as ActivityWebBaseBinding, but its root must be a ConstraintLayout, so the
 * two bindings cannot be swapped on one inflated tree. bind finds each child in a fixed order and
 * constructs the binding only when all of them exist. The inflate overloads just create the tree
 * and call bind.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityWebCoursewareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ibnNavigation;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all seven references already checked non-null.
   */
  private ActivityWebCoursewareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRight, @NonNull ImageView ibnNavigation,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.ibnNavigation = ibnNavigation;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rlTitleBar = rlTitleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the result is the layout's root. When attachToParent is true,
    // parent must be non-null and receives the root through addView.
    View root = inflater.inflate(R.layout.activity_web_courseware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebCoursewareBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is set before each lookup, and a null result breaks out of this labeled block to
    // the throw below. The exception names the first absent field in lookup order, e.g. btnRight
    // if btn_right is gone, even when others are missing too.
    missingId: {
      missingId = "btnRight";
      Button btnRight = rootView.findViewById(R.id.btn_right);
      if (btnRight == null) {
        break missingId;
      }

      missingId = "ibnNavigation";
      ImageView ibnNavigation = rootView.findViewById(R.id.ibn_navigation);
      if (ibnNavigation == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlContainer";
      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is the last check: all children were found, but a root that is not a
      // ConstraintLayout still fails with ClassCastException.
      return new ActivityWebCoursewareBinding((ConstraintLayout) rootView, btnRight, ibnNavigation,
          refreshLayout, rlContainer, rlTitleBar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
