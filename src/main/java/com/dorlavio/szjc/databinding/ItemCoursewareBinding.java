/*
 * Gives typed access to an item_courseware row: a ConstraintLayout root containing an inner
 * ConstraintLayout, a detail text, an image, and title and type texts. Either inflate overload
 * inflates the layout and calls bind. bind resolves the five children in order and fails with
 * NullPointerException on the first absent one. The binding's fields are final; callers fill the
 * referenced views and show getRoot.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemCoursewareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from rootView; bind looks it up by its own ID.
   */
  @NonNull
  public final ConstraintLayout constraintCourseware;

  @NonNull
  public final TextView detailTool;

  /**
   * The field name ivCoureseware matches the iv_coureseware ID and is the text reported when that
   * view is missing.
   */
  @NonNull
  public final ImageView ivCoureseware;

  @NonNull
  public final TextView toolTitle;

  @NonNull
  public final TextView toolType;

  private ItemCoursewareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCourseware, @NonNull TextView detailTool,
      @NonNull ImageView ivCoureseware, @NonNull TextView toolTitle, @NonNull TextView toolType) {
    this.rootView = rootView;
    this.constraintCourseware = constraintCourseware;
    this.detailTool = detailTool;
    this.ivCoureseware = ivCoureseware;
    this.toolTitle = toolTitle;
    this.toolType = toolType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; the parent, if given, only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.item_courseware, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Lookup order is constraintCourseware, detailTool, ivCoureseware, toolTitle, toolType; e.g.
    // if only tool_type is absent, four lookups succeed and the exception ends with toolType.
    missingId: {
      missingId = "constraintCourseware";
      ConstraintLayout constraintCourseware =
          (ConstraintLayout) rootView.findViewById(R.id.constraint_courseware);
      if (constraintCourseware == null) {
        break missingId;
      }

      missingId = "detailTool";
      TextView detailTool = (TextView) rootView.findViewById(R.id.detail_tool);
      if (detailTool == null) {
        break missingId;
      }

      missingId = "ivCoureseware";
      ImageView ivCoureseware = (ImageView) rootView.findViewById(R.id.iv_coureseware);
      if (ivCoureseware == null) {
        break missingId;
      }

      missingId = "toolTitle";
      TextView toolTitle = (TextView) rootView.findViewById(R.id.tool_title);
      if (toolTitle == null) {
        break missingId;
      }

      missingId = "toolType";
      TextView toolType = (TextView) rootView.findViewById(R.id.tool_type);
      if (toolType == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, else ClassCastException.
      return new ItemCoursewareBinding((ConstraintLayout) rootView, constraintCourseware,
          detailTool, ivCoureseware, toolTitle, toolType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
