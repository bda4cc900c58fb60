/*
 * Binds layout_dialog_protect_eye, a ConstraintLayout holding a button, an image, two text views
 * and a plain View, to typed fields. The one-argument inflate delegates to the three-argument one,
 * which inflates, optionally attaches and passes the root to bind. bind resolves each child by id
 * and builds the binding only when all five are found.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutDialogProtectEyeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivPrompt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivide;

  private LayoutDialogProtectEyeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivPrompt, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vDivide) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivPrompt = ivPrompt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return type: callers get the ConstraintLayout without casting from View.
    return rootView;
  }

  @NonNull
  public static LayoutDialogProtectEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProtectEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_protect_eye, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate means that, with attachToParent true, the
      // returned binding still wraps the layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProtectEyeBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "btnOk";
      // findViewById searches the root and all its descendants, so a child nested at any depth is
      // found; the result is converted to the declared type by inference, without a written cast.
      AppCompatButton btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "ivPrompt";
      ImageView ivPrompt = rootView.findViewById(R.id.iv_prompt);
      if (ivPrompt == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vDivide";
      View vDivide = rootView.findViewById(R.id.v_divide);
      if (vDivide == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so the constructor never receives null.
      return new LayoutDialogProtectEyeBinding((ConstraintLayout) rootView, btnOk, ivPrompt,
          tvSubTitle, tvTitle, vDivide);
    }
    // Throwing instead of returning null means callers of bind and inflate always get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
