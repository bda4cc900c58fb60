/*
 * Binds layout_modify_user_info_one, a NestedScrollView with one Button, three ImageViews and
 * eight TextViews, to typed fields. inflate builds the tree, optionally adds it to a parent, and
 * hands the root to bind. bind looks up the twelve children in the order the fields are declared
 * and returns a binding only after every lookup succeeds. A missing child stops the lookups at
 * once and raises an exception naming that child's field. The fields are final and set once in the
 * private constructor.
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

public final class LayoutModifyUserInfoOneBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which keeps the NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNextStep;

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
   * Thirteen parameters in field declaration order; bind passes them by position, so reordering
   * one side without the other would swap views of the same type, such as two TextViews, with no
   * compile error.
   */
  private LayoutModifyUserInfoOneBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNextStep, @NonNull ImageView ivGradeNext, @NonNull ImageView ivSchoolNext,
      @NonNull ImageView ivSubjectNext, @NonNull TextView tvGrade, @NonNull TextView tvGradeTitle,
      @NonNull TextView tvSchool, @NonNull TextView tvSchoolTitle, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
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
  public static LayoutModifyUserInfoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller then adds getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyUserInfoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams suited to that parent
    // while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.layout_modify_user_info_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyUserInfoOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "btnNextStep";
      // R.id.btn_next_step is also looked up by LayoutModifyPwdStepOneBinding; resource ids are
      // app-wide, and the search here runs only under rootView, so the two layouts do not
      // interfere.
      Button btnNextStep = rootView.findViewById(R.id.btn_next_step);
      if (btnNextStep == null) {
        break missingId;
      }

      missingId = "ivGradeNext";
      ImageView ivGradeNext = rootView.findViewById(R.id.iv_grade_next);
      if (ivGradeNext == null) {
        break missingId;
      }

      missingId = "ivSchoolNext";
      ImageView ivSchoolNext = rootView.findViewById(R.id.iv_school_next);
      if (ivSchoolNext == null) {
        break missingId;
      }

      missingId = "ivSubjectNext";
      ImageView ivSubjectNext = rootView.findViewById(R.id.iv_subject_next);
      if (ivSubjectNext == null) {
        break missingId;
      }

      // For a root lacking both tv_grade and tv_grade_title, the message names only tvGrade, since
      // it is checked first.
      missingId = "tvGrade";
      TextView tvGrade = rootView.findViewById(R.id.tv_grade);
      if (tvGrade == null) {
        break missingId;
      }

      missingId = "tvGradeTitle";
      TextView tvGradeTitle = rootView.findViewById(R.id.tv_grade_title);
      if (tvGradeTitle == null) {
        break missingId;
      }

      missingId = "tvSchool";
      TextView tvSchool = rootView.findViewById(R.id.tv_school);
      if (tvSchool == null) {
        break missingId;
      }

      missingId = "tvSchoolTitle";
      TextView tvSchoolTitle = rootView.findViewById(R.id.tv_school_title);
      if (tvSchoolTitle == null) {
        break missingId;
      }

      missingId = "tvSubject";
      TextView tvSubject = rootView.findViewById(R.id.tv_subject);
      if (tvSubject == null) {
        break missingId;
      }

      missingId = "tvSubjectTitle";
      TextView tvSubjectTitle = rootView.findViewById(R.id.tv_subject_title);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      missingId = "tvUsernameTitle";
      TextView tvUsernameTitle = rootView.findViewById(R.id.tv_username_title);
      if (tvUsernameTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the binding never holds a null view.
      return new LayoutModifyUserInfoOneBinding((NestedScrollView) rootView, btnNextStep,
          ivGradeNext, ivSchoolNext, ivSubjectNext, tvGrade, tvGradeTitle, tvSchool, tvSchoolTitle,
          tvSubject, tvSubjectTitle, tvUsername, tvUsernameTitle);
    }
    // Example: with the first eight views found and tv_subject absent, the ninth check breaks, the
    // message is "Missing required view with ID: tvSubject", and the last three ids are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
