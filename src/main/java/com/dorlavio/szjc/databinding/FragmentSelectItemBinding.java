/*
 * Binds R.layout.fragment_select_item: a ConstraintLayout root with two Buttons, three children
 * typed only as View, and a WheelView. inflate loads the layout and hands it to bind. bind checks
 * the six IDs in order and throws on the first one absent. Because vDivideLine, vOutside and
 * vWheelBg are plain View fields, any widget class under those IDs satisfies bind, while the
 * Button and WheelView lookups also require their classes.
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

public final class FragmentSelectItemBinding implements ViewBinding {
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

  /**
   * Private, so only bind creates instances, each with six non-null children.
   */
  private FragmentSelectItemBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the root typed as ConstraintLayout, so callers get the concrete layout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from parent, while attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.fragment_select_item, parent, false);
    // Dereferences parent, so a null parent is only valid with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      missingId = "vDivideLine";
      // Typed View, so no ClassCastException is possible here; only a missing ID fails.
      View vDivideLine = rootView.findViewById(id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_outside;
      missingId = "vOutside";
      View vOutside = rootView.findViewById(id);
      if (vOutside == null) {
        break missingId;
      }

      id = R.id.v_wheel_bg;
      missingId = "vWheelBg";
      View vWheelBg = rootView.findViewById(id);
      if (vWheelBg == null) {
        break missingId;
      }

      id = R.id.wheelview;
      missingId = "wheelview";
      // Cast to WheelView; any other class under this ID throws ClassCastException.
      WheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentSelectItemBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          vDivideLine, vOutside, vWheelBg, wheelview);
    }
    // missingId holds the name of whichever lookup broke first. For example, if v_outside and
    // wheelview are both missing, the message ends in "vOutside".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
