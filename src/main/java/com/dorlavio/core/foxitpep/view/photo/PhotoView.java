/*
 * Displays a drawable through an image matrix built from two parts. baseMatrix fits the picture,
 * centred, into the padded view. userMatrix holds gesture zoom and pan, and userScale tracks its
 * zoom factor. Pinches and double taps go through zoomBy and drags through onScroll, and each ends
 * in apply, which combines the two parts into drawMatrix, corrects the position and sets the
 * result on the view. A new picture or view size resets to the fitted state.
 */
package com.dorlavio.core.foxitpep.view.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture fitted and centred, zooms it with two fingers (1x to 4x) or
 * a double tap (1x / 2x), and pans it while zoomed.
 */
public class PhotoView extends ImageView {
    /**
     * Upper limit of userScale; the lower limit is 1, the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float userScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The matrix scale type makes the view draw with the matrix passed to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/userScale returns to 1x (at 3x the factor is 1/3); at
                // fit size it doubles around the tap point.
                zoomBy(userScale > 1.01f ? 1f / userScale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit size there is nothing to pan, so drags are ignored.
                if (userScale <= 1.01f) {
                    return false;
                }
                // distanceX and distanceY are the last position minus the new one, so they are
                // negated to move the picture with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set the picture before the matrices exist.
        if (userMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so it is recomputed here.
        resetMatrix();
    }

    /** Back to the fitted, centred picture. */
    private void resetMatrix() {
        userMatrix.reset();
        userScale = 1f;
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a laid-out view or a picture of known size, baseMatrix stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The requested scale is clamped and the factor is recomputed from it: at 3x a factor of 2
        // asks for 6x, is capped at 4x and is applied as 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, userScale * factor));
        factor = target / userScale;
        userScale = target;
        userMatrix.postScale(factor, factor, focusX, focusY);
        // Near 1x the matrix is cleared, so no pan left over from the pinch remains.
        if (userScale <= 1.01f) {
            userMatrix.reset();
            userScale = 1f;
        }
        apply();
    }

    /** Keeps the zoomed picture covering the view where it can, then shows it. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // On each axis, a picture no larger than the view is centred and a larger one is
            // shifted so no gap shows at an edge. Example: a view 1000 wide and a picture 800 wide
            // at left 50 give dx 50, moving it to 100..900.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (vw > 0 && vh > 0 && (dx != 0 || dy != 0)) {
                // Added to userMatrix too, so the correction holds for the next gesture.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent must not take the pan.
            getParent().requestDisallowInterceptTouchEvent(userScale > 1.01f);
        }
        // Returning true keeps the rest of the gesture coming here, which both detectors need.
        return true;
    }
}
