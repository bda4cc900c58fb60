/*
 * Wraps the wisdom_banner_item layout, exposing its single image view beside the LinearLayout
 * root. inflate builds the view tree detached, optionally adds it to the given parent, and
 * delegates to bind. bind must find remote_item_image or it throws a NullPointerException naming
 * it.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class WisdomBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remoteItemImage;

  private WisdomBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView remoteItemImage) {
    this.rootView = rootView;
    this.remoteItemImage = remoteItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisdomBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisdomBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.wisdom_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomBannerItemBinding bind(@NonNull View rootView) {
    // Holds the binding name of the first view that could not be found
    String missingId;
    // A break jumps past the return straight to the throw, carrying the name of the view that was
    // not found.
    missingId: {
      missingId = "remoteItemImage";
      ImageView remoteItemImage = (ImageView) rootView.findViewById(R.id.remote_item_image);
      if (remoteItemImage == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new WisdomBannerItemBinding((LinearLayout) rootView, remoteItemImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
