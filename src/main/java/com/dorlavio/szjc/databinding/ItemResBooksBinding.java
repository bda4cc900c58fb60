/*
 * Wraps the item_res_books layout, a LinearLayout root holding one required TextView. inflate
 * builds the tree and passes it to bind, which checks that single child before constructing the
 * binding.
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

public final class ItemResBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  /**
   * Called only from bind, with a bookName that bind has already checked for null.
   */
  private ItemResBooksBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root for bind, not the
    // parent.
    View root = inflater.inflate(R.layout.item_res_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the only possible failure message is "Missing required view with ID:
   * bookName". A root that is not a LinearLayout fails at the cast instead.
   */
  @NonNull
  public static ItemResBooksBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_name;
      missingId = "bookName";
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      return new ItemResBooksBinding((LinearLayout) rootView, bookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
