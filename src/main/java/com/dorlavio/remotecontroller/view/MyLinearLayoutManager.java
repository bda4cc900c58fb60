/*
 * Lets a RecyclerView's horizontal scrolling be turned off without changing its orientation.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose horizontal scrolling can be switched off, e.g. while the toolbar is
 * locked.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    private boolean canScrollHorizontally = true;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold, so setting the flag to true never makes a vertical list scroll sideways.
        return canScrollHorizontally && super.canScrollHorizontally();
    }
}
