/*
 * Binds R.layout.fragment_section_subject_list: a RelativeLayout root holding a PEPLoadingView, a
 * RecyclerView and two TextViews. inflate loads the layout and delegates to bind. bind looks the
 * four children up in a fixed order and constructs the binding only when all of them exist;
 * otherwise it throws, naming the first one it did not find.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.core.uibase.PEPLoadingView;
import com.dorlavio.szjc.R;

public final class FragmentSectionSubjectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PEPLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfrom;

  @NonNull
  public final TextView tvDismiss;

  /**
   * Private, so every instance comes from bind with all four child references non-null.
   */
  private FragmentSectionSubjectListBinding(@NonNull RelativeLayout rootView,
      @NonNull PEPLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfrom, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvConfrom = tvConfrom;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_subject_list, parent, false);
    // A true flag dereferences parent, so a null parent must come with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionSubjectListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.loading_view;
      missingId = "loadingView";
      // The result is cast to PEPLoadingView; a different view class under loading_view throws
      // ClassCastException.
      PEPLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confrom;
      missingId = "tvConfrom";
      TextView tvConfrom = rootView.findViewById(id);
      if (tvConfrom == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(id);
      if (tvDismiss == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout as the layout's top element.
      return new FragmentSectionSubjectListBinding((RelativeLayout) rootView, loadingView,
          recyclerView, tvConfrom, tvDismiss);
    }
    // If both recycler_view and tv_dismiss are missing, the message ends in "recyclerView",
    // because that lookup runs second and breaks first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
