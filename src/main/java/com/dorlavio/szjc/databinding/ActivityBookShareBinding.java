/*
 * Binds the activity_book_share layout to a LinearLayout root, a navigation ImageView, a
 * RecyclerView and a tab TextView. inflate builds the tree and hands its root to bind. bind
 * resolves the three children by id in order, throwing with the name of the first one that is
 * absent.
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

import com.dorlavio.szjc.R;

public final class ActivityBookShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibnNavigation;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvTab1;

  /**
   * Private, so only bind creates instances, and only after all three lookups have succeeded.
   */
  private ActivityBookShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibnNavigation,
      @NonNull RecyclerView rvView, @NonNull TextView tvTab1) {
    this.rootView = rootView;
    this.ibnNavigation = ibnNavigation;
    this.rvView = rvView;
    this.tvTab1 = tvTab1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflation only uses the parent for layout params; a
    // null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookShareBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId always holds the name of the view being searched for, so a break reports that
    // view; for example, if ibn_navigation is present but rv_view is not, the message ends in
    // "rvView".
    missingId: {
      missingId = "ibnNavigation";
      ImageView ibnNavigation = (ImageView) rootView.findViewById(R.id.ibn_navigation);
      if (ibnNavigation == null) {
        break missingId;
      }

      missingId = "rvView";
      RecyclerView rvView = (RecyclerView) rootView.findViewById(R.id.rv_view);
      if (rvView == null) {
        break missingId;
      }

      missingId = "tvTab1";
      TextView tvTab1 = (TextView) rootView.findViewById(R.id.tv_tab1);
      if (tvTab1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBookShareBinding((LinearLayout) rootView, ibnNavigation, rvView, tvTab1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
