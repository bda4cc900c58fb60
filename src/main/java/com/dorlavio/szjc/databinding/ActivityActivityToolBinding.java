/*
 * Maps the activity_activity_tool layout onto a holder of typed references to its ConstraintLayout
 * root and twelve descendants, among them a back image, two RecyclerViews, a ScrollView with its
 * content LinearLayout, task text views and a divider. The two inflate overloads create the tree
 * from the layout resource and hand its root to bind. A caller can also hand an already inflated
 * tree to bind directly. bind checks every required id in a fixed order and throws on the first
 * absent one, so an instance exists only when the whole set was found. After construction the
 * references never change, and the root is reachable only through getRoot.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityActivityToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView commentTaskRecyclerView;

  @NonNull
  public final RecyclerView commentToolRecyclerView;

  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout scrollviewContent;

  @NonNull
  public final TextView taskDetail;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView tvCommentType;

  @NonNull
  public final View vDivideLine;

  /**
   * Private and only called from bind, once all twelve children are known to be non-null.
   */
  private ActivityActivityToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull RecyclerView commentTaskRecyclerView,
      @NonNull RecyclerView commentToolRecyclerView, @NonNull LinearLayout flLeftContainer,
      @NonNull FrameLayout flRightContainer, @NonNull LinearLayout llTitle,
      @NonNull ScrollView scrollview, @NonNull LinearLayout scrollviewContent,
      @NonNull TextView taskDetail, @NonNull TextView taskName, @NonNull TextView tvCommentType,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.commentTaskRecyclerView = commentTaskRecyclerView;
    this.commentToolRecyclerView = commentToolRecyclerView;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.llTitle = llTitle;
    this.scrollview = scrollview;
    this.scrollviewContent = scrollviewContent;
    this.taskDetail = taskDetail;
    this.taskName = taskName;
    this.tvCommentType = tvCommentType;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params of the root here; attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activity_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityToolBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Before each search the field name goes into missingId, and a failed search leaves the block
    // early, so the exception reports the earliest absent view. For example, if both
    // comment_task_recycler_view and task_name are absent, the message ends in
    // "commentTaskRecyclerView", because that id is checked first.
    missingId: {
      missingId = "backIv";
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // the view with this id is not an ImageView.
      ImageView backIv = (ImageView) rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "commentTaskRecyclerView";
      RecyclerView commentTaskRecyclerView =
          (RecyclerView) rootView.findViewById(R.id.comment_task_recycler_view);
      if (commentTaskRecyclerView == null) {
        break missingId;
      }

      missingId = "commentToolRecyclerView";
      RecyclerView commentToolRecyclerView =
          (RecyclerView) rootView.findViewById(R.id.comment_tool_recycler_view);
      if (commentToolRecyclerView == null) {
        break missingId;
      }

      missingId = "flLeftContainer";
      // The view with this id must be a LinearLayout for the cast to succeed.
      LinearLayout flLeftContainer = (LinearLayout) rootView.findViewById(R.id.fl_left_container);
      if (flLeftContainer == null) {
        break missingId;
      }

      missingId = "flRightContainer";
      FrameLayout flRightContainer = (FrameLayout) rootView.findViewById(R.id.fl_right_container);
      if (flRightContainer == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "scrollview";
      ScrollView scrollview = (ScrollView) rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      missingId = "scrollviewContent";
      LinearLayout scrollviewContent =
          (LinearLayout) rootView.findViewById(R.id.scrollview_content);
      if (scrollviewContent == null) {
        break missingId;
      }

      missingId = "taskDetail";
      TextView taskDetail = (TextView) rootView.findViewById(R.id.task_detail);
      if (taskDetail == null) {
        break missingId;
      }

      missingId = "taskName";
      TextView taskName = (TextView) rootView.findViewById(R.id.task_name);
      if (taskName == null) {
        break missingId;
      }

      missingId = "tvCommentType";
      TextView tvCommentType = (TextView) rootView.findViewById(R.id.tv_comment_type);
      if (tvCommentType == null) {
        break missingId;
      }

      missingId = "vDivideLine";
      // No cast is applied, so any kind of view with this id is accepted.
      View vDivideLine = rootView.findViewById(R.id.v_divide_line);
      if (vDivideLine == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast throws otherwise.
      return new ActivityActivityToolBinding((ConstraintLayout) rootView, backIv,
          commentTaskRecyclerView, commentToolRecyclerView, flLeftContainer, flRightContainer,
          llTitle, scrollview, scrollviewContent, taskDetail, taskName, tvCommentType, vDivideLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
