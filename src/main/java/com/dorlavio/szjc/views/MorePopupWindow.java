package com.dorlavio.szjc.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorlavio.szjc.R;

/**
 * "More" menu of a resource row (layout popup_resource_item): delete and sync. The content is
 * measured in the constructor, so measureHeight is known before the popup is shown and the caller
 * can place it above its anchor. Neither item dismisses the popup; the listener does.
 */
public class MorePopupWindow extends PopupWindow {

    public interface MorePopupItemListener {
        void onDelete();

        void onSyn();
    }

    private final int measureHeight;
    private MorePopupItemListener morePopupItemListener;

    public MorePopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_resource_item, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measureHeight = contentView.getMeasuredHeight();

        contentView.findViewById(R.id.ll_delete).setOnClickListener(v -> {
            if (morePopupItemListener != null) {
                morePopupItemListener.onDelete();
            }
        });
        contentView.findViewById(R.id.ll_syn).setOnClickListener(v -> {
            if (morePopupItemListener != null) {
                morePopupItemListener.onSyn();
            }
        });
    }

    /**
     * Height of the content in pixels, measured without constraints.
     */
    public int getMeasureHeight() {
        return measureHeight;
    }

    public void setMorePopupItemListener(MorePopupItemListener listener) {
        this.morePopupItemListener = listener;
    }
}
