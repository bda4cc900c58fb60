/*
 * Binds the views of the layout_select_photo layout under a ConstraintLayout root: three buttons,
 * one TextView and four plain views. inflate builds the tree, and bind walks the eight ids in a
 * fixed order. bind constructs the binding only when every view is present; otherwise it throws,
 * naming the first absent one. References are final and fixed at construction.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOpenAlbum;

  @NonNull
  public final Button btnOpenCamera;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vDivideLine1;

  @NonNull
  public final View vDivideLine2;

  @NonNull
  public final View vDivideLine3;

  @NonNull
  public final View vDivideLine4;

  private LayoutSelectPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOpenAlbum, @NonNull Button btnOpenCamera, @NonNull TextView tvTips,
      @NonNull View vDivideLine1, @NonNull View vDivideLine2, @NonNull View vDivideLine3,
      @NonNull View vDivideLine4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpenAlbum = btnOpenAlbum;
    this.btnOpenCamera = btnOpenCamera;
    this.tvTips = tvTips;
    this.vDivideLine1 = vDivideLine1;
    this.vDivideLine2 = vDivideLine2;
    this.vDivideLine3 = vDivideLine3;
    this.vDivideLine4 = vDivideLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, without layout params derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than parent,
    // so bind searches the right tree.
    View root = inflater.inflate(R.layout.layout_select_photo, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // missingName is reassigned before each lookup, so at any break it names the view whose lookup
    // just returned null.
    missingId: {
      id = R.id.btn_cancel;
      missingName = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_open_album;
      missingName = "btnOpenAlbum";
      Button btnOpenAlbum = (Button) rootView.findViewById(id);
      if (btnOpenAlbum == null) {
        break missingId;
      }

      id = R.id.btn_open_camera;
      missingName = "btnOpenCamera";
      Button btnOpenCamera = (Button) rootView.findViewById(id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingName = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The four divider views are looked up as plain Views, so a view of any class carrying these
      // ids satisfies them.
      id = R.id.v_divide_line1;
      missingName = "vDivideLine1";
      View vDivideLine1 = rootView.findViewById(id);
      if (vDivideLine1 == null) {
        break missingId;
      }

      id = R.id.v_divide_line2;
      missingName = "vDivideLine2";
      View vDivideLine2 = rootView.findViewById(id);
      if (vDivideLine2 == null) {
        break missingId;
      }

      id = R.id.v_divide_line3;
      missingName = "vDivideLine3";
      View vDivideLine3 = rootView.findViewById(id);
      if (vDivideLine3 == null) {
        break missingId;
      }

      id = R.id.v_divide_line4;
      missingName = "vDivideLine4";
      View vDivideLine4 = rootView.findViewById(id);
      if (vDivideLine4 == null) {
        break missingId;
      }

      // All eight lookups succeeded; rootView must be a ConstraintLayout for this cast to pass.
      return new LayoutSelectPhotoBinding((ConstraintLayout) rootView, btnCancel, btnOpenAlbum,
          btnOpenCamera, tvTips, vDivideLine1, vDivideLine2, vDivideLine3, vDivideLine4);
    }
    // With btn_open_camera absent, for instance, the first two checks pass and the message ends in
    // btnOpenCamera.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
