/*
 * Binds the courseware list layout, whose root is a ConstraintLayout: fifteen views plus a title
 * section wrapped in LayoutTitleBinding. Inflation goes through activity_courseware_pad_list and
 * then bind, which resolves every field in order before constructing the instance, so a caller
 * holding a binding can use all fields without null checks. Four of the fields are RecyclerViews
 * and one is a SmartRefreshLayout; the class only references them and sets up no adapters or
 * listeners.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCoursewarePadListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout coureswareTitle;

  /**
   * Declared as plain View, so any view class with id couresware_view satisfies the lookup;
   * callers get only View methods.
   */
  @NonNull
  public final View coureswareView;

  @NonNull
  public final TextView coursewareFilter;

  @NonNull
  public final LinearLayout llAddBooks;

  @NonNull
  public final LinearLayout llBooks;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout llSelectBooks;

  @NonNull
  public final SmartRefreshLayout refreshLayoutRes;

  /**
   * Nested binding over the view with id rl_title, the same LayoutTitleBinding type used for the
   * title sections of the feedback and contact screens.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final RecyclerView rvViewResource;

  @NonNull
  public final RecyclerView rvViewResourceDel;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCouresewareSelectAll;

  @NonNull
  public final TextView tvResNoData;

  private ActivityCoursewarePadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coureswareTitle, @NonNull View coureswareView,
      @NonNull TextView coursewareFilter, @NonNull LinearLayout llAddBooks,
      @NonNull LinearLayout llBooks, @NonNull LinearLayout llSection,
      @NonNull LinearLayout llSelectBooks, @NonNull SmartRefreshLayout refreshLayoutRes,
      @NonNull LayoutTitleBinding rlTitle, @NonNull RecyclerView rvBooks,
      @NonNull RecyclerView rvSection, @NonNull RecyclerView rvViewResource,
      @NonNull RecyclerView rvViewResourceDel, @NonNull TextView tvBookName,
      @NonNull TextView tvCouresewareSelectAll, @NonNull TextView tvResNoData) {
    this.rootView = rootView;
    this.coureswareTitle = coureswareTitle;
    this.coureswareView = coureswareView;
    this.coursewareFilter = coursewareFilter;
    this.llAddBooks = llAddBooks;
    this.llBooks = llBooks;
    this.llSection = llSection;
    this.llSelectBooks = llSelectBooks;
    this.refreshLayoutRes = refreshLayoutRes;
    this.rlTitle = rlTitle;
    this.rvBooks = rvBooks;
    this.rvSection = rvSection;
    this.rvViewResource = rvViewResource;
    this.rvViewResourceDel = rvViewResourceDel;
    this.tvBookName = tvBookName;
    this.tvCouresewareSelectAll = tvCouresewareSelectAll;
    this.tvResNoData = tvResNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursewarePadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursewarePadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so bind gets the layout root, not the parent; parent, when
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.activity_courseware_pad_list, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursewarePadListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Fixed lookup order decides what is reported: if both ll_books and rv_section are absent, the
    // block stops at ll_books and the message reads "Missing required view with ID: llBooks".
    missingId: {
      id = R.id.couresware_title;
      missingId = "coureswareTitle";
      LinearLayout coureswareTitle = rootView.findViewById(id);
      if (coureswareTitle == null) {
        break missingId;
      }

      id = R.id.couresware_view;
      missingId = "coureswareView";
      // Stored as View, so this lookup cannot fail on type, only on absence.
      View coureswareView = rootView.findViewById(id);
      if (coureswareView == null) {
        break missingId;
      }

      id = R.id.courseware_filter;
      missingId = "coursewareFilter";
      TextView coursewareFilter = rootView.findViewById(id);
      if (coursewareFilter == null) {
        break missingId;
      }

      id = R.id.ll_add_books;
      missingId = "llAddBooks";
      LinearLayout llAddBooks = rootView.findViewById(id);
      if (llAddBooks == null) {
        break missingId;
      }

      id = R.id.ll_books;
      missingId = "llBooks";
      LinearLayout llBooks = rootView.findViewById(id);
      if (llBooks == null) {
        break missingId;
      }

      id = R.id.ll_section;
      missingId = "llSection";
      LinearLayout llSection = rootView.findViewById(id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_select_books;
      missingId = "llSelectBooks";
      LinearLayout llSelectBooks = rootView.findViewById(id);
      if (llSelectBooks == null) {
        break missingId;
      }

      id = R.id.refreshLayout_res;
      missingId = "refreshLayoutRes";
      SmartRefreshLayout refreshLayoutRes = rootView.findViewById(id);
      if (refreshLayoutRes == null) {
        break missingId;
      }

      id = R.id.rl_title;
      missingId = "rlTitle";
      // Fetched as View and wrapped next; exceptions from LayoutTitleBinding.bind propagate
      // directly instead of producing the missing-view message.
      View rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.rv_books;
      missingId = "rvBooks";
      RecyclerView rvBooks = rootView.findViewById(id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.rv_section;
      missingId = "rvSection";
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }

      // rv_view_resource and rv_view_resource_del are separate ids and each must exist; one being
      // present does not satisfy the other.
      id = R.id.rv_view_resource;
      missingId = "rvViewResource";
      RecyclerView rvViewResource = rootView.findViewById(id);
      if (rvViewResource == null) {
        break missingId;
      }

      id = R.id.rv_view_resource_del;
      missingId = "rvViewResourceDel";
      RecyclerView rvViewResourceDel = rootView.findViewById(id);
      if (rvViewResourceDel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_coureseware_select_all;
      missingId = "tvCouresewareSelectAll";
      TextView tvCouresewareSelectAll = rootView.findViewById(id);
      if (tvCouresewareSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_res_no_data;
      missingId = "tvResNoData";
      TextView tvResNoData = rootView.findViewById(id);
      if (tvResNoData == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityCoursewarePadListBinding((ConstraintLayout) rootView, coureswareTitle,
          coureswareView, coursewareFilter, llAddBooks, llBooks, llSection, llSelectBooks,
          refreshLayoutRes, binding_rlTitle, rvBooks, rvSection, rvViewResource, rvViewResourceDel,
          tvBookName, tvCouresewareSelectAll, tvResNoData);
    }
    // The message carries the field name, not the numeric id, as set before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
