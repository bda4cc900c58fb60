/*
 * Gives typed access to the eleven child views of the item_resource_list layout under a
 * LinearLayout root: three ImageViews, three nested LinearLayouts and five TextViews. inflate
 * builds the tree from that layout and hands it to bind. bind resolves every child by resource ID
 * in declaration order and constructs the binding only when all are present. The object holds
 * nothing but these references, so binding another tree means another call to bind.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Each public field is final and set once, so a binding always refers to the views of the tree it
 * was built from.
 */
public final class ItemResourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvType;

  /**
   * Arguments arrive in the same order bind resolves them. Several share a type, so reordering
   * them would still compile.
   */
  private ItemResourceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivIcon, @NonNull ImageView ivState, @NonNull LinearLayout llDown,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llShare, @NonNull TextView tvDown,
      @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvSize,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.llDown = llDown;
    this.llMore = llMore;
    this.llShare = llShare;
    this.tvDown = tvDown;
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
   * Shortcut for a detached view: no parent and no attachment, so the root keeps no parent-derived
   * layout params.
   */
  @NonNull
  public static ItemResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as rootView is a LinearLayout and every required
   * ID occurs in its subtree.
   */
  @NonNull
  public static ItemResourceListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    // Holds the name of the lookup in progress, which becomes the exception text after a break.
    String missingId;
    missingId: {
      id = R.id.iv_down;
      missingId = "ivDown";
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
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

      id = R.id.ll_more;
      missingId = "llMore";
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      // ll_share is the sixth lookup. A tree missing only this ID fails here after five successful
      // lookups.
      id = R.id.ll_share;
      missingId = "llShare";
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_down;
      missingId = "tvDown";
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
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

      // Reachable only when none of the eleven lookups broke out of the block.
      return new ItemResourceListBinding((LinearLayout) rootView, ivDown, ivIcon, ivState, llDown,
          llMore, llShare, tvDown, tvName, tvPosition, tvSize, tvType);
    }
    // If only tv_position is absent, eight lookups pass and the message is "Missing required view
    // with ID: tvPosition".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
