/*
 * Gives typed access to the activity_wisdom_book layout, whose RelativeLayout root holds a
 * floating action button and five custom views from other packages. Either inflate overload
 * creates the tree and passes it to bind, which resolves the six children by ID in a fixed order.
 * A binding is constructed only when all six are found. The first absent one ends the search with
 * a NullPointerException naming its field.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorlavio.core.foxitpep.view.BookBottomNiteWriterView;
import com.dorlavio.core.foxitpep.view.BookBottomPenWriterView;
import com.dorlavio.core.foxitpep.view.BookBottomPhoneView;
import com.dorlavio.core.foxitpep.view.BookTitlePhoneView;
import com.dorlavio.szjc.R;
import com.dorlavio.szjc.sdk.view.WisdomFoxitView;

public final class ActivityWisdomBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Material FloatingActionButton. The view at drag_float_action_button must be this class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton dragFloatActionButton;

  @NonNull
  public final BookBottomPhoneView viewBookBottom;

  @NonNull
  public final BookBottomNiteWriterView viewBookBottomNiteWriter;

  @NonNull
  public final BookBottomPenWriterView viewBookBottomPenWriter;

  @NonNull
  public final BookTitlePhoneView viewBookTitle;

  @NonNull
  public final WisdomFoxitView viewPepFoxit;

  private ActivityWisdomBookBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton dragFloatActionButton,
      @NonNull BookBottomPhoneView viewBookBottom,
      @NonNull BookBottomNiteWriterView viewBookBottomNiteWriter,
      @NonNull BookBottomPenWriterView viewBookBottomPenWriter,
      @NonNull BookTitlePhoneView viewBookTitle, @NonNull WisdomFoxitView viewPepFoxit) {
    this.rootView = rootView;
    this.dragFloatActionButton = dragFloatActionButton;
    this.viewBookBottom = viewBookBottom;
    this.viewBookBottomNiteWriter = viewBookBottomNiteWriter;
    this.viewBookBottomPenWriter = viewBookBottomPenWriter;
    this.viewBookTitle = viewBookTitle;
    this.viewPepFoxit = viewPepFoxit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWisdomBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and belongs to no
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWisdomBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself. addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wisdom_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWisdomBookBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The label lets one break target cover every lookup: the statement after this block is the
    // throw, reached only by a break, while the success path returns from inside.
    missingId: {
      missingId = "dragFloatActionButton";
      FloatingActionButton dragFloatActionButton = rootView.findViewById(R.id.drag_float_action_button);
      if (dragFloatActionButton == null) {
        break missingId;
      }

      missingId = "viewBookBottom";
      BookBottomPhoneView viewBookBottom = rootView.findViewById(R.id.view_book_bottom);
      if (viewBookBottom == null) {
        break missingId;
      }

      missingId = "viewBookBottomNiteWriter";
      BookBottomNiteWriterView viewBookBottomNiteWriter = rootView.findViewById(R.id.view_book_bottom_nite_writer);
      if (viewBookBottomNiteWriter == null) {
        break missingId;
      }

      missingId = "viewBookBottomPenWriter";
      BookBottomPenWriterView viewBookBottomPenWriter = rootView.findViewById(R.id.view_book_bottom_pen_writer);
      if (viewBookBottomPenWriter == null) {
        break missingId;
      }

      missingId = "viewBookTitle";
      BookTitlePhoneView viewBookTitle = rootView.findViewById(R.id.view_book_title);
      if (viewBookTitle == null) {
        break missingId;
      }

      missingId = "viewPepFoxit";
      WisdomFoxitView viewPepFoxit = rootView.findViewById(R.id.view_pep_foxit);
      if (viewPepFoxit == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast then requires the root to be a
      // RelativeLayout.
      return new ActivityWisdomBookBinding((RelativeLayout) rootView, dragFloatActionButton,
          viewBookBottom, viewBookBottomNiteWriter, viewBookBottomPenWriter, viewBookTitle,
          viewPepFoxit);
    }
    // For example, a layout lacking view_book_title yields "Missing required view with ID:
    // viewBookTitle", as long as the four views checked before it exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
