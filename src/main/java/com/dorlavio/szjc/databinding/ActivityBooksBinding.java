/*
 * Maps the activity_books layout onto typed references to its LinearLayout root and fourteen
 * children: three action images, three LinearLayouts, a navigation ImageButton, four TextViews,
 * two plain tab views and a ViewPager. The two inflate overloads create the tree from the layout
 * resource and pass its root to bind. A caller can also give bind a tree it already holds. bind
 * checks every required id in declaration order and throws on the first absent one. An instance is
 * therefore built only when all fourteen were found, and its references stay fixed afterwards.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.R;

public final class ActivityBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final ImageButton navigationIb;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final ViewPager vpView;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private ActivityBooksBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEdit, @NonNull ImageView ivShare, @NonNull LinearLayout llIcons,
      @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab2,
      @NonNull ImageButton navigationIb, @NonNull TextView tvDismiss, @NonNull TextView tvSelect,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull View viewTab1,
      @NonNull View viewTab2, @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.llIcons = llIcons;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.navigationIb = navigationIb;
    this.tvDismiss = tvDismiss;
    this.tvSelect = tvSelect;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root's type is fixed by the LinearLayout cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent-derived layout params apply to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so addView below is the only
    // attach step; it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this block with missingId still naming the view just searched,
    // so the message reports the earliest absent one. If both tv_select and vp_view are absent,
    // the message ends in "tvSelect", because tv_select is checked first.
    missingId: {
      missingId = "ivAdd";
      ImageView ivAdd = (ImageView) rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = (ImageView) rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = (ImageView) rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "llIcons";
      LinearLayout llIcons = (LinearLayout) rootView.findViewById(R.id.ll_icons);
      if (llIcons == null) {
        break missingId;
      }

      missingId = "llTab1";
      LinearLayout llTab1 = (LinearLayout) rootView.findViewById(R.id.ll_tab1);
      if (llTab1 == null) {
        break missingId;
      }

      missingId = "llTab2";
      LinearLayout llTab2 = (LinearLayout) rootView.findViewById(R.id.ll_tab2);
      if (llTab2 == null) {
        break missingId;
      }

      missingId = "navigationIb";
      // The cast requires an ImageButton here; a plain ImageView under this id would throw
      // ClassCastException.
      ImageButton navigationIb = (ImageButton) rootView.findViewById(R.id.navigation_ib);
      if (navigationIb == null) {
        break missingId;
      }

      missingId = "tvDismiss";
      TextView tvDismiss = (TextView) rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        break missingId;
      }

      missingId = "tvSelect";
      TextView tvSelect = (TextView) rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      missingId = "tvTab1";
      TextView tvTab1 = (TextView) rootView.findViewById(R.id.tv_tab1);
      if (tvTab1 == null) {
        break missingId;
      }

      missingId = "tvTab2";
      TextView tvTab2 = (TextView) rootView.findViewById(R.id.tv_tab2);
      if (tvTab2 == null) {
        break missingId;
      }

      missingId = "viewTab1";
      // viewTab1 and viewTab2 are taken without a cast, so any view type is accepted under these
      // ids.
      View viewTab1 = rootView.findViewById(R.id.view_tab1);
      if (viewTab1 == null) {
        break missingId;
      }

      missingId = "viewTab2";
      View viewTab2 = rootView.findViewById(R.id.view_tab2);
      if (viewTab2 == null) {
        break missingId;
      }

      missingId = "vpView";
      // Last lookup; it is reached only if the previous thirteen all found their views.
      ViewPager vpView = (ViewPager) rootView.findViewById(R.id.vp_view);
      if (vpView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and throws ClassCastException if it is another type.
      return new ActivityBooksBinding((LinearLayout) rootView, ivAdd, ivEdit, ivShare, llIcons,
          llTab1, llTab2, navigationIb, tvDismiss, tvSelect, tvTab1, tvTab2, viewTab1, viewTab2,
          vpView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
