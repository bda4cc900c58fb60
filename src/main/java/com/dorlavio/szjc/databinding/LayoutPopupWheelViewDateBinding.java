/*
 * Gives typed, non-null access to the eleven views of the layout_popup_wheel_view_date layout
 * under a ConstraintLayout root: two buttons, three label TextViews, three plain views and three
 * WheelViews. The one-argument inflate delegates to the three-argument one, which inflates the
 * layout and passes its root to bind. bind searches for all eleven views in a fixed order and
 * builds the binding only if every one is present. All fields are final and set only in the
 * private constructor.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.WheelView;

public final class LayoutPopupWheelViewDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvLabelDay;

  @NonNull
  public final TextView tvLabelMonth;

  @NonNull
  public final TextView tvLabelYear;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vOutside;

  @NonNull
  public final View vWheelBg;

  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  private LayoutPopupWheelViewDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvLabelDay,
      @NonNull TextView tvLabelMonth, @NonNull TextView tvLabelYear, @NonNull View vDivideLine,
      @NonNull View vOutside, @NonNull View vWheelBg, @NonNull WheelView wheelview1,
      @NonNull WheelView wheelview2, @NonNull WheelView wheelview3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvLabelDay = tvLabelDay;
    this.tvLabelMonth = tvLabelMonth;
    this.tvLabelYear = tvLabelYear;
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
  public static LayoutPopupWheelViewDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from any container, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWheelViewDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root; parent, when
    // non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_popup_wheel_view_date, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupWheelViewDateBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labelled block acts as a single exit for failures. Every lookup first records id and
    // missingName, and any null result breaks straight to the throw below.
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

      id = R.id.tv_label_day;
      missingName = "tvLabelDay";
      // The casts assume each id belongs to a view of the named class in the layout. A mismatch
      // throws ClassCastException before the null check is reached.
      TextView tvLabelDay = (TextView) rootView.findViewById(id);
      if (tvLabelDay == null) {
        break missingId;
      }

      id = R.id.tv_label_month;
      missingName = "tvLabelMonth";
      TextView tvLabelMonth = (TextView) rootView.findViewById(id);
      if (tvLabelMonth == null) {
        break missingId;
      }

      id = R.id.tv_label_year;
      missingName = "tvLabelYear";
      TextView tvLabelYear = (TextView) rootView.findViewById(id);
      if (tvLabelYear == null) {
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

      id = R.id.wheelview1;
      missingName = "wheelview1";
      WheelView wheelview1 = (WheelView) rootView.findViewById(id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      missingName = "wheelview2";
      WheelView wheelview2 = (WheelView) rootView.findViewById(id);
      if (wheelview2 == null) {
        break missingId;
      }

      id = R.id.wheelview3;
      missingName = "wheelview3";
      WheelView wheelview3 = (WheelView) rootView.findViewById(id);
      if (wheelview3 == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new LayoutPopupWheelViewDateBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          tvLabelDay, tvLabelMonth, tvLabelYear, vDivideLine, vOutside, vWheelBg, wheelview1,
          wheelview2, wheelview3);
    }
    // For example, a tree where only wheelview3 is absent passes the first ten checks and fails
    // here with the message ending in wheelview3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
