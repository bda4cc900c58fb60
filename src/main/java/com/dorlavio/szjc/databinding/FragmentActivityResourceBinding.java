/*
 * Inflates the fragment_activity_resource layout and exposes its RelativeLayout root and thirteen
 * children as public final fields. The children include two NestedScrollView and RecyclerView
 * pairs, the res_link views, the comment widgets and a refresh layout, with comment_title wrapped
 * in a CommentTitleBinding. Both inflate overloads end in bind, which resolves each id exactly
 * once in field order. It either builds the whole object or throws with the first absent field's
 * name. The checks guarantee that none of the looked-up views is null once construction returns.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CommentExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentActivityResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentBottom;

  @NonNull
  public final CommentTitleBinding commentTitle;

  @NonNull
  public final TextView detailPageDoComment;

  @NonNull
  public final CommentExpandableListView detailPageLvComment;

  @NonNull
  public final NestedScrollView myResourceListNsv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout resLinkLl;

  @NonNull
  public final TextView resLinkPath;

  @NonNull
  public final TextView resLinkTitle;

  @NonNull
  public final NestedScrollView resourceListNsv;

  @NonNull
  public final RecyclerView rvViewMyResource;

  @NonNull
  public final RecyclerView rvViewResource;

  @NonNull
  public final TextView updateResource;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the view arguments
   * is null.
   */
  private FragmentActivityResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentBottom, @NonNull CommentTitleBinding commentTitle,
      @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment,
      @NonNull NestedScrollView myResourceListNsv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout resLinkLl, @NonNull TextView resLinkPath,
      @NonNull TextView resLinkTitle, @NonNull NestedScrollView resourceListNsv,
      @NonNull RecyclerView rvViewMyResource, @NonNull RecyclerView rvViewResource,
      @NonNull TextView updateResource) {
    this.rootView = rootView;
    this.commentBottom = commentBottom;
    this.commentTitle = commentTitle;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.myResourceListNsv = myResourceListNsv;
    this.refreshLayout = refreshLayout;
    this.resLinkLl = resLinkLl;
    this.resLinkPath = resLinkPath;
    this.resLinkTitle = resLinkTitle;
    this.resourceListNsv = resourceListNsv;
    this.rvViewMyResource = rvViewMyResource;
    this.rvViewResource = rvViewResource;
    this.updateResource = updateResource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; a non-null parent only shapes
    // its layout params. Attaching happens in the next step, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_activity_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityResourceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "commentBottom";
      LinearLayout commentBottom = rootView.findViewById(R.id.comment_bottom);
      if (commentBottom == null) {
        break missingId;
      }

      missingId = "commentTitle";
      View commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }
      // The raw comment_title view is replaced by its CommentTitleBinding before the next lookup,
      // and that binding is what the commentTitle field stores.
      CommentTitleBinding binding_commentTitle = CommentTitleBinding.bind(commentTitle);

      missingId = "detailPageDoComment";
      TextView detailPageDoComment = rootView.findViewById(R.id.detail_page_do_comment);
      if (detailPageDoComment == null) {
        break missingId;
      }

      missingId = "detailPageLvComment";
      CommentExpandableListView detailPageLvComment = rootView.findViewById(R.id.detail_page_lv_comment);
      if (detailPageLvComment == null) {
        break missingId;
      }

      missingId = "myResourceListNsv";
      // my_resource_list_nsv and resource_list_nsv are distinct ids of the same type. Each is
      // checked separately, so either one missing aborts the bind with its own field name.
      NestedScrollView myResourceListNsv = rootView.findViewById(R.id.my_resource_list_nsv);
      if (myResourceListNsv == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "resLinkLl";
      LinearLayout resLinkLl = rootView.findViewById(R.id.res_link_ll);
      if (resLinkLl == null) {
        break missingId;
      }

      missingId = "resLinkPath";
      TextView resLinkPath = rootView.findViewById(R.id.res_link_path);
      if (resLinkPath == null) {
        break missingId;
      }

      missingId = "resLinkTitle";
      TextView resLinkTitle = rootView.findViewById(R.id.res_link_title);
      if (resLinkTitle == null) {
        break missingId;
      }

      missingId = "resourceListNsv";
      NestedScrollView resourceListNsv = rootView.findViewById(R.id.resource_list_nsv);
      if (resourceListNsv == null) {
        break missingId;
      }

      missingId = "rvViewMyResource";
      RecyclerView rvViewMyResource = rootView.findViewById(R.id.rv_view_my_resource);
      if (rvViewMyResource == null) {
        break missingId;
      }

      missingId = "rvViewResource";
      RecyclerView rvViewResource = rootView.findViewById(R.id.rv_view_resource);
      if (rvViewResource == null) {
        break missingId;
      }

      missingId = "updateResource";
      TextView updateResource = rootView.findViewById(R.id.update_resource);
      if (updateResource == null) {
        break missingId;
      }

      // The arguments are positional and several share a type, so swapping rvViewMyResource and
      // rvViewResource here would still compile but bind each field to the other list. The cast
      // raises ClassCastException if the bound view is not a RelativeLayout.
      return new FragmentActivityResourceBinding((RelativeLayout) rootView, commentBottom,
          binding_commentTitle, detailPageDoComment, detailPageLvComment, myResourceListNsv,
          refreshLayout, resLinkLl, resLinkPath, resLinkTitle, resourceListNsv, rvViewMyResource,
          rvViewResource, updateResource);
    }
    // Reached only via break. Because the thirteen lookups run in order, the message names only
    // the earliest missing one, e.g. resLinkPath when res_link_path and update_resource are both
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
