/*
 * Turns the activity_about_app layout into a holder of typed references to its LinearLayout root
 * and six child views. Either inflate builds a fresh view tree and passes its root to bind, or a
 * caller passes an existing tree to bind directly. bind looks up each required child by id and
 * builds the holder only when all of them are present, so a returned instance never holds a null
 * field. The title area is kept as a nested LayoutTitleBinding, not as a raw view.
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

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivAgreement;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivPolicy;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is
   * assigned once here and never changes.
   */
  private ActivityAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView ivAgreement,
      @NonNull ImageView ivIcon, @NonNull TextView ivPolicy, @NonNull LayoutTitleBinding rlTitle,
      @NonNull TextView tvDetail, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAgreement = ivAgreement;
    this.ivIcon = ivIcon;
    this.ivPolicy = ivPolicy;
    this.rlTitle = rlTitle;
    this.tvDetail = tvDetail;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // held back and done by addView below; with attachToParent true the parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its field name before searching, and a null result breaks out of this
    // block to the throw below, so the message names the first missing view in lookup order: with
    // no iv_icon in the tree it ends in "ivIcon".
    missingId: {
      missingId = "ivAgreement";
      TextView ivAgreement = (TextView) rootView.findViewById(R.id.iv_agreement);
      if (ivAgreement == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivPolicy";
      TextView ivPolicy = (TextView) rootView.findViewById(R.id.iv_policy);
      if (ivPolicy == null) {
        break missingId;
      }

      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      // The found view is not stored itself; it is handed to LayoutTitleBinding.bind and that
      // binding fills rlTitle.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingId = "tvDetail";
      TextView tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      missingId = "tvVersion";
      TextView tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityAboutAppBinding((LinearLayout) rootView, ivAgreement, ivIcon, ivPolicy,
          binding_rlTitle, tvDetail, tvVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
