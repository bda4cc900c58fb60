/*
 * Holds the views of a confirmation dialog layout rooted in a RelativeLayout: a title, a message,
 * two TextView buttons and a separator kept as a plain View. inflate creates the view tree and
 * passes its root to bind. bind resolves all five children by ID in a fixed order and fails on the
 * first one that is absent. Click handling and text setup are left to whoever holds the instance.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class DialogConfrimBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnCommit;

  /**
   * Typed only as View, so a widget of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View buttonLine;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvTitle;

  private DialogConfrimBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnCommit, @NonNull View buttonLine,
      @NonNull TextView message, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnCommit = btnCommit;
    this.buttonLine = buttonLine;
    this.message = message;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfrimBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfrimBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root. When attachToParent is
    // true, the parent, which must then be non-null, receives the root before binding.
    View root = inflater.inflate(R.layout.dialog_confrim_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfrimBaseLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // A missing btn_cancle stops here with idName set to btnCancle, and none of the later IDs
      // are looked up.
      id = R.id.btn_cancle;
      idName = "btnCancle";
      TextView btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      idName = "btnCommit";
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.button_line;
      idName = "buttonLine";
      View buttonLine = rootView.findViewById(id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.message;
      idName = "message";
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      idName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found, so every public field is non-null as annotated.
      return new DialogConfrimBaseLayoutBinding((RelativeLayout) rootView, btnCancle, btnCommit,
          buttonLine, message, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
