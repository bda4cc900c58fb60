/*
 * Binds R.layout.fragment_school_sub, whose LinearLayout root holds a single RecyclerView. inflate
 * loads the layout and passes the root to bind, which returns the binding or throws if that one
 * child is absent.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class FragmentSchoolSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  private FragmentSchoolSubBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_school_sub, parent, false);
    // Dereferences parent, so a null parent is only usable with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolSubBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_view;
      missingId = "rvView";
      // The generic lookup is cast to RecyclerView, so another view class under rv_view throws
      // ClassCastException.
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentSchoolSubBinding((LinearLayout) rootView, rvView);
    }
    // Only the rvView lookup can break, so this message always ends in "rvView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
