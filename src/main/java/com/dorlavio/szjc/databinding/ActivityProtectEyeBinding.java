/*
 * Collects the views of the protect-eye settings layout into one object of final, typed
 * references: an included title bar, a SlideSwitch toggle, three text views and four divider
 * views. Both inflate methods end in bind. bind finds each id in field order, builds the nested
 * title binding as soon as its view is found, and throws with the field's name at the first
 * missing id. The constructor runs only after all nine lookups succeed.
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
import com.dorlavio.szjc.views.SlideSwitch;

public final class ActivityProtectEyeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so another root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * Declared as the custom SlideSwitch, so the view with id tbn_toggle_protect_eye must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SlideSwitch tbnToggleProtectEye;

  @NonNull
  public final TextView tvCountdownTimeValue;

  @NonNull
  public final TextView tvSetProtectEyeTime;

  @NonNull
  public final TextView tvSetToggleProtectEye;

  /**
   * The four dividers are plain Views, so any view class with ids v_divide1 to v_divide4 passes
   * the lookup.
   */
  @NonNull
  public final View vDivide1;

  @NonNull
  public final View vDivide2;

  @NonNull
  public final View vDivide3;

  @NonNull
  public final View vDivide4;

  private ActivityProtectEyeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull SlideSwitch tbnToggleProtectEye,
      @NonNull TextView tvCountdownTimeValue, @NonNull TextView tvSetProtectEyeTime,
      @NonNull TextView tvSetToggleProtectEye, @NonNull View vDivide1, @NonNull View vDivide2,
      @NonNull View vDivide3, @NonNull View vDivide4) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tbnToggleProtectEye = tbnToggleProtectEye;
    this.tvCountdownTimeValue = tvCountdownTimeValue;
    this.tvSetProtectEyeTime = tvSetProtectEyeTime;
    this.tvSetToggleProtectEye = tvSetToggleProtectEye;
    this.vDivide1 = vDivide1;
    this.vDivide2 = vDivide2;
    this.vDivide3 = vDivide3;
    this.vDivide4 = vDivide4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtectEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below so that bind gets
    // the layout root, which inflating with attachToRoot true would not return.
    View root = inflater.inflate(R.layout.activity_protect_eye, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtectEyeBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_title;
      missingId = "layoutTitle";
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the toggle lookup, so an exception from the nested bind escapes directly
      // rather than through the labeled throw.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tbn_toggle_protect_eye;
      missingId = "tbnToggleProtectEye";
      SlideSwitch tbnToggleProtectEye = rootView.findViewById(id);
      if (tbnToggleProtectEye == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time_value;
      missingId = "tvCountdownTimeValue";
      TextView tvCountdownTimeValue = rootView.findViewById(id);
      if (tvCountdownTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_set_protect_eye_time;
      missingId = "tvSetProtectEyeTime";
      TextView tvSetProtectEyeTime = rootView.findViewById(id);
      if (tvSetProtectEyeTime == null) {
        break missingId;
      }

      id = R.id.tv_set_toggle_protect_eye;
      missingId = "tvSetToggleProtectEye";
      TextView tvSetToggleProtectEye = rootView.findViewById(id);
      if (tvSetToggleProtectEye == null) {
        break missingId;
      }

      // Each divider is checked separately in numeric order; with v_divide2 and v_divide4 both
      // absent, only vDivide2 is named in the message.
      id = R.id.v_divide1;
      missingId = "vDivide1";
      View vDivide1 = rootView.findViewById(id);
      if (vDivide1 == null) {
        break missingId;
      }

      id = R.id.v_divide2;
      missingId = "vDivide2";
      View vDivide2 = rootView.findViewById(id);
      if (vDivide2 == null) {
        break missingId;
      }

      id = R.id.v_divide3;
      missingId = "vDivide3";
      View vDivide3 = rootView.findViewById(id);
      if (vDivide3 == null) {
        break missingId;
      }

      id = R.id.v_divide4;
      missingId = "vDivide4";
      View vDivide4 = rootView.findViewById(id);
      if (vDivide4 == null) {
        break missingId;
      }

      return new ActivityProtectEyeBinding((ConstraintLayout) rootView, binding_layoutTitle,
          tbnToggleProtectEye, tvCountdownTimeValue, tvSetProtectEyeTime, tvSetToggleProtectEye,
          vDivide1, vDivide2, vDivide3, vDivide4);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
