/*
 * Wraps R.layout.fragment_phone_mine in typed view references. inflate loads the layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves twelve child views by
 * ID and builds the binding only when every one is found. bind can also be called directly on a
 * view that is already inflated. After construction the object just holds the root and the child
 * references, so callers reach views through its fields instead of repeating lookups.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CircleImageView;

public final class FragmentPhoneMineBinding implements ViewBinding {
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
  public final TextView signImageView;

  @NonNull
  public final TextView tvSetAboutUs;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUserManager;

  @NonNull
  public final TextView tvUserMessage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSign;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all twelve
   * lookups have returned non-null views.
   */
  private FragmentPhoneMineBinding(@NonNull RelativeLayout rootView, @NonNull Button btnQuit,
      @NonNull CircleImageView civPhoto, @NonNull TextView myTvTitle, @NonNull TextView phoneNum,
      @NonNull RelativeLayout rlPanelUserInfo, @NonNull TextView signImageView,
      @NonNull TextView tvSetAboutUs, @NonNull TextView tvUserCode, @NonNull TextView tvUserManager,
      @NonNull TextView tvUserMessage, @NonNull TextView tvUserName, @NonNull TextView tvUserSign) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.civPhoto = civPhoto;
    this.myTvTitle = myTvTitle;
    this.phoneNum = phoneNum;
    this.rlPanelUserInfo = rlPanelUserInfo;
    this.signImageView = signImageView;
    this.tvSetAboutUs = tvSetAboutUs;
    this.tvUserCode = tvUserCode;
    this.tvUserManager = tvUserManager;
    this.tvUserMessage = tvUserMessage;
    this.tvUserName = tvUserName;
    this.tvUserSign = tvUserSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_phone_mine, parent, false);
    // A true flag dereferences parent, so a null parent only works together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneMineBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out to the error below.
    int id;
    String missingId;
    // Labeled block: any break skips the return at its end and falls through to the throw, while
    // finishing every lookup reaches the constructor.
    missingId: {
      id = R.id.btn_quit;
      missingId = "btnQuit";
      // findViewById searches rootView and its descendants; the generic result is cast to Button
      // here, so a view of another class under this ID throws ClassCastException, not the
      // NullPointerException below.
      Button btnQuit = rootView.findViewById(id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.civ_photo;
      missingId = "civPhoto";
      CircleImageView civPhoto = rootView.findViewById(id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.my_tv_title;
      missingId = "myTvTitle";
      TextView myTvTitle = rootView.findViewById(id);
      if (myTvTitle == null) {
        break missingId;
      }

      id = R.id.phone_num;
      missingId = "phoneNum";
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.rl_panel_user_info;
      missingId = "rlPanelUserInfo";
      RelativeLayout rlPanelUserInfo = rootView.findViewById(id);
      if (rlPanelUserInfo == null) {
        break missingId;
      }

      id = R.id.sign_image_view;
      missingId = "signImageView";
      TextView signImageView = rootView.findViewById(id);
      if (signImageView == null) {
        break missingId;
      }

      id = R.id.tv_set_about_us;
      missingId = "tvSetAboutUs";
      TextView tvSetAboutUs = rootView.findViewById(id);
      if (tvSetAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      missingId = "tvUserCode";
      TextView tvUserCode = rootView.findViewById(id);
      if (tvUserCode == null) {
        break missingId;
      }

      id = R.id.tv_user_manager;
      missingId = "tvUserManager";
      TextView tvUserManager = rootView.findViewById(id);
      if (tvUserManager == null) {
        break missingId;
      }

      id = R.id.tv_user_message;
      missingId = "tvUserMessage";
      TextView tvUserMessage = rootView.findViewById(id);
      if (tvUserMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      missingId = "tvUserSign";
      TextView tvUserSign = rootView.findViewById(id);
      if (tvUserSign == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentPhoneMineBinding((RelativeLayout) rootView, btnQuit, civPhoto, myTvTitle,
          phoneNum, rlPanelUserInfo, signImageView, tvSetAboutUs, tvUserCode, tvUserManager,
          tvUserMessage, tvUserName, tvUserSign);
    }
    // Reached only through a break, so missingId names the first absent view in lookup order. For
    // example, if both civ_photo and tv_user_sign are absent, the message ends in "civPhoto",
    // because civPhoto is checked second.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
