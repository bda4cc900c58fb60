// Stand-in for com.foxit.uiextensions.ToolHandler of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A tool that, while it is the current tool, gets the touches on the pages first.
 */
public interface ToolHandler {
    String getType();

    void onActivate();

    void onDeactivate();

    boolean onTouchEvent(int pageIndex, MotionEvent motionEvent);

    boolean onLongPress(int pageIndex, MotionEvent motionEvent);

    boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent);

    /**
     * canvas is in page view coordinates of the page.
     */
    void onDraw(int pageIndex, Canvas canvas);

    void setContinueAddAnnot(boolean continueAddAnnot);

    boolean isContinueAddAnnot();
}
