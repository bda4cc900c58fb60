/*
 * Binds the feedback screen's layout: a ConstraintLayout root, five views including one EditText,
 * and a title section wrapped in LayoutTitleBinding. The inflate overloads inflate
 * activity_feedback and pass the tree to bind, which returns a populated instance only if every
 * lookup succeeds.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackCommit;

  @NonNull
  public final EditText feedbackContentEt;

  @NonNull
  public final TextView feedbackCountTv;

  @NonNull
  public final ImageView feedbackIv;

  @NonNull
  public final TextView feedbackSelectImageTv;

  /**
   * Binding for the title section found under rl_title, resolved last in bind.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackCommit, @NonNull EditText feedbackContentEt,
      @NonNull TextView feedbackCountTv, @NonNull ImageView feedbackIv,
      @NonNull TextView feedbackSelectImageTv, @NonNull LayoutTitleBinding rlTitle) {
    this.rootView = rootView;
    this.feedbackCommit = feedbackCommit;
    this.feedbackContentEt = feedbackContentEt;
    this.feedbackCountTv = feedbackCountTv;
    this.feedbackIv = feedbackIv;
    this.feedbackSelectImageTv = feedbackSelectImageTv;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is not part of any view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each view is checked right after lookup, so bind stops at the first absent one; a layout
    // without feedback_count_tv throws "Missing required view with ID: feedbackCountTv" before
    // feedback_iv is looked at.
    missingId: {
      id = R.id.feedback_commit;
      missingId = "feedbackCommit";
      TextView feedbackCommit = rootView.findViewById(id);
      if (feedbackCommit == null) {
        break missingId;
      }

      id = R.id.feedback_content_et;
      missingId = "feedbackContentEt";
      // The declared type is what the result of findViewById is cast to, so a view with this id
      // that is not an EditText causes ClassCastException, not the missing-view message.
      EditText feedbackContentEt = rootView.findViewById(id);
      if (feedbackContentEt == null) {
        break missingId;
      }

      id = R.id.feedback_count_tv;
      missingId = "feedbackCountTv";
      TextView feedbackCountTv = rootView.findViewById(id);
      if (feedbackCountTv == null) {
        break missingId;
      }

      id = R.id.feedback_iv;
      missingId = "feedbackIv";
      ImageView feedbackIv = rootView.findViewById(id);
      if (feedbackIv == null) {
        break missingId;
      }

      id = R.id.feedback_select_image_tv;
      missingId = "feedbackSelectImageTv";
      TextView feedbackSelectImageTv = rootView.findViewById(id);
      if (feedbackSelectImageTv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs only after the five plain views were found, since the title is looked up last.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackCommit,
          feedbackContentEt, feedbackCountTv, feedbackIv, feedbackSelectImageTv, binding_rlTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
