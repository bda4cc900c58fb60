/*
 * Binds a shared title-bar layout to final fields under a RelativeLayout root. The layout holds a
 * back icon inside a back container, a title row, a common title, and left, middle and right title
 * texts. Both inflate paths inflate wisdom_title_view_common_pep and end in bind. bind also works
 * on any existing view whose root is this bar, since it only searches below that view. Four of the
 * seven ids (ll_back and the left, middle and right title texts) come from a second R class rather
 * than com.app.pepapp.R.
 */
package com.app.pepapp.databinding;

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

import com.app.pepapp.R;

public final class WisdomTitleViewCommonPepBinding implements ViewBinding {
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

  private WisdomTitleViewCommonPepBinding(@NonNull RelativeLayout rootView,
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
  public static WisdomTitleViewCommonPepBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached bar whose root layout params the caller must provide when adding it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisdomTitleViewCommonPepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params here, but attaching happens only in the branch
    // below, where parent must be non-null.
    View root = inflater.inflate(R.layout.wisdom_title_view_common_pep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomTitleViewCommonPepBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up
    String missingId;
    // The seven lookups run in field order and the first null stops the rest. For example, if
    // iv_back_common is found but ll_back is not, the message ends in "llBack" and rl_title onward
    // is never searched.
    missingId: {
      missingId = "ivBackCommon";
      ImageView ivBackCommon = rootView.findViewById(R.id.iv_back_common);
      if (ivBackCommon == null) {
        break missingId;
      }

      missingId = "llBack";
      LinearLayout llBack = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "titleCommon";
      TextView titleCommon = rootView.findViewById(R.id.title_common);
      if (titleCommon == null) {
        break missingId;
      }

      missingId = "tvLeftTitle";
      TextView tvLeftTitle = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_left_title);
      if (tvLeftTitle == null) {
        break missingId;
      }

      missingId = "tvMiddleTitle";
      TextView tvMiddleTitle = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_middle_title);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      missingId = "tvRightTitle";
      TextView tvRightTitle = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bar's root is not a RelativeLayout.
      return new WisdomTitleViewCommonPepBinding((RelativeLayout) rootView, ivBackCommon, llBack,
          rlTitle, titleCommon, tvLeftTitle, tvMiddleTitle, tvRightTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
