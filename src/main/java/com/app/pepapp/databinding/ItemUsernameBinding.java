/*
 * Binds a row layout to final fields: a RelativeLayout root with a delete icon and a username text
 * view. The inflate overloads inflate item_username and pass the root to bind, which checks both
 * children before calling the private constructor.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;

public final class ItemUsernameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView textUsername;

  private ItemUsernameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached with no parent, so the container that adds it must set its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsernameBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up
    String missingId;
    // If iv_delete is absent, the block breaks before text_username is searched and the thrown
    // message ends in "ivDelete".
    missingId: {
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "textUsername";
      TextView textUsername = rootView.findViewById(R.id.text_username);
      if (textUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a RelativeLayout.
      return new ItemUsernameBinding((RelativeLayout) rootView, ivDelete, textUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
