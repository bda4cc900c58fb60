/*
 * Binds the item_resource_list_del layout, a LinearLayout root with eight required children: a
 * CheckBox, two ImageViews, a LinearLayout and four TextViews. inflate creates the tree and routes
 * it to bind. bind resolves each child by ID in a fixed order and throws on the first one absent,
 * so every returned binding has all fields set.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class ItemResourceListDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvType;

  private ItemResourceListDelBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivIcon, @NonNull ImageView ivState, @NonNull LinearLayout llDown,
      @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvSize,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.llDown = llDown;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is detached and has no layout params derived
   * from a parent.
   */
  @NonNull
  public static ItemResourceListDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceListDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is left to the step below, so this
    // call returns the layout root.
    View root = inflater.inflate(R.layout.item_resource_list_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and all eight IDs must occur in its subtree, which includes
   * rootView itself.
   */
  @NonNull
  public static ItemResourceListDelBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Any break jumps past the return to the throw, carrying the field name last stored in
    // missingId.
    missingId: {
      id = R.id.cb_select;
      missingId = "cbSelect";
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      missingId = "ivState";
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_down;
      missingId = "llDown";
      LinearLayout llDown = rootView.findViewById(id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      missingId = "tvPosition";
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_size;
      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      missingId = "tvType";
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ItemResourceListDelBinding((LinearLayout) rootView, cbSelect, ivIcon, ivState,
          llDown, tvName, tvPosition, tvSize, tvType);
    }
    // A tree lacking only cb_select fails at the very first lookup with "Missing required view
    // with ID: cbSelect", before any other ID is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
