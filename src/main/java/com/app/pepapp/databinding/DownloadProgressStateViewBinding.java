/*
 * Gives typed access to a download progress layout with an ImageView, two TextViews and a
 * ProgressBar under a LinearLayout root. The inflate overloads inflate
 * R.layout.download_progress_state_view and call bind. bind looks up the four views in order and
 * builds the binding through the private constructor, or throws naming the first missing id.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;

/**
 * A view binding for a layout. <p> Provides direction access to views in an inflated layout.
 * Each ViewBinding subclass is a special-case helper class for the corresponding XML layout
 * file, providing compile-time type safety, null safety, and accessing views with a minimum of
 * code.
 */
public final class DownloadProgressStateViewBinding implements ViewBinding {
  /**
   * getRoot returns this. bind's cast means the layout root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadProgressImg;

  @NonNull
  public final TextView downloadProgressName;

  @NonNull
  public final TextView downloadProgressText;

  /**
   * Bound as a ProgressBar. A view with this id of any other class fails the assignment in bind.
   */
  @NonNull
  public final ProgressBar downloadProgressbar;

  /**
   * Called only from bind, after all four lookups returned a view.
   */
  private DownloadProgressStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadProgressImg, @NonNull TextView downloadProgressName,
      @NonNull TextView downloadProgressText, @NonNull ProgressBar downloadProgressbar) {
    this.rootView = rootView;
    this.downloadProgressImg = downloadProgressImg;
    this.downloadProgressName = downloadProgressName;
    this.downloadProgressText = downloadProgressText;
    this.downloadProgressbar = downloadProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent affects only layout params. When attachToParent is true,
    // addView below attaches the root once and requires parent to be non-null.
    View root = inflater.inflate(R.layout.download_progress_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressStateViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order of checks: image, name text, progress text, progress bar. A null result stores the
    // field name and jumps past the return to the throw.
    missingId: {
      id = R.id.download_progress_img;
      ImageView downloadProgressImg = rootView.findViewById(id);
      if (downloadProgressImg == null) {
        missingId = "downloadProgressImg";
        break missingId;
      }

      id = R.id.download_progress_name;
      TextView downloadProgressName = rootView.findViewById(id);
      if (downloadProgressName == null) {
        missingId = "downloadProgressName";
        break missingId;
      }

      id = R.id.download_progress_text;
      TextView downloadProgressText = rootView.findViewById(id);
      if (downloadProgressText == null) {
        missingId = "downloadProgressText";
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = rootView.findViewById(id);
      if (downloadProgressbar == null) {
        missingId = "downloadProgressbar";
        break missingId;
      }

      // Every lookup succeeded by this point. The cast of the root is the remaining step that can
      // fail.
      return new DownloadProgressStateViewBinding((LinearLayout) rootView, downloadProgressImg,
          downloadProgressName, downloadProgressText, downloadProgressbar);
    }
    // Example: without download_progress_text, the image and name are found and the message ends
    // in "downloadProgressText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
