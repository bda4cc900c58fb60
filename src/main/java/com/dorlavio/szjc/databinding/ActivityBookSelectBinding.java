/*
 * Binds the activity_book_select layout to typed references: a ConstraintLayout root, a filter
 * TextView, a SmartRefreshLayout from the scwang refresh library, a nested title binding, a
 * RecyclerView, an empty-state TextView and a top view. inflate creates the tree from the resource
 * and passes the root to bind. bind looks up the six children by id in order and throws on the
 * first one that is absent. A returned instance therefore has all fields set.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookFilter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewTop;

  /**
   * Private, and reached only from bind once every child has been found.
   */
  private ActivityBookSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookFilter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBinding rlTitle, @NonNull RecyclerView rvView, @NonNull TextView tvEmpty,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.bookFilter = bookFilter;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvView = rvView;
    this.tvEmpty = tvEmpty;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout params; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSelectBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The name stored just before each failed lookup is the one reported, so with no rv_view in
    // the tree the message ends in "rvView"; earlier views were found by then.
    missingId: {
      missingId = "bookFilter";
      TextView bookFilter = (TextView) rootView.findViewById(R.id.book_filter);
      if (bookFilter == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      // The title view itself is not kept; it is passed to LayoutTitleBinding.bind, and the
      // resulting binding is stored as rlTitle.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingId = "rvView";
      RecyclerView rvView = (RecyclerView) rootView.findViewById(R.id.rv_view);
      if (rvView == null) {
        break missingId;
      }

      missingId = "tvEmpty";
      TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      missingId = "viewTop";
      // Held as a plain View with no cast, so any view type is accepted under this id.
      View viewTop = rootView.findViewById(R.id.view_top);
      if (viewTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityBookSelectBinding((ConstraintLayout) rootView, bookFilter, refreshLayout,
          binding_rlTitle, rvView, tvEmpty, viewTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
