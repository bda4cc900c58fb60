/*
 * Binds R.layout.fragment_sub_page: a RelativeLayout root holding a content LinearLayout, two
 * plain line Views, two LinearLayouts, two RelativeLayouts and a ViewPager. inflate loads the
 * layout and delegates to bind. bind resolves the eight children in a fixed order and builds the
 * binding only when all are found; otherwise it throws with the first missing field name. The
 * instance then just holds the root and these references.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.R;

public final class FragmentSubPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDismiss;

  @NonNull
  public final ViewPager vpView;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private FragmentSubPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llSchool,
      @NonNull LinearLayout llUser, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDismiss,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.llSchool = llSchool;
    this.llUser = llUser;
    this.rlBack = rlBack;
    this.rlDismiss = rlDismiss;
    this.vpView = vpView;
  }

  /**
   * Narrows getRoot to RelativeLayout, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent,
    // while the attach is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sub_page, parent, false);
    // A true flag dereferences parent, so a null parent must come with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubPageBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      missingId = "line1";
      // line1 and line2 are typed View, so any widget class under those IDs passes; only absence
      // fails.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      missingId = "line2";
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_school;
      missingId = "llSchool";
      LinearLayout llSchool = rootView.findViewById(id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.ll_user;
      missingId = "llUser";
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_back;
      missingId = "rlBack";
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_dismiss;
      missingId = "rlDismiss";
      RelativeLayout rlDismiss = rootView.findViewById(id);
      if (rlDismiss == null) {
        break missingId;
      }

      id = R.id.vp_view;
      missingId = "vpView";
      // Cast to ViewPager; a different class under vp_view throws ClassCastException instead of
      // the NullPointerException below.
      ViewPager vpView = rootView.findViewById(id);
      if (vpView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmentSubPageBinding((RelativeLayout) rootView, content, line1, line2, llSchool,
          llUser, rlBack, rlDismiss, vpView);
    }
    // Reached only by a break. For example, if content is missing, the message ends in "content"
    // no matter what else is absent, because that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
