/*
 * Inflates the fragment_book_my layout and exposes its LinearLayout root, a SmartRefreshLayout and
 * the rv_view RecyclerView. inflate delegates to bind, which looks up refreshLayout first and
 * rv_view second and throws naming whichever is missing first.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBookMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvView;

  private FragmentBookMyBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookMyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned. The addView below throws
    // NullPointerException if attaching is requested with a null parent.
    View root = inflater.inflate(R.layout.fragment_book_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookMyBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvView";
      RecyclerView rvView = rootView.findViewById(R.id.rv_view);
      if (rvView == null) {
        break missingId;
      }

      // Reached only when both views are found; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new FragmentBookMyBinding((LinearLayout) rootView, refreshLayout, rvView);
    }
    // If both views are absent, the message names refreshLayout, because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
