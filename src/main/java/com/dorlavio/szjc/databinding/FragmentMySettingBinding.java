/*
 * Wraps the fragment_my_setting layout, whose root is a NestedScrollView, and exposes one Button,
 * nine TextViews and nine plain divider Views as final fields. inflate builds the tree from the
 * layout resource and always ends in bind. bind checks each ID in declaration order and constructs
 * the binding only when every view was found. Otherwise it throws a NullPointerException carrying
 * the field name of the first view that was absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentMySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Bound to R.id.my_setting_help; unlike the other text fields its name has no tv prefix, because
   * the field name follows the ID.
   */
  @NonNull
  public final TextView mySettingHelp;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCloseAccount;

  @NonNull
  public final TextView tvLabelAboutApp;

  @NonNull
  public final TextView tvLabelCleanCache;

  @NonNull
  public final TextView tvLabelContractUs;

  @NonNull
  public final TextView tvLabelFeedback;

  @NonNull
  public final TextView tvLabelPrivacy;

  @NonNull
  public final TextView tvLabelSetProtectEye;

  /**
   * The nine divider fields are typed as plain View, so their lookups accept a view of any class
   * under these IDs; only presence is checked.
   */
  @NonNull
  public final View vDivideLine0;

  @NonNull
  public final View vDivideLine1;

  @NonNull
  public final View vDivideLine2;

  @NonNull
  public final View vDivideLine3;

  @NonNull
  public final View vDivideLine4;

  @NonNull
  public final View vDivideLine5;

  @NonNull
  public final View vDivideLine6;

  @NonNull
  public final View vDivideLine7;

  @NonNull
  public final View vDivideLine8;

  /**
   * Private, so instances come only from bind after all nineteen child lookups succeeded.
   */
  private FragmentMySettingBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogout,
      @NonNull TextView mySettingHelp, @NonNull TextView tvCacheSize,
      @NonNull TextView tvCloseAccount, @NonNull TextView tvLabelAboutApp,
      @NonNull TextView tvLabelCleanCache, @NonNull TextView tvLabelContractUs,
      @NonNull TextView tvLabelFeedback, @NonNull TextView tvLabelPrivacy,
      @NonNull TextView tvLabelSetProtectEye, @NonNull View vDivideLine0,
      @NonNull View vDivideLine1, @NonNull View vDivideLine2, @NonNull View vDivideLine3,
      @NonNull View vDivideLine4, @NonNull View vDivideLine5, @NonNull View vDivideLine6,
      @NonNull View vDivideLine7, @NonNull View vDivideLine8) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.mySettingHelp = mySettingHelp;
    this.tvCacheSize = tvCacheSize;
    this.tvCloseAccount = tvCloseAccount;
    this.tvLabelAboutApp = tvLabelAboutApp;
    this.tvLabelCleanCache = tvLabelCleanCache;
    this.tvLabelContractUs = tvLabelContractUs;
    this.tvLabelFeedback = tvLabelFeedback;
    this.tvLabelPrivacy = tvLabelPrivacy;
    this.tvLabelSetProtectEye = tvLabelSetProtectEye;
    this.vDivideLine0 = vDivideLine0;
    this.vDivideLine1 = vDivideLine1;
    this.vDivideLine2 = vDivideLine2;
    this.vDivideLine3 = vDivideLine3;
    this.vDivideLine4 = vDivideLine4;
    this.vDivideLine5 = vDivideLine5;
    this.vDivideLine6 = vDivideLine6;
    this.vDivideLine7 = vDivideLine7;
    this.vDivideLine8 = vDivideLine8;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers can use NestedScrollView methods without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no parent layout params and no attachment.
   */
  @NonNull
  public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; a true attachToParent needs
   * a non-null parent for the addView call.
   */
  @NonNull
  public static FragmentMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root instead of parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing view leaves the tree already added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of this layout; descendants are found through
   * findViewById, which also searches rootView itself.
   */
  @NonNull
  public static FragmentMySettingBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    // Tracks the field name of the lookup in progress so the throw below can report it.
    String missingName;
    // Any failed lookup breaks here straight to the throw, so later lookups and the constructor
    // are skipped.
    missingId: {
      id = R.id.btn_logout;
      missingName = "btnLogout";
      // The inferred Button type means a view of a different class under btn_logout throws
      // ClassCastException rather than returning null.
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.my_setting_help;
      missingName = "mySettingHelp";
      TextView mySettingHelp = rootView.findViewById(id);
      if (mySettingHelp == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      missingName = "tvCacheSize";
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      missingName = "tvCloseAccount";
      TextView tvCloseAccount = rootView.findViewById(id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = R.id.tv_label_about_app;
      missingName = "tvLabelAboutApp";
      TextView tvLabelAboutApp = rootView.findViewById(id);
      if (tvLabelAboutApp == null) {
        break missingId;
      }

      id = R.id.tv_label_clean_cache;
      missingName = "tvLabelCleanCache";
      TextView tvLabelCleanCache = rootView.findViewById(id);
      if (tvLabelCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_label_contract_us;
      missingName = "tvLabelContractUs";
      TextView tvLabelContractUs = rootView.findViewById(id);
      if (tvLabelContractUs == null) {
        break missingId;
      }

      id = R.id.tv_label_feedback;
      missingName = "tvLabelFeedback";
      TextView tvLabelFeedback = rootView.findViewById(id);
      if (tvLabelFeedback == null) {
        break missingId;
      }

      id = R.id.tv_label_privacy;
      missingName = "tvLabelPrivacy";
      TextView tvLabelPrivacy = rootView.findViewById(id);
      if (tvLabelPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_label_set_protect_eye;
      missingName = "tvLabelSetProtectEye";
      TextView tvLabelSetProtectEye = rootView.findViewById(id);
      if (tvLabelSetProtectEye == null) {
        break missingId;
      }

      // Divider lookups use View, so no cast can fail here; the only failure is an absent ID.
      id = R.id.v_divide_line0;
      missingName = "vDivideLine0";
      View vDivideLine0 = rootView.findViewById(id);
      if (vDivideLine0 == null) {
        break missingId;
      }

      id = R.id.v_divide_line1;
      missingName = "vDivideLine1";
      View vDivideLine1 = rootView.findViewById(id);
      if (vDivideLine1 == null) {
        break missingId;
      }

      id = R.id.v_divide_line2;
      missingName = "vDivideLine2";
      View vDivideLine2 = rootView.findViewById(id);
      if (vDivideLine2 == null) {
        break missingId;
      }

      id = R.id.v_divide_line3;
      missingName = "vDivideLine3";
      View vDivideLine3 = rootView.findViewById(id);
      if (vDivideLine3 == null) {
        break missingId;
      }

      id = R.id.v_divide_line4;
      missingName = "vDivideLine4";
      View vDivideLine4 = rootView.findViewById(id);
      if (vDivideLine4 == null) {
        break missingId;
      }

      id = R.id.v_divide_line5;
      missingName = "vDivideLine5";
      View vDivideLine5 = rootView.findViewById(id);
      if (vDivideLine5 == null) {
        break missingId;
      }

      id = R.id.v_divide_line6;
      missingName = "vDivideLine6";
      View vDivideLine6 = rootView.findViewById(id);
      if (vDivideLine6 == null) {
        break missingId;
      }

      id = R.id.v_divide_line7;
      missingName = "vDivideLine7";
      View vDivideLine7 = rootView.findViewById(id);
      if (vDivideLine7 == null) {
        break missingId;
      }

      id = R.id.v_divide_line8;
      missingName = "vDivideLine8";
      // Example: if only v_divide_line8 is absent, the first eighteen lookups succeed, this
      // returns null, and the message ends with "vDivideLine8".
      View vDivideLine8 = rootView.findViewById(id);
      if (vDivideLine8 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the root element to be a
      // NestedScrollView, otherwise it throws ClassCastException.
      return new FragmentMySettingBinding((NestedScrollView) rootView, btnLogout, mySettingHelp,
          tvCacheSize, tvCloseAccount, tvLabelAboutApp, tvLabelCleanCache, tvLabelContractUs,
          tvLabelFeedback, tvLabelPrivacy, tvLabelSetProtectEye, vDivideLine0, vDivideLine1,
          vDivideLine2, vDivideLine3, vDivideLine4, vDivideLine5, vDivideLine6, vDivideLine7,
          vDivideLine8);
    }
    // Only reached via a break, so missingName names exactly the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
