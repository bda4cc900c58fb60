// Stand-in for com.foxit.uiextensions.annots.AnnotHandler of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions.annots;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.foxit.sdk.pdf.annots.Annot;

/**
 * Handles the touches on the annotations of one type (getType(), an Annot.e_ value).
 */
public interface AnnotHandler {
    int getType();

    void onAnnotSelected(Annot annot, boolean reRender);

    void onAnnotDeselected(Annot annot, boolean reRender);

    /**
     * Gets the touches while annot is the selected annotation.
     */
    boolean onTouchEvent(int pageIndex, MotionEvent motionEvent, Annot annot);

    boolean onLongPress(int pageIndex, MotionEvent motionEvent, Annot annot);

    boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent, Annot annot);

    /**
     * canvas is in page view coordinates of the page.
     */
    void onDraw(int pageIndex, Canvas canvas);
}
