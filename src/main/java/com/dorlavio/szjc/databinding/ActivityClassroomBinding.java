/*
 * Gives the classroom screen typed, non-null references to six views of its layout. Both inflate
 * overloads build the view tree and pass it to bind, which looks each view up by id and either
 * returns a new instance or throws; bind alone suits a tree that is already inflated.
 */
package com.dorlavio.szjc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlavio.szjc.R;

public final class ActivityClassroomBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView joinClassroomTv;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView myClassroomTv;

  @NonNull
  public final ImageView refreshIv;

  private ActivityClassroomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView joinClassroomTv,
      @NonNull LinearLayout llTitle, @NonNull TextView myClassroomTv,
      @NonNull ImageView refreshIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.fragmentContainer = fragmentContainer;
    this.joinClassroomTv = joinClassroomTv;
    this.llTitle = llTitle;
    this.myClassroomTv = myClassroomTv;
    this.refreshIv = refreshIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent; attaching happens below instead, and with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassroomBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the id and field name before looking up, and a null result breaks to the
    // throw, so only the first missing view in this order is reported: with back_iv and refresh_iv
    // both absent the message ends in backIv.
    missingId: {
      id = R.id.back_iv;
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.join_classroom_tv;
      missingId = "joinClassroomTv";
      TextView joinClassroomTv = rootView.findViewById(id);
      if (joinClassroomTv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.my_classroom_tv;
      missingId = "myClassroomTv";
      TextView myClassroomTv = rootView.findViewById(id);
      if (myClassroomTv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      missingId = "refreshIv";
      ImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityClassroomBinding((RelativeLayout) rootView, backIv, fragmentContainer,
          joinClassroomTv, llTitle, myClassroomTv, refreshIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
