/*
 * Binds the thirteen views of the layout_setting_dialog layout beneath a ScrollView root: two
 * buttons, a CheckBox, an ImageView, five TextViews and four plain views. The one-argument inflate
 * defers to the three-argument one, which inflates detached, optionally adds the root to parent,
 * and passes that root to bind. bind resolves the views one after another. It either builds the
 * binding with all of them or throws, naming the first one absent. Every field is final and
 * non-null once construction succeeds.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final CheckBox cbCheckQuit;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvCheckUpdateSetitem;

  @NonNull
  public final TextView tvMoreSetitem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserinfoSetitem;

  @NonNull
  public final TextView tvWlanSetitem;

  @NonNull
  public final ImageView userPhotoDialog;

  @NonNull
  public final View vDivideLineCheckUpdateSet;

  @NonNull
  public final View vDivideLineWlanSet;

  @NonNull
  public final View vSetitemBg;

  /**
   * Only bind calls this constructor, and only after every argument has been checked non-null.
   */
  private LayoutSettingDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnDismiss,
      @NonNull Button btnQuit, @NonNull CheckBox cbCheckQuit, @NonNull View lineBottom,
      @NonNull TextView tvCheckUpdateSetitem, @NonNull TextView tvMoreSetitem,
      @NonNull TextView tvTitle, @NonNull TextView tvUserinfoSetitem,
      @NonNull TextView tvWlanSetitem, @NonNull ImageView userPhotoDialog,
      @NonNull View vDivideLineCheckUpdateSet, @NonNull View vDivideLineWlanSet,
      @NonNull View vSetitemBg) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnQuit = btnQuit;
    this.cbCheckQuit = cbCheckQuit;
    this.lineBottom = lineBottom;
    this.tvCheckUpdateSetitem = tvCheckUpdateSetitem;
    this.tvMoreSetitem = tvMoreSetitem;
    this.tvTitle = tvTitle;
    this.tvUserinfoSetitem = tvUserinfoSetitem;
    this.tvWlanSetitem = tvWlanSetitem;
    this.userPhotoDialog = userPhotoDialog;
    this.vDivideLineCheckUpdateSet = vDivideLineCheckUpdateSet;
    this.vDivideLineWlanSet = vDivideLineWlanSet;
    this.vSetitemBg = vSetitemBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout's root; a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_setting_dialog, parent, false);
    // parent must be non-null here, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in field order inside this labelled block. The first null breaks out with id and
    // missingName still describing that view, skipping every later lookup.
    missingId: {
      id = R.id.btn_dismiss;
      missingName = "btnDismiss";
      Button btnDismiss = (Button) rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      missingName = "btnQuit";
      Button btnQuit = (Button) rootView.findViewById(id);
      if (btnQuit == null) {
        break missingId;
      }

      // If the view with this id is not a CheckBox, the cast throws ClassCastException instead of
      // the missing-view error.
      id = R.id.cb_check_quit;
      missingName = "cbCheckQuit";
      CheckBox cbCheckQuit = (CheckBox) rootView.findViewById(id);
      if (cbCheckQuit == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      missingName = "lineBottom";
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_check_update_setitem;
      missingName = "tvCheckUpdateSetitem";
      TextView tvCheckUpdateSetitem = (TextView) rootView.findViewById(id);
      if (tvCheckUpdateSetitem == null) {
        break missingId;
      }

      id = R.id.tv_more_setitem;
      missingName = "tvMoreSetitem";
      TextView tvMoreSetitem = (TextView) rootView.findViewById(id);
      if (tvMoreSetitem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userinfo_setitem;
      missingName = "tvUserinfoSetitem";
      TextView tvUserinfoSetitem = (TextView) rootView.findViewById(id);
      if (tvUserinfoSetitem == null) {
        break missingId;
      }

      id = R.id.tv_wlan_setitem;
      missingName = "tvWlanSetitem";
      TextView tvWlanSetitem = (TextView) rootView.findViewById(id);
      if (tvWlanSetitem == null) {
        break missingId;
      }

      // The same cast rule applies to the ImageView: a view of another class under this id fails
      // before the null check.
      id = R.id.user_photo_dialog;
      missingName = "userPhotoDialog";
      ImageView userPhotoDialog = (ImageView) rootView.findViewById(id);
      if (userPhotoDialog == null) {
        break missingId;
      }

      id = R.id.v_divide_line_check_update_set;
      missingName = "vDivideLineCheckUpdateSet";
      View vDivideLineCheckUpdateSet = rootView.findViewById(id);
      if (vDivideLineCheckUpdateSet == null) {
        break missingId;
      }

      id = R.id.v_divide_line_wlan_set;
      missingName = "vDivideLineWlanSet";
      View vDivideLineWlanSet = rootView.findViewById(id);
      if (vDivideLineWlanSet == null) {
        break missingId;
      }

      id = R.id.v_setitem_bg;
      missingName = "vSetitemBg";
      View vSetitemBg = rootView.findViewById(id);
      if (vSetitemBg == null) {
        break missingId;
      }

      // All thirteen views exist at this point; rootView must be a ScrollView for the cast.
      return new LayoutSettingDialogBinding((ScrollView) rootView, btnDismiss, btnQuit, cbCheckQuit,
          lineBottom, tvCheckUpdateSetitem, tvMoreSetitem, tvTitle, tvUserinfoSetitem,
          tvWlanSetitem, userPhotoDialog, vDivideLineCheckUpdateSet, vDivideLineWlanSet,
          vSetitemBg);
    }
    // For example, a tree with every view except v_setitem_bg clears twelve checks and throws with
    // the message ending in vSetitemBg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
