/*
 * Wraps the fragment_my_list_resource layout and exposes its root plus 22 child views as typed
 * final fields. Both inflate overloads build the view tree and then pass it to bind. bind looks up
 * every required ID in a fixed order and either constructs the binding or throws, naming the first
 * view it could not find. Callers take getRoot as the view to attach or return and read the public
 * fields afterwards; each reference is set once by the private constructor.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyListResourceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot so the returned type can
   * be the concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etResource;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAddBooks;

  @NonNull
  public final LinearLayout llBooks;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Declared as RelativeLayout despite the ll prefix, so bind reads the view at R.id.ll_search as
   * a RelativeLayout; changing that element's type in the layout means changing this field and its
   * lookup together.
   */
  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSelectBooks;

  /**
   * SmartRefreshLayout comes from an external library, so that library must be on the classpath
   * for this binding to compile.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutRes;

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
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEditDelete;

  @NonNull
  public final TextView tvEditDismiss;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvResNoData;

  @NonNull
  public final TextView tvSearchDismiss;

  /**
   * Private so that bind is the only way to get an instance, which means every argument has
   * already passed its null check; arguments arrive in the order bind found them.
   */
  private FragmentMyListResourceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etResource, @NonNull ImageView ivEdit, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAddBooks, @NonNull LinearLayout llBooks, @NonNull LinearLayout llEdit,
      @NonNull RelativeLayout llSearch, @NonNull LinearLayout llSection,
      @NonNull LinearLayout llSelect, @NonNull LinearLayout llSelectBooks,
      @NonNull SmartRefreshLayout refreshLayoutRes, @NonNull RecyclerView rvBooks,
      @NonNull RecyclerView rvSection, @NonNull RecyclerView rvViewResource,
      @NonNull RecyclerView rvViewResourceDel, @NonNull TextView tvBookName,
      @NonNull TextView tvCategory, @NonNull TextView tvEditDelete, @NonNull TextView tvEditDismiss,
      @NonNull TextView tvFormat, @NonNull TextView tvResNoData,
      @NonNull TextView tvSearchDismiss) {
    this.rootView = rootView;
    this.etResource = etResource;
    this.ivEdit = ivEdit;
    this.ivSearch = ivSearch;
    this.llAddBooks = llAddBooks;
    this.llBooks = llBooks;
    this.llEdit = llEdit;
    this.llSearch = llSearch;
    this.llSection = llSection;
    this.llSelect = llSelect;
    this.llSelectBooks = llSelectBooks;
    this.refreshLayoutRes = refreshLayoutRes;
    this.rvBooks = rvBooks;
    this.rvSection = rvSection;
    this.rvViewResource = rvViewResource;
    this.rvViewResourceDel = rvViewResourceDel;
    this.tvBookName = tvBookName;
    this.tvCategory = tvCategory;
    this.tvEditDelete = tvEditDelete;
    this.tvEditDismiss = tvEditDismiss;
    this.tvFormat = tvFormat;
    this.tvResNoData = tvResNoData;
    this.tvSearchDismiss = tvSearchDismiss;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentMyListResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root receives matching layout params;
   * attaching is done separately below. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentMyListResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_my_list_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the tree is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere; findViewById searches rootView and its descendants.
   * The root itself must be a LinearLayout because of the cast when constructing.
   */
  @NonNull
  public static FragmentMyListResourceBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    // Reassigned before each lookup so that, on a break, it holds the name of the view that
    // failed.
    String missingName;
    // Labeled block: any failed lookup breaks out to the throw after it, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.et_resource;
      missingName = "etResource";
      // findViewById takes its type from the variable, so a view with this ID but of another class
      // fails with ClassCastException here instead of yielding null.
      EditText etResource = rootView.findViewById(id);
      if (etResource == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      missingName = "ivEdit";
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      missingName = "ivSearch";
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_add_books;
      missingName = "llAddBooks";
      LinearLayout llAddBooks = rootView.findViewById(id);
      if (llAddBooks == null) {
        break missingId;
      }

      id = R.id.ll_books;
      missingName = "llBooks";
      LinearLayout llBooks = rootView.findViewById(id);
      if (llBooks == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      missingName = "llEdit";
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_search;
      missingName = "llSearch";
      // Same rule as the other lookups: the view at R.id.ll_search must be a RelativeLayout or the
      // assignment throws ClassCastException.
      RelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_section;
      missingName = "llSection";
      LinearLayout llSection = rootView.findViewById(id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_select;
      missingName = "llSelect";
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_select_books;
      missingName = "llSelectBooks";
      LinearLayout llSelectBooks = rootView.findViewById(id);
      if (llSelectBooks == null) {
        break missingId;
      }

      id = R.id.refreshLayout_res;
      missingName = "refreshLayoutRes";
      // Lookups run in field order, so when several IDs are missing only the first one in this
      // sequence is reported.
      SmartRefreshLayout refreshLayoutRes = rootView.findViewById(id);
      if (refreshLayoutRes == null) {
        break missingId;
      }

      id = R.id.rv_books;
      missingName = "rvBooks";
      RecyclerView rvBooks = rootView.findViewById(id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.rv_section;
      missingName = "rvSection";
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.rv_view_resource;
      missingName = "rvViewResource";
      RecyclerView rvViewResource = rootView.findViewById(id);
      if (rvViewResource == null) {
        break missingId;
      }

      id = R.id.rv_view_resource_del;
      missingName = "rvViewResourceDel";
      RecyclerView rvViewResourceDel = rootView.findViewById(id);
      if (rvViewResourceDel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      missingName = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      missingName = "tvCategory";
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_edit_delete;
      missingName = "tvEditDelete";
      TextView tvEditDelete = rootView.findViewById(id);
      if (tvEditDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_dismiss;
      missingName = "tvEditDismiss";
      TextView tvEditDismiss = rootView.findViewById(id);
      if (tvEditDismiss == null) {
        break missingId;
      }

      id = R.id.tv_format;
      missingName = "tvFormat";
      // Example: if tv_format is absent while every earlier view exists, missingName is "tvFormat"
      // when the break fires, the message reads "Missing required view with ID: tvFormat", and
      // tvResNoData and tvSearchDismiss are never looked up.
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_res_no_data;
      missingName = "tvResNoData";
      TextView tvResNoData = rootView.findViewById(id);
      if (tvResNoData == null) {
        break missingId;
      }

      id = R.id.tv_search_dismiss;
      missingName = "tvSearchDismiss";
      TextView tvSearchDismiss = rootView.findViewById(id);
      if (tvSearchDismiss == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; the cast throws ClassCastException if
      // the layout's root element is not a LinearLayout.
      return new FragmentMyListResourceBinding((LinearLayout) rootView, etResource, ivEdit,
          ivSearch, llAddBooks, llBooks, llEdit, llSearch, llSection, llSelect, llSelectBooks,
          refreshLayoutRes, rvBooks, rvSection, rvViewResource, rvViewResourceDel, tvBookName,
          tvCategory, tvEditDelete, tvEditDismiss, tvFormat, tvResNoData, tvSearchDismiss);
    }
    // Reachable only through a break, so missingName is always the name of the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
