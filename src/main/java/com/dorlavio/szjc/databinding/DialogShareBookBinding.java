/*
 * Exposes the sixteen views of the book sharing dialog layout under a RelativeLayout root: four
 * Buttons, three CheckBoxes, a HeightGridView, six LinearLayout sections, a RelativeLayout and a
 * title TextView. inflate builds the tree and passes its root to bind. bind resolves each child
 * once by ID, in alphabetical ID order, and constructs the holder only after every lookup
 * succeeds. Because the fields are public and final, calling code reads and changes these views
 * directly, without further lookups.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.HeightGridView;

public final class DialogShareBookBinding implements ViewBinding {
  /**
   * Reached through getRoot. rlDismiss is a separate field filled from its own rl_dismiss lookup,
   * so the two refer to the same view only if the root itself carries that ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox cbDismiss;

  @NonNull
  public final CheckBox cbGroup;

  @NonNull
  public final CheckBox cbSchool;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final HeightGridView gvView;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final LinearLayout llGroupShare;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llSchoolShare;

  @NonNull
  public final LinearLayout llSelectContent;

  @NonNull
  public final LinearLayout llShareContent;

  @NonNull
  public final RelativeLayout rlDismiss;

  @NonNull
  public final TextView tvShareTitle;

  private DialogShareBookBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDismiss,
      @NonNull Button btnShare, @NonNull Button cancelBtn, @NonNull CheckBox cbDismiss,
      @NonNull CheckBox cbGroup, @NonNull CheckBox cbSchool, @NonNull Button confirmBtn,
      @NonNull HeightGridView gvView, @NonNull LinearLayout llDismiss,
      @NonNull LinearLayout llGroupShare, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llSchoolShare, @NonNull LinearLayout llSelectContent,
      @NonNull LinearLayout llShareContent, @NonNull RelativeLayout rlDismiss,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnShare = btnShare;
    this.cancelBtn = cancelBtn;
    this.cbDismiss = cbDismiss;
    this.cbGroup = cbGroup;
    this.cbSchool = cbSchool;
    this.confirmBtn = confirmBtn;
    this.gvView = gvView;
    this.llDismiss = llDismiss;
    this.llGroupShare = llGroupShare;
    this.llResult = llResult;
    this.llSchoolShare = llSchoolShare;
    this.llSelectContent = llSelectContent;
    this.llShareContent = llShareContent;
    this.rlDismiss = rlDismiss;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated RelativeLayout as the return value, and the parent, if
    // given, only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_share_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBookBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // Sixteen lookups follow, in the same order as the constructor parameters, and the first
      // null ends the block with idName naming that field. For example, a layout missing only
      // ll_result gets through ten lookups and fails with llResult.
      id = R.id.btn_dismiss;
      idName = "btnDismiss";
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_share;
      idName = "btnShare";
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      idName = "cancelBtn";
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_dismiss;
      idName = "cbDismiss";
      CheckBox cbDismiss = rootView.findViewById(id);
      if (cbDismiss == null) {
        break missingId;
      }

      id = R.id.cb_group;
      idName = "cbGroup";
      CheckBox cbGroup = rootView.findViewById(id);
      if (cbGroup == null) {
        break missingId;
      }

      id = R.id.cb_school;
      idName = "cbSchool";
      CheckBox cbSchool = rootView.findViewById(id);
      if (cbSchool == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      idName = "confirmBtn";
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.gv_view;
      idName = "gvView";
      // The view with ID gv_view must be a HeightGridView. The generic findViewById result is cast
      // on assignment, so a view of a different class throws ClassCastException instead of the
      // missing-view error.
      HeightGridView gvView = rootView.findViewById(id);
      if (gvView == null) {
        break missingId;
      }

      id = R.id.ll_dismiss;
      idName = "llDismiss";
      LinearLayout llDismiss = rootView.findViewById(id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.ll_group_share;
      idName = "llGroupShare";
      LinearLayout llGroupShare = rootView.findViewById(id);
      if (llGroupShare == null) {
        break missingId;
      }

      id = R.id.ll_result;
      idName = "llResult";
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_school_share;
      idName = "llSchoolShare";
      LinearLayout llSchoolShare = rootView.findViewById(id);
      if (llSchoolShare == null) {
        break missingId;
      }

      id = R.id.ll_select_content;
      idName = "llSelectContent";
      LinearLayout llSelectContent = rootView.findViewById(id);
      if (llSelectContent == null) {
        break missingId;
      }

      id = R.id.ll_share_content;
      idName = "llShareContent";
      LinearLayout llShareContent = rootView.findViewById(id);
      if (llShareContent == null) {
        break missingId;
      }

      id = R.id.rl_dismiss;
      idName = "rlDismiss";
      // rl_dismiss must resolve to a RelativeLayout, not just any view, for the same cast reason.
      RelativeLayout rlDismiss = rootView.findViewById(id);
      if (rlDismiss == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      idName = "tvShareTitle";
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Built only after all sixteen views are found, so no public field is left null. The root
      // cast needs a RelativeLayout root.
      return new DialogShareBookBinding((RelativeLayout) rootView, btnDismiss, btnShare, cancelBtn,
          cbDismiss, cbGroup, cbSchool, confirmBtn, gvView, llDismiss, llGroupShare, llResult,
          llSchoolShare, llSelectContent, llShareContent, rlDismiss, tvShareTitle);
    }
    // idName is definitely assigned here because the first statement of the block sets it before
    // any break can run.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
