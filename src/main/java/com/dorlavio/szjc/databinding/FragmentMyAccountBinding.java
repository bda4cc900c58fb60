/*
 * Binds the fragment_my_account layout, a ConstraintLayout, to six TextViews and four untyped
 * Views. The inflate overloads inflate the layout and pass its root to bind. bind looks up all ten
 * children in a fixed order and stores them in final fields. A binding exists only when every
 * child was found, so no field is null afterwards. A missing child instead surfaces as a
 * NullPointerException that names the field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final TextView tvCloseAccount;

  @NonNull
  public final TextView tvLabelAccount;

  @NonNull
  public final TextView tvLabelModifyPwd;

  @NonNull
  public final TextView tvLabelModifySign;

  @NonNull
  public final TextView tvLableBindPhone;

  /**
   * Declared as plain View, so any widget class under v_divide_line1 satisfies the lookup; the
   * same holds for the other three View fields.
   */
  @NonNull
  public final View vDivideLine1;

  @NonNull
  public final View vDivideLine2;

  @NonNull
  public final View vDivideLine3;

  @NonNull
  public final View vDivideLine4;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private FragmentMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccountValue, @NonNull TextView tvCloseAccount,
      @NonNull TextView tvLabelAccount, @NonNull TextView tvLabelModifyPwd,
      @NonNull TextView tvLabelModifySign, @NonNull TextView tvLableBindPhone,
      @NonNull View vDivideLine1, @NonNull View vDivideLine2, @NonNull View vDivideLine3,
      @NonNull View vDivideLine4) {
    this.rootView = rootView;
    this.tvAccountValue = tvAccountValue;
    this.tvCloseAccount = tvCloseAccount;
    this.tvLabelAccount = tvLabelAccount;
    this.tvLabelModifyPwd = tvLabelModifyPwd;
    this.tvLabelModifySign = tvLabelModifySign;
    this.tvLableBindPhone = tvLableBindPhone;
    this.vDivideLine1 = vDivideLine1;
    this.vDivideLine2 = vDivideLine2;
    this.vDivideLine3 = vDivideLine3;
    this.vDivideLine4 = vDivideLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding getRoot to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself as well as its descendants. The root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_account_value;
      missingName = "tvAccountValue";
      TextView tvAccountValue = rootView.findViewById(id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      missingName = "tvCloseAccount";
      TextView tvCloseAccount = rootView.findViewById(id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = R.id.tv_label_account;
      missingName = "tvLabelAccount";
      TextView tvLabelAccount = rootView.findViewById(id);
      if (tvLabelAccount == null) {
        break missingId;
      }

      id = R.id.tv_label_modify_pwd;
      missingName = "tvLabelModifyPwd";
      TextView tvLabelModifyPwd = rootView.findViewById(id);
      if (tvLabelModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_label_modify_sign;
      missingName = "tvLabelModifySign";
      TextView tvLabelModifySign = rootView.findViewById(id);
      if (tvLabelModifySign == null) {
        break missingId;
      }

      // The ID and the field name must match the layout exactly as spelled here for this lookup to
      // resolve.
      id = R.id.tv_lable_bind_phone;
      missingName = "tvLableBindPhone";
      TextView tvLableBindPhone = rootView.findViewById(id);
      if (tvLableBindPhone == null) {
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

      // Reached only after all ten lookups succeeded; a root of any other class than
      // ConstraintLayout throws ClassCastException here.
      return new FragmentMyAccountBinding((ConstraintLayout) rootView, tvAccountValue,
          tvCloseAccount, tvLabelAccount, tvLabelModifyPwd, tvLabelModifySign, tvLableBindPhone,
          vDivideLine1, vDivideLine2, vDivideLine3, vDivideLine4);
    }
    // For example, if the first six views resolve and v_divide_line1 does not, the message ends in
    // vDivideLine1 and the remaining three IDs are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
