/*
 * Binds the "mine" fragment layout to typed final fields: a RelativeLayout root holding a quit
 * button, a circular photo, a title, a user-info panel and several user text views. Both inflate
 * overloads inflate fragment_mine_pep and end in bind, which can also be called on a view that
 * already exists. bind resolves every field and is the only caller of the private constructor.
 * Only my_tv_title and rl_panel_user_info come from com.app.pepapp.R; the other seven ids come
 * from a second R class.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;
import com.dorlavio.szjc.views.CircleImageView;

public final class FragmentMinePepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final TextView myTvTitle;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final RelativeLayout rlPanelUserInfo;

  @NonNull
  public final TextView tvSafeSetting;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  private FragmentMinePepBinding(@NonNull RelativeLayout rootView, @NonNull Button btnQuit,
      @NonNull CircleImageView civPhoto, @NonNull TextView myTvTitle,
      @NonNull TextView phoneNum, @NonNull RelativeLayout rlPanelUserInfo,
      @NonNull TextView tvSafeSetting, @NonNull TextView tvUserCode, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.civPhoto = civPhoto;
    this.myTvTitle = myTvTitle;
    this.phoneNum = phoneNum;
    this.rlPanelUserInfo = rlPanelUserInfo;
    this.tvSafeSetting = tvSafeSetting;
    this.tvUserCode = tvUserCode;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have nothing to resolve against, so the
    // container that later adds the view must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent shape the root's layout
    // params while leaving attaching to the check below. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_mine_pep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePepBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up
    String missingId;
    // Each lookup stores its field name before searching and breaks out on null, so the exception
    // names only the first missing view in this order. For example, if btn_quit is found but
    // civ_photo is not, the message ends in "civPhoto" and no later view is searched.
    missingId: {
      missingId = "btnQuit";
      Button btnQuit = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.btn_quit);
      if (btnQuit == null) {
        break missingId;
      }

      missingId = "civPhoto";
      CircleImageView civPhoto = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.civ_photo);
      if (civPhoto == null) {
        break missingId;
      }

      missingId = "myTvTitle";
      TextView myTvTitle = rootView.findViewById(R.id.my_tv_title);
      if (myTvTitle == null) {
        break missingId;
      }

      missingId = "phoneNum";
      TextView phoneNum = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.phone_num);
      if (phoneNum == null) {
        break missingId;
      }

      missingId = "rlPanelUserInfo";
      RelativeLayout rlPanelUserInfo = rootView.findViewById(R.id.rl_panel_user_info);
      if (rlPanelUserInfo == null) {
        break missingId;
      }

      missingId = "tvSafeSetting";
      TextView tvSafeSetting = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_safe_setting);
      if (tvSafeSetting == null) {
        break missingId;
      }

      missingId = "tvUserCode";
      TextView tvUserCode = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_user_code);
      if (tvUserCode == null) {
        break missingId;
      }

      missingId = "tvUserInfo";
      TextView tvUserInfo = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_user_info);
      if (tvUserInfo == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(com.zhile.PEPDevelopProject.R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all nine
      // child views were found.
      return new FragmentMinePepBinding((RelativeLayout) rootView, btnQuit, civPhoto, myTvTitle,
          phoneNum, rlPanelUserInfo, tvSafeSetting, tvUserCode, tvUserInfo, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
