package com.dorlavio.szjc.views.hodler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * ViewPager of the banner layouts. Pages are drawn from the one farthest from the pager's centre
 * to the nearest, so when neighbouring pages overlap (the effect layout shows them beside the
 * current one) the centred page is on top.
 */
public class CustomViewPager extends ViewPager {

    private Integer[] drawingOrder = new Integer[0];

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (i == 0 || drawingOrder.length != childCount) {
            // Worked out once per drawing pass, when the first child is asked for.
            drawingOrder = new Integer[childCount];
            for (int n = 0; n < childCount; n++) {
                drawingOrder[n] = n;
            }
            final float center = getScrollX() + getWidth() / 2f;
            Arrays.sort(drawingOrder, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Float.compare(distance(b, center), distance(a, center));
                }
            });
        }
        return drawingOrder[i];
    }

    private float distance(int index, float center) {
        View child = getChildAt(index);
        return Math.abs(child.getLeft() + child.getWidth() / 2f - center);
    }
}
