/*
 * Binds the activity_splash layout, whose ConstraintLayout root contains a Guideline, an ImageView
 * and a TextView. The inflate overloads create that tree and defer to bind. bind finds the three
 * children by ID in a fixed order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.dorlavio.szjc.databinding;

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

import com.dorlavio.szjc.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a required field even though a Guideline only positions other views; bind fails if its
   * ID is absent, just as it does for any other child.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root pointing at the layout's own root rather than at parent, which
    // the ConstraintLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first miss. For example, if splash_iv is absent, guideline2 passes,
    // missingId is set to "splashIv", and the break sends control straight to the throw with that
    // name.
    missingId: {
      id = R.id.guideline2;
      missingId = "guideline2";
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.splash_iv;
      missingId = "splashIv";
      ImageView splashIv = rootView.findViewById(id);
      if (splashIv == null) {
        break missingId;
      }

      id = R.id.tv_label_debug;
      missingId = "tvLabelDebug";
      TextView tvLabelDebug = rootView.findViewById(id);
      if (tvLabelDebug == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, guideline2, splashIv,
          tvLabelDebug);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
