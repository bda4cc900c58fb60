package com.dorlavio.remotecontroller.view.doodle.core;

import android.graphics.Canvas;

/**
 * Something drawn on the doodle, kept so that it can be redrawn and saved.
 */
public interface IDoodleItem {

    /**
     * Draws the item on a canvas in picture coordinates (1 unit = 1 picture pixel).
     */
    void draw(Canvas canvas);
}
