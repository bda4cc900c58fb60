/*
 * Builds a horizontal row of equal-weight text tabs from a ViewPager's adapter and draws a sliding
 * indicator under them. setupWithViewPager creates the tabs and registers a page listener. That
 * listener records the scroll position and offset, which dispatchDraw reads to place the
 * indicator, and it recolours the titles when a page is selected. Tabs are created only in
 * setupWithViewPager, so a change in the adapter's page count needs another call to it.
 */
package com.dorlavio.core.foxitpep.view.mytablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.core.foxitpep.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs bound to a ViewPager. The indicator under the selected tab is a share of
 * the tab width (setIndicatorWidthPercent) and follows the pager while it scrolls.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int selectedColor;
    private final int normalColor = Color.parseColor("#585858");
    private final int indicatorHeight;

    /**
     * 1 means the indicator spans the whole tab; see the inset computed in dispatchDraw.
     */
    private float indicatorWidthPercent = 1f;
    /**
     * Index of the page at the left of the current scroll, as given by onPageScrolled.
     */
    private int scrollPosition;
    /**
     * Fraction from 0 to 1 of the way from scrollPosition to the next page.
     */
    private float scrollOffset;

    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            // Only a redraw is needed; the tabs keep their layout while the indicator moves.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTextColors(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.pep_main);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedColor);
        indicatorPaint.setAntiAlias(true);
    }

    /**
     * Indicator width as a share of the tab width, for example 0.5f for half. Values are limited
     * to 0..1.
     */
    public void setIndicatorWidthPercent(float percent) {
        indicatorWidthPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /**
     * Builds one tab per adapter page, titled with getPageTitle, and keeps the selection in step
     * with the pager. A tab click selects its page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaches from the previous pager so its scrolling no longer moves this indicator.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(adapter.getPageTitle(i));
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the tab acts on whichever pager is
                    // currently set up.
                    TabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(new Tab(textView));
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Starts the indicator and the highlighted title at the pager's current page rather than
        // at page 0.
        scrollPosition = viewPager.getCurrentItem();
        scrollOffset = 0f;
        updateTextColors(scrollPosition);
        invalidate();
    }

    /**
     * The tab at index, or null when there is none.
     */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void updateTextColors(int selected) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).textView.setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the indicator over the tab views.
        super.dispatchDraw(canvas);
        // Nothing to draw without tabs, or when the recorded position has no matching tab.
        if (tabs.isEmpty() || scrollPosition >= tabs.size()) {
            return;
        }
        View tab = tabs.get(scrollPosition).textView;
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager scrolls, the indicator slides towards the next tab.
        if (scrollOffset > 0f && scrollPosition + 1 < tabs.size()) {
            View next = tabs.get(scrollPosition + 1).textView;
            // Example: tab 0 spans 0..200 and tab 1 spans 200..400; at offset 0.25 the indicator
            // covers 50..250.
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // Example: a 200px span at 0.5 gives an inset of 50px on each side, leaving a 100px bar
        // along the bottom edge, indicatorHeight tall.
        float inset = (right - left) * (1f - indicatorWidthPercent) / 2f;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }
}
