/*
 * Maps the item_comment_task layout, a LinearLayout root with a task title and a tool title, onto
 * two typed fields. inflate builds the view and bind resolves both titles by ID, returning the
 * binding or throwing NullPointerException naming the first absent view.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemCommentTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskTitleTv;

  @NonNull
  public final TextView toolTitleTv;

  private ItemCommentTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView taskTitleTv,
      @NonNull TextView toolTitleTv) {
    this.rootView = rootView;
    this.taskTitleTv = taskTitleTv;
    this.toolTitleTv = toolTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout parameters come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the method keeps the item view, not the parent, to pass
    // to bind.
    View root = inflater.inflate(R.layout.item_comment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId is reassigned just before each lookup, so its value at the throw is the view that
    // was not found.
    missingId: {
      missingId = "taskTitleTv";
      TextView taskTitleTv = (TextView) rootView.findViewById(R.id.task_title_tv);
      if (taskTitleTv == null) {
        break missingId;
      }

      missingId = "toolTitleTv";
      TextView toolTitleTv = (TextView) rootView.findViewById(R.id.tool_title_tv);
      if (toolTitleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemCommentTaskBinding((LinearLayout) rootView, taskTitleTv, toolTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
