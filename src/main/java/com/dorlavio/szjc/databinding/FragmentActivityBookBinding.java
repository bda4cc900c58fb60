/*
 * Inflates the fragment_activity_book layout and exposes its RelativeLayout root plus six children
 * as public final fields. Two of those children are wrapped in the nested ItemActivityBookBinding
 * and CommentTitleBinding. Both inflate overloads end in bind, which looks up every child by id
 * once, in a fixed order. It then either builds the object or throws, naming the first absent
 * field. The references are captured only at bind time, so views swapped into the hierarchy later
 * are not seen through this object.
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
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.CommentExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentActivityBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemActivityBookBinding bookTool;

  @NonNull
  public final LinearLayout commentBottom;

  @NonNull
  public final CommentTitleBinding commentTitle;

  @NonNull
  public final TextView detailPageDoComment;

  @NonNull
  public final CommentExpandableListView detailPageLvComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentActivityBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemActivityBookBinding bookTool, @NonNull LinearLayout commentBottom,
      @NonNull CommentTitleBinding commentTitle, @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookTool = bookTool;
    this.commentBottom = commentBottom;
    this.commentTitle = commentTitle;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent; a non-null parent only supplies layout params. Attaching is done by hand next, and a
    // true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_activity_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBookBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "bookTool";
      View bookTool = rootView.findViewById(R.id.book_tool);
      if (bookTool == null) {
        break missingId;
      }
      // The book_tool view is handed to ItemActivityBookBinding.bind here, before commentBottom is
      // looked up, and the resulting binding, not the raw view, becomes the bookTool field.
      ItemActivityBookBinding binding_bookTool = ItemActivityBookBinding.bind(bookTool);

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

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentActivityBookBinding((RelativeLayout) rootView, binding_bookTool,
          commentBottom, binding_commentTitle, detailPageDoComment, detailPageLvComment,
          refreshLayout);
    }
    // Reached only via break, so missingId names the first lookup that failed. For example, with
    // both comment_title and refreshLayout absent, the message ends in commentTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
