package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodlePen;

/**
 * The pens of the doodle.
 */
public enum DoodlePen implements IDoodlePen {

    /**
     * Draws strokes in the chosen colour.
     */
    BRUSH,

    /**
     * Rubs out strokes drawn before (the picture itself stays).
     */
    ERASER,

    /**
     * Draws no strokes: one finger moves the picture and a tap asks for an item at that place.
     */
    TEXT;

    @Override
    public void config(Paint paint, IDoodleColor color) {
        if (this == ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
            paint.setColor(color.getColor());
        }
    }
}
