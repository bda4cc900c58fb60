/*
 * Gathers the views of the modify-user-info layout into one object of final, typed references, so
 * callers need no lookups of their own. Both inflate methods end in bind, and bind can also take a
 * root inflated elsewhere. bind looks up each required id in a fixed order and stops at the first
 * one not found, throwing with that field's name, so the private constructor runs only once every
 * view has been found.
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

public final class ActivityModifyUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included title view by id and hands it to
   * LayoutTitleBinding.bind, so the title's children are reached through this object.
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
  public final ImageView vBgLabelSubtitleStep2;

  /**
   * Typed as the custom ModifyPasswordViewPager, so the view with id viewpager must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ModifyPasswordViewPager viewpager;

  private ActivityModifyUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvLabelModifyInitialPwd,
      @NonNull TextView tvSubtitleStep1, @NonNull TextView tvSubtitleStep2,
      @NonNull ImageView vBgLabelSubtitle, @NonNull ImageView vBgLabelSubtitleStep2,
      @NonNull ModifyPasswordViewPager viewpager) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvLabelModifyInitialPwd = tvLabelModifyInitialPwd;
    this.tvSubtitleStep1 = tvSubtitleStep1;
    this.tvSubtitleStep2 = tvSubtitleStep2;
    this.vBgLabelSubtitle = vBgLabelSubtitle;
    this.vBgLabelSubtitleStep2 = vBgLabelSubtitleStep2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built from it. Attaching is
    // done separately below because inflating with attachToRoot true would return the parent, not
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_modify_user_info, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.rl_title;
      missingId = "rlTitle";
      View rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind leaves this method
      // directly instead of through the labeled throw.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_label_modify_initial_pwd;
      missingId = "tvLabelModifyInitialPwd";
      TextView tvLabelModifyInitialPwd = rootView.findViewById(id);
      if (tvLabelModifyInitialPwd == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_step_1;
      missingId = "tvSubtitleStep1";
      TextView tvSubtitleStep1 = rootView.findViewById(id);
      if (tvSubtitleStep1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_step_2;
      missingId = "tvSubtitleStep2";
      TextView tvSubtitleStep2 = rootView.findViewById(id);
      if (tvSubtitleStep2 == null) {
        break missingId;
      }

      id = R.id.v_bg_label_subtitle;
      missingId = "vBgLabelSubtitle";
      ImageView vBgLabelSubtitle = rootView.findViewById(id);
      if (vBgLabelSubtitle == null) {
        break missingId;
      }

      id = R.id.v_bg_label_subtitle_step_2;
      missingId = "vBgLabelSubtitleStep2";
      ImageView vBgLabelSubtitleStep2 = rootView.findViewById(id);
      if (vBgLabelSubtitleStep2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingId = "viewpager";
      ModifyPasswordViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityModifyUserInfoBinding((ConstraintLayout) rootView, binding_rlTitle,
          tvLabelModifyInitialPwd, tvSubtitleStep1, tvSubtitleStep2, vBgLabelSubtitle,
          vBgLabelSubtitleStep2, viewpager);
    }
    // Reached only by a break. Example: with tv_subtitle_step_2 absent, missingId is
    // "tvSubtitleStep2" and the message reads "Missing required view with ID: tvSubtitleStep2";
    // views found before it are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
