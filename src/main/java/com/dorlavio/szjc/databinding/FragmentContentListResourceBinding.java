/*
 * Binds the fragment_content_list_resource layout to twenty-two typed fields: a search EditText
 * and icon, several LinearLayout rows, one RelativeLayout, a SmartRefreshLayout, four
 * RecyclerViews and a set of TextView labels. inflate produces the tree and passes its root to
 * bind, and bind can also be given a tree that already exists. bind walks the ids in field order,
 * stops at the first absent one and throws with that field's name; otherwise it passes every view
 * to the private constructor. The field references are final, so one instance stays tied to one
 * view tree.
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

public final class FragmentContentListResourceBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the incoming root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etResource;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAddBooks;

  @NonNull
  public final LinearLayout llBooks;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout fields around it, so the view at
   * R.id.ll_search must be a RelativeLayout.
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
   * Pull-to-refresh container from the SmartRefreshLayout library, found by
   * R.id.refreshLayout_res.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutRes;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final RecyclerView rvSection;

  /**
   * Each of the four RecyclerViews is required; visibility does not affect findViewById, so a
   * hidden list still satisfies the lookup as long as its id is in the layout.
   */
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

  @NonNull
  public final TextView tvWhere;

  /**
   * Private: the only caller is bind, after all twenty-two lookups have succeeded.
   */
  private FragmentContentListResourceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etResource, @NonNull ImageView ivSearch, @NonNull LinearLayout llAddBooks,
      @NonNull LinearLayout llBooks, @NonNull LinearLayout llEdit,
      @NonNull RelativeLayout llSearch, @NonNull LinearLayout llSection,
      @NonNull LinearLayout llSelect, @NonNull LinearLayout llSelectBooks,
      @NonNull SmartRefreshLayout refreshLayoutRes, @NonNull RecyclerView rvBooks,
      @NonNull RecyclerView rvSection, @NonNull RecyclerView rvViewResource,
      @NonNull RecyclerView rvViewResourceDel, @NonNull TextView tvBookName,
      @NonNull TextView tvCategory, @NonNull TextView tvEditDelete,
      @NonNull TextView tvEditDismiss, @NonNull TextView tvFormat, @NonNull TextView tvResNoData,
      @NonNull TextView tvSearchDismiss, @NonNull TextView tvWhere) {
    this.rootView = rootView;
    this.etResource = etResource;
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
    this.tvWhere = tvWhere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by the explicit
    // addView call rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_content_list_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentListResourceBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Each null lookup breaks out to the throw after this block, carrying the name assigned just
    // before it.
    missingId: {
      missingId = "etResource";
      // Lookups follow field order, so with both R.id.ll_edit and R.id.tv_where absent the error
      // names llEdit, the earlier of the two.
      EditText etResource = rootView.findViewById(R.id.et_resource);
      if (etResource == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "llAddBooks";
      LinearLayout llAddBooks = rootView.findViewById(R.id.ll_add_books);
      if (llAddBooks == null) {
        break missingId;
      }

      missingId = "llBooks";
      LinearLayout llBooks = rootView.findViewById(R.id.ll_books);
      if (llBooks == null) {
        break missingId;
      }

      missingId = "llEdit";
      LinearLayout llEdit = rootView.findViewById(R.id.ll_edit);
      if (llEdit == null) {
        break missingId;
      }

      missingId = "llSearch";
      RelativeLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "llSection";
      LinearLayout llSection = rootView.findViewById(R.id.ll_section);
      if (llSection == null) {
        break missingId;
      }

      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "llSelectBooks";
      LinearLayout llSelectBooks = rootView.findViewById(R.id.ll_select_books);
      if (llSelectBooks == null) {
        break missingId;
      }

      missingId = "refreshLayoutRes";
      // The id must match the layout's declaration exactly, including its capital letter.
      SmartRefreshLayout refreshLayoutRes = rootView.findViewById(R.id.refreshLayout_res);
      if (refreshLayoutRes == null) {
        break missingId;
      }

      missingId = "rvBooks";
      RecyclerView rvBooks = rootView.findViewById(R.id.rv_books);
      if (rvBooks == null) {
        break missingId;
      }

      missingId = "rvSection";
      RecyclerView rvSection = rootView.findViewById(R.id.rv_section);
      if (rvSection == null) {
        break missingId;
      }

      missingId = "rvViewResource";
      RecyclerView rvViewResource = rootView.findViewById(R.id.rv_view_resource);
      if (rvViewResource == null) {
        break missingId;
      }

      missingId = "rvViewResourceDel";
      RecyclerView rvViewResourceDel = rootView.findViewById(R.id.rv_view_resource_del);
      if (rvViewResourceDel == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      missingId = "tvCategory";
      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }

      missingId = "tvEditDelete";
      TextView tvEditDelete = rootView.findViewById(R.id.tv_edit_delete);
      if (tvEditDelete == null) {
        break missingId;
      }

      missingId = "tvEditDismiss";
      TextView tvEditDismiss = rootView.findViewById(R.id.tv_edit_dismiss);
      if (tvEditDismiss == null) {
        break missingId;
      }

      missingId = "tvFormat";
      TextView tvFormat = rootView.findViewById(R.id.tv_format);
      if (tvFormat == null) {
        break missingId;
      }

      missingId = "tvResNoData";
      TextView tvResNoData = rootView.findViewById(R.id.tv_res_no_data);
      if (tvResNoData == null) {
        break missingId;
      }

      missingId = "tvSearchDismiss";
      TextView tvSearchDismiss = rootView.findViewById(R.id.tv_search_dismiss);
      if (tvSearchDismiss == null) {
        break missingId;
      }

      missingId = "tvWhere";
      TextView tvWhere = rootView.findViewById(R.id.tv_where);
      if (tvWhere == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many arguments share a type,
      // so swapping, say, rvSection and rvBooks would still compile but bind the wrong lists.
      return new FragmentContentListResourceBinding((LinearLayout) rootView, etResource, ivSearch,
          llAddBooks, llBooks, llEdit, llSearch, llSection, llSelect, llSelectBooks, refreshLayoutRes,
          rvBooks, rvSection, rvViewResource, rvViewResourceDel, tvBookName, tvCategory, tvEditDelete,
          tvEditDismiss, tvFormat, tvResNoData, tvSearchDismiss, tvWhere);
    }
    // The message uses the field name, for example "Missing required view with ID: tvResNoData",
    // not the resource name tv_res_no_data.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
