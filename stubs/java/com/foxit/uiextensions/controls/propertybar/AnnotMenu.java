// Stand-in for com.foxit.uiextensions.controls.propertybar.AnnotMenu of the Foxit UI Extensions
// (commercial, served by no registry).
package com.foxit.uiextensions.controls.propertybar;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The small button menu shown over a selected annotation.
 */
public interface AnnotMenu {
    int AM_BT_DELETE = 2;

    interface ClickListener {
        void onAMClick(int btType);
    }

    void setMenuItems(ArrayList<Integer> items);

    void setListener(ClickListener listener);

    /**
     * rect is the annotation's rectangle in display view coordinates.
     */
    void show(RectF rect);

    void dismiss();

    boolean isShowing();
}
