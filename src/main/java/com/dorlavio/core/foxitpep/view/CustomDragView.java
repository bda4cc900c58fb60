/*
 * A RelativeLayout that lets its first child be dragged by touch. onFinishInflate records the
 * screen size and attaches this view as the child's touch listener. onTouch turns each move into a
 * pixel delta and clamps the child's new bounds to the screen. setLocation then rewrites the
 * child's layout params with the new left and top margins. updateViewLayout repeats that setup and
 * puts the child back at the bottom centre. The child's size is cached on the first move and
 * reused after that.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlavio.core.libcommon.PEPLog;

/**
 * 描    述: 自定义拖动控件
 */
public class CustomDragView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the previous touch event, so each move uses only the distance
     * since the last event.
     */
    private int lastX, lastY;
    /**
     * Set in onFinishInflate. The height is 50 pixels less than the display height.
     */
    private int screenWidth, screenHeight;

    /**
     * Zero means the size is not known yet. It is filled from audioView the first time it is
     * needed.
     */
    private int childWidth = 0, childHeight = 0;
    private View audioView;

    public CustomDragView(Context context) {
        this(context, null);
    }

    public CustomDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs onFinishInflate again to refresh the screen size and the child reference. It then
     * places the child 80dp above the bottom, centred horizontally.
     */
    public void updateViewLayout(Context context) {
        onFinishInflate();
        resetLocation(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 50;
        // At least one child is required, and the first child is the one that moves.
        audioView = getChildAt(0);
        audioView.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the dragged view moves under the finger, which
                // would shift view-relative coordinates.
                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Example: raw x moving from 300 to 320 gives dx 20, so a child with left 100 and
                // right 300 moves to 120 and 320 before clamping.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each edge is clamped while the size is kept. A child at left -15 with width 200
                // ends at left 0 and right 200.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                // Only left and top are passed on. setLocation checks the bottom again against
                // this view's measured height.
                setLocation(v.getContext(), left, top);
                // Updated after every move so that the next delta is measured from this event.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        // Returning true consumes every event, so the child's own click handling never runs.
        return true;
    }

    private void resetLocation(Context context) {
        // Keeps the child's current size and drops any margins left from dragging.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(audioView.getWidth(), audioView.getHeight());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = ScreenUtils.dip2px(context, 80);
        audioView.setLayoutParams(layoutParams);
        requestLayout();
    }

    private void setLocation(Context context, int x, int y) {
        // Caches the child's size on the first call where it is positive.
        if (childWidth <= 0 || childHeight <= 0) {
            childWidth = audioView.getWidth();
            childHeight = audioView.getHeight();
            PEPLog.d(CustomDragView.class, "childWidth : " + childWidth + ", childHeight : " + childHeight);
        }
        // width holds the child height and height holds the child width. The new LayoutParams take
        // them in the order (height, width), so the child keeps its measured size.
        int width = childHeight;
        int height = childWidth;

        // If the child still has no size, width is set to 70dp and height to 380dp, giving a child
        // 380dp wide and 70dp tall.
        if (childWidth <= 0 || childHeight <= 0) {
            //按70dp来处理 避免在onFinishInflate()时还获取不到宽高
            width = ScreenUtils.dip2px(context, 70);
            height = ScreenUtils.dip2px(context, 380);
        }
        // Example: measured height 1000, y 950 and width 70 give a distance of 50, which is not
        // more than 70. y becomes 930, so the child's bottom sits on this view's bottom.
        int distanceToBottom = getMeasuredHeight() - y;
        if (distanceToBottom <= width) {
            //超出距离高度底部时 y设置为距离底部的高度
            y = getMeasuredHeight() - width;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(height, width);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        audioView.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * 修正audioView的位置，避免超出父布局
     */
    private void updateLocation(Context context) {
        if (audioView == null) return;
        if (childWidth <= 0 || childHeight <= 0) {
            childWidth = audioView.getWidth();
            childHeight = audioView.getHeight();
            PEPLog.d(CustomDragView.class, "childWidth : " + childWidth + ", childHeight : " + childHeight);
        }
        int width = childHeight;
        int height = childWidth;

        if (childWidth <= 0 && childHeight <= 0) {
            //按70dp来处理 避免在onFinishInflate()时还获取不到宽高
            width = ScreenUtils.dip2px(context, 70);
            height = ScreenUtils.dip2px(context, 380);
        }

        RelativeLayout.LayoutParams layoutParams =
                ((LayoutParams) audioView.getLayoutParams());
        int topMargin = layoutParams.topMargin;
        int leftMargin = layoutParams.leftMargin;

        PEPLog.d(CustomDragView.class, "origin topMargin = " + topMargin + ", origin leftMargin = " + leftMargin);

        if (topMargin <= 0 && leftMargin <= 0) {
            return;
        }

        int heightP = this.getHeight();
        int widthP = this.getWidth();

        PEPLog.d(CustomDragView.class, "CustomDragView getHeight() is " + heightP + ", getWidth() is " + widthP);

        if (widthP > 0 && topMargin + childHeight > widthP) {//上下
            topMargin = widthP - childHeight - ScreenUtils.dip2px(context, 30);
            PEPLog.d(CustomDragView.class, "modify topMargin = " + topMargin);
        }

        if (heightP > 0 && leftMargin + childWidth > heightP) {//左右
            leftMargin = heightP - childWidth;
        }

        //超出距离高度底部时 y设置为距离底部的高度
        if (getMeasuredHeight() - topMargin <= width) {
            topMargin = getMeasuredHeight() - width;
        }
        PEPLog.d(CustomDragView.class, "modify AudioView width = " + height + ", height = " + width);
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(height, width);
        layoutParams2.leftMargin = leftMargin;
        layoutParams2.topMargin = topMargin;
        audioView.setLayoutParams(layoutParams2);
        requestLayout();
    }
}
