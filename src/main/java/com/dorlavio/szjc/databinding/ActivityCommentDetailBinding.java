/*
 * Binds the comment detail screen's layout: fifteen plain views plus one included section wrapped
 * in its own CommentTitleBinding. Either inflate overload inflates activity_comment_detail and
 * passes the tree to bind, which resolves the views in a fixed order and returns a fully populated
 * instance or throws at the first view it cannot find. The custom CircleImageView,
 * CommentExpandableListView and SmartRefreshLayout fields are looked up the same way as platform
 * widgets, so the layout must declare views of those types, or subclasses, under the matching ids.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CircleImageView;
import com.dorlavio.szjc.views.CommentExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view object bind was given, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout commentBottom;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final TextView commentDetailTitle;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final ImageView commentItemLike;

  @NonNull
  public final CircleImageView commentItemLogo;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final TextView commentItemUserName;

  @NonNull
  public final TextView commentLikeNum;

  @NonNull
  public final RecyclerView commentRelyRecyclerView;

  /**
   * Built by passing the view found under comment_title to CommentTitleBinding.bind, so this field
   * holds that binding rather than the view itself.
   */
  @NonNull
  public final CommentTitleBinding commentTitle;

  @NonNull
  public final TextView detailPageDoComment;

  @NonNull
  public final CommentExpandableListView detailPageLvComment;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCommentDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout commentBottom, @NonNull TextView commentDelete,
      @NonNull TextView commentDetailTitle, @NonNull TextView commentItemContent,
      @NonNull ImageView commentItemLike, @NonNull CircleImageView commentItemLogo,
      @NonNull TextView commentItemTime, @NonNull TextView commentItemUserName,
      @NonNull TextView commentLikeNum, @NonNull RecyclerView commentRelyRecyclerView,
      @NonNull CommentTitleBinding commentTitle, @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment, @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.commentBottom = commentBottom;
    this.commentDelete = commentDelete;
    this.commentDetailTitle = commentDetailTitle;
    this.commentItemContent = commentItemContent;
    this.commentItemLike = commentItemLike;
    this.commentItemLogo = commentItemLogo;
    this.commentItemTime = commentItemTime;
    this.commentItemUserName = commentItemUserName;
    this.commentLikeNum = commentLikeNum;
    this.commentRelyRecyclerView = commentRelyRecyclerView;
    this.commentTitle = commentTitle;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, which bind needs; a
    // non-null parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first null; the id and field name are set before
    // each one so the throw below can report which view was absent, e.g. a layout lacking
    // comment_delete fails with "Missing required view with ID: commentDelete" even if later ids
    // are also missing.
    missingId: {
      id = R.id.back_iv;
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.comment_bottom;
      missingId = "commentBottom";
      LinearLayout commentBottom = rootView.findViewById(id);
      if (commentBottom == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      missingId = "commentDelete";
      TextView commentDelete = rootView.findViewById(id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_detail_title;
      missingId = "commentDetailTitle";
      TextView commentDetailTitle = rootView.findViewById(id);
      if (commentDetailTitle == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      missingId = "commentItemContent";
      TextView commentItemContent = rootView.findViewById(id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_like;
      missingId = "commentItemLike";
      ImageView commentItemLike = rootView.findViewById(id);
      if (commentItemLike == null) {
        break missingId;
      }

      // The result of findViewById is cast to the declared type at assignment, so a view with this
      // id of another class throws ClassCastException rather than reaching the missing-view path.
      id = R.id.comment_item_logo;
      missingId = "commentItemLogo";
      CircleImageView commentItemLogo = rootView.findViewById(id);
      if (commentItemLogo == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      missingId = "commentItemTime";
      TextView commentItemTime = rootView.findViewById(id);
      if (commentItemTime == null) {
        break missingId;
      }

      id = R.id.comment_item_userName;
      missingId = "commentItemUserName";
      TextView commentItemUserName = rootView.findViewById(id);
      if (commentItemUserName == null) {
        break missingId;
      }

      id = R.id.comment_like_num;
      missingId = "commentLikeNum";
      TextView commentLikeNum = rootView.findViewById(id);
      if (commentLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_rely_recycler_view;
      missingId = "commentRelyRecyclerView";
      RecyclerView commentRelyRecyclerView = rootView.findViewById(id);
      if (commentRelyRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_title;
      missingId = "commentTitle";
      // Looked up as a plain View because the nested binding, not this class, decides what type it
      // needs.
      View commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }
      // Only a null lookup goes through missingId; any exception thrown inside
      // CommentTitleBinding.bind propagates as-is.
      CommentTitleBinding binding_commentTitle = CommentTitleBinding.bind(commentTitle);

      id = R.id.detail_page_do_comment;
      missingId = "detailPageDoComment";
      TextView detailPageDoComment = rootView.findViewById(id);
      if (detailPageDoComment == null) {
        break missingId;
      }

      id = R.id.detail_page_lv_comment;
      missingId = "detailPageLvComment";
      CommentExpandableListView detailPageLvComment = rootView.findViewById(id);
      if (detailPageLvComment == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; arguments follow the constructor's order,
      // and the cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ActivityCommentDetailBinding((RelativeLayout) rootView, backIv, commentBottom,
          commentDelete, commentDetailTitle, commentItemContent, commentItemLike, commentItemLogo,
          commentItemTime, commentItemUserName, commentLikeNum, commentRelyRecyclerView,
          binding_commentTitle, detailPageDoComment, detailPageLvComment, llTitle, refreshLayout);
    }
    // missingId holds the name set just before the failing lookup and is never null here, so
    // concat cannot fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
