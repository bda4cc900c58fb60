/*
 * Wraps one inflated item_activity_resource_list layout, a LinearLayout root holding six text
 * views, and exposes each child as a final field so callers skip repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up every child by ID and
 * fails fast with a NullPointerException naming the first absent one; otherwise it builds the
 * binding through the private constructor. getRoot returns the same view bind received, ready to
 * add to a list or container.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemActivityResourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTime;

  private ItemActivityResourceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreator, @NonNull TextView tvDelete, @NonNull TextView tvDownload,
      @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCreator = tvCreator;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated view as the return value (true would
    // return the parent), while a non-null parent still supplies layout parameters; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_activity_resource_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityResourceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming that view; e.g. if
    // tv_creator is found but tv_delete is not, the exception reads "Missing required view with
    // ID: tvDelete". findViewById also checks rootView itself, and a view of the wrong class fails
    // its cast with ClassCastException.
    missingId: {
      missingId = "tvCreator";
      TextView tvCreator = (TextView) rootView.findViewById(R.id.tv_creator);
      if (tvCreator == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = (TextView) rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvDownload";
      TextView tvDownload = (TextView) rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = (TextView) rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemActivityResourceListBinding((LinearLayout) rootView, tvCreator, tvDelete,
          tvDownload, tvName, tvOpen, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
