/*
 * Wraps the comment reply item layout, a LinearLayout root with three TextViews, in a holder whose
 * final fields give direct access to those views. Both inflate overloads end in bind, which looks
 * up every view once by ID and either builds the holder or throws. After that the fields stay
 * fixed for the life of the object, so later code never repeats the lookups.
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

public final class CommentReplyItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView replyItemContent;

  @NonNull
  public final TextView replyItemUser;

  @NonNull
  public final TextView replyMore;

  private CommentReplyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView replyItemContent, @NonNull TextView replyItemUser,
      @NonNull TextView replyMore) {
    this.rootView = rootView;
    this.replyItemContent = replyItemContent;
    this.replyItemUser = replyItemUser;
    this.replyMore = replyMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than the parent,
    // while a non-null parent still supplies matching layout params. Attaching is then done by
    // hand, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.comment_reply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentReplyItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // Lookups run in field order, and findViewById searches rootView and its descendants. For
      // example, a layout lacking reply_more passes the first two checks and throws naming
      // replyMore.
      id = R.id.reply_item_content;
      idName = "replyItemContent";
      TextView replyItemContent = rootView.findViewById(id);
      if (replyItemContent == null) {
        break missingId;
      }

      id = R.id.reply_item_user;
      idName = "replyItemUser";
      TextView replyItemUser = rootView.findViewById(id);
      if (replyItemUser == null) {
        break missingId;
      }

      id = R.id.reply_more;
      idName = "replyMore";
      TextView replyMore = rootView.findViewById(id);
      if (replyMore == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new CommentReplyItemLayoutBinding((LinearLayout) rootView, replyItemContent,
          replyItemUser, replyMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
