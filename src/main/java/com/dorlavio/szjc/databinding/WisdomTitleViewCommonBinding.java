/*
 * Gives typed access to the common title bar layout under a RelativeLayout root: a back row with
 * its icon, a title container, a main title, and left, middle and right text slots. Both inflate
 * overloads end in bind, which resolves all seven children in declaration order. The holder is
 * built only when every lookup returns a view; the first null aborts with a NullPointerException
 * naming that child's binding field. Fields are final and public, so callers read the views
 * directly.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class WisdomTitleViewCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackCommon;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleCommon;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvRightTitle;

  private WisdomTitleViewCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackCommon, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTitle, @NonNull TextView titleCommon,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.ivBackCommon = ivBackCommon;
    this.llBack = llBack;
    this.rlTitle = rlTitle;
    this.titleCommon = titleCommon;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisdomTitleViewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisdomTitleViewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the attachToParent flag decide whether to call addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wisdom_title_view_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomTitleViewCommonBinding bind(@NonNull View rootView) {
    // Holds the binding name of the first view that could not be found
    String missingId;
    // Each step sets missingId before its lookup. For example, if only tv_middle_title is absent,
    // the first five lookups pass, missingId becomes "tvMiddleTitle", the break skips the
    // constructor, and the exception message ends in that name.
    missingId: {
      missingId = "ivBackCommon";
      ImageView ivBackCommon = (ImageView) rootView.findViewById(R.id.iv_back_common);
      if (ivBackCommon == null) {
        break missingId;
      }

      missingId = "llBack";
      LinearLayout llBack = (LinearLayout) rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "titleCommon";
      TextView titleCommon = (TextView) rootView.findViewById(R.id.title_common);
      if (titleCommon == null) {
        break missingId;
      }

      missingId = "tvLeftTitle";
      TextView tvLeftTitle = (TextView) rootView.findViewById(R.id.tv_left_title);
      if (tvLeftTitle == null) {
        break missingId;
      }

      missingId = "tvMiddleTitle";
      TextView tvMiddleTitle = (TextView) rootView.findViewById(R.id.tv_middle_title);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      missingId = "tvRightTitle";
      TextView tvRightTitle = (TextView) rootView.findViewById(R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, matching the type
      // getRoot returns.
      return new WisdomTitleViewCommonBinding((RelativeLayout) rootView, ivBackCommon, llBack,
          rlTitle, titleCommon, tvLeftTitle, tvMiddleTitle, tvRightTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
