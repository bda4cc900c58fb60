package com.dorlavio.szjc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the step pages of the password and user-info forms. After setCanScroller(false)
 * swiping does nothing and only setCurrentItem changes the page.
 */
public class ModifyPasswordViewPager extends ViewPager {

    private boolean canScroller = true;

    public ModifyPasswordViewPager(Context context) {
        super(context);
    }

    public ModifyPasswordViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroller(boolean canScroller) {
        this.canScroller = canScroller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touch to the page's own fields and buttons.
        return canScroller && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroller && super.onTouchEvent(ev);
    }
}
