/*
 * Draws a horizontal line split by its own percentage label: a reached segment in the main colour,
 * then the text, then a grey unreached segment. setProgress clamps the value and invalidates.
 * onMeasure sizes the height to the taller of the text and the line. onDraw lays out the three
 * pieces across the padded width.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorlavio.core.foxitpep.R;

/**
 * Horizontal progress bar with the percentage written inside the line: the reached part, then
 * "NN%", then the unreached part. Progress runs from 0 to 100.
 */
public class STNumberProgressBar extends View {

    private static final int MAX = 100;

    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line thickness, 2dp in pixels; also the lower bound of the measured height.
     */
    private final float barHeight;
    /**
     * Space in pixels kept on each side of the label.
     */
    private final float textGap;

    public STNumberProgressBar(Context context) {
        this(context, null);
    }

    public STNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.pep_main);
        barHeight = ScreenUtils.dip2px(context, 2);
        textGap = ScreenUtils.dip2px(context, 4);
        reachedPaint.setColor(color);
        reachedPaint.setStrokeWidth(barHeight);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        unreachedPaint.setStrokeWidth(barHeight);
        textPaint.setColor(color);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 12));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The height covers the full font box (descent minus ascent), so the label is not clipped;
        // resolveSize may still shrink it under an exact or at-most spec.
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float start = getPaddingLeft();
        float end = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text takes its place along the line; the bars fill the rest on either side of it.
        float barSpace = Math.max(0f, end - start - textWidth - 2 * textGap);
        // Example: 300px wide with no padding, a 30px label and an 8px gap leave 254px of bar. At
        // 50 the reached part ends at 127, the label starts at 135 and the grey part at 173. At
        // 100 the grey part would start exactly at end, so it is skipped.
        float reachedEnd = start + barSpace * progress / MAX;
        if (reachedEnd > start) {
            canvas.drawLine(start, centerY, reachedEnd, centerY, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textGap : start;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent puts the text's vertical middle on centerY.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        if (unreachedStart < end) {
            canvas.drawLine(unreachedStart, centerY, end, centerY, unreachedPaint);
        }
    }
}
