/*
 * Gives typed access to the LinearLayout root of the activity_web_base layout and six of its child
 * views. The inflate overloads create the tree and delegate to bind, which looks up each child by
 * ID in a fixed order. It constructs the binding only when all six exist, and otherwise throws a
 * NullPointerException naming the first absent field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityWebBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ActivityWebBaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
      @NonNull ImageView ibnNavigation, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvTitle) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root comes back, with a non-null
    // parent only supplying layout params. parent must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBaseBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "btnRight";
      // Each assignment fails with ClassCastException, not the missing-view message, if the view
      // with that ID exists but is not of the declared type.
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
      // Unlike the other IDs here, this one is refreshLayout in camel case, so the layout must
      // declare exactly that ID for the lookup to succeed.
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

      // Reached only when all six lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityWebBaseBinding((LinearLayout) rootView, btnRight, ibnNavigation,
          refreshLayout, rlContainer, rlTitleBar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
