/*
 * Binds the item_activity_my_resource_list layout, a LinearLayout root with six TextViews, so
 * callers reach each view through a final field instead of repeated lookups. inflate builds the
 * tree and forwards the root to bind. bind looks the six ids up in order and constructs the
 * binding only when every one is found; otherwise it stops at the first gap and throws a
 * NullPointerException naming that field.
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

public final class ItemActivityMyResourceListBinding implements ViewBinding {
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

  /**
   * Private and called only from bind, which has already null-checked every argument. The six
   * TextView parameters share one type, so their order must match the call in bind.
   */
  private ItemActivityMyResourceListBinding(@NonNull LinearLayout rootView,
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
  public static ItemActivityMyResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityMyResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflate-then-attach pattern as the other bindings: the inflater never attaches, so
    // bind receives the item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_my_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityMyResourceListBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String id;
    // tvCreator is checked first and tvTime last. For example, with tv_download missing, tvCreator
    // and tvDelete are found, id becomes tvDownload and the remaining three ids are not looked up.
    missingId: {
      id = "tvCreator";
      TextView tvCreator = rootView.findViewById(R.id.tv_creator);
      if (tvCreator == null) {
        break missingId;
      }

      id = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = "tvDownload";
      TextView tvDownload = rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      id = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemActivityMyResourceListBinding((LinearLayout) rootView, tvCreator, tvDelete,
          tvDownload, tvName, tvOpen, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
