/*
 * Holds typed references to the icon and label of a wisdom_tab_item layout. inflate builds the
 * view tree detached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * tab_iv and then tab_tv. The first one missing ends the labeled block and the method throws with
 * that binding name, so a layout lacking both reports only "tabIv".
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

import com.dorlavio.szjc.R;

public final class WisdomTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  private WisdomTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisdomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisdomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.wisdom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomTabItemBinding bind(@NonNull View rootView) {
    // Holds the binding name of the first view that could not be found
    String missingId;
    missingId: {
      missingId = "tabIv";
      ImageView tabIv = (ImageView) rootView.findViewById(R.id.tab_iv);
      if (tabIv == null) {
        break missingId;
      }

      missingId = "tabTv";
      TextView tabTv = (TextView) rootView.findViewById(R.id.tab_tv);
      if (tabTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new WisdomTabItemBinding((LinearLayout) rootView, tabIv, tabTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
