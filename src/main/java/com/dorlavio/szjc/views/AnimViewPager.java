package com.dorlavio.szjc.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab pager of the phone home screen. While pages move, the leaving page fades and slightly
 * shrinks and the entering one fades in.
 */
public class AnimViewPager extends ViewPager {

    private static final float MIN_ALPHA = 0.3f;
    private static final float MIN_SCALE = 0.92f;

    public AnimViewPager(Context context) {
        this(context, null);
    }

    public AnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            // position is 0 for the page in view, -1/+1 for its neighbours.
            float amount = Math.min(1f, Math.abs(position));
            page.setAlpha(1f - (1f - MIN_ALPHA) * amount);
            float scale = 1f - (1f - MIN_SCALE) * amount;
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }
}
