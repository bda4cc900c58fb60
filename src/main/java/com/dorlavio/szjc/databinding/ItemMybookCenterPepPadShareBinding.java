/*
 * Holds typed references to the views of the item_mybook_center_pep_pad_share layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind. bind finds the fourteen child views by
 * resource ID, and only when all are found does it call the private constructor, so every instance
 * has every field set. Callers either inflate a new tree through a LayoutInflater or pass an
 * already inflated root to bind. The object keeps no state beyond the view references it was built
 * with.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class ItemMybookCenterPepPadShareBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the View given to bind and exposed through getRoot with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child view is final and assigned once; bind refuses a tree that lacks any of them,
   * so none is null after construction.
   */
  @NonNull
  public final ImageView bookBottom;

  @NonNull
  public final ImageView bookBottomBottom;

  @NonNull
  public final TextView btnMybookDimiss;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvGrad;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvResourceSize;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this runs.
   */
  private ItemMybookCenterPepPadShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookBottom, @NonNull ImageView bookBottomBottom,
      @NonNull TextView btnMybookDimiss, @NonNull ImageView ivBook, @NonNull ImageView ivMore,
      @NonNull LinearLayout llBtnRoot, @NonNull LinearLayout llStart, @NonNull TextView tvBookSize,
      @NonNull TextView tvGrad, @NonNull TextView tvName, @NonNull TextView tvOther,
      @NonNull TextView tvResourceSize, @NonNull TextView tvStart, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bookBottom = bookBottom;
    this.bookBottomBottom = bookBottomBottom;
    this.btnMybookDimiss = btnMybookDimiss;
    this.ivBook = ivBook;
    this.ivMore = ivMore;
    this.llBtnRoot = llBtnRoot;
    this.llStart = llStart;
    this.tvBookSize = tvBookSize;
    this.tvGrad = tvGrad;
    this.tvName = tvName;
    this.tvOther = tvOther;
    this.tvResourceSize = tvResourceSize;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMybookCenterPepPadShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build layout params
   * that match that parent, and the root keeps them when it is added later.
   */
  @NonNull
  public static ItemMybookCenterPepPadShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so the inflater returns the layout root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_mybook_center_pep_pad_share, parent, false);
    // When requested, the root is added to the parent by hand after inflation, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path runs whether the tree was just inflated or supplied by a caller.
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants. rootView must be a LinearLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ItemMybookCenterPepPadShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its field name.
    int id;
    // Set before every lookup so that, after a break, it names the view that was not found.
    String missingId;
    // A break leaves this block, skips the constructor call and falls through to the throw; the
    // block itself can only end in the return.
    missingId: {
      id = R.id.book_bottom;
      missingId = "bookBottom";
      ImageView bookBottom = rootView.findViewById(id);
      if (bookBottom == null) {
        break missingId;
      }

      id = R.id.book_bottom_bottom;
      missingId = "bookBottomBottom";
      ImageView bookBottomBottom = rootView.findViewById(id);
      if (bookBottomBottom == null) {
        break missingId;
      }

      id = R.id.btn_mybook_dimiss;
      missingId = "btnMybookDimiss";
      TextView btnMybookDimiss = rootView.findViewById(id);
      if (btnMybookDimiss == null) {
        break missingId;
      }

      id = R.id.iv_book;
      missingId = "ivBook";
      ImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_more;
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_btn_root;
      missingId = "llBtnRoot";
      LinearLayout llBtnRoot = rootView.findViewById(id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.ll_start;
      missingId = "llStart";
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_book_size;
      missingId = "tvBookSize";
      TextView tvBookSize = rootView.findViewById(id);
      if (tvBookSize == null) {
        break missingId;
      }

      id = R.id.tv_grad;
      missingId = "tvGrad";
      TextView tvGrad = rootView.findViewById(id);
      if (tvGrad == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other;
      missingId = "tvOther";
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_resource_size;
      missingId = "tvResourceSize";
      TextView tvResourceSize = rootView.findViewById(id);
      if (tvResourceSize == null) {
        break missingId;
      }

      id = R.id.tv_start;
      missingId = "tvStart";
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.viewLine;
      missingId = "viewLine";
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new ItemMybookCenterPepPadShareBinding((LinearLayout) rootView, bookBottom,
          bookBottomBottom, btnMybookDimiss, ivBook, ivMore, llBtnRoot, llStart, tvBookSize, tvGrad,
          tvName, tvOther, tvResourceSize, tvStart, viewLine);
    }
    // The message carries the field name, not the numeric ID. If only tv_grad is absent, the first
    // eight lookups pass and the text ends in tvGrad.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
