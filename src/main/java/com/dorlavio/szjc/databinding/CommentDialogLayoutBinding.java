/*
 * Gives typed access to the comment_dialog_layout views: a ScrollView root holding a Button and an
 * EditText. The inflate overloads create the tree and pass it to bind, which finds both children
 * and builds the binding only when each exists.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class CommentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dialogCommentBt;

  @NonNull
  public final EditText dialogCommentEt;

  private CommentDialogLayoutBinding(@NonNull ScrollView rootView, @NonNull Button dialogCommentBt,
      @NonNull EditText dialogCommentEt) {
    this.rootView = rootView;
    this.dialogCommentBt = dialogCommentBt;
    this.dialogCommentEt = dialogCommentEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the ScrollView root is returned. A given parent supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // dialogCommentBt is checked first, so when both children are absent the message names
    // dialogCommentBt. A root that is not a ScrollView fails later, at the cast, with
    // ClassCastException.
    missingId: {
      missingId = "dialogCommentBt";
      Button dialogCommentBt = rootView.findViewById(R.id.dialog_comment_bt);
      if (dialogCommentBt == null) {
        break missingId;
      }

      missingId = "dialogCommentEt";
      EditText dialogCommentEt = rootView.findViewById(R.id.dialog_comment_et);
      if (dialogCommentEt == null) {
        break missingId;
      }

      return new CommentDialogLayoutBinding((ScrollView) rootView, dialogCommentBt, dialogCommentEt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
