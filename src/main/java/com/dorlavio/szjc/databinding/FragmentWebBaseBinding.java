/*
 * Gives typed access to the fragment_web_base layout, whose root is a SwipeRefreshLayout, and to
 * one RelativeLayout inside it. The inflate overloads build the tree and pass the root to bind.
 * bind looks up refreshlayout and then rlContainer, and builds the binding only if both exist;
 * otherwise it throws a NullPointerException naming the missing field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentWebBaseBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlContainer;

  private FragmentWebBaseBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshlayout, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.refreshlayout = refreshlayout;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBaseBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String id;
    missingId: {
      id = "refreshlayout";
      // findViewById also matches the view it is called on, so if the layout's root carries this
      // id, refreshlayout and getRoot are the same object.
      SwipeRefreshLayout refreshlayout = rootView.findViewById(R.id.refreshlayout);
      if (refreshlayout == null) {
        break missingId;
      }

      id = "rlContainer";
      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a SwipeRefreshLayout, and it runs
      // only after both lookups succeed.
      return new FragmentWebBaseBinding((SwipeRefreshLayout) rootView, refreshlayout, rlContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
