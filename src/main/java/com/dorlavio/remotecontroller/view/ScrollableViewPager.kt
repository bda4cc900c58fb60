/*
 * Wraps ViewPager with a switch that, when off, stops the pager from intercepting or consuming
 * touches, so swipes no longer change pages while child views still get their events; the switch
 * starts on and can be flipped at any time.
 */
package com.dorlavio.remotecontroller.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ScrollableViewPager(context: Context,attrs: AttributeSet?):ViewPager(context,attrs) {
    private var mScrollable = true

    /**
     * 设置是否可以滑动
     * true 可以
     * false 不可以
     *
     * @param scrollable 是否可以滑动
     */
    fun setScrollable(scrollable: Boolean) {
        mScrollable = scrollable
    }

    /**
     * 返回是否可以滑动
     *
     * @return 是否可以滑动
     */
    val isScrollable: Boolean
        get() = mScrollable

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (mScrollable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (mScrollable) super.onTouchEvent(ev) else false
    }
}
