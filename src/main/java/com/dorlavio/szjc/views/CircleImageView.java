/*
 * Draws the view's drawable as a filled circle. onDraw asks toBitmap for a bitmap, then builds a
 * BitmapShader whose matrix scales and centres that bitmap over the circle, and paints the circle
 * with it. toBitmap hands back a BitmapDrawable's own bitmap, or renders any other drawable into a
 * new ARGB bitmap and keeps it in cachedDrawable and cachedBitmap for later draws. The paint and
 * matrix are reused across draws, while the shader is built anew each time.
 */
package com.dorlavio.szjc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that draws its image centre-cropped into the largest circle that fits inside the
 * padding. Without a drawable nothing is drawn.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused on every draw; each onDraw replaces its shader.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    // The bitmap is rebuilt only when the drawable or its size changes.
    private Drawable cachedDrawable;
    /**
     * Holds only rendered copies, never a BitmapDrawable's own bitmap; a cache hit needs the same
     * drawable object and the same width and height.
     */
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // Example: a 100 x 60 content box gives radius 30, centred 50 and 30 pixels in from the
        // top-left padding edge.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        // Centre crop: scale so the bitmap covers the circle's square, then centre it.
        float diameter = radius * 2f;
        // Example: a 200 x 100 bitmap and diameter 60 give max(0.3, 0.6) = 0.6, so it is drawn 120
        // x 60; the height fits exactly and the circle cuts off the extra width.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f,
                cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Colour drawables and the like have no intrinsic size; they fill the view.
        if (w <= 0 || h <= 0) {
            // The floor of 1 keeps createBitmap from getting a zero size, as happens before the
            // first layout.
            w = Math.max(1, getWidth());
            h = Math.max(1, getHeight());
        }
        if (drawable == cachedDrawable && cachedBitmap != null
                && cachedBitmap.getWidth() == w && cachedBitmap.getHeight() == h) {
            return cachedBitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Rect old = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(c);
        drawable.setBounds(old);
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
