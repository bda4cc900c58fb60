/*
 * Binds the contact screen's layout: a LinearLayout root, a title section wrapped in
 * LayoutTitleBinding, and four views. The inflate overloads inflate activity_contact_us and
 * delegate to bind, which fails fast with the name of the first view it cannot find.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included title section, built in bind from the view with id layout_title.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llWuhanContact;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContactTime;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llWuhanContact,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvContactTime) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.llWuhanContact = llWuhanContact;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.tvContactTime = tvContactTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout root bind expects; with attachToParent true a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The nested title is resolved first, so a layout lacking layout_title reports "layoutTitle"
    // before any of the four views is checked.
    missingId: {
      id = R.id.layout_title;
      missingId = "layoutTitle";
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is created even when a later view
      // turns out missing and bind throws.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_wuhan_contact;
      missingId = "llWuhanContact";
      LinearLayout llWuhanContact = rootView.findViewById(id);
      if (llWuhanContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      missingId = "tvContactName";
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      missingId = "tvContactNumber";
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_contact_time;
      missingId = "tvContactTime";
      TextView tvContactTime = rootView.findViewById(id);
      if (tvContactTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityContactUsBinding((LinearLayout) rootView, binding_layoutTitle,
          llWuhanContact, tvContactName, tvContactNumber, tvContactTime);
    }
    // Only reached through a break, with missingId naming the view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
