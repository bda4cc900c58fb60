/*
 * Holds typed references to the fifteen views of the activity_login_shanghai layout, among them a
 * RelativeLayout, a FrameLayout and several TextViews. Both inflate overloads end in bind, which
 * can also be called on a tree that is already inflated. bind resolves the IDs one after another
 * and constructs the object only if none is null; otherwise it throws and names the field whose
 * view was absent. Nothing is looked up again after construction, so each field keeps the view
 * found at bind time.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityLoginShanghaiBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alTitle;

  @NonNull
  public final AutoCompleteTextView atvUsername;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbDisplayPassword;

  @NonNull
  public final CheckBox checkAuto;

  @NonNull
  public final CheckBox checkPrivacy;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView ivAgreement;

  @NonNull
  public final TextView ivForgetPwd;

  @NonNull
  public final TextView ivPolicy;

  @NonNull
  public final ImageView ivShowdata;

  @NonNull
  public final LinearLayout renjiaoLinearLayout;

  @NonNull
  public final TextView renjiaoUser;

  @NonNull
  public final TextView shanghaiUser;

  /**
   * Only bind calls this, once all fifteen views are known to be non-null; it copies the
   * references and nothing else.
   */
  private ActivityLoginShanghaiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alTitle, @NonNull AutoCompleteTextView atvUsername,
      @NonNull Button btnLogin, @NonNull CheckBox cbDisplayPassword, @NonNull CheckBox checkAuto,
      @NonNull CheckBox checkPrivacy, @NonNull EditText etPwd,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView ivAgreement,
      @NonNull TextView ivForgetPwd, @NonNull TextView ivPolicy, @NonNull ImageView ivShowdata,
      @NonNull LinearLayout renjiaoLinearLayout, @NonNull TextView renjiaoUser,
      @NonNull TextView shanghaiUser) {
    this.rootView = rootView;
    this.alTitle = alTitle;
    this.atvUsername = atvUsername;
    this.btnLogin = btnLogin;
    this.cbDisplayPassword = cbDisplayPassword;
    this.checkAuto = checkAuto;
    this.checkPrivacy = checkPrivacy;
    this.etPwd = etPwd;
    this.fragmentContainer = fragmentContainer;
    this.ivAgreement = ivAgreement;
    this.ivForgetPwd = ivForgetPwd;
    this.ivPolicy = ivPolicy;
    this.ivShowdata = ivShowdata;
    this.renjiaoLinearLayout = renjiaoLinearLayout;
    this.renjiaoUser = renjiaoUser;
    this.shanghaiUser = shanghaiUser;
  }

  /**
   * Returns the same LinearLayout instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the root then carries no parent layout
   * params.
   */
  @NonNull
  public static ActivityLoginShanghaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityLoginShanghaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach passed as false, inflate returns this layout's root instead of parent, so bind
    // below receives the right tree.
    View root = inflater.inflate(R.layout.activity_login_shanghai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the fifteen IDs.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: the lookups search its subtree, and the final cast
   * requires it to be a LinearLayout.
   */
  @NonNull
  public static ActivityLoginShanghaiBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String missingName;
    // A break leaves the block, skips the return and reaches the throw, which reports the name
    // stored just before the failed lookup.
    missingId: {
      missingName = "alTitle";
      // The first lookup. Order matters only for reporting: if both al_title and et_pwd were
      // absent, only alTitle would be named, since the block is left at the first null.
      RelativeLayout alTitle = rootView.findViewById(R.id.al_title);
      if (alTitle == null) {
        break missingId;
      }

      missingName = "atvUsername";
      AutoCompleteTextView atvUsername = rootView.findViewById(R.id.atv_username);
      if (atvUsername == null) {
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

      missingName = "etPwd";
      EditText etPwd = rootView.findViewById(R.id.et_pwd);
      if (etPwd == null) {
        break missingId;
      }

      missingName = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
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

      missingName = "ivShowdata";
      ImageView ivShowdata = rootView.findViewById(R.id.iv_showdata);
      if (ivShowdata == null) {
        break missingId;
      }

      missingName = "renjiaoLinearLayout";
      LinearLayout renjiaoLinearLayout = rootView.findViewById(R.id.renjiao_linear_layout);
      if (renjiaoLinearLayout == null) {
        break missingId;
      }

      missingName = "renjiaoUser";
      TextView renjiaoUser = rootView.findViewById(R.id.renjiao_user);
      if (renjiaoUser == null) {
        break missingId;
      }

      missingName = "shanghaiUser";
      TextView shanghaiUser = rootView.findViewById(R.id.shanghai_user);
      if (shanghaiUser == null) {
        break missingId;
      }

      // Only reached after every lookup has succeeded, so no field of the result is null.
      return new ActivityLoginShanghaiBinding((LinearLayout) rootView, alTitle, atvUsername,
          btnLogin, cbDisplayPassword, checkAuto, checkPrivacy, etPwd, fragmentContainer,
          ivAgreement, ivForgetPwd, ivPolicy, ivShowdata, renjiaoLinearLayout, renjiaoUser,
          shanghaiUser);
    }
    // missingName is always assigned before any break, so the message always carries a field name,
    // for example "Missing required view with ID: shanghaiUser".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
