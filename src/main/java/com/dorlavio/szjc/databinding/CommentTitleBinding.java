/*
 * Gives typed access to the five TextViews of the comment title layout under its LinearLayout
 * root. Callers get an instance either from inflate, which inflates the layout and hands its root
 * to bind, or from bind directly on a view inflated elsewhere. bind resolves each view once, and
 * the public final fields then stand in for repeated findViewById calls.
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

public final class CommentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailPageUserName;

  @NonNull
  public final TextView detailTask;

  @NonNull
  public final TextView detailTool;

  @NonNull
  public final TextView toolTitle;

  @NonNull
  public final TextView tvCommentType;

  private CommentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailPageUserName, @NonNull TextView detailTask,
      @NonNull TextView detailTool, @NonNull TextView toolTitle, @NonNull TextView tvCommentType) {
    this.rootView = rootView;
    this.detailPageUserName = detailPageUserName;
    this.detailTask = detailTask;
    this.detailTool = detailTool;
    this.toolTitle = toolTitle;
    this.tvCommentType = tvCommentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than attached, so bind always receives the layout's own
    // LinearLayout. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // Each step records the name before the lookup, so when break fires idName already holds the
      // view just found missing. With detail_task absent, the message ends in detailTask and the
      // later three views are never searched.
      id = R.id.detail_page_userName;
      idName = "detailPageUserName";
      TextView detailPageUserName = rootView.findViewById(id);
      if (detailPageUserName == null) {
        break missingId;
      }

      id = R.id.detail_task;
      idName = "detailTask";
      TextView detailTask = rootView.findViewById(id);
      if (detailTask == null) {
        break missingId;
      }

      id = R.id.detail_tool;
      idName = "detailTool";
      TextView detailTool = rootView.findViewById(id);
      if (detailTool == null) {
        break missingId;
      }

      id = R.id.tool_title;
      idName = "toolTitle";
      TextView toolTitle = rootView.findViewById(id);
      if (toolTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_type;
      idName = "tvCommentType";
      TextView tvCommentType = rootView.findViewById(id);
      if (tvCommentType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new CommentTitleBinding((LinearLayout) rootView, detailPageUserName, detailTask,
          detailTool, toolTitle, tvCommentType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
