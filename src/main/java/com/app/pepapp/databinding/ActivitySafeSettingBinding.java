/*
 * Gives typed access to a settings screen layout with mobile, password and version entries and an
 * included title bar. Both inflate overloads end in bind, which checks ten views in field order
 * and throws on the first one absent. If all are found, bind passes them with the root to the
 * private constructor. The fields are final and set once, so a binding keeps pointing at the views
 * it was built from.
 */
package com.app.pepapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public final class ActivitySafeSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout, so this layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingMobileContent;

  /**
   * The mobile and password entries each have an ImageView plus title and content TextViews. The
   * version entry has no icon field.
   */
  @NonNull
  public final ImageView settingMobileIcon;

  @NonNull
  public final TextView settingMobileTitle;

  @NonNull
  public final TextView settingPasswordContent;

  @NonNull
  public final ImageView settingPasswordIcon;

  @NonNull
  public final TextView settingPasswordTitle;

  /**
   * The version entry's container is bound as a LinearLayout, so a view with this id of another
   * type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout settingVersion;

  @NonNull
  public final TextView settingVersionContent;

  @NonNull
  public final TextView settingVersionTitle;

  /**
   * Built by passing the included view to WisdomTitleViewCommonPepBinding.bind, so that binding's
   * own checks run while this one is bound.
   */
  @NonNull
  public final WisdomTitleViewCommonPepBinding titleInclude;

  /**
   * Reached only from bind after all ten lookups succeeded, so every argument is non-null here.
   */
  private ActivitySafeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingMobileContent, @NonNull ImageView settingMobileIcon,
      @NonNull TextView settingMobileTitle, @NonNull TextView settingPasswordContent,
      @NonNull ImageView settingPasswordIcon, @NonNull TextView settingPasswordTitle,
      @NonNull LinearLayout settingVersion, @NonNull TextView settingVersionContent,
      @NonNull TextView settingVersionTitle,
      @NonNull WisdomTitleViewCommonPepBinding titleInclude) {
    this.rootView = rootView;
    this.settingMobileContent = settingMobileContent;
    this.settingMobileIcon = settingMobileIcon;
    this.settingMobileTitle = settingMobileTitle;
    this.settingPasswordContent = settingPasswordContent;
    this.settingPasswordIcon = settingPasswordIcon;
    this.settingPasswordTitle = settingPasswordTitle;
    this.settingVersion = settingVersion;
    this.settingVersionContent = settingVersionContent;
    this.settingVersionTitle = settingVersionTitle;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent-based layout params without being added
    // twice. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_safe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, from mobile through version to the title. The labeled break
    // records the first missing name and skips the remaining lookups.
    missingId: {
      id = R.id.setting_mobile_content;
      TextView settingMobileContent = rootView.findViewById(id);
      if (settingMobileContent == null) {
        missingId = "settingMobileContent";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.setting_mobile_icon;
      ImageView settingMobileIcon = rootView.findViewById(id);
      if (settingMobileIcon == null) {
        missingId = "settingMobileIcon";
        break missingId;
      }

      id = R.id.setting_mobile_title;
      TextView settingMobileTitle = rootView.findViewById(id);
      if (settingMobileTitle == null) {
        missingId = "settingMobileTitle";
        break missingId;
      }

      id = R.id.setting_password_content;
      TextView settingPasswordContent = rootView.findViewById(id);
      if (settingPasswordContent == null) {
        missingId = "settingPasswordContent";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.setting_password_icon;
      ImageView settingPasswordIcon = rootView.findViewById(id);
      if (settingPasswordIcon == null) {
        missingId = "settingPasswordIcon";
        break missingId;
      }

      id = R.id.setting_password_title;
      TextView settingPasswordTitle = rootView.findViewById(id);
      if (settingPasswordTitle == null) {
        missingId = "settingPasswordTitle";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.setting_version;
      LinearLayout settingVersion = rootView.findViewById(id);
      if (settingVersion == null) {
        missingId = "settingVersion";
        break missingId;
      }

      id = com.zhile.PEPDevelopProject.R.id.setting_version_content;
      TextView settingVersionContent = rootView.findViewById(id);
      if (settingVersionContent == null) {
        missingId = "settingVersionContent";
        break missingId;
      }

      id = R.id.setting_version_title;
      TextView settingVersionTitle = rootView.findViewById(id);
      if (settingVersionTitle == null) {
        missingId = "settingVersionTitle";
        break missingId;
      }

      // The include is fetched as a plain View because it is wrapped in its own binding, not
      // stored directly.
      id = com.zhile.PEPDevelopProject.R.id.title_include;
      View titleInclude = rootView.findViewById(id);
      if (titleInclude == null) {
        missingId = "titleInclude";
        break missingId;
      }
      WisdomTitleViewCommonPepBinding binding_titleInclude = WisdomTitleViewCommonPepBinding.bind(titleInclude);

      // The root cast happens only after every lookup passed, so a missing view is reported before
      // a root type mismatch.
      return new ActivitySafeSettingBinding((LinearLayout) rootView, settingMobileContent,
          settingMobileIcon, settingMobileTitle, settingPasswordContent, settingPasswordIcon,
          settingPasswordTitle, settingVersion, settingVersionContent, settingVersionTitle,
          binding_titleInclude);
    }
    // Example: if setting_password_icon is absent, the mobile views are found first and the
    // message ends in "settingPasswordIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
