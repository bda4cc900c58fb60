/*
 * Binds the item_place layout, a RelativeLayout root with an ImageView and a TextView, into one
 * object whose fields are checked non-null. inflate creates the tree and hands it to bind, which
 * finds both children by ID before building the instance.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemPlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView textUsername;

  /**
   * Private, so instances arise only from bind after both lookups pass.
   */
  private ItemPlaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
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
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the root gets layout params from that parent even when it is not
   * attached here.
   */
  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast without a check when the binding is built.
   */
  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_delete;
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.text_username;
      missingId = "textUsername";
      TextView textUsername = rootView.findViewById(id);
      if (textUsername == null) {
        break missingId;
      }

      // Both views were found. ivDelete is looked up first, so if both are missing the error names
      // ivDelete.
      return new ItemPlaceBinding((RelativeLayout) rootView, ivDelete, textUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
