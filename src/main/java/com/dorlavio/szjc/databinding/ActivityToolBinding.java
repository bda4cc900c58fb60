/*
 * Gives typed access to the views of the activity_tool layout. Both inflate overloads build the
 * view tree and hand its root to bind, which can also wrap a tree that was inflated elsewhere.
 * bind looks up all thirteen child views in a fixed order and builds the binding only when each
 * one is found; otherwise it throws, naming the first absent field. The root must be a
 * ConstraintLayout, and the final fields tie a binding to the single tree it came from.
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

public final class ActivityToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView commentTaskRecyclerView;

  @NonNull
  public final RecyclerView commentToolRecyclerView;

  /**
   * Declared as LinearLayout, so the view with ID fl_left_container must be a LinearLayout or a
   * subclass. Any other type makes the assignment in bind fail with ClassCastException rather than
   * the missing-view exception.
   */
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
  public final TextView toolTitle;

  @NonNull
  public final TextView tvCommentType;

  @NonNull
  public final View vDivideLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all thirteen
   * lookups returned non-null, which backs the NonNull annotations on the fields.
   */
  private ActivityToolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull RecyclerView commentTaskRecyclerView, @NonNull RecyclerView commentToolRecyclerView,
      @NonNull LinearLayout flLeftContainer, @NonNull FrameLayout flRightContainer,
      @NonNull LinearLayout llTitle, @NonNull ScrollView scrollview,
      @NonNull LinearLayout scrollviewContent, @NonNull TextView taskDetail,
      @NonNull TextView taskName, @NonNull TextView toolTitle, @NonNull TextView tvCommentType,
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
    this.toolTitle = toolTitle;
    this.tvCommentType = tvCommentType;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // its root-level layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A given parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tool, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step stores the field name before its lookup and breaks out of this labeled block on
    // null. The throw after the block therefore runs only when a view is absent, while the
    // successful path returns from inside the block.
    missingId: {
      missingId = "backIv";
      // findViewById searches rootView and its descendants. The order of these steps decides which
      // name is reported: if both task_name and tool_title are absent, the message names taskName,
      // which is checked first.
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "commentTaskRecyclerView";
      RecyclerView commentTaskRecyclerView = rootView.findViewById(R.id.comment_task_recycler_view);
      if (commentTaskRecyclerView == null) {
        break missingId;
      }

      missingId = "commentToolRecyclerView";
      RecyclerView commentToolRecyclerView = rootView.findViewById(R.id.comment_tool_recycler_view);
      if (commentToolRecyclerView == null) {
        break missingId;
      }

      missingId = "flLeftContainer";
      LinearLayout flLeftContainer = rootView.findViewById(R.id.fl_left_container);
      if (flLeftContainer == null) {
        break missingId;
      }

      missingId = "flRightContainer";
      FrameLayout flRightContainer = rootView.findViewById(R.id.fl_right_container);
      if (flRightContainer == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "scrollview";
      ScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      missingId = "scrollviewContent";
      LinearLayout scrollviewContent = rootView.findViewById(R.id.scrollview_content);
      if (scrollviewContent == null) {
        break missingId;
      }

      missingId = "taskDetail";
      TextView taskDetail = rootView.findViewById(R.id.task_detail);
      if (taskDetail == null) {
        break missingId;
      }

      missingId = "taskName";
      TextView taskName = rootView.findViewById(R.id.task_name);
      if (taskName == null) {
        break missingId;
      }

      missingId = "toolTitle";
      TextView toolTitle = rootView.findViewById(R.id.tool_title);
      if (toolTitle == null) {
        break missingId;
      }

      missingId = "tvCommentType";
      TextView tvCommentType = rootView.findViewById(R.id.tv_comment_type);
      if (tvCommentType == null) {
        break missingId;
      }

      missingId = "vDivideLine";
      View vDivideLine = rootView.findViewById(R.id.v_divide_line);
      if (vDivideLine == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityToolBinding((ConstraintLayout) rootView, backIv, commentTaskRecyclerView,
          commentToolRecyclerView, flLeftContainer, flRightContainer, llTitle, scrollview,
          scrollviewContent, taskDetail, taskName, toolTitle, tvCommentType, vDivideLine);
    }
    // The message carries the field name, not the resource name; an absent back_iv gives "Missing
    // required view with ID: backIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
