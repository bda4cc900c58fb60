// Stand-in for com.foxit.sdk.common.Path of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * A polyline path in PDF space: each moveTo starts a stroke, lineTo extends it.
 */
public class Path {
    public static final int e_TypeMoveTo = 1;
    public static final int e_TypeLineTo = 2;

    private final ArrayList<PointF> points = new ArrayList<>();
    private final ArrayList<Integer> types = new ArrayList<>();

    public Path() {
    }

    public boolean moveTo(PointF point) {
        points.add(new PointF(point.x, point.y));
        types.add(e_TypeMoveTo);
        return true;
    }

    public boolean lineTo(PointF point) {
        points.add(new PointF(point.x, point.y));
        types.add(e_TypeLineTo);
        return true;
    }

    public int getPointCount() {
        return points.size();
    }

    public PointF getPoint(int index) {
        PointF p = points.get(index);
        return new PointF(p.x, p.y);
    }

    public int getPointType(int index) {
        return types.get(index);
    }
}
