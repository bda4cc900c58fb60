/*
 * Binds the mz_banner_effect_layout layout: a LinearLayout and a CustomViewPager beneath a
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind. bind finds the two
 * views in order and throws, naming the first one absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.hodler.CustomViewPager;

public final class MzBannerEffectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final CustomViewPager mzbannerVp;

  private MzBannerEffectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerIndicatorContainer, @NonNull CustomViewPager mzbannerVp) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.mzbannerVp = mzbannerVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root. Attaching happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.mz_banner_effect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MzBannerEffectLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // id and missingName are set before each lookup, so a break leaves them describing the view
    // that was not found.
    missingId: {
      id = R.id.banner_indicator_container;
      missingName = "bannerIndicatorContainer";
      LinearLayout bannerIndicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.mzbanner_vp;
      missingName = "mzbannerVp";
      // The view with this id must be a CustomViewPager; any other class fails the cast before the
      // null check.
      CustomViewPager mzbannerVp = (CustomViewPager) rootView.findViewById(id);
      if (mzbannerVp == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout.
      return new MzBannerEffectLayoutBinding((RelativeLayout) rootView, bannerIndicatorContainer,
          mzbannerVp);
    }
    // For example, a tree without banner_indicator_container fails at the first check, so
    // mzbanner_vp is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
