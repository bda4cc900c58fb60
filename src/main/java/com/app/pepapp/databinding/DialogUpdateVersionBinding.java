/*
 * Gives typed access to the update-version dialog layout, inflated from
 * R.layout.dialog_update_version. The field set and ids match DialogPadUpdateVersionBinding.
 * inflate creates the root and passes it to bind. bind looks up the nine views in order, throws on
 * the first absent one, and otherwise stores them all in final fields through the private
 * constructor.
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
public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Read through getRoot. bind casts the supplied root to LinearLayout, so another root type
   * throws ClassCastException.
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
   * The download progress area: a RelativeLayout container plus number and progress bar views
   * bound separately.
   */
  @NonNull
  public final RelativeLayout updateDownloadLayout;

  @NonNull
  public final TextView updateDownloadNumber;

  /**
   * Typed as ProgressBar, so a view with this id of a different class fails in bind.
   */
  @NonNull
  public final ProgressBar updateDownloadProgressbar;

  /**
   * Separate from the root: a LinearLayout inside it, found by its own id.
   */
  @NonNull
  public final LinearLayout updateLayout;

  /**
   * Only bind invokes this, after all nine lookups succeeded, so no argument is null.
   */
  private DialogUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching goes through addView below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each null lookup writes its field name and breaks to the throw. The order is cancel,
    // newVersion, newVersionValue, sure, updateContent, updateDownloadLayout,
    // updateDownloadNumber, updateDownloadProgressbar, updateLayout.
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

      // Only reached when every lookup found its view. The root cast then runs last.
      return new DialogUpdateVersionBinding((LinearLayout) rootView, cancel, newVersion,
          newVersionValue, sure, updateContent, updateDownloadLayout, updateDownloadNumber,
          updateDownloadProgressbar, updateLayout);
    }
    // Example: a root lacking the sure view yields a message ending in "sure", and the download
    // views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
