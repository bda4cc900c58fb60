/*
 * Gives typed, non-null access to the views of the layout_popup_wheel_view layout: two buttons,
 * three plain views and one WheelView, under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every view in a fixed order and
 * constructs the binding only when all six are found. The fields are final and set once in the
 * private constructor, so a binding stays tied to the tree it was built from.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.WheelView;

public final class LayoutPopupWheelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vOutside;

  @NonNull
  public final View vWheelBg;

  @NonNull
  public final WheelView wheelview;

  private LayoutPopupWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View vDivideLine,
      @NonNull View vOutside, @NonNull View vWheelBg, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.vDivideLine = vDivideLine;
    this.vOutside = vOutside;
    this.vWheelBg = vWheelBg;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. parent is passed only so the root's layout params are
    // generated for it, and attaching is done by hand so that bind receives the layout's root
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_popup_wheel_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupWheelViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets id and missingName before the lookup. A break out of this block therefore
    // leaves missingName naming the first view not found, and no later view is searched.
    missingId: {
      id = R.id.btn_cancel;
      missingName = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      missingName = "btnConfirm";
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      missingName = "vDivideLine";
      View vDivideLine = rootView.findViewById(id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_outside;
      missingName = "vOutside";
      View vOutside = rootView.findViewById(id);
      if (vOutside == null) {
        break missingId;
      }

      id = R.id.v_wheel_bg;
      missingName = "vWheelBg";
      View vWheelBg = rootView.findViewById(id);
      if (vWheelBg == null) {
        break missingId;
      }

      id = R.id.wheelview;
      missingName = "wheelview";
      WheelView wheelview = (WheelView) rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPopupWheelViewBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          vDivideLine, vOutside, vWheelBg, wheelview);
    }
    // This is reached only by a break: a tree lacking btn_confirm, for example, gives the message
    // ending in btnConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
