/*
 * Binds the fragment_my_debug layout, a ConstraintLayout with two Buttons, one EditText, two
 * TextViews and one plain View, to typed fields. Both inflate overloads end in bind. bind resolves
 * the six children in order and returns a binding that holds them all, or throws naming the first
 * absent one. getRoot returns the ConstraintLayout for display.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentMyDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelModifiedPwd;

  /**
   * Typed as plain View, so any widget class under v_bg is accepted.
   */
  @NonNull
  public final View vBg;

  private FragmentMyDebugBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSubmit, @NonNull EditText etHost, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelModifiedPwd, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSubmit = btnSubmit;
    this.etHost = etHost;
    this.tvLabel = tvLabel;
    this.tvLabelModifiedPwd = tvLabelModifiedPwd;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that inflate returns the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_debug, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDebugBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_reset;
      missingName = "btnReset";
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      missingName = "btnSubmit";
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_host;
      missingName = "etHost";
      // Assigned as EditText, so a different widget class under et_host fails the cast on
      // assignment instead of reaching the null check.
      EditText etHost = rootView.findViewById(id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.tv_label;
      missingName = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_modified_pwd;
      missingName = "tvLabelModifiedPwd";
      TextView tvLabelModifiedPwd = rootView.findViewById(id);
      if (tvLabelModifiedPwd == null) {
        break missingId;
      }

      id = R.id.v_bg;
      missingName = "vBg";
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentMyDebugBinding((ConstraintLayout) rootView, btnReset, btnSubmit, etHost,
          tvLabel, tvLabelModifiedPwd, vBg);
    }
    // For example, if btn_reset, btn_submit, et_host and tv_label resolve but
    // tv_label_modified_pwd does not, the message ends in tvLabelModifiedPwd and v_bg is not
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
