/*
 * Inflates the fragment_activity_talk layout and exposes its RelativeLayout root and five children
 * as public final fields. These are commentBottom, a CommentTitleBinding for comment_title,
 * detailPageDoComment, the CommentExpandableListView and a SmartRefreshLayout. inflate feeds bind,
 * which checks each id in turn and throws, naming the first absent field, rather than returning a
 * partial object.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CommentExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentActivityTalkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentBottom;

  @NonNull
  public final CommentTitleBinding commentTitle;

  @NonNull
  public final TextView detailPageDoComment;

  @NonNull
  public final CommentExpandableListView detailPageLvComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentActivityTalkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentBottom, @NonNull CommentTitleBinding commentTitle,
      @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentBottom = commentBottom;
    this.commentTitle = commentTitle;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. Attaching is the explicit
    // addView below, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_activity_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityTalkBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "commentBottom";
      LinearLayout commentBottom = rootView.findViewById(R.id.comment_bottom);
      if (commentBottom == null) {
        break missingId;
      }

      missingId = "commentTitle";
      View commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }
      // The commentTitle field holds this wrapper binding, which is built before
      // detail_page_do_comment is looked up.
      CommentTitleBinding binding_commentTitle = CommentTitleBinding.bind(commentTitle);

      missingId = "detailPageDoComment";
      TextView detailPageDoComment = rootView.findViewById(R.id.detail_page_do_comment);
      if (detailPageDoComment == null) {
        break missingId;
      }

      missingId = "detailPageLvComment";
      CommentExpandableListView detailPageLvComment = rootView.findViewById(R.id.detail_page_lv_comment);
      if (detailPageLvComment == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // Runs only when all five lookups found their views; the cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new FragmentActivityTalkBinding((RelativeLayout) rootView, commentBottom,
          binding_commentTitle, detailPageDoComment, detailPageLvComment, refreshLayout);
    }
    // Reached only through break. For example, a layout lacking refreshLayout yields a message
    // ending in refreshLayout, since that name is set just before its lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
