/*
 * Binds the activity_applications_manager layout to typed references: a RelativeLayout root, a
 * back ImageView, a FrameLayout container, a title LinearLayout and two TextViews. inflate creates
 * the tree from the layout resource, optionally adds it to a parent, and passes the root to bind.
 * bind resolves the five children by id, in a fixed order, and throws when one is absent. Every
 * field is therefore non-null once an instance exists.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityApplicationsManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView xuekegongjvTv;

  @NonNull
  public final TextView yingyongzhongxinTv;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private ActivityApplicationsManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout llTitle, @NonNull TextView xuekegongjvTv,
      @NonNull TextView yingyongzhongxinTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.fragmentContainer = fragmentContainer;
    this.llTitle = llTitle;
    this.xuekegongjvTv = xuekegongjvTv;
    this.yingyongzhongxinTv = yingyongzhongxinTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so that attaching happens only via addView; a
    // true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_applications_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationsManagerBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores the field name and then breaks out on a null lookup, so the exception names
    // the first absent view; if only yingyongzhongxin_tv is absent, the message ends in
    // "yingyongzhongxinTv".
    missingId: {
      missingId = "backIv";
      ImageView backIv = (ImageView) rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      // The cast needs a FrameLayout under this id and throws ClassCastException for any other
      // view type.
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "xuekegongjvTv";
      TextView xuekegongjvTv = (TextView) rootView.findViewById(R.id.xuekegongjv_tv);
      if (xuekegongjvTv == null) {
        break missingId;
      }

      missingId = "yingyongzhongxinTv";
      TextView yingyongzhongxinTv = (TextView) rootView.findViewById(R.id.yingyongzhongxin_tv);
      if (yingyongzhongxinTv == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivityApplicationsManagerBinding((RelativeLayout) rootView, backIv,
          fragmentContainer, llTitle, xuekegongjvTv, yingyongzhongxinTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
