/*
 * Wraps the fragment_my_sub layout, whose root is a RelativeLayout, and exposes seven child views
 * as final fields. inflate builds the tree and calls bind. bind checks each ID in order and either
 * builds the binding or throws, naming the first missing field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentMySubBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMyRes;

  /**
   * A second RelativeLayout under R.id.rl_res_title, distinct from the root; bind looks it up
   * separately.
   */
  @NonNull
  public final RelativeLayout rlResTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvResFormat;

  @NonNull
  public final TextView tvResType;

  @NonNull
  public final TextView tvSub;

  /**
   * Private, so only bind creates instances, after all seven lookups succeeded.
   */
  private FragmentMySubBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMyRes,
      @NonNull RelativeLayout rlResTitle, @NonNull RecyclerView rvView, @NonNull TextView tvEmpty,
      @NonNull TextView tvResFormat, @NonNull TextView tvResType, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.llMyRes = llMyRes;
    this.rlResTitle = rlResTitle;
    this.rvView = rvView;
    this.tvEmpty = tvEmpty;
    this.tvResFormat = tvResFormat;
    this.tvResType = tvResType;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; the root must be a RelativeLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentMySubBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingName;
    // A failed lookup breaks out of this block to the throw, skipping the rest; only the first
    // missing view in declaration order is reported.
    missingId: {
      id = R.id.ll_my_res;
      missingName = "llMyRes";
      LinearLayout llMyRes = rootView.findViewById(id);
      if (llMyRes == null) {
        break missingId;
      }

      id = R.id.rl_res_title;
      missingName = "rlResTitle";
      RelativeLayout rlResTitle = rootView.findViewById(id);
      if (rlResTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      missingName = "rvView";
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      missingName = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_res_format;
      missingName = "tvResFormat";
      TextView tvResFormat = rootView.findViewById(id);
      if (tvResFormat == null) {
        break missingId;
      }

      id = R.id.tv_res_type;
      missingName = "tvResType";
      TextView tvResType = rootView.findViewById(id);
      if (tvResType == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      missingName = "tvSub";
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root element of another type throws
      // ClassCastException here.
      return new FragmentMySubBinding((RelativeLayout) rootView, llMyRes, rlResTitle, rvView,
          tvEmpty, tvResFormat, tvResType, tvSub);
    }
    // Example: if tv_res_type is absent, missingName is "tvResType" and tvSub is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
