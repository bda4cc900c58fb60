/*
 * Wraps the fragment_phone_main layout, whose root is a LinearLayout, and exposes five ImageViews,
 * a MyBannerView, a SwipeRefreshLayout and a TextView as final fields. inflate builds the tree and
 * hands it to bind. bind looks up each ID in order and either constructs the binding or throws,
 * naming the first view that was not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.MyBannerView;

public final class FragmentPhoneMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMobileEdu;

  @NonNull
  public final ImageView ivMyHomework;

  @NonNull
  public final ImageView ivMyWrongTestBooks;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivZxing;

  /**
   * MyBannerView comes from the app's own views package, so the layout element under
   * R.id.my_banner must be that class or a subclass.
   */
  @NonNull
  public final MyBannerView myBanner;

  /**
   * Field named in all lower case because it mirrors the ID swiperefreshlayout exactly.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and only after all eight lookups
   * succeeded.
   */
  private FragmentPhoneMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMobileEdu,
      @NonNull ImageView ivMyHomework, @NonNull ImageView ivMyWrongTestBooks,
      @NonNull ImageView ivScan, @NonNull ImageView ivZxing, @NonNull MyBannerView myBanner,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMobileEdu = ivMobileEdu;
    this.ivMyHomework = ivMyHomework;
    this.ivMyWrongTestBooks = ivMyWrongTestBooks;
    this.ivScan = ivScan;
    this.ivZxing = ivZxing;
    this.myBanner = myBanner;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent, if given, only shapes layout
    // params, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; the final cast requires the root itself to
   * be a LinearLayout.
   */
  @NonNull
  public static FragmentPhoneMainBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingName;
    // A failed lookup breaks straight to the throw, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.iv_mobile_edu;
      missingName = "ivMobileEdu";
      ImageView ivMobileEdu = rootView.findViewById(id);
      if (ivMobileEdu == null) {
        break missingId;
      }

      id = R.id.iv_my_homework;
      missingName = "ivMyHomework";
      ImageView ivMyHomework = rootView.findViewById(id);
      if (ivMyHomework == null) {
        break missingId;
      }

      id = R.id.iv_my_wrong_test_books;
      missingName = "ivMyWrongTestBooks";
      ImageView ivMyWrongTestBooks = rootView.findViewById(id);
      if (ivMyWrongTestBooks == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      missingName = "ivScan";
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_zxing;
      missingName = "ivZxing";
      ImageView ivZxing = rootView.findViewById(id);
      if (ivZxing == null) {
        break missingId;
      }

      id = R.id.my_banner;
      missingName = "myBanner";
      // The inferred MyBannerView type means a different view class under this ID throws
      // ClassCastException instead of yielding null.
      MyBannerView myBanner = rootView.findViewById(id);
      if (myBanner == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      // The reported name keeps the field's lower-case spelling, so a missing refresh view is
      // reported as "swiperefreshlayout".
      missingName = "swiperefreshlayout";
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; a root element of another type
      // throws ClassCastException here.
      return new FragmentPhoneMainBinding((LinearLayout) rootView, ivMobileEdu, ivMyHomework,
          ivMyWrongTestBooks, ivScan, ivZxing, myBanner, swiperefreshlayout, tvTitle);
    }
    // Example: if iv_scan is absent while the earlier views exist, the message ends with "ivScan"
    // and ivZxing onward are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
