/*
 * Binds the single EditText of a password input dialog layout under a LinearLayout root, either
 * inflating the layout first or binding a view already inflated; a missing EditText or a different
 * root type makes binding fail at once.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class DialogInputSystemPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAddmark;

  private DialogInputSystemPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAddmark) {
    this.rootView = rootView;
    this.editAddmark = editAddmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputSystemPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputSystemPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_system_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSystemPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // With only one lookup, the only missing-view message this method can produce names
      // editAddmark.
      id = R.id.edit_addmark;
      idName = "editAddmark";
      EditText editAddmark = rootView.findViewById(id);
      if (editAddmark == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new DialogInputSystemPwdBinding((LinearLayout) rootView, editAddmark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
