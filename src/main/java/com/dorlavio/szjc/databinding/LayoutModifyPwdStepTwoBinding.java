/*
 * Binds layout_modify_pwd_step_two, a NestedScrollView holding one Button and three EditText
 * fields, for callers that inflate it or already hold its root. Both inflate overloads end in
 * bind. bind records the name of each lookup before trying it and throws on the first miss; on
 * success it yields a holder of the four references that cannot be reassigned.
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

public final class LayoutModifyPwdStepTwoBinding implements ViewBinding {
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
   * Parameters follow the field declaration order, which is also the argument order bind uses.
   */
  private LayoutModifyPwdStepTwoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDoneWork, @NonNull EditText etInputNewPwd, @NonNull EditText etInputOldPwd,
      @NonNull EditText etRepeatNewPwd) {
    this.rootView = rootView;
    this.btnDoneWork = btnDoneWork;
    this.etInputNewPwd = etInputNewPwd;
    this.etInputOldPwd = etInputOldPwd;
    this.etRepeatNewPwd = etRepeatNewPwd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyPwdStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout attributes are not turned into LayoutParams until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyPwdStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource fixes which layout the class wraps; bind works on another layout's root only
    // if that root has the same ids and root type.
    View root = inflater.inflate(R.layout.layout_modify_pwd_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyPwdStepTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Assigned before each lookup so that, when a check breaks out, missingId already names the
      // view that failed.
      missingId = "btnDoneWork";
      Button btnDoneWork = rootView.findViewById(R.id.btn_done_work);
      if (btnDoneWork == null) {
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

      missingId = "etRepeatNewPwd";
      EditText etRepeatNewPwd = rootView.findViewById(R.id.et_repeat_new_pwd);
      if (etRepeatNewPwd == null) {
        break missingId;
      }

      // All four references are non-null here, so the @NonNull fields hold for the life of the
      // object.
      return new LayoutModifyPwdStepTwoBinding((NestedScrollView) rootView, btnDoneWork,
          etInputNewPwd, etInputOldPwd, etRepeatNewPwd);
    }
    // Reached only through a break; a successful run returns inside the block and never gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
