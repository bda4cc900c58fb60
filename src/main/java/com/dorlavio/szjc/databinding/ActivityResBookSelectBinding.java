/*
 * Binds the six views of the book-selection layout under a LinearLayout root into one object of
 * final, typed references: a navigation image, a loading view, a book list and three text views.
 * inflate passes the new root to bind, which looks up each id in field order. bind throws with the
 * field's name at the first missing one, so the constructor only receives found views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.core.uibase.PEPLoadingView;
import com.dorlavio.szjc.R;

public final class ActivityResBookSelectBinding implements ViewBinding {
  /**
   * This root is cast to LinearLayout in bind, so a layout whose root has another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the view with id ibn_navigation must be an ImageView or a subclass such as
   * ImageButton, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ibnNavigation;

  @NonNull
  public final PEPLoadingView loadingView;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final TextView tvDan;

  @NonNull
  public final TextView tvPublished;

  @NonNull
  public final TextView tvSubjects;

  private ActivityResBookSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibnNavigation, @NonNull PEPLoadingView loadingView,
      @NonNull RecyclerView rvBooks, @NonNull TextView tvDan, @NonNull TextView tvPublished,
      @NonNull TextView tvSubjects) {
    this.rootView = rootView;
    this.ibnNavigation = ibnNavigation;
    this.loadingView = loadingView;
    this.rvBooks = rvBooks;
    this.tvDan = tvDan;
    this.tvPublished = tvPublished;
    this.tvSubjects = tvSubjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below so that bind receives
    // the layout root rather than the parent that attachToRoot true would return.
    View root = inflater.inflate(R.layout.activity_res_book_select, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResBookSelectBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ibn_navigation;
      missingId = "ibnNavigation";
      ImageView ibnNavigation = rootView.findViewById(id);
      if (ibnNavigation == null) {
        break missingId;
      }

      id = R.id.loading_view;
      missingId = "loadingView";
      PEPLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_books;
      missingId = "rvBooks";
      RecyclerView rvBooks = rootView.findViewById(id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tv_dan;
      missingId = "tvDan";
      TextView tvDan = rootView.findViewById(id);
      if (tvDan == null) {
        break missingId;
      }

      id = R.id.tv_published;
      missingId = "tvPublished";
      TextView tvPublished = rootView.findViewById(id);
      if (tvPublished == null) {
        break missingId;
      }

      id = R.id.tv_subjects;
      missingId = "tvSubjects";
      TextView tvSubjects = rootView.findViewById(id);
      if (tvSubjects == null) {
        break missingId;
      }

      return new ActivityResBookSelectBinding((LinearLayout) rootView, ibnNavigation, loadingView,
          rvBooks, tvDan, tvPublished, tvSubjects);
    }
    // Example: if rv_books is absent, the first two lookups succeed, missingId is "rvBooks" and
    // the message reads "Missing required view with ID: rvBooks".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
