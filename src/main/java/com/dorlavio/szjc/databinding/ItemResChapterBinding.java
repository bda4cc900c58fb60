/*
 * Binds the item_res_chapter layout, a LinearLayout holding an ImageView and a TextView, into
 * typed fields. Both inflate overloads end in bind, which finds the two children in order and
 * throws if either is absent, so a returned binding has both set.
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

public final class ItemResChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChapterResImg;

  @NonNull
  public final TextView itemChapterResName;

  /**
   * Stores references only; validation has already happened in bind.
   */
  private ItemResChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChapterResImg, @NonNull TextView itemChapterResName) {
    this.rootView = rootView;
    this.itemChapterResImg = itemChapterResImg;
    this.itemChapterResName = itemChapterResName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and false, which gives a detached root
   * with no parent-derived layout params.
   */
  @NonNull
  public static ItemResChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_res_chapter, parent, false);
    // Attaching is done here rather than by the inflater, so the view handed to bind is the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResChapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_chapter_res_img;
      missingId = "itemChapterResImg";
      ImageView itemChapterResImg = rootView.findViewById(id);
      if (itemChapterResImg == null) {
        break missingId;
      }

      id = R.id.item_chapter_res_name;
      missingId = "itemChapterResName";
      TextView itemChapterResName = rootView.findViewById(id);
      if (itemChapterResName == null) {
        break missingId;
      }

      // The image is checked before the name, so when both IDs are missing the exception names
      // itemChapterResImg.
      return new ItemResChapterBinding((LinearLayout) rootView, itemChapterResImg,
          itemChapterResName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
