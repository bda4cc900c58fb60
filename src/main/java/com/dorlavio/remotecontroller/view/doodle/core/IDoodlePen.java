package com.dorlavio.remotecontroller.view.doodle.core;

import android.graphics.Paint;

/**
 * What a stroke does to the drawing (paint in colour, erase, ...).
 */
public interface IDoodlePen {

    /**
     * Sets up the paint a stroke of this pen is drawn with.
     */
    void config(Paint paint, IDoodleColor color);
}
