/*
 * Binds layout_modify_user_info_step_two, a NestedScrollView with two Buttons and five EditText
 * fields, to typed fields. inflate builds the tree and passes its root to bind. bind looks up the
 * seven children in declaration order and either builds the binding or throws with the field name
 * of the first missing view. Several of its ids are the same R.id constants that the two
 * password-step bindings use.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutModifyUserInfoStepTwoBinding implements ViewBinding {
  /**
   * Final and private; read through getRoot only.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDoneWork;

  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final EditText etInputNewPwd;

  @NonNull
  public final EditText etInputOldPwd;

  @NonNull
  public final EditText etInputPhoneNum;

  @NonNull
  public final EditText etInputSmsCode;

  @NonNull
  public final EditText etRepeatNewPwd;

  /**
   * Seven view parameters in the order bind passes them; all five EditTexts share a type, so a
   * mismatched order would not be caught when compiling.
   */
  private LayoutModifyUserInfoStepTwoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDoneWork, @NonNull Button btnGetSmsCode, @NonNull EditText etInputNewPwd,
      @NonNull EditText etInputOldPwd, @NonNull EditText etInputPhoneNum,
      @NonNull EditText etInputSmsCode, @NonNull EditText etRepeatNewPwd) {
    this.rootView = rootView;
    this.btnDoneWork = btnDoneWork;
    this.btnGetSmsCode = btnGetSmsCode;
    this.etInputNewPwd = etInputNewPwd;
    this.etInputOldPwd = etInputOldPwd;
    this.etInputPhoneNum = etInputPhoneNum;
    this.etInputSmsCode = etInputSmsCode;
    this.etRepeatNewPwd = etRepeatNewPwd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyUserInfoStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the result stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyUserInfoStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's only role here is to supply LayoutParams for the inflated root; attachToRoot is
    // false, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.layout_modify_user_info_step_two, parent, false);
    // bind receives the same root whether or not it was attached, so the binding is identical in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyUserInfoStepTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Overwritten before each lookup, so after a break it holds exactly one name: the one whose
      // lookup returned null.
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

      missingId = "etInputOldPwd";
      EditText etInputOldPwd = rootView.findViewById(R.id.et_input_old_pwd);
      if (etInputOldPwd == null) {
        break missingId;
      }

      // Checks follow the alphabetical field order, so a layout lacking both et_input_old_pwd and
      // et_input_phone_num reports etInputOldPwd.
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

      // A root of any other type fails this cast with ClassCastException, even after all seven
      // lookups have succeeded.
      return new LayoutModifyUserInfoStepTwoBinding((NestedScrollView) rootView, btnDoneWork,
          btnGetSmsCode, etInputNewPwd, etInputOldPwd, etInputPhoneNum, etInputSmsCode,
          etRepeatNewPwd);
    }
    // Only one missing view is reported per call, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
