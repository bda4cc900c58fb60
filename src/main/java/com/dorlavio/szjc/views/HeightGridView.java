package com.dorlavio.szjc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all of its rows, so inside a scrolling dialog every group is shown and
 * the grid itself never scrolls.
 */
public class HeightGridView extends GridView {

    public HeightGridView(Context context) {
        super(context);
    }

    public HeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
