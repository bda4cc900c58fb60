/*
 * Gives typed access to the views of the privacy activity layout. The inflate overloads build the
 * tree from R.layout.activity_privacy and pass its root to bind. bind finds the WebView and the
 * included title view, wraps the title in WisdomTitleViewCommonPepBinding and stores all three in
 * final fields. The constructor is private, so bind is the one path that creates an instance.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.pepapp.R;

/**
 * A view binding for a layout. <p> Provides direction access to views in an inflated layout.
 * Each ViewBinding subclass is a special-case helper class for the corresponding XML layout
 * file, providing compile-time type safety, null safety, and accessing views with a minimum of
 * code.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView privacyWeb;

  /**
   * Holds the binding built from the included title view, not the view itself.
   */
  @NonNull
  public final WisdomTitleViewCommonPepBinding titleInclude;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull WebView privacyWeb,
      @NonNull WisdomTitleViewCommonPepBinding titleInclude) {
    this.rootView = rootView;
    this.privacyWeb = privacyWeb;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. Attaching happens through
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A lookup that returns null stores the field name and breaks out to the throw. Reaching the
    // return means both views were found.
    missingId: {
      id = com.zhile.PEPDevelopProject.R.id.privacy_web;
      WebView privacyWeb = rootView.findViewById(id);
      if (privacyWeb == null) {
        missingId = "privacyWeb";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.title_include;
      View titleInclude = rootView.findViewById(id);
      if (titleInclude == null) {
        missingId = "titleInclude";
        break missingId;
      }
      WisdomTitleViewCommonPepBinding binding_titleInclude = WisdomTitleViewCommonPepBinding.bind(titleInclude);

      return new ActivityPrivacyBinding((LinearLayout) rootView, privacyWeb, binding_titleInclude);
    }
    // Example: with no privacy_web view the message ends in "privacyWeb", and title_include is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
