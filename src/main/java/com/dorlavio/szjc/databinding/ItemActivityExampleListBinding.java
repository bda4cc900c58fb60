/*
 * Binds the item_activity_example_list layout, a LinearLayout root holding four TextViews, to
 * public final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds each view by id in turn and calls the private constructor only after all four are found; a
 * missing view makes it throw a NullPointerException naming that field.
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

public final class ItemActivityExampleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvTopicNum;

  private ItemActivityExampleListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvOpen, @NonNull TextView tvStopTime, @NonNull TextView tvTopicNum) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvStopTime = tvStopTime;
    this.tvTopicNum = tvTopicNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityExampleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityExampleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root, then adds it to parent
    // only on request. Passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_activity_example_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityExampleListBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String id;
    // The first null lookup breaks to the throw. For example, a missing tv_stop_time gives a
    // message ending in tvStopTime, and tv_topic_num is never looked up.
    missingId: {
      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      id = "tvStopTime";
      TextView tvStopTime = rootView.findViewById(R.id.tv_stop_time);
      if (tvStopTime == null) {
        break missingId;
      }

      id = "tvTopicNum";
      TextView tvTopicNum = rootView.findViewById(R.id.tv_topic_num);
      if (tvTopicNum == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout; otherwise ClassCastException is
      // thrown after all four lookups have passed.
      return new ItemActivityExampleListBinding((LinearLayout) rootView, tvName, tvOpen,
          tvStopTime, tvTopicNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
