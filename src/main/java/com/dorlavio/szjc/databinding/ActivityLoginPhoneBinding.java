/*
 * Wraps the views of the activity_login_phone layout in one object with a typed, final field for
 * each view, so callers need not look them up again. A caller either calls an inflate overload,
 * which builds the tree and passes it to bind, or hands an already inflated tree to bind directly.
 * bind looks up eighteen child views by resource ID in a fixed order and builds the object only
 * when it finds every one. If any is absent, bind throws NullPointerException naming the first
 * absent field. The object only holds view references and has no other state.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot, which returns it with
   * the same LinearLayout type that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvPlace;

  @NonNull
  public final AutoCompleteTextView atvUsername;

  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbDisplayPassword;

  @NonNull
  public final CheckBox checkAuto;

  @NonNull
  public final CheckBox checkPrivacy;

  @NonNull
  public final EditText etInputSmsCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView ivAgreement;

  @NonNull
  public final TextView ivForgetPwd;

  @NonNull
  public final TextView ivPolicy;

  @NonNull
  public final ImageView ivShowPlace;

  @NonNull
  public final ImageView ivShowdata;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llPlace;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final LinearLayout privacyLinearLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null
   * there; the constructor just stores each reference as given and does no lookup of its own.
   */
  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvPlace, @NonNull AutoCompleteTextView atvUsername,
      @NonNull Button btnGetSmsCode, @NonNull Button btnLogin, @NonNull CheckBox cbDisplayPassword,
      @NonNull CheckBox checkAuto, @NonNull CheckBox checkPrivacy,
      @NonNull EditText etInputSmsCode, @NonNull EditText etPwd, @NonNull TextView ivAgreement,
      @NonNull TextView ivForgetPwd, @NonNull TextView ivPolicy, @NonNull ImageView ivShowPlace,
      @NonNull ImageView ivShowdata, @NonNull LinearLayout llLoginPhone,
      @NonNull LinearLayout llPlace, @NonNull LinearLayout llPwdLogin,
      @NonNull LinearLayout privacyLinearLayout) {
    this.rootView = rootView;
    this.atvPlace = atvPlace;
    this.atvUsername = atvUsername;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.cbDisplayPassword = cbDisplayPassword;
    this.checkAuto = checkAuto;
    this.checkPrivacy = checkPrivacy;
    this.etInputSmsCode = etInputSmsCode;
    this.etPwd = etPwd;
    this.ivAgreement = ivAgreement;
    this.ivForgetPwd = ivForgetPwd;
    this.ivPolicy = ivPolicy;
    this.ivShowPlace = ivShowPlace;
    this.ivShowdata = ivShowdata;
    this.llLoginPhone = llLoginPhone;
    this.llPlace = llPlace;
    this.llPwdLogin = llPwdLogin;
    this.privacyLinearLayout = privacyLinearLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * members without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's own layout_ attributes get no parent params to
   * apply to; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    // Attaching by hand here keeps the returned root the same whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind throws on any absent view, a layout that has lost one of these IDs fails here
    // at inflate time rather than at first use of the field.
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout; rootView itself must be a LinearLayout or the cast
   * before construction throws ClassCastException. Each findViewById searches rootView and all its
   * descendants.
   */
  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String missingName;
    // Labeled block used as an early exit: every break skips the return and lands on the throw
    // after the block, with missingName still holding the name of the lookup that failed.
    missingId: {
      missingName = "atvPlace";
      // Lookups run in field order and stop at the first null. For example, if atv_place is found
      // but atv_username is not, the error names atvUsername and the sixteen later views are never
      // looked up.
      AutoCompleteTextView atvPlace = rootView.findViewById(R.id.atv_place);
      if (atvPlace == null) {
        break missingId;
      }

      missingName = "atvUsername";
      AutoCompleteTextView atvUsername = rootView.findViewById(R.id.atv_username);
      if (atvUsername == null) {
        break missingId;
      }

      missingName = "btnGetSmsCode";
      Button btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      missingName = "btnLogin";
      Button btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingName = "cbDisplayPassword";
      CheckBox cbDisplayPassword = rootView.findViewById(R.id.cb_display_password);
      if (cbDisplayPassword == null) {
        break missingId;
      }

      missingName = "checkAuto";
      CheckBox checkAuto = rootView.findViewById(R.id.check_auto);
      if (checkAuto == null) {
        break missingId;
      }

      missingName = "checkPrivacy";
      CheckBox checkPrivacy = rootView.findViewById(R.id.check_privacy);
      if (checkPrivacy == null) {
        break missingId;
      }

      missingName = "etInputSmsCode";
      EditText etInputSmsCode = rootView.findViewById(R.id.et_input_sms_code);
      if (etInputSmsCode == null) {
        break missingId;
      }

      missingName = "etPwd";
      EditText etPwd = rootView.findViewById(R.id.et_pwd);
      if (etPwd == null) {
        break missingId;
      }

      missingName = "ivAgreement";
      TextView ivAgreement = rootView.findViewById(R.id.iv_agreement);
      if (ivAgreement == null) {
        break missingId;
      }

      missingName = "ivForgetPwd";
      TextView ivForgetPwd = rootView.findViewById(R.id.iv_forget_pwd);
      if (ivForgetPwd == null) {
        break missingId;
      }

      missingName = "ivPolicy";
      TextView ivPolicy = rootView.findViewById(R.id.iv_policy);
      if (ivPolicy == null) {
        break missingId;
      }

      missingName = "ivShowPlace";
      ImageView ivShowPlace = rootView.findViewById(R.id.iv_show_place);
      if (ivShowPlace == null) {
        break missingId;
      }

      missingName = "ivShowdata";
      ImageView ivShowdata = rootView.findViewById(R.id.iv_showdata);
      if (ivShowdata == null) {
        break missingId;
      }

      missingName = "llLoginPhone";
      LinearLayout llLoginPhone = rootView.findViewById(R.id.ll_login_phone);
      if (llLoginPhone == null) {
        break missingId;
      }

      missingName = "llPlace";
      LinearLayout llPlace = rootView.findViewById(R.id.ll_place);
      if (llPlace == null) {
        break missingId;
      }

      missingName = "llPwdLogin";
      LinearLayout llPwdLogin = rootView.findViewById(R.id.ll_pwd_login);
      if (llPwdLogin == null) {
        break missingId;
      }

      missingName = "privacyLinearLayout";
      LinearLayout privacyLinearLayout = rootView.findViewById(R.id.privacy_linear_layout);
      if (privacyLinearLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, which is what makes every
      // @NonNull field of the new binding hold.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, atvPlace, atvUsername,
          btnGetSmsCode, btnLogin, cbDisplayPassword, checkAuto, checkPrivacy, etInputSmsCode,
          etPwd, ivAgreement, ivForgetPwd, ivPolicy, ivShowPlace, ivShowdata, llLoginPhone, llPlace,
          llPwdLogin, privacyLinearLayout);
    }
    // Uses the name set last before the break, for example "Missing required view with ID:
    // btnLogin" when only btn_login is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
