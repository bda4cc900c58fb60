/*
 * Draws a small pointer triangle whose two sides curve inward, filled with a configurable colour
 * and stroked with a 1dp grey outline. Size, colour and direction come from styled attributes in
 * the two-argument constructor, and the view always measures to exactly that size.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorlavio.core.foxitpep.R;

public class SanJiaoView extends View {

    /**
     * Values of the sjv_direction attribute: 0 puts the apex at the top, 1 at the bottom; any
     * other value draws nothing because both paths stay empty.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;

    public SanJiaoView(Context context) {
        super(context);
    }

    private Paint mPaint = new Paint();
    private Paint mOutlinePaint = new Paint();

    private int color = Color.WHITE;
    private int outlineColor = 0xffa6a6a6;

    /**
     * Defaults are raw pixels, matching getDimension, which also returns pixels.
     */
    private int width = 60;
    private int height = 40;
    private int direction = TOP;

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SanJiaoView, 0, 0);
        color = a.getColor(R.styleable.SanJiaoView_sjv_color, color);
        width = (int) a.getDimension(R.styleable.SanJiaoView_sjv_resolutionWidth, width);
        height = (int) a.getDimension(R.styleable.SanJiaoView_sjv_resolutionHeight, height);
        direction = a.getInt(R.styleable.SanJiaoView_sjv_direction, direction);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden, so layout_width and layout_height do not
        // change the view's size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mOutlinePaint.setColor(outlineColor);
        mPaint.setAntiAlias(true);
        mOutlinePaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(dp2px(1));

        Path path = new Path();
        Path outlinePath = new Path();
        // For TOP with 60x40, the path runs from (0,40) to the apex (30,0) and on to (60,40), each
        // curve using control point (30,40), which bows the sides inward. The outline path is left
        // open, so the base gets no stroke, and its ends sit 1dp above the bottom edge.
        switch (direction) {
            case TOP:
                path.moveTo(0, height);
                path.quadTo(width / 2, height, width / 2, 0);
                path.quadTo(width / 2, height, width, height);

                outlinePath.moveTo(0, height - dp2px(1));
                outlinePath.quadTo(width / 2, height, width / 2, 0);
                outlinePath.quadTo(width / 2, height, width, height - dp2px(1));
                break;
            case BOTTOM:
                path.moveTo(0, 0);
                path.quadTo(width / 2, 0, width / 2, height);
                path.quadTo(width / 2, 0, width, 0);

                outlinePath.moveTo(0, dp2px(1));
                outlinePath.quadTo(width / 2, 0, width / 2, height);
                outlinePath.quadTo(width / 2, 0, width, dp2px(1));
                break;
        }
        canvas.drawPath(path, mPaint);
        canvas.drawPath(outlinePath, mOutlinePaint);

    }

    public static int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 2.75 gives 3.25, which truncates
        // to 3.
        return (int) (dp * scale + 0.5f);
    }
}
