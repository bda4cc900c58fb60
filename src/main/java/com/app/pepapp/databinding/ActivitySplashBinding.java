/*
 * Gives typed access to the splash layout, whose root is a ConstraintLayout holding a Guideline,
 * an ImageView and a debug label TextView. The inflate overloads inflate R.layout.activity_splash
 * and delegate to bind. bind checks the three ids in order and either builds the binding or throws
 * naming the first absent one.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;

/**
 * A view binding for a layout. <p> Provides direction access to views in an inflated layout.
 * Each ViewBinding subclass is a special-case helper class for the corresponding XML layout
 * file, providing compile-time type safety, null safety, and accessing views with a minimum of
 * code.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the root to that class. getRoot returns the same
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a View found by id, so it counts as a required view like the others.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView splashIv;

  @NonNull
  public final TextView tvLabelDebug;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull ImageView splashIv, @NonNull TextView tvLabelDebug) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.splashIv = splashIv;
    this.tvLabelDebug = tvLabelDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding through addView rather than through the inflater keeps a single attach path. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order of checks is guideline2, then splashIv, then tvLabelDebug. The first null breaks out
    // with its field name.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        missingId = "guideline2";
        break missingId;
      }

      id = R.id.splash_iv;
      ImageView splashIv = rootView.findViewById(id);
      if (splashIv == null) {
        missingId = "splashIv";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.tv_label_debug;
      TextView tvLabelDebug = rootView.findViewById(id);
      if (tvLabelDebug == null) {
        missingId = "tvLabelDebug";
        break missingId;
      }

      // Every lookup succeeded here, so all constructor arguments are non-null.
      return new ActivitySplashBinding((ConstraintLayout) rootView, guideline2, splashIv,
          tvLabelDebug);
    }
    // Example: a layout without splash_iv yields "Missing required view with ID: splashIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
