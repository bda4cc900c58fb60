package com.dorlavio.remotecontroller.view.doodle.core;

/**
 * Colour of a stroke.
 */
public interface IDoodleColor {

    /**
     * ARGB colour value.
     */
    int getColor();
}
