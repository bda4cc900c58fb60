/*
 * Binds the item_activity_book layout, a LinearLayout root with one ImageView and five TextViews,
 * to final fields. inflate creates the tree, optionally attaches it to a parent by hand, and hands
 * the root to bind. bind checks six ids in a fixed order and constructs the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing field.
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

public final class ItemActivityBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvCapter;

  @NonNull
  public final TextView tvGrad;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResourceSize;

  private ItemActivityBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBook,
      @NonNull TextView tvBookSize, @NonNull TextView tvCapter, @NonNull TextView tvGrad,
      @NonNull TextView tvName, @NonNull TextView tvResourceSize) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.tvBookSize = tvBookSize;
    this.tvCapter = tvCapter;
    this.tvGrad = tvGrad;
    this.tvName = tvName;
    this.tvResourceSize = tvResourceSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the item root itself. parent is still
    // passed so its layout params apply, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBookBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String id;
    // Lookups run in field order, and a break leaves id at the name of the first view not found.
    // For example, if both tv_grad and tv_name are missing, the message names tvGrad, because
    // tv_name is never looked up.
    missingId: {
      id = "ivBook";
      ImageView ivBook = rootView.findViewById(R.id.iv_book);
      if (ivBook == null) {
        break missingId;
      }

      id = "tvBookSize";
      TextView tvBookSize = rootView.findViewById(R.id.tv_book_size);
      if (tvBookSize == null) {
        break missingId;
      }

      id = "tvCapter";
      TextView tvCapter = rootView.findViewById(R.id.tv_capter);
      if (tvCapter == null) {
        break missingId;
      }

      id = "tvGrad";
      TextView tvGrad = rootView.findViewById(R.id.tv_grad);
      if (tvGrad == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = "tvResourceSize";
      TextView tvResourceSize = rootView.findViewById(R.id.tv_resource_size);
      if (tvResourceSize == null) {
        break missingId;
      }

      // Only reached with all six views found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ItemActivityBookBinding((LinearLayout) rootView, ivBook, tvBookSize, tvCapter,
          tvGrad, tvName, tvResourceSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
