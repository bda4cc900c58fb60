/*
 * Snapping helper for horizontal lists: it finds the child nearest the middle, maps its adapter
 * position to one of three pages by thirds of the item count, tells the listener the page number
 * and returns a view picked for that page. When the layout cannot scroll horizontally, no snap
 * view is given.
 */
package com.dorlavio.remotecontroller.view;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

public class MyLinearSnapHelper extends LinearSnapHelper {
    private PageChangeListener pageChangeListener;

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {//找对水平滑动时
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * Finds the child closest to the center, reports which third of the items it
     * belongs to as the page, and returns the view to snap to for that page.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        Logger.d("findCenterView()  childCount = " + childCount);
        View closestView = null;
        int closestDistance = Integer.MAX_VALUE;
        int center;
        // With clip-to-padding the centre is the middle of the padded area; otherwise it is half
        // of the end coordinate.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        Logger.d("findCenterView() center = " + center);
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            // Each child's centre includes its decorations; the strict comparison keeps the first
            // child when two are equally close.
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absClosest = Math.abs(childCenter - center);
            if (absClosest < closestDistance) {
                closestDistance = absClosest;
                closestView = child;
                Logger.d("i = " + i + ", absClosest = " + absClosest);

            }
        }
        if (closestView == null) {
            return null;
        }
        int itemCount = layoutManager.getItemCount();
        int p = layoutManager.getPosition(closestView);
        int position = p;
        Logger.d("itemCount : " + itemCount + ", position : " + p);
        // With itemCount 12 the thirds split at 4 and 8. Positions 0-3 report page 0 and target
        // position 0, or 1 when p is 3. Positions 4-7 report page 1 and target 11, or 6 when p is
        // 4. Positions 8-11 report page 2 and target 11, or 10 when p is 8.
        if (p < itemCount / 3) {
            position = 0;
            if (p == 4 - 1) {
                position = 1;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageChangeListener(0);
            }
        } else if (p < 2 * itemCount / 3) {
            position = itemCount - 1;
            if (p == 4) {
                position = 6;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageChangeListener(1);
            }
        } else {
            position = itemCount - 1;
            if (p == 9 - 1) {
                position = 10;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageChangeListener(2);
            }
        }
        // findViewByPosition gives null when the target position is not laid out, and then no snap
        // view is returned.
        return layoutManager.findViewByPosition(position);
    }

    private OrientationHelper mHorizontalHelper;

    /**
     * Cached, and rebuilt only when a different layout manager is passed in.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        //detect whether layoutManager has changed
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface PageChangeListener {
        void onPageChangeListener(int page);
    }
}
