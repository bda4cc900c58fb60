/*
 * Binds the activity_setting layout, a LinearLayout root holding a FrameLayout and a title
 * section. inflate creates the tree and passes it to bind, which resolves both children by ID and
 * wraps the title view in its own LayoutTitleBinding. If either child is missing, bind throws a
 * NullPointerException naming the first one it could not find.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as the nested binding built from the rl_title view, not as the view itself.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LayoutTitleBinding rlTitle) {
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
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.frame_layout;
      missingId = "frameLayout";
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      missingId = "rlTitle";
      // Looked up as a plain View because only its nested binding is kept. The null check runs
      // before LayoutTitleBinding.bind, so a missing title view is reported here as "rlTitle".
      View rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      return new ActivitySettingBinding((LinearLayout) rootView, frameLayout, binding_rlTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
