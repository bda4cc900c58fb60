/*
 * Holds typed references to the root and eighteen child views of the activity_login layout. The
 * views include two AutoCompleteTextViews, two Buttons, three CheckBoxes, two EditTexts, three
 * TextViews, two ImageViews and four LinearLayouts. inflate creates the view tree from the layout
 * resource and passes it to bind. bind resolves every child by resource ID in a fixed order and
 * throws on the first miss. Otherwise it builds the object through the private constructor, after
 * which all references are final. getRoot hands back the top LinearLayout for use as content or
 * for adding to a container.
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

public final class ActivityLoginBinding implements ViewBinding {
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

  /**
   * Declared as TextView, as are ivForgetPwd and ivPolicy below, so callers get TextView methods
   * on these fields rather than ImageView ones.
   */
  @NonNull
  public final TextView ivAgreement;

  @NonNull
  public final TextView ivForgetPwd;

  @NonNull
  public final TextView ivPolicy;

  /**
   * This field and ivShowdata are the only two ImageView fields.
   */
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
   * Private, so an instance exists only after bind has found all eighteen views. No field a caller
   * sees is null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvPlace, @NonNull AutoCompleteTextView atvUsername,
      @NonNull Button btnGetSmsCode, @NonNull Button btnLogin,
      @NonNull CheckBox cbDisplayPassword, @NonNull CheckBox checkAuto,
      @NonNull CheckBox checkPrivacy, @NonNull EditText etInputSmsCode, @NonNull EditText etPwd,
      @NonNull TextView ivAgreement, @NonNull TextView ivForgetPwd, @NonNull TextView ivPolicy,
      @NonNull ImageView ivShowPlace, @NonNull ImageView ivShowdata,
      @NonNull LinearLayout llLoginPhone, @NonNull LinearLayout llPlace,
      @NonNull LinearLayout llPwdLogin, @NonNull LinearLayout privacyLinearLayout) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. The attach
    // flag passed here is always false, and attaching is handled by the addView call just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // The eighteen lookups follow field order, and each writes its field name into missingId
    // before searching. For example, if atv_place and atv_username are found but btn_get_sms_code
    // is absent, the break leaves "btnGetSmsCode" and the remaining fifteen lookups never run.
    missingId: {
      missingId = "atvPlace";
      // findViewById searches rootView and all of its descendants, so a view nested inside any of
      // the containers below is still found.
      AutoCompleteTextView atvPlace = rootView.findViewById(R.id.atv_place);
      if (atvPlace == null) {
        break missingId;
      }

      missingId = "atvUsername";
      AutoCompleteTextView atvUsername = rootView.findViewById(R.id.atv_username);
      if (atvUsername == null) {
        break missingId;
      }

      missingId = "btnGetSmsCode";
      Button btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      missingId = "btnLogin";
      Button btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "cbDisplayPassword";
      CheckBox cbDisplayPassword = rootView.findViewById(R.id.cb_display_password);
      if (cbDisplayPassword == null) {
        break missingId;
      }

      missingId = "checkAuto";
      CheckBox checkAuto = rootView.findViewById(R.id.check_auto);
      if (checkAuto == null) {
        break missingId;
      }

      missingId = "checkPrivacy";
      CheckBox checkPrivacy = rootView.findViewById(R.id.check_privacy);
      if (checkPrivacy == null) {
        break missingId;
      }

      missingId = "etInputSmsCode";
      EditText etInputSmsCode = rootView.findViewById(R.id.et_input_sms_code);
      if (etInputSmsCode == null) {
        break missingId;
      }

      missingId = "etPwd";
      EditText etPwd = rootView.findViewById(R.id.et_pwd);
      if (etPwd == null) {
        break missingId;
      }

      missingId = "ivAgreement";
      TextView ivAgreement = rootView.findViewById(R.id.iv_agreement);
      if (ivAgreement == null) {
        break missingId;
      }

      missingId = "ivForgetPwd";
      TextView ivForgetPwd = rootView.findViewById(R.id.iv_forget_pwd);
      if (ivForgetPwd == null) {
        break missingId;
      }

      missingId = "ivPolicy";
      TextView ivPolicy = rootView.findViewById(R.id.iv_policy);
      if (ivPolicy == null) {
        break missingId;
      }

      missingId = "ivShowPlace";
      ImageView ivShowPlace = rootView.findViewById(R.id.iv_show_place);
      if (ivShowPlace == null) {
        break missingId;
      }

      missingId = "ivShowdata";
      ImageView ivShowdata = rootView.findViewById(R.id.iv_showdata);
      if (ivShowdata == null) {
        break missingId;
      }

      missingId = "llLoginPhone";
      LinearLayout llLoginPhone = rootView.findViewById(R.id.ll_login_phone);
      if (llLoginPhone == null) {
        break missingId;
      }

      missingId = "llPlace";
      LinearLayout llPlace = rootView.findViewById(R.id.ll_place);
      if (llPlace == null) {
        break missingId;
      }

      missingId = "llPwdLogin";
      LinearLayout llPwdLogin = rootView.findViewById(R.id.ll_pwd_login);
      if (llPwdLogin == null) {
        break missingId;
      }

      missingId = "privacyLinearLayout";
      LinearLayout privacyLinearLayout = rootView.findViewById(R.id.privacy_linear_layout);
      if (privacyLinearLayout == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout, matching getRoot's return
      // type; any other root type throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, atvPlace, atvUsername,
          btnGetSmsCode, btnLogin, cbDisplayPassword, checkAuto, checkPrivacy, etInputSmsCode,
          etPwd, ivAgreement, ivForgetPwd, ivPolicy, ivShowPlace, ivShowdata, llLoginPhone, llPlace,
          llPwdLogin, privacyLinearLayout);
    }
    // Only a break reaches this line, so the message always names exactly one view: the first one
    // in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
