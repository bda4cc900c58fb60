/*
 * Exposes the views of an item_learn_tool row, a ConstraintLayout root holding an inner
 * ConstraintLayout and detail, title and type texts, as final typed fields. inflate inflates the
 * layout, attaches it only on request, and hands the root to bind. bind resolves the four children
 * in order and throws NullPointerException naming the first absent one, so a successful binding
 * never holds a null field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemLearnToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner layout found by R.id.constraint; it is separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView detailTool;

  @NonNull
  public final TextView toolTitle;

  @NonNull
  public final TextView toolType;

  private ItemLearnToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView detailTool,
      @NonNull TextView toolTitle, @NonNull TextView toolType) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.detailTool = detailTool;
    this.toolTitle = toolTitle;
    this.toolType = toolType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this call returning the item root instead of the parent.
    View root = inflater.inflate(R.layout.item_learn_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnToolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // If tool_title is missing, constraint and detailTool resolve first, the break leaves
    // missingId as toolTitle, and toolType is not searched.
    missingId: {
      missingId = "constraint";
      ConstraintLayout constraint = (ConstraintLayout) rootView.findViewById(R.id.constraint);
      if (constraint == null) {
        break missingId;
      }

      missingId = "detailTool";
      TextView detailTool = (TextView) rootView.findViewById(R.id.detail_tool);
      if (detailTool == null) {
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

      // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemLearnToolBinding((ConstraintLayout) rootView, constraint, detailTool,
          toolTitle, toolType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
