/*
 * Extends PopupWindow with a stored size and a one-call setup, plus helpers that place the popup
 * below, at the bottom of, or above a view. The constructors record width and height, and set()
 * applies them together with the content view, background, focus and outside-touch dismissal. The
 * showAtUp overloads measure the content view, so it must be attached first, by set() or a
 * constructor. The showAsDropDown overrides change height or position depending on the running API
 * level.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.example.remotecontroller.R;
import com.dorlavio.remotecontroller.util.ScreenUtils;

public class FixNPopWindow extends PopupWindow {

    /**
     * The size captured at construction, MATCH_PARENT for the no-argument constructor; only set()
     * applies these values, so later setWidth or setHeight calls do not update them.
     */
    private int mWidth;
    private int mHeight;

    public FixNPopWindow() {
        super();
        mWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        mHeight = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public FixNPopWindow(View contentView, int width, int height,
                           boolean focusable) {
        super(contentView, width, height, focusable);
        mWidth = width;
        mHeight = height;
    }

    public FixNPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mWidth = width;
        mHeight = height;
    }

    public FixNPopWindow(int width, int height) {
        super();
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24+ limit the popup height to the space below the anchor
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Space from the anchor's visible bottom edge to the display's bottom, e.g. 1920 - 600
            // = 1320 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 position the popup manually below the anchor
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
        }

    }

    /**
     * Returns this so it can be chained before a show call.
     */
    public FixNPopWindow set(View view, Context context){
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setFocusable(true);
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rc_shape_bg_gray_popupwindow));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup close it and are consumed; any other touch returns
                // false so normal handling continues.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    public void showAtBottom(View view) {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Applies any attribute changes made since the popup was shown.
        this.update();
    }

    public void showAtUp(View view, Context mContext, int x, int y) {
        // Unspecified measure specs give the content's natural size, which is needed before it has
        // been laid out.
        getContentView().measure(0, 0);
        int width = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Places the popup's bottom edge at the view's top, shifted down by dip2px's value for 21
        // and then offset by x and y.
        this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + x, location[1] - height + (int) ScreenUtils.dip2px(mContext, 21) + y);
        this.update();
    }

    /**
     * Same placement as the overload above, with zero x and y offsets.
     */
    public void showAtUp(View view, Context mContext) {
        getContentView().measure(0, 0);
        int width = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - height + (int) ScreenUtils.dip2px(mContext, 21));
        this.update();
    }
}
