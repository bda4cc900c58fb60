/*
 * Inflates the fragment_activity_example layout and exposes its RelativeLayout root and seven
 * children as public final fields, including a NestedScrollView, a RecyclerView and a
 * CommentExpandableListView. The comment_title child is wrapped in a CommentTitleBinding. The
 * inflate overloads delegate to bind, which checks each id once in field order and either returns
 * a complete instance or throws naming the first absent field. No partially filled object is ever
 * produced.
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

public final class FragmentActivityExampleBinding implements ViewBinding {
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
  public final NestedScrollView exampleListNsv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvViewExample;

  private FragmentActivityExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentBottom, @NonNull CommentTitleBinding commentTitle,
      @NonNull TextView detailPageDoComment,
      @NonNull CommentExpandableListView detailPageLvComment,
      @NonNull NestedScrollView exampleListNsv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvViewExample) {
    this.rootView = rootView;
    this.commentBottom = commentBottom;
    this.commentTitle = commentTitle;
    this.detailPageDoComment = detailPageDoComment;
    this.detailPageLvComment = detailPageLvComment;
    this.exampleListNsv = exampleListNsv;
    this.refreshLayout = refreshLayout;
    this.rvViewExample = rvViewExample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the view handed to bind, typed as the RelativeLayout it was cast to there.
    return rootView;
  }

  @NonNull
  public static FragmentActivityExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root gets no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the call returns the layout root itself; attachment, if
    // requested, is the explicit addView below. Requesting it with a null parent throws
    // NullPointerException on that call.
    View root = inflater.inflate(R.layout.fragment_activity_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityExampleBinding bind(@NonNull View rootView) {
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
      // comment_title is wrapped in CommentTitleBinding before the later lookups, so the
      // commentTitle field holds that binding instead of the raw View.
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

      missingId = "exampleListNsv";
      // Reordering these steps changes only which name is reported when several views are absent.
      // For example, with both example_list_nsv and rv_view_example missing, the current order
      // reports exampleListNsv.
      NestedScrollView exampleListNsv = rootView.findViewById(R.id.example_list_nsv);
      if (exampleListNsv == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvViewExample";
      RecyclerView rvViewExample = rootView.findViewById(R.id.rv_view_example);
      if (rvViewExample == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the bound view is not a RelativeLayout.
      return new FragmentActivityExampleBinding((RelativeLayout) rootView, commentBottom,
          binding_commentTitle, detailPageDoComment, detailPageLvComment, exampleListNsv,
          refreshLayout, rvViewExample);
    }
    // Reached only through a break, so missingId holds the field name set just before the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
