/*
 * Wraps the forget-password screen's layout so callers can reach its views through final fields
 * instead of calling findViewById themselves. Both inflate overloads build the tree from
 * R.layout.activity_forget_password_pwd and pass it to bind. bind looks up all seven children by
 * ID, wraps the included title in its own binding, and then calls the private constructor. A
 * missing child stops construction with a NullPointerException naming the field, so no partly
 * filled instance is ever returned.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityForgetPasswordPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoneWork;

  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final EditText etInputNewPwd;

  @NonNull
  public final EditText etInputPhoneNum;

  @NonNull
  public final EditText etInputSmsCode;

  @NonNull
  public final EditText etRepeatNewPwd;

  /**
   * Binding for the included title layout, built in bind from the view found under rl_title rather
   * than kept as a plain View.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  private ActivityForgetPasswordPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDoneWork, @NonNull Button btnGetSmsCode, @NonNull EditText etInputNewPwd,
      @NonNull EditText etInputPhoneNum, @NonNull EditText etInputSmsCode,
      @NonNull EditText etRepeatNewPwd, @NonNull LayoutTitleBinding rlTitle) {
    this.rootView = rootView;
    this.btnDoneWork = btnDoneWork;
    this.btnGetSmsCode = btnGetSmsCode;
    this.etInputNewPwd = etInputNewPwd;
    this.etInputPhoneNum = etInputPhoneNum;
    this.etInputSmsCode = etInputSmsCode;
    this.etRepeatNewPwd = etRepeatNewPwd;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_password_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordPwdBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, and the first null breaks out of the block with
    // that name still set. For example, if btn_done_work is absent, the message ends with
    // btnDoneWork and no later lookups run.
    missingId: {
      missingId = "btnDoneWork";
      Button btnDoneWork = rootView.findViewById(R.id.btn_done_work);
      if (btnDoneWork == null) {
        break missingId;
      }

      missingId = "btnGetSmsCode";
      Button btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      missingId = "etInputNewPwd";
      EditText etInputNewPwd = rootView.findViewById(R.id.et_input_new_pwd);
      if (etInputNewPwd == null) {
        break missingId;
      }

      missingId = "etInputPhoneNum";
      EditText etInputPhoneNum = rootView.findViewById(R.id.et_input_phone_num);
      if (etInputPhoneNum == null) {
        break missingId;
      }

      missingId = "etInputSmsCode";
      EditText etInputSmsCode = rootView.findViewById(R.id.et_input_sms_code);
      if (etInputSmsCode == null) {
        break missingId;
      }

      missingId = "etRepeatNewPwd";
      EditText etRepeatNewPwd = rootView.findViewById(R.id.et_repeat_new_pwd);
      if (etRepeatNewPwd == null) {
        break missingId;
      }

      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityForgetPasswordPwdBinding((ConstraintLayout) rootView, btnDoneWork,
          btnGetSmsCode, etInputNewPwd, etInputPhoneNum, etInputSmsCode, etRepeatNewPwd,
          binding_rlTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
