/*
 * Wraps one colour int, fixed at construction, for the doodle pens.
 */
package com.dorlavio.remotecontroller.view.doodle;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor;

/**
 * A plain ARGB colour.
 */
public class DoodleColor implements IDoodleColor {

    private final int mColor;

    public DoodleColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }
}
