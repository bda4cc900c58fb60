/*
 * Binds the activity_subject_tool_detail layout, a ScrollView root with thirteen required
 * children: five ImageViews, two RelativeLayouts and six TextViews. The inflate overloads create
 * the tree from that layout and pass it to bind, the only caller of the private constructor. bind
 * looks up each child by ID in alphabetical order of field name. It returns an instance only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first child that
 * was not found.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivitySubjectToolDetailBinding implements ViewBinding {
  /**
   * A ScrollView can host only one direct child, so the views bound below sit deeper in the tree.
   * They are still found because findViewById searches all descendants of the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed RelativeLayout, not LinearLayout; the element with ID ll_title must be a RelativeLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final TextView subjectToolTitle;

  @NonNull
  public final ImageView toolDetailIv;

  @NonNull
  public final ImageView toolDetailIv1;

  @NonNull
  public final ImageView toolDetailIv2;

  @NonNull
  public final TextView toolDetailName;

  @NonNull
  public final TextView toolDetailTv;

  @NonNull
  public final TextView toolInstall;

  @NonNull
  public final ImageView toolIv;

  @NonNull
  public final TextView userGradeTv;

  @NonNull
  public final TextView xueke;

  private ActivitySubjectToolDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backIv, @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlTool,
      @NonNull TextView subjectToolTitle, @NonNull ImageView toolDetailIv,
      @NonNull ImageView toolDetailIv1, @NonNull ImageView toolDetailIv2,
      @NonNull TextView toolDetailName, @NonNull TextView toolDetailTv,
      @NonNull TextView toolInstall, @NonNull ImageView toolIv, @NonNull TextView userGradeTv,
      @NonNull TextView xueke) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.llTitle = llTitle;
    this.rlTool = rlTool;
    this.subjectToolTitle = subjectToolTitle;
    this.toolDetailIv = toolDetailIv;
    this.toolDetailIv1 = toolDetailIv1;
    this.toolDetailIv2 = toolDetailIv2;
    this.toolDetailName = toolDetailName;
    this.toolDetailTv = toolDetailTv;
    this.toolInstall = toolInstall;
    this.toolIv = toolIv;
    this.userGradeTv = userGradeTv;
    this.xueke = xueke;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectToolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectToolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the ScrollView root itself, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.activity_subject_tool_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectToolDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every lookup sets missingId to its field name just before the search, and the first null
    // breaks out of the block. For example, with tool_detail_iv1 missing, backIv through
    // toolDetailIv pass, missingId is "toolDetailIv1" at the break, and the remaining six IDs are
    // never searched.
    missingId: {
      id = R.id.back_iv;
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      missingId = "rlTool";
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.subject_tool_title;
      missingId = "subjectToolTitle";
      TextView subjectToolTitle = rootView.findViewById(id);
      if (subjectToolTitle == null) {
        break missingId;
      }

      id = R.id.tool_detail_iv;
      missingId = "toolDetailIv";
      ImageView toolDetailIv = rootView.findViewById(id);
      if (toolDetailIv == null) {
        break missingId;
      }

      id = R.id.tool_detail_iv1;
      missingId = "toolDetailIv1";
      ImageView toolDetailIv1 = rootView.findViewById(id);
      if (toolDetailIv1 == null) {
        break missingId;
      }

      // The three tool_detail image IDs are distinct entries, each checked on its own; one present
      // and another missing still fails at the missing one.
      id = R.id.tool_detail_iv2;
      missingId = "toolDetailIv2";
      ImageView toolDetailIv2 = rootView.findViewById(id);
      if (toolDetailIv2 == null) {
        break missingId;
      }

      id = R.id.tool_detail_name;
      missingId = "toolDetailName";
      TextView toolDetailName = rootView.findViewById(id);
      if (toolDetailName == null) {
        break missingId;
      }

      id = R.id.tool_detail_tv;
      missingId = "toolDetailTv";
      TextView toolDetailTv = rootView.findViewById(id);
      if (toolDetailTv == null) {
        break missingId;
      }

      id = R.id.tool_install;
      missingId = "toolInstall";
      TextView toolInstall = rootView.findViewById(id);
      if (toolInstall == null) {
        break missingId;
      }

      id = R.id.tool_iv;
      missingId = "toolIv";
      ImageView toolIv = rootView.findViewById(id);
      if (toolIv == null) {
        break missingId;
      }

      id = R.id.user_grade_tv;
      missingId = "userGradeTv";
      TextView userGradeTv = rootView.findViewById(id);
      if (userGradeTv == null) {
        break missingId;
      }

      id = R.id.xueke;
      missingId = "xueke";
      TextView xueke = rootView.findViewById(id);
      if (xueke == null) {
        break missingId;
      }

      // All thirteen children were found. The root is cast to ScrollView only here, so a root of
      // the wrong type surfaces as ClassCastException after the child checks.
      return new ActivitySubjectToolDetailBinding((ScrollView) rootView, backIv, llTitle, rlTool,
          subjectToolTitle, toolDetailIv, toolDetailIv1, toolDetailIv2, toolDetailName, toolDetailTv,
          toolInstall, toolIv, userGradeTv, xueke);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
