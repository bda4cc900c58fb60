/*
 * Binds the fragment_courseware layout, rooted in a ConstraintLayout, to typed fields for
 * book-name and filter labels, a SmartRefreshLayout, a RecyclerView, a tvResNoData label and a
 * nested LayoutTitleBinding for an included title. inflate builds the tree and calls bind. bind
 * looks up the seven ids in field order and either constructs the instance or throws, naming the
 * first absent one. The nested title binding is created during bind from part of the same tree.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCoursewareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coursewareBookName;

  @NonNull
  public final TextView coursewareFilter;

  @NonNull
  public final TextView coursewareFilterAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A binding for the view at R.id.rl_title rather than the view itself; FragmentGroupBinding uses
   * the same id and binding type.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvCourseware;

  /**
   * Shares the id tv_res_no_data with FragmentContentListResourceBinding; ids only need to be
   * unique within one tree, so each binding finds its own copy.
   */
  @NonNull
  public final TextView tvResNoData;

  private FragmentCoursewareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coursewareBookName, @NonNull TextView coursewareFilter,
      @NonNull TextView coursewareFilterAll, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBinding rlTitle, @NonNull RecyclerView rvCourseware,
      @NonNull TextView tvResNoData) {
    this.rootView = rootView;
    this.coursewareBookName = coursewareBookName;
    this.coursewareFilter = coursewareFilter;
    this.coursewareFilterAll = coursewareFilterAll;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvCourseware = rvCourseware;
    this.tvResNoData = tvResNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the next line adds the root itself,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_courseware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursewareBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "coursewareBookName";
      TextView coursewareBookName = rootView.findViewById(R.id.courseware_book_name);
      if (coursewareBookName == null) {
        break missingId;
      }

      missingId = "coursewareFilter";
      TextView coursewareFilter = rootView.findViewById(R.id.courseware_filter);
      if (coursewareFilter == null) {
        break missingId;
      }

      missingId = "coursewareFilterAll";
      TextView coursewareFilterAll = rootView.findViewById(R.id.courseware_filter_all);
      if (coursewareFilterAll == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // Uses R.id.refreshLayout, not the refreshLayout_res id of the resource-list binding; each
      // layout declares its own id.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlTitle";
      // Only checked for presence here; LayoutTitleBinding.bind then wraps it, and any failure
      // inside that call escapes before rvCourseware is looked up.
      View rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      missingId = "rvCourseware";
      RecyclerView rvCourseware = rootView.findViewById(R.id.rv_courseware);
      if (rvCourseware == null) {
        break missingId;
      }

      missingId = "tvResNoData";
      TextView tvResNoData = rootView.findViewById(R.id.tv_res_no_data);
      if (tvResNoData == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; rootView must be a ConstraintLayout or the cast
      // throws.
      return new FragmentCoursewareBinding((ConstraintLayout) rootView, coursewareBookName,
          coursewareFilter, coursewareFilterAll, refreshLayout, binding_rlTitle, rvCourseware,
          tvResNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
