/*
 * Binds the activity_modify_initial_pwd layout, whose root is a ConstraintLayout, to typed fields.
 * One of them, rlTitle, is itself a LayoutTitleBinding, built from the view found under rl_title,
 * and another is typed as ModifyPasswordViewPager. The inflate overloads build the tree and hand
 * it to bind. bind checks six IDs in order and throws NullPointerException naming the first one
 * that is absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.ModifyPasswordViewPager;

public final class ActivityModifyInitialPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of LayoutTitleBinding.bind for the rl_title view rather than the view itself.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvLabelModifyInitialPwd;

  @NonNull
  public final TextView tvSubtitleStep1;

  @NonNull
  public final TextView tvSubtitleStep2;

  @NonNull
  public final ImageView vBgLabelSubtitle;

  @NonNull
  public final ModifyPasswordViewPager viewpager;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ActivityModifyInitialPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvLabelModifyInitialPwd,
      @NonNull TextView tvSubtitleStep1, @NonNull TextView tvSubtitleStep2,
      @NonNull ImageView vBgLabelSubtitle, @NonNull ModifyPasswordViewPager viewpager) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvLabelModifyInitialPwd = tvLabelModifyInitialPwd;
    this.tvSubtitleStep1 = tvSubtitleStep1;
    this.tvSubtitleStep2 = tvSubtitleStep2;
    this.vBgLabelSubtitle = vBgLabelSubtitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInitialPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent for the addView call.
   */
  @NonNull
  public static ActivityModifyInitialPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attach is passed as false.
    View root = inflater.inflate(R.layout.activity_modify_initial_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a ConstraintLayout, so this only accepts the root
   * of this layout.
   */
  @NonNull
  public static ActivityModifyInitialPwdBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String missingName;
    missingId: {
      missingName = "rlTitle";
      // Kept as a plain View because it is passed to LayoutTitleBinding.bind, and only that result
      // is stored.
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the title is bound even when a later view then turns
      // out to be absent and bind throws.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingName = "tvLabelModifyInitialPwd";
      TextView tvLabelModifyInitialPwd = rootView.findViewById(R.id.tv_label_modify_initial_pwd);
      if (tvLabelModifyInitialPwd == null) {
        break missingId;
      }

      missingName = "tvSubtitleStep1";
      TextView tvSubtitleStep1 = rootView.findViewById(R.id.tv_subtitle_step_1);
      if (tvSubtitleStep1 == null) {
        break missingId;
      }

      missingName = "tvSubtitleStep2";
      TextView tvSubtitleStep2 = rootView.findViewById(R.id.tv_subtitle_step_2);
      if (tvSubtitleStep2 == null) {
        break missingId;
      }

      missingName = "vBgLabelSubtitle";
      ImageView vBgLabelSubtitle = rootView.findViewById(R.id.v_bg_label_subtitle);
      if (vBgLabelSubtitle == null) {
        break missingId;
      }

      missingName = "viewpager";
      // The lookup is typed as ModifyPasswordViewPager, so the view under this ID must be of that
      // class.
      ModifyPasswordViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityModifyInitialPwdBinding((ConstraintLayout) rootView, binding_rlTitle,
          tvLabelModifyInitialPwd, tvSubtitleStep1, tvSubtitleStep2, vBgLabelSubtitle, viewpager);
    }
    // The message names the field, for example "Missing required view with ID: viewpager" when
    // only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
