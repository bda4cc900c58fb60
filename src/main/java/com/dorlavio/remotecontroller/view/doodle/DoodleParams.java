package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Color;

/**
 * Settings of a doodle screen, filled in by the screen that shows a DoodleView and read back by
 * it (pen size and colour, scale limits, where saved pictures go).
 */
public class DoodleParams {

    /**
     * Whether the doodle screen covers the status bar.
     */
    public boolean mIsFullScreen;

    /**
     * Whether drawing may be optimised at the cost of exactness.
     */
    public boolean mOptimizeDrawing;

    /**
     * Whether mSavePath is a folder (a file name is chosen in it) rather than a file.
     */
    public boolean mSavePathIsDir;

    /**
     * Whether a pinch scales the selected item instead of the picture.
     */
    public boolean mSupportScaleItem;

    /**
     * Whether strokes may go beyond the picture.
     */
    public boolean mIsDrawableOutside;

    /**
     * Colour of the pen.
     */
    public int mPaintColor = Color.RED;

    /**
     * Size of the pen (see IDoodle.getSize).
     */
    public float mPaintUnitSize = 6;

    /**
     * Zoom limits of the picture, 1 = fitted to the view.
     */
    public float mMinScale = 0.25f;
    public float mMaxScale = 5;

    /**
     * Where saved pictures go (file or folder, see mSavePathIsDir).
     */
    public String mSavePath;
}
