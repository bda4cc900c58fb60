/*
 * Binds the activity_task_detail layout, a ConstraintLayout root with eleven required children:
 * six TextViews, one ImageView, one Button, two LinearLayouts and one ScrollView. The inflate
 * overloads produce that tree and call bind, which resolves each child by ID in alphabetical order
 * of field name. bind builds the binding through the private constructor only when all are
 * present, so callers never see a partly filled instance. Otherwise it throws a
 * NullPointerException naming the first missing child.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Layout root. It is cast to ConstraintLayout in bind only after all eleven child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actDetail;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final Button btnOpenComment;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView creatorName;

  /**
   * Typed LinearLayout regardless of its prefix; an element of another class under this ID makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView num;

  /**
   * A child ScrollView found by ID like any other view; views nested inside it are still reachable
   * by the same lookups, since findViewById walks all descendants of the root.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView startEndTime;

  @NonNull
  public final TextView state;

  private ActivityTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actDetail, @NonNull ImageView backIv, @NonNull Button btnOpenComment,
      @NonNull TextView commentTitle, @NonNull TextView creatorName,
      @NonNull LinearLayout flLeftContainer, @NonNull LinearLayout llTitle, @NonNull TextView num,
      @NonNull ScrollView scrollview, @NonNull TextView startEndTime, @NonNull TextView state) {
    this.rootView = rootView;
    this.actDetail = actDetail;
    this.backIv = backIv;
    this.btnOpenComment = btnOpenComment;
    this.commentTitle = commentTitle;
    this.creatorName = creatorName;
    this.flLeftContainer = flLeftContainer;
    this.llTitle = llTitle;
    this.num = num;
    this.scrollview = scrollview;
    this.startEndTime = startEndTime;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, so bind gets the view it
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first miss, and missingId already holds that view's name when the break
    // runs. For example, if both num and state are absent, the loop breaks at num, which comes
    // first in order; the message reads "Missing required view with ID: num", and state is never
    // searched.
    missingId: {
      id = R.id.act_detail;
      missingId = "actDetail";
      TextView actDetail = rootView.findViewById(id);
      if (actDetail == null) {
        break missingId;
      }

      id = R.id.back_iv;
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_open_comment;
      missingId = "btnOpenComment";
      Button btnOpenComment = rootView.findViewById(id);
      if (btnOpenComment == null) {
        break missingId;
      }

      id = R.id.comment_title;
      missingId = "commentTitle";
      TextView commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.creator_name;
      missingId = "creatorName";
      TextView creatorName = rootView.findViewById(id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.fl_left_container;
      missingId = "flLeftContainer";
      LinearLayout flLeftContainer = rootView.findViewById(id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.num;
      missingId = "num";
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.scrollview;
      missingId = "scrollview";
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.start_end_time;
      missingId = "startEndTime";
      TextView startEndTime = rootView.findViewById(id);
      if (startEndTime == null) {
        break missingId;
      }

      id = R.id.state;
      missingId = "state";
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // Every one of the eleven lookups returned a view, so all constructor arguments are
      // non-null.
      return new ActivityTaskDetailBinding((ConstraintLayout) rootView, actDetail, backIv,
          btnOpenComment, commentTitle, creatorName, flLeftContainer, llTitle, num, scrollview,
          startEndTime, state);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
