package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleItem;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodlePen;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One stroke: the points the finger passed (picture pixels) drawn with a pen, shape, colour and
 * width fixed when the stroke began.
 */
class DoodlePath implements IDoodleItem {

    private final IDoodlePen mPen;
    private final IDoodleShape mShape;
    private final IDoodleColor mColor;
    private final float mWidth;
    private final List<PointF> mPoints = new ArrayList<>();
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DoodlePath(IDoodlePen pen, IDoodleShape shape, IDoodleColor color, float width, float x, float y) {
        mPen = pen;
        mShape = shape;
        mColor = color;
        mWidth = width;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(width);
        pen.config(mPaint, color);
        addPoint(x, y);
    }

    void addPoint(float x, float y) {
        mPoints.add(new PointF(x, y));
        mShape.buildPath(mPoints, mPath);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * The stroke as sent to the classroom PC: first "PEN,#AARRGGBB,width" (e.g. "BRUSH,#FFFF0000,15";
     * pen BRUSH or ERASER, width in picture pixels), then one "x,y" per point in picture pixels of
     * the unrotated picture, all rounded to whole pixels.
     */
    List<String> toStrings() {
        List<String> list = new ArrayList<>(mPoints.size() + 1);
        list.add(mPen + String.format(Locale.US, ",#%08X,", mColor.getColor()) + Math.round(mWidth));
        for (PointF p : mPoints) {
            list.add(Math.round(p.x) + "," + Math.round(p.y));
        }
        return list;
    }
}
