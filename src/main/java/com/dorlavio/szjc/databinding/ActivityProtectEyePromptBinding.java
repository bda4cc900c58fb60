/*
 * Wraps the root of the protect-eye prompt layout with no child views bound, so bind only checks
 * and casts the root.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityProtectEyePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityProtectEyePromptBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtectEyePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectEyePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protect_eye_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtectEyePromptBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime and casting null succeeds, so without
    // this check bind would return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityProtectEyePromptBinding((ConstraintLayout) rootView);
  }
}
