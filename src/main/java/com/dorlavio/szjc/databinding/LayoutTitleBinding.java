/*
 * Binds the layout_title layout: an ImageButton and a TextView beneath a ConstraintLayout root.
 * inflate produces the tree, and bind looks up both views, returning a binding only when each is
 * found.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibnNavigation;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibnNavigation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibnNavigation = ibnNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout's root, not parent, reaches bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null lookup breaks out with missingName set to that view's field name.
    missingId: {
      id = R.id.ibn_navigation;
      missingName = "ibnNavigation";
      ImageButton ibnNavigation = (ImageButton) rootView.findViewById(id);
      if (ibnNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new LayoutTitleBinding((ConstraintLayout) rootView, ibnNavigation, tvTitle);
    }
    // If ibn_navigation exists but tv_title does not, the message ends in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
