/*
 * Binds the item_resource_group_share layout, a LinearLayout root containing a CheckBox, an inner
 * LinearLayout and a TextView. inflate produces the tree and passes it to bind. bind looks up the
 * three children in order and either builds the binding or throws, naming the first one absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemResourceGroupShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Reached only through bind, so all three arguments are non-null.
   */
  private ItemResourceGroupShareBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBox,
      @NonNull LinearLayout llItem, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.llItem = llItem;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceGroupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attaching is requested, it happens after inflation through addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ItemResourceGroupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resource_group_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceGroupShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cb_box;
      missingId = "cbBox";
      CheckBox cbBox = rootView.findViewById(id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.ll_item;
      missingId = "llItem";
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      missingId = "tvGroupName";
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A different root type raises ClassCastException
      // even if all three children exist.
      return new ItemResourceGroupShareBinding((LinearLayout) rootView, cbBox, llItem, tvGroupName);
    }
    // If cb_box and tv_group_name are both missing, cb_box is checked first, so the message ends
    // in cbBox.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
