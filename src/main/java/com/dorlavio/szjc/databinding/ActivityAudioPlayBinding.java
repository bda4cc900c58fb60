/*
 * Binds the activity_audio_play layout to a ConstraintLayout root and the single ConstraintLayout
 * found under the id root_container. inflate builds the tree and passes it to bind, which fails
 * fast when that child is absent.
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

public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  private ActivityAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself, so this lookup succeeds if the root carries the
    // root_container id.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView.findViewById(R.id.root_container);
    if (rootContainer == null) {
      // With only one required view, the name is thrown directly and no labeled block is needed.
      throw new NullPointerException("Missing required view with ID: ".concat("rootContainer"));
    }

    // The root is cast separately and must itself be a ConstraintLayout.
    return new ActivityAudioPlayBinding((ConstraintLayout) rootView, rootContainer);
  }
}
