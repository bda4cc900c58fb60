/*
 * A PopupWindow subclass that changes placement on newer Android levels and offers one-call setup.
 * The constructors remember the requested width and height. set applies them together with touch,
 * focus, background, soft-input and outside-tap dismissal settings, so it should be called before
 * showing. The show methods place the popup below an anchor, at the bottom of the anchor's window,
 * or above an anchor with an optional offset.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.dorlavio.core.foxitpep.R;

/**
 * 描    述: PopupWindow兼容处理类
 */
public class FixNPopup extends PopupWindow {
    /**
     * MATCH_PARENT when the no-argument constructor is used. set passes both values to setWidth
     * and setHeight.
     */
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public FixNPopup() {
    }

    public FixNPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        mWidth = width;
        mHeight = height;
    }

    public FixNPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        mWidth = width;
        mHeight = height;
    }

    public FixNPopup(int width, int height) {
        super();
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is limited to the space between the anchor's visible bottom and
        // the display bottom. A 2000-pixel display with an anchor ending at 300 gives a popup 1700
        // pixels high.
        if (Build.VERSION.SDK_INT >= 24) {

            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 exactly, the popup is placed with showAtLocation at the anchor's window y plus
        // its height plus yoff. Other levels use the platform drop-down with TOP|START gravity.
        if (Build.VERSION.SDK_INT == 24) {

            int[] location = new int[2] ;
            location[0] = 0 ;
            location[1] = 0 ;
            anchor.getLocationInWindow(location);
            showAtLocation(anchor,0,xoff, location[1] + anchor.getHeight()+yoff);

        } else {
            super.showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
        }
    }

    /**
     * 初始化弹窗属性并设置内容视图
     *
     * @param contentView
     * @param context
     * @return
     */
    public FixNPopup set(View contentView, Context context) {
        // Touchable, outside-touchable and focusable together let a tap outside reach the touch
        // interceptor below.
        setTouchable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setFocusable(true);
        setWidth(mWidth);
        setHeight(mHeight);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_popupwindow));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // ACTION_OUTSIDE events close the popup and are consumed. All other events go on to the
        // popup's normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) { //特殊处理点击外部
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Returns this so that set can be chained with a show call.
        return this;
    }

    public void showAtBottom(View anchor) {
        // Shown at the bottom of the anchor's window with no offset. update then applies any
        // attribute changes to the window already shown.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        update();
    }

    public void showAtUp(View anchor, Context context, int x, int y) {
        View contentView = getContentView();
        //测量popup的大小,测量好了才不会是0；
        contentView.measure(0,0);
        // measure(0,0) uses UNSPECIFIED specs, so the content reports its natural size.
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] local = new int[2];
        anchor.getLocationOnScreen(local);
        // The popup's bottom ends 21dp below the anchor's top on screen, then shifts by x and y.
        // Example: anchor top 500, content height 200 and 21dp as 63 pixels give y 363 before the
        // offset.
        showAtLocation(anchor,Gravity.NO_GRAVITY,local[0] + x,local[1]-height+ ScreenUtils.dip2px(context, 21) + y);
        update();
    }

    /**
     * Same placement as the other showAtUp, with zero offsets.
     */
    public void showAtUp(View anchor, Context context) {
        View contentView = getContentView();
        //测量popup的大小,测量好了才不会是0；
        contentView.measure(0,0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] local = new int[2];
        anchor.getLocationOnScreen(local);
        showAtLocation(anchor,Gravity.NO_GRAVITY,local[0],local[1]-height+ ScreenUtils.dip2px(context, 21));
        update();
    }
}
