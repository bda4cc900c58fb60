/*
 * Holds final, typed references to the eighteen views of the layout for the "my" screen, built in
 * one pass over its root. Both inflate methods funnel into bind, and bind can also take a root
 * inflated elsewhere. bind checks the ids one at a time in field order and leaves its labeled
 * block at the first missing one, throwing with that field's name. An instance is therefore
 * created only when every lookup has returned a view. No nested bindings are used here: every
 * field is a view found directly under the root.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityMyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenuUserInfo;

  /**
   * The declared field type decides the cast made on assignment. flLeftContainer is a
   * LinearLayout, so the view with id fl_left_container must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final ImageButton ibnNavigation;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Bound as a TextView, so changing the view with id sign_image_view to a type that is not a
   * TextView would make bind throw ClassCastException.
   */
  @NonNull
  public final TextView signImageView;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGrada;

  @NonNull
  public final TextView tvMenuAccount;

  @NonNull
  public final TextView tvMenuDebug;

  @NonNull
  public final TextView tvMenuMsg;

  @NonNull
  public final TextView tvMenuSet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserType;

  /**
   * Typed as plain View, so any view class carrying id v_divide_line satisfies the lookup.
   */
  @NonNull
  public final View vDivideLine;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuUserInfo, @NonNull LinearLayout flLeftContainer,
      @NonNull FrameLayout flRightContainer, @NonNull ImageButton ibnNavigation,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivAvatar, @NonNull RelativeLayout llTitle,
      @NonNull ScrollView scrollview, @NonNull TextView signImageView, @NonNull TextView tvGender,
      @NonNull TextView tvGrada, @NonNull TextView tvMenuAccount, @NonNull TextView tvMenuDebug,
      @NonNull TextView tvMenuMsg, @NonNull TextView tvMenuSet, @NonNull TextView tvName,
      @NonNull TextView tvUserType, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.clMenuUserInfo = clMenuUserInfo;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.ibnNavigation = ibnNavigation;
    this.ivArrowRight = ivArrowRight;
    this.ivAvatar = ivAvatar;
    this.llTitle = llTitle;
    this.scrollview = scrollview;
    this.signImageView = signImageView;
    this.tvGender = tvGender;
    this.tvGrada = tvGrada;
    this.tvMenuAccount = tvMenuAccount;
    this.tvMenuDebug = tvMenuDebug;
    this.tvMenuMsg = tvMenuMsg;
    this.tvMenuSet = tvMenuSet;
    this.tvName = tvName;
    this.tvUserType = tvUserType;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout
    // parameters; the caller adds it itself, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching happens below
    // because inflating with attachToRoot true would return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first is reported.
      // With both tv_menu_debug and tv_name absent, the message names tvMenuDebug.
      id = R.id.cl_menu_user_info;
      missingId = "clMenuUserInfo";
      ConstraintLayout clMenuUserInfo = rootView.findViewById(id);
      if (clMenuUserInfo == null) {
        break missingId;
      }

      id = R.id.fl_left_container;
      missingId = "flLeftContainer";
      LinearLayout flLeftContainer = rootView.findViewById(id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      missingId = "flRightContainer";
      FrameLayout flRightContainer = rootView.findViewById(id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.ibn_navigation;
      missingId = "ibnNavigation";
      ImageButton ibnNavigation = rootView.findViewById(id);
      if (ibnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      missingId = "ivArrowRight";
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      missingId = "scrollview";
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sign_image_view;
      missingId = "signImageView";
      TextView signImageView = rootView.findViewById(id);
      if (signImageView == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      missingId = "tvGender";
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_grada;
      missingId = "tvGrada";
      TextView tvGrada = rootView.findViewById(id);
      if (tvGrada == null) {
        break missingId;
      }

      id = R.id.tv_menu_account;
      missingId = "tvMenuAccount";
      TextView tvMenuAccount = rootView.findViewById(id);
      if (tvMenuAccount == null) {
        break missingId;
      }

      id = R.id.tv_menu_debug;
      missingId = "tvMenuDebug";
      TextView tvMenuDebug = rootView.findViewById(id);
      if (tvMenuDebug == null) {
        break missingId;
      }

      id = R.id.tv_menu_msg;
      missingId = "tvMenuMsg";
      TextView tvMenuMsg = rootView.findViewById(id);
      if (tvMenuMsg == null) {
        break missingId;
      }

      id = R.id.tv_menu_set;
      missingId = "tvMenuSet";
      TextView tvMenuSet = rootView.findViewById(id);
      if (tvMenuSet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      missingId = "tvUserType";
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      missingId = "vDivideLine";
      View vDivideLine = rootView.findViewById(id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views; the root cast here is the
      // last step that can fail.
      return new ActivityMyBinding((ConstraintLayout) rootView, clMenuUserInfo, flLeftContainer,
          flRightContainer, ibnNavigation, ivArrowRight, ivAvatar, llTitle, scrollview,
          signImageView, tvGender, tvGrada, tvMenuAccount, tvMenuDebug, tvMenuMsg, tvMenuSet,
          tvName, tvUserType, vDivideLine);
    }
    // Reached only through a break, with missingId holding the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
