/*
 * Rebuilds a stroke's smoothed Path from its points on every call.
 */
package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Path;
import android.graphics.PointF;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodleShape;

import java.util.List;

/**
 * The shapes of the doodle.
 */
public enum DoodleShape implements IDoodleShape {

    /**
     * Follows the finger, smoothed with quadratic curves through the midpoints.
     */
    HAND_WRITE;

    @Override
    public void buildPath(List<PointF> points, Path path) {
        path.reset();
        PointF first = points.get(0);
        path.moveTo(first.x, first.y);
        for (int i = 1; i < points.size(); i++) {
            PointF prev = points.get(i - 1);
            PointF cur = points.get(i);
            // For points (0,0), (10,0) and (10,10), the curves end at (5,0) and then (10,5), and
            // lineTo reaches (10,10). The list must hold at least one point.
            path.quadTo(prev.x, prev.y, (prev.x + cur.x) / 2, (prev.y + cur.y) / 2);
        }
        PointF last = points.get(points.size() - 1);
        path.lineTo(last.x, last.y);
    }
}
