package com.dorlavio.remotecontroller.view.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodle;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleItem;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodlePen;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture, fitted and centred, turned by the doodle rotation, zoomed and moved by the
 * user, with the strokes drawn on it. Touches go to the touch detector set with
 * setDefaultTouchDetector; without one the view takes no touches.
 * Strokes lie on a layer of their own over the picture, so the eraser rubs out strokes only.
 */
public class DoodleView extends View implements IDoodle {

    // magnification of the zoomer, and size of the overview against the view
    private static final float ZOOMER_SCALE = 2;
    private static final float OVERVIEW_SCALE = 0.25f;

    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final List<IDoodleItem> mItems = new ArrayList<>();
    private DoodlePath mDrawingPath;
    private DoodleTouchDetector mTouchDetector;

    private float mSize = 6;
    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape = DoodleShape.HAND_WRITE;
    private IDoodleColor mColor = new DoodleColor(Color.RED);
    private int mRotation;
    private boolean mEditMode;
    private boolean mOverview = true;
    private boolean mZoomer = true;
    private boolean mReady;

    // picture -> view: fitted scale times the user's zoom, plus the user's move in view pixels
    private float mCenterScale = 1;
    private float mScale = 1;
    private float mMinScale = 0.25f;
    private float mMaxScale = 5;
    private float mTransX, mTransY;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();

    // finger of the stroke being drawn (zoomer), and whether the picture is being moved (overview)
    private float mTouchX, mTouchY;
    private boolean mMoving;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final Matrix mOverviewMatrix = new Matrix();
    private final RectF mRect = new RectF();

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
    }

    /**
     * The detector that gets the touches; null: touches are left to the parents (a pager may
     * swipe).
     */
    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        mTouchDetector = detector;
    }

    /**
     * In edit mode a finger moves the picture instead of drawing, and a tap selects an item.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Whether a small view of the whole picture, with the shown part framed, appears while the
     * picture is moved or zoomed.
     */
    public void enableOverview(boolean enable) {
        mOverview = enable;
        invalidate();
    }

    /**
     * Whether a magnifier of the place under the finger appears while drawing.
     */
    public void enableZoomer(boolean enable) {
        mZoomer = enable;
        invalidate();
    }

    public void setDoodleMinScale(float minScale) {
        mMinScale = minScale;
        zoom(1, getWidth() / 2f, getHeight() / 2f);
    }

    public void setDoodleMaxScale(float maxScale) {
        mMaxScale = maxScale;
        zoom(1, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public void setSize(float size) {
        mSize = size;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        mPen = pen;
    }

    @Override
    public IDoodleShape getShape() {
        return mShape;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        mShape = shape;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
    }

    @Override
    public int getDoodleRotation() {
        return mRotation;
    }

    /**
     * Turns the picture; it is fitted to the view again (zoom and move are reset).
     */
    @Override
    public void setDoodleRotation(int degree) {
        mRotation = degree;
        mScale = 1;
        mTransX = 0;
        mTransY = 0;
        updateMatrix();
    }

    @Override
    public void clear() {
        mItems.clear();
        invalidate();
    }

    @Override
    public void save() {
        if (mBitmap == null) {
            mListener.onSaved(this, null, this::invalidate);
            return;
        }
        Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        int degree = mRotation % 360;
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }
        mListener.onSaved(this, result, this::invalidate);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
        if (!mReady) {
            mReady = true;
            mListener.onReady(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchDetector == null || mBitmap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mTouchDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(mMatrix);
        drawPicture(canvas);
        canvas.restore();
        if (mZoomer && mDrawingPath != null) {
            drawZoomer(canvas);
        }
        if (mOverview && mMoving) {
            drawOverview(canvas);
        }
    }

    /**
     * Picture and strokes, in picture coordinates.
     */
    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        int count = canvas.saveLayer(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), null);
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        if (mDrawingPath != null) {
            mDrawingPath.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    /**
     * A circle in a top corner (away from the finger) showing the place under the finger
     * magnified.
     */
    private void drawZoomer(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 6f;
        float cx = mTouchX < getWidth() / 2f && mTouchY < 3 * r ? getWidth() - r : r;
        float cy = r;
        canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        canvas.drawColor(Color.BLACK);
        canvas.translate(cx - mTouchX * ZOOMER_SCALE, cy - mTouchY * ZOOMER_SCALE);
        canvas.scale(ZOOMER_SCALE, ZOOMER_SCALE);
        canvas.concat(mMatrix);
        drawPicture(canvas);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, mFramePaint);
    }

    /**
     * The whole picture, fitted into a quarter of the view at the top right, with the part now
     * shown framed.
     */
    private void drawOverview(Canvas canvas) {
        float w = getWidth() * OVERVIEW_SCALE;
        float h = getHeight() * OVERVIEW_SCALE;
        setPictureMatrix(mOverviewMatrix, mCenterScale * OVERVIEW_SCALE, getWidth() - w / 2, h / 2);
        canvas.save();
        canvas.clipRect(getWidth() - w, 0, getWidth(), h);
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.concat(mOverviewMatrix);
        drawPicture(canvas);
        canvas.restore();
        mRect.set(0, 0, getWidth(), getHeight());
        Matrix viewToOverview = new Matrix(mInverse);
        viewToOverview.postConcat(mOverviewMatrix);
        viewToOverview.mapRect(mRect);
        canvas.drawRect(mRect, mFramePaint);
        canvas.restore();
        canvas.drawRect(getWidth() - w, 0, getWidth(), h, mFramePaint);
    }

    /**
     * Sets matrix to: picture centre to (cx, cy), turned by the rotation, scaled by scale.
     */
    private void setPictureMatrix(Matrix matrix, float scale, float cx, float cy) {
        matrix.setTranslate(-mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f);
        matrix.postRotate(mRotation % 360);
        matrix.postScale(scale, scale);
        matrix.postTranslate(cx, cy);
    }

    private void updateMatrix() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        boolean sideways = mRotation % 180 != 0;
        float bw = sideways ? mBitmap.getHeight() : mBitmap.getWidth();
        float bh = sideways ? mBitmap.getWidth() : mBitmap.getHeight();
        mCenterScale = Math.min(getWidth() / bw, getHeight() / bh);
        setPictureMatrix(mMatrix, mCenterScale * mScale, getWidth() / 2f + mTransX, getHeight() / 2f + mTransY);
        mMatrix.invert(mInverse);
        invalidate();
    }

    // ---- used by DoodleOnTouchGestureListener ----

    /**
     * Scale from picture pixels to view pixels when the picture is fitted (not zoomed).
     */
    float getCenterScale() {
        return mCenterScale;
    }

    /**
     * View points (x, y pairs) into picture coordinates, in place.
     */
    void toPicture(float[] points) {
        mInverse.mapPoints(points);
    }

    List<IDoodleItem> getItems() {
        return mItems;
    }

    /**
     * The stroke being drawn (shown live) and the finger at (x, y), view pixels.
     */
    void setDrawingPath(DoodlePath path, float x, float y) {
        mDrawingPath = path;
        mTouchX = x;
        mTouchY = y;
        invalidate();
    }

    /**
     * Keeps a finished item; it is no longer the stroke being drawn.
     */
    void addItem(IDoodleItem item) {
        if (item == mDrawingPath) {
            mDrawingPath = null;
        }
        mItems.add(item);
        invalidate();
    }

    void setMoving(boolean moving) {
        mMoving = moving;
        invalidate();
    }

    void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        updateMatrix();
    }

    /**
     * Multiplies the zoom by factor (kept within the min/max scale), keeping the view point
     * (focusX, focusY) over the same place of the picture.
     */
    void zoom(float factor, float focusX, float focusY) {
        float scale = Math.max(mMinScale, Math.min(mMaxScale, mScale * factor));
        float f = scale / mScale;
        mTransX = focusX - getWidth() / 2f - f * (focusX - getWidth() / 2f - mTransX);
        mTransY = focusY - getHeight() / 2f - f * (focusY - getHeight() / 2f - mTransY);
        mScale = scale;
        updateMatrix();
    }
}
