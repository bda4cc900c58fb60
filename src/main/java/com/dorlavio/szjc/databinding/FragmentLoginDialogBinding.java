/*
 * Gives typed access to the views of the fragment_login_dialog layout. Both inflate overloads
 * inflate that layout and pass its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves six child views by ID and keeps them in final fields next to the root,
 * so each view is looked up only once per binding. getRoot returns the LinearLayout that the
 * caller displays.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Instances are created only through bind, so every field is non-null once a binding exists.
 */
public final class FragmentLoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userPhotoDialog;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private FragmentLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull Button btnCancel, @NonNull Button btnLogin, @NonNull RelativeLayout llTitle,
      @NonNull TextView tvUserName, @NonNull ImageView userPhotoDialog) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.llTitle = llTitle;
    this.tvUserName = tvUserName;
    this.userPhotoDialog = userPhotoDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and nothing is attached; the
    // caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so that inflate returns the layout's own root, which bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_login_dialog, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.back_iv;
      missingName = "backIv";
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      missingName = "btnCancel";
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_login;
      missingName = "btnLogin";
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingName = "llTitle";
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingName = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_photo_dialog;
      missingName = "userPhotoDialog";
      ImageView userPhotoDialog = rootView.findViewById(id);
      if (userPhotoDialog == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginDialogBinding((LinearLayout) rootView, backIv, btnCancel, btnLogin,
          llTitle, tvUserName, userPhotoDialog);
    }
    // Reached only through a break, and missingName holds the last name assigned. For example, if
    // back_iv and btn_cancel resolve but btn_login does not, the message ends in btnLogin and the
    // later IDs are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
