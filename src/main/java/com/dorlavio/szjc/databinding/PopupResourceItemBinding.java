/*
 * Binds the views of the popup_resource_item layout to typed fields, so callers reach the trash
 * text, delete row, sync row and sync text without repeated lookups. Either inflate overload
 * inflates the layout detached, optionally adds it to the parent, then hands the root to bind.
 * bind looks up the four child views in a fixed order and builds the immutable holder only when
 * every one is found and the root is a LinearLayout. Otherwise it throws, naming the first view it
 * could not find.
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

public final class PopupResourceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icPopupTrash;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSyn;

  @NonNull
  public final TextView popMoreTongbu;

  private PopupResourceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView icPopupTrash,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSyn, @NonNull TextView popMoreTongbu) {
    this.rootView = rootView;
    this.icPopupTrash = icPopupTrash;
    this.llDelete = llDelete;
    this.llSyn = llSyn;
    this.popMoreTongbu = popMoreTongbu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout params; attaching
    // happens through addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_resource_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResourceItemBinding bind(@NonNull View rootView) {
    // Holds the binding name of the first view that could not be found
    String missingId;
    // Each lookup records its name before searching, so a break leaves missingId naming the failed
    // view; for example, if ll_delete is absent the message ends in "llDelete".
    missingId: {
      missingId = "icPopupTrash";
      TextView icPopupTrash = (TextView) rootView.findViewById(R.id.ic_popup_trash);
      if (icPopupTrash == null) {
        break missingId;
      }

      missingId = "llDelete";
      LinearLayout llDelete = (LinearLayout) rootView.findViewById(R.id.ll_delete);
      if (llDelete == null) {
        break missingId;
      }

      missingId = "llSyn";
      LinearLayout llSyn = (LinearLayout) rootView.findViewById(R.id.ll_syn);
      if (llSyn == null) {
        break missingId;
      }

      missingId = "popMoreTongbu";
      TextView popMoreTongbu = (TextView) rootView.findViewById(R.id.pop_more_tongbu);
      if (popMoreTongbu == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupResourceItemBinding((LinearLayout) rootView, icPopupTrash, llDelete, llSyn,
          popMoreTongbu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
