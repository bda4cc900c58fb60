/*
 * Binds the activity_modify_phone_number layout, rooted at a NestedScrollView, to typed fields:
 * two Buttons, two EditTexts, a TextView, and a LayoutTitleBinding built from rl_title. Callers
 * get an instance from inflate, which passes the new tree to bind, or from bind on a tree they
 * already have. bind looks up each ID in turn and throws NullPointerException naming the first
 * absent field. Otherwise it returns an object whose fields never change.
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

public final class ActivityModifyPhoneNumberBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot as a NestedScrollView.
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

  /**
   * Holds the binding that LayoutTitleBinding.bind returned for the rl_title view.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ActivityModifyPhoneNumberBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnGetSmsCode, @NonNull Button btnNextStep,
      @NonNull EditText etInputPhoneNum, @NonNull EditText etInputSmsCode,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnNextStep = btnNextStep;
    this.etInputPhoneNum = etInputPhoneNum;
    this.etInputSmsCode = etInputSmsCode;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_modify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast before construction requires rootView to be a NestedScrollView.
   */
  @NonNull
  public static ActivityModifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String missingName;
    // Labeled block acting as an early exit: a break skips the return and reaches the throw.
    missingId: {
      missingName = "btnGetSmsCode";
      Button btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      missingName = "btnNextStep";
      Button btnNextStep = rootView.findViewById(R.id.btn_next_step);
      if (btnNextStep == null) {
        break missingId;
      }

      missingName = "etInputPhoneNum";
      EditText etInputPhoneNum = rootView.findViewById(R.id.et_input_phone_num);
      if (etInputPhoneNum == null) {
        break missingId;
      }

      missingName = "etInputSmsCode";
      EditText etInputSmsCode = rootView.findViewById(R.id.et_input_sms_code);
      if (etInputSmsCode == null) {
        break missingId;
      }

      missingName = "rlTitle";
      // Looked up as a plain View and then handed to LayoutTitleBinding.bind; if it is absent, the
      // error names rlTitle and tv_content is never looked up.
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all six lookups have succeeded.
      return new ActivityModifyPhoneNumberBinding((NestedScrollView) rootView, btnGetSmsCode,
          btnNextStep, etInputPhoneNum, etInputSmsCode, binding_rlTitle, tvContent);
    }
    // Reports the last name assigned, for example "Missing required view with ID: tvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
