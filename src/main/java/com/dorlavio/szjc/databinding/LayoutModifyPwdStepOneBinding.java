/*
 * Binds layout_modify_pwd_step_one, whose root is a NestedScrollView, to two Button and two
 * EditText fields. inflate creates the tree, optionally adds it to a parent, and passes the root
 * to bind. bind checks the four children in field order and returns a binding only if none is
 * missing. The object keeps the references it is given and never reassigns them.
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

public final class LayoutModifyPwdStepOneBinding implements ViewBinding {
  /**
   * Final and private; getRoot is its only accessor and returns the same instance on every call.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etInputPhoneNum;

  @NonNull
  public final EditText etInputSmsCode;

  private LayoutModifyPwdStepOneBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnGetSmsCode, @NonNull Button btnNextStep, @NonNull EditText etInputPhoneNum,
      @NonNull EditText etInputSmsCode) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnNextStep = btnNextStep;
    this.etInputPhoneNum = etInputPhoneNum;
    this.etInputSmsCode = etInputSmsCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyPwdStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyPwdStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_modify_pwd_step_one, parent, false);
    // parent may be null only when not attaching; true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyPwdStepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    // The label and the String share the name missingId; Java keeps labels and variables in
    // separate namespaces, so break missingId leaves this block while the variable keeps its last
    // assignment.
    missingId: {
      missingId = "btnGetSmsCode";
      Button btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      missingId = "btnNextStep";
      Button btnNextStep = rootView.findViewById(R.id.btn_next_step);
      if (btnNextStep == null) {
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

      // The cast matches a NestedScrollView root; a root of another type throws
      // ClassCastException.
      return new LayoutModifyPwdStepOneBinding((NestedScrollView) rootView, btnGetSmsCode,
          btnNextStep, etInputPhoneNum, etInputSmsCode);
    }
    // With btn_get_sms_code present but btn_next_step absent, the checks stop at the second one
    // and the message reports "btnNextStep".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
