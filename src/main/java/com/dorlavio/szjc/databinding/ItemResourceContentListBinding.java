/*
 * Holds typed references to the fourteen child views of the item_resource_content_list layout
 * under a LinearLayout root, among them a RatingBar and nine TextViews. Callers obtain an instance
 * from inflate, which builds the tree and forwards it to bind, or from bind directly for an
 * existing tree. bind checks each child in a fixed order and throws on the first one absent, so
 * the private constructor only receives non-null views.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Final, with a private constructor; the static methods are the only way to get an instance.
 */
public final class ItemResourceContentListBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; its subtree holds every public field below.
   */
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
  public final LinearLayout llPreview;

  @NonNull
  public final RatingBar rbSource;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order matches the order bind passes the views. Swapping two arguments of the same
   * type would still compile but would bind the wrong views.
   */
  private ItemResourceContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDown, @NonNull ImageView ivIcon, @NonNull ImageView ivState,
      @NonNull LinearLayout llDown, @NonNull LinearLayout llPreview, @NonNull RatingBar rbSource,
      @NonNull TextView tvCount, @NonNull TextView tvDown, @NonNull TextView tvForm,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.llDown = llDown;
    this.llPreview = llPreview;
    this.rbSource = rbSource;
    this.tvCount = tvCount;
    this.tvDown = tvDown;
    this.tvForm = tvForm;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the concrete LinearLayout rather than a plain View, so no cast is needed at call
   * sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemResourceContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it. Attachment stays false so
    // the returned view is the layout root.
    View root = inflater.inflate(R.layout.item_resource_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants, and rootView must be a LinearLayout
   * for the cast in the return.
   */
  @NonNull
  public static ItemResourceContentListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    // Set to the field name just before each lookup, so after a break it still holds the name of
    // the view that failed.
    String missingId;
    // A break from anywhere inside this block lands on the throw below; the block never finishes
    // normally because it ends in a return.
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

      id = R.id.ll_preview;
      missingId = "llPreview";
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.rb_source;
      missingId = "rbSource";
      RatingBar rbSource = rootView.findViewById(id);
      if (rbSource == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_down;
      missingId = "tvDown";
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_form;
      missingId = "tvForm";
      TextView tvForm = rootView.findViewById(id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      missingId = "tvType";
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ItemResourceContentListBinding((LinearLayout) rootView, ivDown, ivIcon, ivState,
          llDown, llPreview, rbSource, tvCount, tvDown, tvForm, tvName, tvSize, tvTime, tvType,
          tvUserName);
    }
    // If a tree lacks only tv_time, the first eleven checks pass and this throws "Missing required
    // view with ID: tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
