/*
 * Binds layout_popup_wheel_view_address, a ConstraintLayout with two Buttons, three plain Views
 * and three WheelView instances, to typed fields. Both inflate overloads end in bind. bind finds
 * the eight children by id in declaration order and returns a binding only if all exist, otherwise
 * it throws with the first missing field's name. Nothing is configured on the views; the binding
 * only holds references.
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

public final class LayoutPopupWheelViewAddressBinding implements ViewBinding {
  /**
   * Final and private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * vDivideLine, vOutside and vWheelBg are typed as plain View, so their lookups accept a view of
   * any class.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vOutside;

  @NonNull
  public final View vWheelBg;

  /**
   * The lookup result is converted to WheelView by type inference; a view with this id but of
   * another class fails with ClassCastException at the assignment.
   */
  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  /**
   * Nine parameters in field order; the three WheelViews share a type, so bind must pass them as
   * 1, 2, 3 to keep each field tied to its own id.
   */
  private LayoutPopupWheelViewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View vDivideLine,
      @NonNull View vOutside, @NonNull View vWheelBg, @NonNull WheelView wheelview1,
      @NonNull WheelView wheelview2, @NonNull WheelView wheelview3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.vDivideLine = vDivideLine;
    this.vOutside = vOutside;
    this.vWheelBg = vWheelBg;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
    this.wheelview3 = wheelview3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupWheelViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the popup content is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWheelViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_popup_wheel_view_address, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupWheelViewAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "vDivideLine";
      View vDivideLine = rootView.findViewById(R.id.v_divide_line);
      if (vDivideLine == null) {
        break missingId;
      }

      missingId = "vOutside";
      View vOutside = rootView.findViewById(R.id.v_outside);
      if (vOutside == null) {
        break missingId;
      }

      missingId = "vWheelBg";
      View vWheelBg = rootView.findViewById(R.id.v_wheel_bg);
      if (vWheelBg == null) {
        break missingId;
      }

      missingId = "wheelview1";
      // The id constant and the field share the name wheelview1, unlike the other views, whose
      // snake_case ids map to camelCase fields.
      WheelView wheelview1 = rootView.findViewById(R.id.wheelview1);
      if (wheelview1 == null) {
        break missingId;
      }

      missingId = "wheelview2";
      WheelView wheelview2 = rootView.findViewById(R.id.wheelview2);
      if (wheelview2 == null) {
        break missingId;
      }

      missingId = "wheelview3";
      WheelView wheelview3 = rootView.findViewById(R.id.wheelview3);
      if (wheelview3 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so none of the fields is null.
      return new LayoutPopupWheelViewAddressBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, vDivideLine, vOutside, vWheelBg, wheelview1, wheelview2, wheelview3);
    }
    // Example: with btn_cancel and btn_confirm found but no v_divide_line, the message reads
    // "Missing required view with ID: vDivideLine" and the wheel views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
