/*
 * Inflates the fragment_applications layout and exposes its LinearLayout root and the rv_icon
 * RecyclerView. inflate hands the new view to bind, which fails with the field name if rv_icon is
 * absent.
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

public final class FragmentApplicationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIcon;

  private FragmentApplicationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIcon) {
    this.rootView = rootView;
    this.rvIcon = rvIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. The addView below attaches it
    // and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_applications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "rvIcon";
      RecyclerView rvIcon = rootView.findViewById(R.id.rv_icon);
      if (rvIcon == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentApplicationsBinding((LinearLayout) rootView, rvIcon);
    }
    // Only reachable when rv_icon was not found, so missingId is always rvIcon here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
