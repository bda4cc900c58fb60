/*
 * Binds the fragment_more_set_pwd layout, a ConstraintLayout holding three EditTexts and one
 * TextView, to typed fields. inflate builds the view tree and hands its root to bind. bind
 * resolves the four children and builds the binding, or throws if any of them is absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentMoreSetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etNewCommit;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final TextView tvCommit;

  private FragmentMoreSetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNew,
      @NonNull EditText etNewCommit, @NonNull EditText etOld, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.etNew = etNew;
    this.etNewCommit = etNewCommit;
    this.etOld = etOld;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that the returned view is the layout root passed to bind. Attaching happens
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_more_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.et_new;
      missingName = "etNew";
      EditText etNew = rootView.findViewById(id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_new_commit;
      missingName = "etNewCommit";
      EditText etNewCommit = rootView.findViewById(id);
      if (etNewCommit == null) {
        break missingId;
      }

      id = R.id.et_old;
      missingName = "etOld";
      EditText etOld = rootView.findViewById(id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      missingName = "tvCommit";
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentMoreSetPwdBinding((ConstraintLayout) rootView, etNew, etNewCommit, etOld,
          tvCommit);
    }
    // For example, if et_new and et_new_commit resolve but et_old does not, the message ends in
    // etOld and tv_commit is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
