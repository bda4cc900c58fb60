package com.dorlavio.remotecontroller.view.doodle.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * How the points a finger passed are turned into the outline of a stroke.
 */
public interface IDoodleShape {

    /**
     * Rebuilds path from the points of the stroke (at least one).
     */
    void buildPath(List<PointF> points, Path path);
}
