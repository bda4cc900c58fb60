/*
 * Wraps the view tree of the fragment_books layout so callers get typed references to its icons,
 * tab rows, labels, tab indicator views and ViewPager instead of repeated lookups. An instance
 * comes from one of the inflate overloads, which inflate the layout and hand its root to bind, or
 * from calling bind directly on a tree that already exists. bind resolves every field once and
 * passes them to the private constructor, after which the references are final. getRoot returns
 * the top LinearLayout so the whole tree can be attached where it is shown.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.R;

public final class FragmentBooksBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the incoming root to LinearLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibnNavigation;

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
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * A plain View with no widget type, so any view carrying R.id.view_tab1 satisfies the lookup.
   */
  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  /**
   * bind does no type check of its own, so the view at R.id.vp_view must really be a ViewPager or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpView;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree.
   */
  private FragmentBooksBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibnNavigation,
      @NonNull ImageView ivAdd, @NonNull ImageView ivEdit, @NonNull ImageView ivShare,
      @NonNull LinearLayout llIcons, @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab2,
      @NonNull TextView tvDismiss, @NonNull TextView tvSelect, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull View viewTab1, @NonNull View viewTab2,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.ibnNavigation = ibnNavigation;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.llIcons = llIcons;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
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
    return rootView;
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately, so parent only supplies layout
    // parameters; when attachToParent is true, parent must not be null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooksBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw after it, skipping the
    // constructor; missingId still holds the name set just before that lookup.
    missingId: {
      missingId = "ibnNavigation";
      // findViewById searches rootView and its descendants; lookups run in field order, so when
      // several views are absent the earliest one in this sequence is reported.
      ImageView ibnNavigation = rootView.findViewById(R.id.ibn_navigation);
      if (ibnNavigation == null) {
        break missingId;
      }

      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "llIcons";
      LinearLayout llIcons = rootView.findViewById(R.id.ll_icons);
      if (llIcons == null) {
        break missingId;
      }

      missingId = "llTab1";
      LinearLayout llTab1 = rootView.findViewById(R.id.ll_tab1);
      if (llTab1 == null) {
        break missingId;
      }

      missingId = "llTab2";
      LinearLayout llTab2 = rootView.findViewById(R.id.ll_tab2);
      if (llTab2 == null) {
        break missingId;
      }

      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        break missingId;
      }

      missingId = "tvSelect";
      TextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      missingId = "tvTab1";
      TextView tvTab1 = rootView.findViewById(R.id.tv_tab1);
      if (tvTab1 == null) {
        break missingId;
      }

      missingId = "tvTab2";
      TextView tvTab2 = rootView.findViewById(R.id.tv_tab2);
      if (tvTab2 == null) {
        break missingId;
      }

      missingId = "viewTab1";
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
      ViewPager vpView = rootView.findViewById(R.id.vp_view);
      if (vpView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentBooksBinding((LinearLayout) rootView, ibnNavigation, ivAdd, ivEdit,
          ivShare, llIcons, llTab1, llTab2, tvDismiss, tvSelect, tvTab1, tvTab2, viewTab1, viewTab2,
          vpView);
    }
    // Example: if the tree lacks R.id.iv_add, missingId is "ivAdd" at the break and the message
    // reads "Missing required view with ID: ivAdd", naming the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
