/*
 * Binds the fragment_comment layout, whose root is a RelativeLayout, to typed fields for a comment
 * list, its container, a comment action label, time and user-name labels, plus a nested
 * CommentTitleBinding for an included title. The inflate overloads build the tree and delegate to
 * bind, which looks up each view in order and either builds the instance or throws, naming the
 * first absent field. The nested binding is created inside bind from the view at
 * R.id.comment_title, so it covers part of the same tree.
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

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a raw view; it is built in bind from the view at
   * R.id.comment_title.
   */
  @NonNull
  public final CommentTitleBinding commentTitle;

  @NonNull
  public final LinearLayout detailPageCommentContainer;

  @NonNull
  public final TextView detailPageDoComment;

  /**
   * A list class from the app's views package; the lookup relies on the view at
   * R.id.detail_page_lv_comment being that class.
   */
  @NonNull
  public final CommentExpandableListView detailPageLvComment;

  @NonNull
  public final TextView detailPageTime;

  @NonNull
  public final TextView detailPageUserName;

  private FragmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentTitleBinding commentTitle,
      @NonNull LinearLayout detailPageCommentContainer,
      @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment, @NonNull TextView detailPageTime,
      @NonNull TextView detailPageUserName) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.detailPageCommentContainer = detailPageCommentContainer;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.detailPageTime = detailPageTime;
    this.detailPageUserName = detailPageUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "commentTitle";
      // Typed as plain View because only its presence is checked here; typed access comes from the
      // binding built next.
      View commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }
      // Built before the later lookups, so any exception thrown by CommentTitleBinding.bind
      // escapes before the remaining views are checked.
      CommentTitleBinding binding_commentTitle = CommentTitleBinding.bind(commentTitle);

      missingId = "detailPageCommentContainer";
      LinearLayout detailPageCommentContainer = rootView.findViewById(R.id.detail_page_comment_container);
      if (detailPageCommentContainer == null) {
        break missingId;
      }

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

      missingId = "detailPageTime";
      TextView detailPageTime = rootView.findViewById(R.id.detail_page_time);
      if (detailPageTime == null) {
        break missingId;
      }

      missingId = "detailPageUserName";
      TextView detailPageUserName = rootView.findViewById(R.id.detail_page_userName);
      if (detailPageUserName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a RelativeLayout or the cast
      // fails.
      return new FragmentCommentBinding((RelativeLayout) rootView, binding_commentTitle,
          detailPageCommentContainer, detailPageDoComment, detailPageLvComment, detailPageTime,
          detailPageUserName);
    }
    // Example: an absent R.id.detail_page_time leaves missingId as "detailPageTime", producing
    // "Missing required view with ID: detailPageTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
