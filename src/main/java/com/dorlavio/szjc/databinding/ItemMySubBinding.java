/*
 * Binds an item_my_sub row, a LinearLayout root holding an image, an inner LinearLayout and four
 * texts, to typed fields. inflate produces the root and optionally attaches it to a parent before
 * bind resolves the six children in order. A missing child stops bind with a NullPointerException
 * naming its field, so a returned binding always has every field set.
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

public final class ItemMySubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSub;

  /**
   * Inner LinearLayout found by ll_sub, distinct from rootView.
   */
  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvSubCount;

  private ItemMySubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSub,
      @NonNull LinearLayout llSub, @NonNull TextView tvCompany, @NonNull TextView tvName,
      @NonNull TextView tvSub, @NonNull TextView tvSubCount) {
    this.rootView = rootView;
    this.ivSub = ivSub;
    this.llSub = llSub;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvSub = tvSub;
    this.tvSubCount = tvSubCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySubBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself; the parent, if present, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_my_sub, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, else addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySubBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Order is ivSub, llSub, tvCompany, tvName, tvSub, tvSubCount; e.g. a layout lacking only
    // tv_sub_count passes five lookups and throws with tvSubCount.
    missingId: {
      missingId = "ivSub";
      ImageView ivSub = (ImageView) rootView.findViewById(R.id.iv_sub);
      if (ivSub == null) {
        break missingId;
      }

      missingId = "llSub";
      LinearLayout llSub = (LinearLayout) rootView.findViewById(R.id.ll_sub);
      if (llSub == null) {
        break missingId;
      }

      missingId = "tvCompany";
      TextView tvCompany = (TextView) rootView.findViewById(R.id.tv_company);
      if (tvCompany == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSub";
      TextView tvSub = (TextView) rootView.findViewById(R.id.tv_sub);
      if (tvSub == null) {
        break missingId;
      }

      missingId = "tvSubCount";
      TextView tvSubCount = (TextView) rootView.findViewById(R.id.tv_sub_count);
      if (tvSubCount == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ItemMySubBinding((LinearLayout) rootView, ivSub, llSub, tvCompany, tvName, tvSub,
          tvSubCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
