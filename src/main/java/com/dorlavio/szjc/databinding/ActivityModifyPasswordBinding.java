/*
 * Gives typed access to the views of the activity_modify_password layout, rooted at a
 * NestedScrollView. It has three EditTexts, a Button, a TextView, and the rl_title view wrapped as
 * a LayoutTitleBinding. inflate always ends in bind. bind resolves the six IDs in the order they
 * are written and builds the object only if all are present; otherwise it throws, naming the first
 * absent field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDoneWork;

  @NonNull
  public final EditText etInputNewPwd;

  @NonNull
  public final EditText etInputOldPwd;

  @NonNull
  public final EditText etRepeatNewPwd;

  /**
   * A nested binding built from the rl_title view, not a View.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind constructs this, after checking each view.
   */
  private ActivityModifyPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDoneWork, @NonNull EditText etInputNewPwd, @NonNull EditText etInputOldPwd,
      @NonNull EditText etRepeatNewPwd, @NonNull LayoutTitleBinding rlTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnDoneWork = btnDoneWork;
    this.etInputNewPwd = etInputNewPwd;
    this.etInputOldPwd = etInputOldPwd;
    this.etRepeatNewPwd = etRepeatNewPwd;
    this.rlTitle = rlTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is this layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView; the lookups search its whole subtree.
   */
  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String missingName;
    // Each break jumps past the return to the throw, with missingName naming the lookup that just
    // failed.
    missingId: {
      missingName = "btnDoneWork";
      Button btnDoneWork = rootView.findViewById(R.id.btn_done_work);
      if (btnDoneWork == null) {
        break missingId;
      }

      missingName = "etInputNewPwd";
      EditText etInputNewPwd = rootView.findViewById(R.id.et_input_new_pwd);
      if (etInputNewPwd == null) {
        break missingId;
      }

      missingName = "etInputOldPwd";
      EditText etInputOldPwd = rootView.findViewById(R.id.et_input_old_pwd);
      if (etInputOldPwd == null) {
        break missingId;
      }

      missingName = "etRepeatNewPwd";
      EditText etRepeatNewPwd = rootView.findViewById(R.id.et_repeat_new_pwd);
      if (etRepeatNewPwd == null) {
        break missingId;
      }

      missingName = "rlTitle";
      // Fifth in the sequence: if tv_username is absent, the title has already been bound before
      // the error is thrown.
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingName = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      // Every reference passed here was checked for null above.
      return new ActivityModifyPasswordBinding((NestedScrollView) rootView, btnDoneWork,
          etInputNewPwd, etInputOldPwd, etRepeatNewPwd, binding_rlTitle, tvUsername);
    }
    // For example, "Missing required view with ID: etRepeatNewPwd" when only et_repeat_new_pwd is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
