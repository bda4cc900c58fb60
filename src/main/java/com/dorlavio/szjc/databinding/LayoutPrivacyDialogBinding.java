/*
 * Binds the views of the layout_privacy_dialog layout, whose root is a ScrollView, exposing two
 * buttons, a LinearLayout and two TextViews. Both inflate overloads feed the inflated root into
 * bind, which resolves all five views and returns a binding only if none is missing. Otherwise
 * bind throws, naming the first absent view.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class LayoutPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutPrivacyDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnAgree,
      @NonNull Button btnDismiss, @NonNull LinearLayout content, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDismiss = btnDismiss;
    this.content = content;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs. Attaching, when
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The first view not found ends the lookups, and missingName then holds its field name for the
    // exception.
    missingId: {
      id = R.id.btn_agree;
      missingName = "btnAgree";
      Button btnAgree = (Button) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      missingName = "btnDismiss";
      Button btnDismiss = (Button) rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.content;
      missingName = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView, matching getRoot's return type.
      return new LayoutPrivacyDialogBinding((ScrollView) rootView, btnAgree, btnDismiss, content,
          tvContent, tvTitle);
    }
    // A tree lacking tv_title, for example, passes four checks and throws with the message ending
    // in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
