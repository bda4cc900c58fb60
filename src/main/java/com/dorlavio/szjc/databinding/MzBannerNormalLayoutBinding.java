/*
 * Binds the mz_banner_normal_layout layout, exposing the same two ids as
 * MzBannerEffectLayoutBinding: a LinearLayout and a CustomViewPager under a RelativeLayout root.
 * It inflates from its own layout resource. inflate hands the root to bind, which requires both
 * views before building the binding.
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

public final class MzBannerNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final CustomViewPager mzbannerVp;

  private MzBannerNormalLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and its layout params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout's root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.mz_banner_normal_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MzBannerNormalLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The first null lookup exits this block with missingName still set for that view.
    missingId: {
      id = R.id.banner_indicator_container;
      missingName = "bannerIndicatorContainer";
      LinearLayout bannerIndicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.mzbanner_vp;
      missingName = "mzbannerVp";
      CustomViewPager mzbannerVp = (CustomViewPager) rootView.findViewById(id);
      if (mzbannerVp == null) {
        break missingId;
      }

      // Both views were found; rootView must be a RelativeLayout for the cast.
      return new MzBannerNormalLayoutBinding((RelativeLayout) rootView, bannerIndicatorContainer,
          mzbannerVp);
    }
    // If only mzbanner_vp is absent, the first check passes and the message ends in mzbannerVp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
