/*
 * Draws one dot per adapter page and a filled dot at the pager's page plus its scroll fraction, so
 * the fill slides between dots during a drag. setViewPager attaches page and adapter listeners,
 * and the adapter listener moves a data set observer onto the new adapter. Any adapter or data
 * change resets the position to the pager's current item and remeasures, because the page count
 * sets the width. The count is read from the pager on each measure and draw, and is 0 with no
 * pager or adapter.
 */
package com.dorlavio.szjc.views.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.R;

/**
 * Row of dots under a ViewPager, one per page. The filled dot follows the pager while it scrolls,
 * and the row is redrawn when the adapter or its data changes.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and the space between dots, in pixels, fixed at construction as 4dp and 8dp; at
     * density 2 they are 8px and 16px.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentPage;
    /**
     * Fraction of the way from currentPage to the next page, 0 when the pager has settled.
     */
    private float pageOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshFromPager();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left-hand page during a drag, so halfway from page 1 to page 2 gives
            // 1 and 0.5.
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            pageOffset = 0f;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            // The observer leaves the old adapter before the refresh, so data changes in a
            // replaced adapter no longer redraw this view.
            observe(newAdapter);
            refreshFromPager();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        pagePaint.setColor(Color.parseColor("#D0D0D0"));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.pep_main));
    }

    public void setViewPager(ViewPager view) {
        // Passing the same pager again does nothing; the pager must be non-null, because its
        // listeners are added unconditionally.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        observe(viewPager.getAdapter());
        refreshFromPager();
    }

    private void observe(PagerAdapter adapter) {
        // Only one adapter is observed at a time; unregistering first keeps the observer from
        // staying on an old adapter.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = adapter;
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private void refreshFromPager() {
        currentPage = viewPager != null ? viewPager.getCurrentItem() : 0;
        pageOffset = 0f;
        // requestLayout is needed because a new page count changes the measured width.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Row width is count diameters plus count-1 gaps: 3 pages at radius 8 and gap 16 give 48 +
        // 32 = 80 pixels plus padding. With 0 pages the max keeps the gap term at 0 instead of one
        // negative gap.
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Centres the row inside the padding, then adds radius so that startX is the first dot's
        // centre rather than the row's left edge.
        float startX = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = 2 * radius + gap;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, pagePaint);
        }
        // Clamped so the fill never passes the last dot; at page 1 with offset 0.5 and step 32 it
        // is drawn 48 pixels right of the first dot.
        float position = Math.min(count - 1, currentPage + pageOffset);
        canvas.drawCircle(startX + position * step, cy, radius, fillPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops observing the adapter while detached; the pager listeners stay in place.
        observe(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-observes whatever adapter the pager holds now, which may differ from the one dropped
        // on detach.
        if (viewPager != null && observedAdapter == null) {
            observe(viewPager.getAdapter());
        }
    }
}
