/*
 * Binds the fragment_group layout, rooted in a LinearLayout, to a FrameLayout field and a nested
 * LayoutTitleBinding for an included title. inflate builds the tree and calls bind, which checks
 * frame_layout first and then rl_title, wrapping rl_title with LayoutTitleBinding.bind. The first
 * absent id is reported by its field name.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  private FragmentGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LayoutTitleBinding rlTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "frameLayout";
      FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      // rootView must be a LinearLayout or this cast fails.
      return new FragmentGroupBinding((LinearLayout) rootView, frameLayout, binding_rlTitle);
    }
    // Example: a tree without R.id.frame_layout stops at the first check, so the message reads
    // "Missing required view with ID: frameLayout" even if rl_title is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
