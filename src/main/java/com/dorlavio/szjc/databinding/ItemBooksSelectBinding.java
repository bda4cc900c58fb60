/*
 * Holds typed references to the views of one item_books_select row: a RelativeLayout root with two
 * book texts, an icon, a resource size text and a select button. inflate creates the row,
 * optionally adds it to a parent, and defers to bind. bind finds the five children in a fixed
 * order and throws NullPointerException naming the first one it cannot find. Callers reach the row
 * through getRoot and the public fields.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ItemBooksSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView resourceSize;

  /**
   * Typed as Button, so bind casts whatever R.id.select resolves to and throws ClassCastException
   * if it is not a Button.
   */
  @NonNull
  public final Button select;

  private ItemBooksSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookName,
      @NonNull TextView bookSize, @NonNull ImageView icon, @NonNull TextView resourceSize,
      @NonNull Button select) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.bookSize = bookSize;
    this.icon = icon;
    this.resourceSize = resourceSize;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBooksSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBooksSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_books_select, parent, false);
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBooksSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Checks run in field order bookName, bookSize, icon, resourceSize, select; with book_size and
    // resource_size both absent, the message names bookSize because the block exits at the first
    // gap.
    missingId: {
      missingId = "bookName";
      TextView bookName = (TextView) rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "bookSize";
      TextView bookSize = (TextView) rootView.findViewById(R.id.book_size);
      if (bookSize == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "resourceSize";
      TextView resourceSize = (TextView) rootView.findViewById(R.id.resource_size);
      if (resourceSize == null) {
        break missingId;
      }

      missingId = "select";
      Button select = (Button) rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      // Casting rootView requires the bound view to be a RelativeLayout.
      return new ItemBooksSelectBinding((RelativeLayout) rootView, bookName, bookSize, icon,
          resourceSize, select);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
