/*
 * Wraps the home layout, holding its LinearLayout root and twenty-two child views: containers, a
 * ViewPager with a CirclePageIndicator, sixteen ImageViews and six TextViews. inflate builds the
 * tree from R.layout.activity_home and always finishes in bind. bind resolves every child by ID in
 * declaration order and passes them all to the private constructor. Because each field is final
 * and assigned once, the binding keeps referring to the same views for its whole life. Callers
 * must keep it alongside the inflated tree rather than rebinding per access. A single missing ID
 * makes bind throw, so either every field is set or no instance exists.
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
import com.dorlavio.szjc.views.indicator.CirclePageIndicator;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContainerMenus;

  /**
   * Typed as the custom CirclePageIndicator, so the view under home_indicator must be of that
   * class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator homeIndicator;

  @NonNull
  public final LinearLayout homeLinearLayout;

  /**
   * The ViewPager found under home_view_pager; it sits in the same tree as homeIndicator, but
   * nothing in this class links the two.
   */
  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCuotiben;

  @NonNull
  public final ImageView ivGerenguiji;

  @NonNull
  public final ImageView ivHdkt;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivWdjc;

  @NonNull
  public final ImageView ivWdzy;

  @NonNull
  public final ImageView ivWodebanji;

  @NonNull
  public final ImageView ivWodezuoye;

  @NonNull
  public final ImageView ivYdsk;

  @NonNull
  public final ImageView ivYingyongzhongxin;

  @NonNull
  public final ImageView ivZxing;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGrada;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserType;

  /**
   * Typed as TextView, so callers can set text on it directly; bind assigns whatever view_msg
   * resolves to, and another widget type there would fail with a ClassCastException.
   */
  @NonNull
  public final TextView viewMsg;

  /**
   * Private, so instances come only from bind, which passes every reference non-null and in this
   * exact parameter order.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clContainerMenus, @NonNull CirclePageIndicator homeIndicator,
      @NonNull LinearLayout homeLinearLayout, @NonNull ViewPager homeViewPager,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCuotiben, @NonNull ImageView ivGerenguiji,
      @NonNull ImageView ivHdkt, @NonNull ImageView ivMsg, @NonNull ImageView ivWdjc,
      @NonNull ImageView ivWdzy, @NonNull ImageView ivWodebanji, @NonNull ImageView ivWodezuoye,
      @NonNull ImageView ivYdsk, @NonNull ImageView ivYingyongzhongxin, @NonNull ImageView ivZxing,
      @NonNull TextView tvGender, @NonNull TextView tvGrada, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvUserType, @NonNull TextView viewMsg) {
    this.rootView = rootView;
    this.clContainerMenus = clContainerMenus;
    this.homeIndicator = homeIndicator;
    this.homeLinearLayout = homeLinearLayout;
    this.homeViewPager = homeViewPager;
    this.ivAvatar = ivAvatar;
    this.ivCuotiben = ivCuotiben;
    this.ivGerenguiji = ivGerenguiji;
    this.ivHdkt = ivHdkt;
    this.ivMsg = ivMsg;
    this.ivWdjc = ivWdjc;
    this.ivWdzy = ivWdzy;
    this.ivWodebanji = ivWodebanji;
    this.ivWodezuoye = ivWodezuoye;
    this.ivYdsk = ivYdsk;
    this.ivYingyongzhongxin = ivYingyongzhongxin;
    this.ivZxing = ivZxing;
    this.tvGender = tvGender;
    this.tvGrada = tvGrada;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserType = tvUserType;
    this.viewMsg = viewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from View by the cast at
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller is then responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root manually keeps the returned view as
    // the layout's own root. That is what bind expects, since it casts rootView to LinearLayout.
    // The manual add requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets every failed lookup share the one throw below. Each step first
    // records its field name, so after a break missingId holds the name of the first view not
    // found. For example, if iv_avatar is missing, the exception names ivAvatar and the remaining
    // seventeen lookups are skipped.
    missingId: {
      missingId = "clContainerMenus";
      LinearLayout clContainerMenus = rootView.findViewById(R.id.cl_container_menus);
      if (clContainerMenus == null) {
        break missingId;
      }

      missingId = "homeIndicator";
      // findViewById returns a generic type here, so a view of the wrong class under this ID
      // surfaces as a ClassCastException, not as a missing-view error.
      CirclePageIndicator homeIndicator = rootView.findViewById(R.id.home_indicator);
      if (homeIndicator == null) {
        break missingId;
      }

      missingId = "homeLinearLayout";
      LinearLayout homeLinearLayout = rootView.findViewById(R.id.home_linear_layout);
      if (homeLinearLayout == null) {
        break missingId;
      }

      missingId = "homeViewPager";
      ViewPager homeViewPager = rootView.findViewById(R.id.home_view_pager);
      if (homeViewPager == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivCuotiben";
      ImageView ivCuotiben = rootView.findViewById(R.id.iv_cuotiben);
      if (ivCuotiben == null) {
        break missingId;
      }

      missingId = "ivGerenguiji";
      ImageView ivGerenguiji = rootView.findViewById(R.id.iv_gerenguiji);
      if (ivGerenguiji == null) {
        break missingId;
      }

      missingId = "ivHdkt";
      ImageView ivHdkt = rootView.findViewById(R.id.iv_hdkt);
      if (ivHdkt == null) {
        break missingId;
      }

      missingId = "ivMsg";
      ImageView ivMsg = rootView.findViewById(R.id.iv_msg);
      if (ivMsg == null) {
        break missingId;
      }

      missingId = "ivWdjc";
      ImageView ivWdjc = rootView.findViewById(R.id.iv_wdjc);
      if (ivWdjc == null) {
        break missingId;
      }

      missingId = "ivWdzy";
      ImageView ivWdzy = rootView.findViewById(R.id.iv_wdzy);
      if (ivWdzy == null) {
        break missingId;
      }

      missingId = "ivWodebanji";
      ImageView ivWodebanji = rootView.findViewById(R.id.iv_wodebanji);
      if (ivWodebanji == null) {
        break missingId;
      }

      missingId = "ivWodezuoye";
      ImageView ivWodezuoye = rootView.findViewById(R.id.iv_wodezuoye);
      if (ivWodezuoye == null) {
        break missingId;
      }

      missingId = "ivYdsk";
      ImageView ivYdsk = rootView.findViewById(R.id.iv_ydsk);
      if (ivYdsk == null) {
        break missingId;
      }

      missingId = "ivYingyongzhongxin";
      ImageView ivYingyongzhongxin = rootView.findViewById(R.id.iv_yingyongzhongxin);
      if (ivYingyongzhongxin == null) {
        break missingId;
      }

      missingId = "ivZxing";
      ImageView ivZxing = rootView.findViewById(R.id.iv_zxing);
      if (ivZxing == null) {
        break missingId;
      }

      missingId = "tvGender";
      TextView tvGender = rootView.findViewById(R.id.tv_gender);
      if (tvGender == null) {
        break missingId;
      }

      missingId = "tvGrada";
      TextView tvGrada = rootView.findViewById(R.id.tv_grada);
      if (tvGrada == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvUserType";
      TextView tvUserType = rootView.findViewById(R.id.tv_user_type);
      if (tvUserType == null) {
        break missingId;
      }

      missingId = "viewMsg";
      TextView viewMsg = rootView.findViewById(R.id.view_msg);
      if (viewMsg == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root cast means a layout
      // whose root is not a LinearLayout fails here.
      return new ActivityHomeBinding((LinearLayout) rootView, clContainerMenus, homeIndicator,
          homeLinearLayout, homeViewPager, ivAvatar, ivCuotiben, ivGerenguiji, ivHdkt, ivMsg,
          ivWdjc, ivWdzy, ivWodebanji, ivWodezuoye, ivYdsk, ivYingyongzhongxin, ivZxing, tvGender,
          tvGrada, tvName, tvTime, tvUserType, viewMsg);
    }
    // Reached only through a break, so missingId has always been set by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
