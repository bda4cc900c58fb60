/*
 * Binds the item_gridview layout, a RelativeLayout root with an image, an inner LinearLayout and a
 * text, to typed fields. inflate creates and optionally attaches the view, then calls bind. bind
 * finds the three children by ID and either constructs the binding or throws NullPointerException
 * naming the first one missing.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Inner LinearLayout looked up by ll_grid_view; it is a child distinct from the RelativeLayout
   * root.
   */
  @NonNull
  public final LinearLayout llGridView;

  @NonNull
  public final TextView tvText;

  private ItemGridviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llGridView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llGridView = llGridView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item itself, which bind needs; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_gridview, parent, false);
    if (attachToParent) {
      // parent must be non-null here or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // If iv_img is present but ll_grid_view is absent, the break leaves missingId as llGridView
    // and tvText is never searched.
    missingId: {
      missingId = "ivImg";
      ImageView ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      missingId = "llGridView";
      LinearLayout llGridView = (LinearLayout) rootView.findViewById(R.id.ll_grid_view);
      if (llGridView == null) {
        break missingId;
      }

      missingId = "tvText";
      TextView tvText = (TextView) rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new ItemGridviewBinding((RelativeLayout) rootView, ivImg, llGridView, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
