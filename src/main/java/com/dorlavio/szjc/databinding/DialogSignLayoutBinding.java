/*
 * Binds the six TextViews of the sign dialog layout, under a RelativeLayout root, into final
 * fields. Callers inflate the layout through either inflate overload or bind an existing tree.
 * bind checks each ID in turn and throws a NullPointerException naming the first absent field, so
 * a returned instance never holds a null view.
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

public final class DialogSignLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnKnow;

  /**
   * detailSign1 and detailSign3 map to detail_sign_1 and detail_sign_3; these two are the only IDs
   * of that family that bind looks up.
   */
  @NonNull
  public final TextView detailSign1;

  @NonNull
  public final TextView detailSign3;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView tvTitle;

  private DialogSignLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnKnow,
      @NonNull TextView detailSign1, @NonNull TextView detailSign3, @NonNull TextView message,
      @NonNull TextView points, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.detailSign1 = detailSign1;
    this.detailSign3 = detailSign3;
    this.message = message;
    this.points = points;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the dialog's own root for bind. With attachToParent true, the
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.dialog_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // btn_know is typed as TextView, so any TextView subclass found under that ID, a Button
      // included, passes.
      id = R.id.btn_know;
      idName = "btnKnow";
      TextView btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.detail_sign_1;
      idName = "detailSign1";
      TextView detailSign1 = rootView.findViewById(id);
      if (detailSign1 == null) {
        break missingId;
      }

      // If detail_sign_3 is absent, btnKnow and detailSign1 are found first and the exception
      // names detailSign3.
      id = R.id.detail_sign_3;
      idName = "detailSign3";
      TextView detailSign3 = rootView.findViewById(id);
      if (detailSign3 == null) {
        break missingId;
      }

      id = R.id.message;
      idName = "message";
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.points;
      idName = "points";
      TextView points = rootView.findViewById(id);
      if (points == null) {
        break missingId;
      }

      id = R.id.tv_title;
      idName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogSignLayoutBinding((RelativeLayout) rootView, btnKnow, detailSign1, detailSign3,
          message, points, tvTitle);
    }
    // Only the break paths reach this throw; the success path has already returned above.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
