/*
 * Binds the activity_sub_book layout, whose RelativeLayout root holds fifteen required children:
 * five LinearLayouts, three ImageViews, two RelativeLayouts, three TextViews, one plain View and
 * one custom view type from the app's sdk.view package. Both inflate overloads build the tree and
 * end in bind, the only path to the private constructor. bind fetches the children one by one in
 * alphabetical order of field name. A finished instance therefore always has every field set,
 * while the first failed lookup aborts with a NullPointerException carrying that field's name.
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
import com.dorlavio.szjc.sdk.view.WisdomSubFoxitView;

public final class ActivitySubBookBinding implements ViewBinding {
  /**
   * Layout root. bind casts to RelativeLayout only after all fifteen child lookups have passed, so
   * missing children are reported before a wrong root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomRct;

  @NonNull
  public final LinearLayout bottomRes;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRct;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Declared as LinearLayout whatever its prefix suggests. If the element with ID rl_bottom has a
   * different class, the assignment in bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContainerBook;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout titleBack;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvRct;

  @NonNull
  public final TextView tvRes;

  @NonNull
  public final View viewLine;

  /**
   * Of a custom view class. findViewById yields it only if the inflated element is that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WisdomSubFoxitView viewPepFoxit;

  private ActivitySubBookBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomRct, @NonNull LinearLayout bottomRes, @NonNull ImageView ivBack,
      @NonNull ImageView ivRct, @NonNull ImageView ivRes, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlContainerBook,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout titleBack,
      @NonNull TextView titleContent, @NonNull TextView tvRct, @NonNull TextView tvRes,
      @NonNull View viewLine, @NonNull WisdomSubFoxitView viewPepFoxit) {
    this.rootView = rootView;
    this.bottomRct = bottomRct;
    this.bottomRes = bottomRes;
    this.ivBack = ivBack;
    this.ivRct = ivRct;
    this.ivRes = ivRes;
    this.llBottom = llBottom;
    this.rlBottom = rlBottom;
    this.rlContainerBook = rlContainerBook;
    this.rlTitle = rlTitle;
    this.titleBack = titleBack;
    this.titleContent = titleContent;
    this.tvRct = tvRct;
    this.tvRes = tvRes;
    this.viewLine = viewLine;
    this.viewPepFoxit = viewPepFoxit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not parent; attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_sub_book, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubBookBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records its field name in missingId before the lookup, so at a break missingId
    // holds the name of the view that was just found missing. For example, if view_pep_foxit alone
    // is absent, fourteen lookups succeed, the fifteenth breaks, and the message ends in
    // "viewPepFoxit". If several views are missing, only the alphabetically first is named, and
    // later ones are never looked up.
    missingId: {
      id = R.id.bottom_rct;
      missingId = "bottomRct";
      LinearLayout bottomRct = rootView.findViewById(id);
      if (bottomRct == null) {
        break missingId;
      }

      id = R.id.bottom_res;
      missingId = "bottomRes";
      LinearLayout bottomRes = rootView.findViewById(id);
      if (bottomRes == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rct;
      missingId = "ivRct";
      ImageView ivRct = rootView.findViewById(id);
      if (ivRct == null) {
        break missingId;
      }

      id = R.id.iv_res;
      missingId = "ivRes";
      ImageView ivRes = rootView.findViewById(id);
      if (ivRes == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      missingId = "rlBottom";
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_container_book;
      missingId = "rlContainerBook";
      RelativeLayout rlContainerBook = rootView.findViewById(id);
      if (rlContainerBook == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so this ID is found wherever it
      // sits in the tree; the lookup order follows field names, not nesting.
      id = R.id.rl_title;
      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title_back;
      missingId = "titleBack";
      LinearLayout titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_content;
      missingId = "titleContent";
      TextView titleContent = rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tv_rct;
      missingId = "tvRct";
      TextView tvRct = rootView.findViewById(id);
      if (tvRct == null) {
        break missingId;
      }

      id = R.id.tv_res;
      missingId = "tvRes";
      TextView tvRes = rootView.findViewById(id);
      if (tvRes == null) {
        break missingId;
      }

      id = R.id.view_line;
      missingId = "viewLine";
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pep_foxit;
      missingId = "viewPepFoxit";
      WisdomSubFoxitView viewPepFoxit = rootView.findViewById(id);
      if (viewPepFoxit == null) {
        break missingId;
      }

      // Only reached after every one of the fifteen children was found.
      return new ActivitySubBookBinding((RelativeLayout) rootView, bottomRct, bottomRes, ivBack,
          ivRct, ivRes, llBottom, rlBottom, rlContainerBook, rlTitle, titleBack, titleContent,
          tvRct, tvRes, viewLine, viewPepFoxit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
