/*
 * Gives typed access to the comment_item_layout views: a LinearLayout root with seven children,
 * among them a CircleImageView from this project's views package. The inflate overloads create the
 * tree and hand it to bind, which looks up each child by ID in a fixed order. It constructs the
 * binding only when all seven exist, and otherwise throws a NullPointerException named after the
 * first absent field. Because bind also accepts an already inflated root, a tree can be bound
 * without inflating it again.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CircleImageView;

public final class CommentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final ImageView commentItemLike;

  /**
   * Declared as CircleImageView, so the view at comment_item_logo must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView commentItemLogo;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final TextView commentItemUserName;

  @NonNull
  public final TextView commentLikeNum;

  private CommentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentDelete, @NonNull TextView commentItemContent,
      @NonNull ImageView commentItemLike, @NonNull CircleImageView commentItemLogo,
      @NonNull TextView commentItemTime, @NonNull TextView commentItemUserName,
      @NonNull TextView commentLikeNum) {
    this.rootView = rootView;
    this.commentDelete = commentDelete;
    this.commentItemContent = commentItemContent;
    this.commentItemLike = commentItemLike;
    this.commentItemLogo = commentItemLogo;
    this.commentItemTime = commentItemTime;
    this.commentItemUserName = commentItemUserName;
    this.commentLikeNum = commentLikeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params generated by that parent
    // but is not added to it, so the caller still owns attaching it. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.comment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "commentDelete";
      TextView commentDelete = rootView.findViewById(R.id.comment_delete);
      if (commentDelete == null) {
        break missingId;
      }

      missingId = "commentItemContent";
      TextView commentItemContent = rootView.findViewById(R.id.comment_item_content);
      if (commentItemContent == null) {
        break missingId;
      }

      missingId = "commentItemLike";
      ImageView commentItemLike = rootView.findViewById(R.id.comment_item_like);
      if (commentItemLike == null) {
        break missingId;
      }

      missingId = "commentItemLogo";
      CircleImageView commentItemLogo = rootView.findViewById(R.id.comment_item_logo);
      if (commentItemLogo == null) {
        break missingId;
      }

      missingId = "commentItemTime";
      TextView commentItemTime = rootView.findViewById(R.id.comment_item_time);
      if (commentItemTime == null) {
        break missingId;
      }

      missingId = "commentItemUserName";
      // The resource ID is comment_item_userName with a capital N, so the layout must use exactly
      // that spelling.
      TextView commentItemUserName = rootView.findViewById(R.id.comment_item_userName);
      if (commentItemUserName == null) {
        break missingId;
      }

      missingId = "commentLikeNum";
      TextView commentLikeNum = rootView.findViewById(R.id.comment_like_num);
      if (commentLikeNum == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new CommentItemLayoutBinding((LinearLayout) rootView, commentDelete,
          commentItemContent, commentItemLike, commentItemLogo, commentItemTime, commentItemUserName,
          commentLikeNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
