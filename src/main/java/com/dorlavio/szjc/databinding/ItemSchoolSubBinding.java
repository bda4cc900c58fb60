/*
 * Wraps the item_school_sub layout so callers reach its six child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each child by id in a fixed order and either returns a fully populated instance
 * or throws, naming the first absent view. Instances hold no state beyond the references set at
 * construction.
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

public final class ItemSchoolSubBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSub;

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

  /**
   * Private, so every instance comes from bind and every field has already passed a null check
   * there.
   */
  private ItemSchoolSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSub,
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
  public static ItemSchoolSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies the root's LayoutParams; the
    // explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivSub";
      ImageView ivSub = rootView.findViewById(R.id.iv_sub);
      if (ivSub == null) {
        break missingId;
      }

      missingId = "llSub";
      LinearLayout llSub = rootView.findViewById(R.id.ll_sub);
      if (llSub == null) {
        break missingId;
      }

      missingId = "tvCompany";
      TextView tvCompany = rootView.findViewById(R.id.tv_company);
      if (tvCompany == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSub";
      TextView tvSub = rootView.findViewById(R.id.tv_sub);
      if (tvSub == null) {
        break missingId;
      }

      missingId = "tvSubCount";
      TextView tvSubCount = rootView.findViewById(R.id.tv_sub_count);
      if (tvSubCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given the root of another layout.
      return new ItemSchoolSubBinding((LinearLayout) rootView, ivSub, llSub, tvCompany, tvName,
          tvSub, tvSubCount);
    }
    // For a root holding iv_sub, ll_sub and tv_company but lacking tv_name, the message reads
    // "Missing required view with ID: tvName", and tv_sub and tv_sub_count are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
