/*
 * Binds the views of the fragment_subject_tools layout to typed, non-null fields so callers can
 * use them without repeated lookups. Callers get an instance only through the static inflate
 * overloads or bind. inflate builds the view tree and hands its root to bind, which looks up every
 * child id in a fixed order. bind calls the private constructor only when all of them are found,
 * so a returned binding has every field set. The first missing id ends the lookup with a
 * NullPointerException naming that field, and the root itself must be a LinearLayout because bind
 * casts it.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Holds one reference per looked-up child view plus the root. All fields are final and set once by
 * the private constructor, so the binding reflects the view tree as found at bind time and does
 * not pick up views added or replaced later.
 */
public final class FragmentSubjectToolsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * progressBar, progressBar1 and progressBar2, like the rlProgressbar and toolInstallState
   * groups, have three variants with no 3 suffix. The rlTool, toolDetailTv, toolInstall, toolIv,
   * toolName, userGradeTv and xueke groups have four. Code that indexes 0 to 3 across groups must
   * not assume a fourth progress bar or install state exists here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlProgressbar;

  @NonNull
  public final RelativeLayout rlProgressbar1;

  @NonNull
  public final RelativeLayout rlProgressbar2;

  /**
   * Fields in different groups that share a suffix, such as rlTool1, toolName1 and toolIv1, are
   * matched only by that naming. This class sets no relation between them, so which view sits
   * inside which is decided by the layout.
   */
  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final RelativeLayout rlTool1;

  @NonNull
  public final RelativeLayout rlTool2;

  @NonNull
  public final RelativeLayout rlTool3;

  @NonNull
  public final TextView toolDetailTv;

  @NonNull
  public final TextView toolDetailTv1;

  @NonNull
  public final TextView toolDetailTv2;

  @NonNull
  public final TextView toolDetailTv3;

  @NonNull
  public final TextView toolInstall;

  @NonNull
  public final TextView toolInstall1;

  @NonNull
  public final TextView toolInstall2;

  @NonNull
  public final TextView toolInstall3;

  @NonNull
  public final TextView toolInstallState;

  @NonNull
  public final TextView toolInstallState1;

  @NonNull
  public final TextView toolInstallState2;

  @NonNull
  public final ImageView toolIv;

  @NonNull
  public final ImageView toolIv1;

  @NonNull
  public final ImageView toolIv2;

  @NonNull
  public final ImageView toolIv3;

  @NonNull
  public final TextView toolName;

  @NonNull
  public final TextView toolName1;

  @NonNull
  public final TextView toolName2;

  @NonNull
  public final TextView toolName3;

  @NonNull
  public final TextView userGradeTv;

  @NonNull
  public final TextView userGradeTv1;

  @NonNull
  public final TextView userGradeTv2;

  @NonNull
  public final TextView userGradeTv3;

  @NonNull
  public final TextView xueke;

  @NonNull
  public final TextView xueke1;

  @NonNull
  public final TextView xueke2;

  @NonNull
  public final TextView xueke3;

  /**
   * Private so the only way in is bind, which passes the root and 37 children already checked for
   * null. The argument order must match the call in bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private FragmentSubjectToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rlProgressbar,
      @NonNull RelativeLayout rlProgressbar1, @NonNull RelativeLayout rlProgressbar2,
      @NonNull RelativeLayout rlTool, @NonNull RelativeLayout rlTool1,
      @NonNull RelativeLayout rlTool2, @NonNull RelativeLayout rlTool3,
      @NonNull TextView toolDetailTv, @NonNull TextView toolDetailTv1,
      @NonNull TextView toolDetailTv2, @NonNull TextView toolDetailTv3,
      @NonNull TextView toolInstall, @NonNull TextView toolInstall1, @NonNull TextView toolInstall2,
      @NonNull TextView toolInstall3, @NonNull TextView toolInstallState,
      @NonNull TextView toolInstallState1, @NonNull TextView toolInstallState2,
      @NonNull ImageView toolIv, @NonNull ImageView toolIv1, @NonNull ImageView toolIv2,
      @NonNull ImageView toolIv3, @NonNull TextView toolName, @NonNull TextView toolName1,
      @NonNull TextView toolName2, @NonNull TextView toolName3, @NonNull TextView userGradeTv,
      @NonNull TextView userGradeTv1, @NonNull TextView userGradeTv2,
      @NonNull TextView userGradeTv3, @NonNull TextView xueke, @NonNull TextView xueke1,
      @NonNull TextView xueke2, @NonNull TextView xueke3) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.rlProgressbar = rlProgressbar;
    this.rlProgressbar1 = rlProgressbar1;
    this.rlProgressbar2 = rlProgressbar2;
    this.rlTool = rlTool;
    this.rlTool1 = rlTool1;
    this.rlTool2 = rlTool2;
    this.rlTool3 = rlTool3;
    this.toolDetailTv = toolDetailTv;
    this.toolDetailTv1 = toolDetailTv1;
    this.toolDetailTv2 = toolDetailTv2;
    this.toolDetailTv3 = toolDetailTv3;
    this.toolInstall = toolInstall;
    this.toolInstall1 = toolInstall1;
    this.toolInstall2 = toolInstall2;
    this.toolInstall3 = toolInstall3;
    this.toolInstallState = toolInstallState;
    this.toolInstallState1 = toolInstallState1;
    this.toolInstallState2 = toolInstallState2;
    this.toolIv = toolIv;
    this.toolIv1 = toolIv1;
    this.toolIv2 = toolIv2;
    this.toolIv3 = toolIv3;
    this.toolName = toolName;
    this.toolName1 = toolName1;
    this.toolName2 = toolName2;
    this.toolName3 = toolName3;
    this.userGradeTv = userGradeTv;
    this.userGradeTv1 = userGradeTv1;
    this.userGradeTv2 = userGradeTv2;
    this.userGradeTv3 = userGradeTv3;
    this.xueke = xueke;
    this.xueke1 = xueke1;
    this.xueke2 = xueke2;
    this.xueke3 = xueke3;
  }

  /**
   * The return type is narrowed from ViewBinding's View, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is available: with a null parent the inflater has no container to
   * generate layout params from, so the root gets none from its XML until it is added somewhere.
   */
  @NonNull
  public static FragmentSubjectToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the returned view is the
    // inflated root rather than the parent, which is what bind needs. Passing parent still lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_subject_tools, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains every required id,
   * whether the tree came from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentSubjectToolsBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String id;
    // The labeled block serves as a forward jump. Each failed lookup breaks out to the throw below
    // and skips construction, while a complete pass returns from inside the block, so the throw is
    // reached only on failure.
    missingId: {
      // id is set before each lookup, so at a break it holds the field name of the view not found.
      // For example, if tool_iv1 is absent, the 22 lookups before it succeed, id becomes toolIv1
      // and the later lookups never run.
      id = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = "progressBar1";
      ProgressBar progressBar1 = rootView.findViewById(R.id.progress_bar1);
      if (progressBar1 == null) {
        break missingId;
      }

      id = "progressBar2";
      ProgressBar progressBar2 = rootView.findViewById(R.id.progress_bar2);
      if (progressBar2 == null) {
        break missingId;
      }

      id = "rlProgressbar";
      RelativeLayout rlProgressbar = rootView.findViewById(R.id.rl_progressbar);
      if (rlProgressbar == null) {
        break missingId;
      }

      id = "rlProgressbar1";
      RelativeLayout rlProgressbar1 = rootView.findViewById(R.id.rl_progressbar1);
      if (rlProgressbar1 == null) {
        break missingId;
      }

      id = "rlProgressbar2";
      RelativeLayout rlProgressbar2 = rootView.findViewById(R.id.rl_progressbar2);
      if (rlProgressbar2 == null) {
        break missingId;
      }

      id = "rlTool";
      RelativeLayout rlTool = rootView.findViewById(R.id.rl_tool);
      if (rlTool == null) {
        break missingId;
      }

      id = "rlTool1";
      RelativeLayout rlTool1 = rootView.findViewById(R.id.rl_tool1);
      if (rlTool1 == null) {
        break missingId;
      }

      id = "rlTool2";
      RelativeLayout rlTool2 = rootView.findViewById(R.id.rl_tool2);
      if (rlTool2 == null) {
        break missingId;
      }

      id = "rlTool3";
      RelativeLayout rlTool3 = rootView.findViewById(R.id.rl_tool3);
      if (rlTool3 == null) {
        break missingId;
      }

      id = "toolDetailTv";
      TextView toolDetailTv = rootView.findViewById(R.id.tool_detail_tv);
      if (toolDetailTv == null) {
        break missingId;
      }

      id = "toolDetailTv1";
      TextView toolDetailTv1 = rootView.findViewById(R.id.tool_detail_tv1);
      if (toolDetailTv1 == null) {
        break missingId;
      }

      id = "toolDetailTv2";
      TextView toolDetailTv2 = rootView.findViewById(R.id.tool_detail_tv2);
      if (toolDetailTv2 == null) {
        break missingId;
      }

      id = "toolDetailTv3";
      TextView toolDetailTv3 = rootView.findViewById(R.id.tool_detail_tv3);
      if (toolDetailTv3 == null) {
        break missingId;
      }

      id = "toolInstall";
      TextView toolInstall = rootView.findViewById(R.id.tool_install);
      if (toolInstall == null) {
        break missingId;
      }

      id = "toolInstall1";
      TextView toolInstall1 = rootView.findViewById(R.id.tool_install1);
      if (toolInstall1 == null) {
        break missingId;
      }

      id = "toolInstall2";
      TextView toolInstall2 = rootView.findViewById(R.id.tool_install2);
      if (toolInstall2 == null) {
        break missingId;
      }

      id = "toolInstall3";
      TextView toolInstall3 = rootView.findViewById(R.id.tool_install3);
      if (toolInstall3 == null) {
        break missingId;
      }

      id = "toolInstallState";
      TextView toolInstallState = rootView.findViewById(R.id.tool_install_state);
      if (toolInstallState == null) {
        break missingId;
      }

      id = "toolInstallState1";
      TextView toolInstallState1 = rootView.findViewById(R.id.tool_install_state1);
      if (toolInstallState1 == null) {
        break missingId;
      }

      id = "toolInstallState2";
      TextView toolInstallState2 = rootView.findViewById(R.id.tool_install_state2);
      if (toolInstallState2 == null) {
        break missingId;
      }

      id = "toolIv";
      ImageView toolIv = rootView.findViewById(R.id.tool_iv);
      if (toolIv == null) {
        break missingId;
      }

      id = "toolIv1";
      ImageView toolIv1 = rootView.findViewById(R.id.tool_iv1);
      if (toolIv1 == null) {
        break missingId;
      }

      id = "toolIv2";
      ImageView toolIv2 = rootView.findViewById(R.id.tool_iv2);
      if (toolIv2 == null) {
        break missingId;
      }

      id = "toolIv3";
      ImageView toolIv3 = rootView.findViewById(R.id.tool_iv3);
      if (toolIv3 == null) {
        break missingId;
      }

      id = "toolName";
      TextView toolName = rootView.findViewById(R.id.tool_name);
      if (toolName == null) {
        break missingId;
      }

      id = "toolName1";
      TextView toolName1 = rootView.findViewById(R.id.tool_name1);
      if (toolName1 == null) {
        break missingId;
      }

      id = "toolName2";
      TextView toolName2 = rootView.findViewById(R.id.tool_name2);
      if (toolName2 == null) {
        break missingId;
      }

      id = "toolName3";
      TextView toolName3 = rootView.findViewById(R.id.tool_name3);
      if (toolName3 == null) {
        break missingId;
      }

      id = "userGradeTv";
      TextView userGradeTv = rootView.findViewById(R.id.user_grade_tv);
      if (userGradeTv == null) {
        break missingId;
      }

      id = "userGradeTv1";
      TextView userGradeTv1 = rootView.findViewById(R.id.user_grade_tv1);
      if (userGradeTv1 == null) {
        break missingId;
      }

      id = "userGradeTv2";
      TextView userGradeTv2 = rootView.findViewById(R.id.user_grade_tv2);
      if (userGradeTv2 == null) {
        break missingId;
      }

      id = "userGradeTv3";
      TextView userGradeTv3 = rootView.findViewById(R.id.user_grade_tv3);
      if (userGradeTv3 == null) {
        break missingId;
      }

      id = "xueke";
      TextView xueke = rootView.findViewById(R.id.xueke);
      if (xueke == null) {
        break missingId;
      }

      id = "xueke1";
      TextView xueke1 = rootView.findViewById(R.id.xueke1);
      if (xueke1 == null) {
        break missingId;
      }

      id = "xueke2";
      TextView xueke2 = rootView.findViewById(R.id.xueke2);
      if (xueke2 == null) {
        break missingId;
      }

      id = "xueke3";
      TextView xueke3 = rootView.findViewById(R.id.xueke3);
      if (xueke3 == null) {
        break missingId;
      }

      // Reached only after all 37 lookups returned non-null. The cast throws ClassCastException if
      // the root view is not a LinearLayout, and that check happens only here, after the child
      // lookups.
      return new FragmentSubjectToolsBinding((LinearLayout) rootView, progressBar, progressBar1,
          progressBar2, rlProgressbar, rlProgressbar1, rlProgressbar2, rlTool, rlTool1, rlTool2,
          rlTool3, toolDetailTv, toolDetailTv1, toolDetailTv2, toolDetailTv3, toolInstall,
          toolInstall1, toolInstall2, toolInstall3, toolInstallState, toolInstallState1,
          toolInstallState2, toolIv, toolIv1, toolIv2, toolIv3, toolName, toolName1, toolName2,
          toolName3, userGradeTv, userGradeTv1, userGradeTv2, userGradeTv3, xueke, xueke1, xueke2,
          xueke3);
    }
    // The message carries the camelCase field name held in id, not the snake_case resource name,
    // e.g. toolInstallState2 rather than tool_install_state2.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
