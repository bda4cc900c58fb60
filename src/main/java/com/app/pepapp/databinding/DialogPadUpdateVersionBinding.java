/*
 * Gives typed access to the pad variant of the update-version dialog layout. It has the same nine
 * views as DialogUpdateVersionBinding but inflates R.layout.dialog_pad_update_version. bind checks
 * the views one by one and throws on the first missing id. When all are found it hands them to the
 * private constructor, and inflate exists only to produce a root for bind.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
public final class DialogPadUpdateVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root must be a LinearLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final TextView newVersionValue;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView updateContent;

  /**
   * Download area views. The container is typed RelativeLayout, and the progress views sit beside
   * it as separate fields.
   */
  @NonNull
  public final RelativeLayout updateDownloadLayout;

  @NonNull
  public final TextView updateDownloadNumber;

  /**
   * Bound as a ProgressBar; a view of another type with this id fails the assignment in bind.
   */
  @NonNull
  public final ProgressBar updateDownloadProgressbar;

  /**
   * The update area is bound as its own LinearLayout, separate from the root.
   */
  @NonNull
  public final LinearLayout updateLayout;

  /**
   * Private and called only from bind once each of the nine lookups returned a view.
   */
  private DialogPadUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView newVersion, @NonNull TextView newVersionValue, @NonNull TextView sure,
      @NonNull TextView updateContent, @NonNull RelativeLayout updateDownloadLayout,
      @NonNull TextView updateDownloadNumber, @NonNull ProgressBar updateDownloadProgressbar,
      @NonNull LinearLayout updateLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.newVersion = newVersion;
    this.newVersionValue = newVersionValue;
    this.sure = sure;
    this.updateContent = updateContent;
    this.updateDownloadLayout = updateDownloadLayout;
    this.updateDownloadNumber = updateDownloadNumber;
    this.updateDownloadProgressbar = updateDownloadProgressbar;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPadUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPadUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so layout params come from it while the view stays
    // detached. The addView below then attaches it once, and needs parent non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pad_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPadUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null result records the field name and breaks to the throw. Checks run in field order:
    // cancel, newVersion, newVersionValue, sure, updateContent, then the download and update
    // views.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }

      id = R.id.new_version;
      TextView newVersion = rootView.findViewById(id);
      if (newVersion == null) {
        missingId = "newVersion";
        break missingId;
      }

      id = R.id.new_version_value;
      TextView newVersionValue = rootView.findViewById(id);
      if (newVersionValue == null) {
        missingId = "newVersionValue";
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        missingId = "sure";
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = rootView.findViewById(id);
      if (updateContent == null) {
        missingId = "updateContent";
        break missingId;
      }

      id = R.id.update_download_layout;
      RelativeLayout updateDownloadLayout = rootView.findViewById(id);
      if (updateDownloadLayout == null) {
        missingId = "updateDownloadLayout";
        break missingId;
      }

      id = R.id.update_download_number;
      TextView updateDownloadNumber = rootView.findViewById(id);
      if (updateDownloadNumber == null) {
        missingId = "updateDownloadNumber";
        break missingId;
      }

      id = R.id.update_download_progressbar;
      ProgressBar updateDownloadProgressbar = rootView.findViewById(id);
      if (updateDownloadProgressbar == null) {
        missingId = "updateDownloadProgressbar";
        break missingId;
      }

      id = R.id.update_layout;
      LinearLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        missingId = "updateLayout";
        break missingId;
      }

      // Reached only when no lookup broke out, so the root cast is the last step that can still
      // fail.
      return new DialogPadUpdateVersionBinding((LinearLayout) rootView, cancel, newVersion,
          newVersionValue, sure, updateContent, updateDownloadLayout, updateDownloadNumber,
          updateDownloadProgressbar, updateLayout);
    }
    // Example: if update_download_number is missing, the first five lookups and
    // updateDownloadLayout succeed, and the message ends in "updateDownloadNumber".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
