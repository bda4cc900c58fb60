package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Bitmap;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodle;

/**
 * Told by a DoodleView when it is ready to draw on and when a save has composed the picture.
 */
public interface IDoodleListener {

    /**
     * @param doodleBitmap the picture with the strokes, rotated as shown; null when the view has
     *                     no picture
     * @param callback     run it when done with the bitmap: the view redraws
     */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /**
     * The view has its size; pen, shape, colour and size may be set now.
     */
    void onReady(IDoodle doodle);
}
