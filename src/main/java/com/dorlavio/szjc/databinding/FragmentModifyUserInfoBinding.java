/*
 * Binds the fragment_modify_user_info layout, whose root is a NestedScrollView, to thirteen typed
 * view fields. The inflate overloads inflate that layout and forward its root to bind, which can
 * also be used on its own for a view inflated elsewhere. bind checks the children one at a time in
 * a fixed order. It either builds the binding with all of them or throws on the first absent ID.
 * The fields are final, so a binding keeps the same references for as long as it exists.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CircleImageView;

public final class FragmentModifyUserInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the scroll container itself rather
   * than its content.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Typed as the app's CircleImageView, so the layout must declare civ_photo with that class for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final ImageView ivGradeNext;

  @NonNull
  public final ImageView ivSchoolNext;

  @NonNull
  public final ImageView ivSubjectNext;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeTitle;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolTitle;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameTitle;

  /**
   * Receives the views that bind has already resolved, in the same order that bind looks them up.
   */
  private FragmentModifyUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNextStep, @NonNull CircleImageView civPhoto,
      @NonNull ImageView ivGradeNext, @NonNull ImageView ivSchoolNext,
      @NonNull ImageView ivSubjectNext, @NonNull TextView tvGrade, @NonNull TextView tvGradeTitle,
      @NonNull TextView tvSchool, @NonNull TextView tvSchoolTitle, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.civPhoto = civPhoto;
    this.ivGradeNext = ivGradeNext;
    this.ivSchoolNext = ivSchoolNext;
    this.ivSubjectNext = ivSubjectNext;
    this.tvGrade = tvGrade;
    this.tvGradeTitle = tvGradeTitle;
    this.tvSchool = tvSchool;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvSubject = tvSubject;
    this.tvSubjectTitle = tvSubjectTitle;
    this.tvUsername = tvUsername;
    this.tvUsernameTitle = tvUsernameTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root for bind; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_modify_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any of the IDs may sit anywhere in that
   * subtree. The root itself must still be a NestedScrollView for the final cast.
   */
  @NonNull
  public static FragmentModifyUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_next_step;
      missingName = "btnNextStep";
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.civ_photo;
      missingName = "civPhoto";
      // The generic findViewById casts to CircleImageView on assignment. A view of another class
      // under this ID therefore throws ClassCastException here instead of being reported as
      // missing.
      CircleImageView civPhoto = rootView.findViewById(id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.iv_grade_next;
      missingName = "ivGradeNext";
      ImageView ivGradeNext = rootView.findViewById(id);
      if (ivGradeNext == null) {
        break missingId;
      }

      id = R.id.iv_school_next;
      missingName = "ivSchoolNext";
      ImageView ivSchoolNext = rootView.findViewById(id);
      if (ivSchoolNext == null) {
        break missingId;
      }

      id = R.id.iv_subject_next;
      missingName = "ivSubjectNext";
      ImageView ivSubjectNext = rootView.findViewById(id);
      if (ivSubjectNext == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      missingName = "tvGrade";
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_title;
      missingName = "tvGradeTitle";
      TextView tvGradeTitle = rootView.findViewById(id);
      if (tvGradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_school;
      missingName = "tvSchool";
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_school_title;
      missingName = "tvSchoolTitle";
      TextView tvSchoolTitle = rootView.findViewById(id);
      if (tvSchoolTitle == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      missingName = "tvSubject";
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      missingName = "tvSubjectTitle";
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingName = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_title;
      missingName = "tvUsernameTitle";
      TextView tvUsernameTitle = rootView.findViewById(id);
      if (tvUsernameTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so the constructor never receives null.
      return new FragmentModifyUserInfoBinding((NestedScrollView) rootView, btnNextStep, civPhoto,
          ivGradeNext, ivSchoolNext, ivSubjectNext, tvGrade, tvGradeTitle, tvSchool, tvSchoolTitle,
          tvSubject, tvSubjectTitle, tvUsername, tvUsernameTitle);
    }
    // missingName holds the last name assigned before the break. For example, if only tv_subject
    // is absent, nine views are found first and the message ends in tvSubject.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
