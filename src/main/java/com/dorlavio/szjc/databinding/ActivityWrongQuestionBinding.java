/*
 * Gives typed access to the activity_wrong_question layout: a LinearLayout root and five children.
 * It shares the btn_right, ibn_navigation, rl_title_bar and tv_title lookups with
 * ActivityWebBaseBinding, but has a FrameLayout at fl_container in place of the refresh and
 * container views. bind checks the children in a fixed order and builds the binding only when all
 * five exist. The inflate overloads create the tree and delegate to bind.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRight;

  /**
   * Declared as FrameLayout, so the view at fl_container must be a FrameLayout or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ibnNavigation;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityWrongQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
      @NonNull FrameLayout flContainer, @NonNull ImageView ibnNavigation,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.flContainer = flContainer;
    this.ibnNavigation = ibnNavigation;
    this.rlTitleBar = rlTitleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only lending layout params. attachToParent true
    // then adds it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Any null lookup breaks to the throw with the name stored just before it. For example, if
    // fl_container is absent, the message ends in flContainer and the later lookups never run.
    missingId: {
      missingId = "btnRight";
      Button btnRight = rootView.findViewById(R.id.btn_right);
      if (btnRight == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "ibnNavigation";
      ImageView ibnNavigation = rootView.findViewById(R.id.ibn_navigation);
      if (ibnNavigation == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWrongQuestionBinding((LinearLayout) rootView, btnRight, flContainer,
          ibnNavigation, rlTitleBar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
