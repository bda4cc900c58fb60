package com.dorlavio.remotecontroller.view.doodle;

import android.view.ScaleGestureDetector;

import com.dorlavio.remotecontroller.view.doodle.core.IDoodle;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleItem;
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleSelectableItem;
import com.dorlavio.remotecontroller.view.doodle.gesture.TouchGestureDetector;

import java.util.List;

/**
 * What the gestures do on a DoodleView:
 * one finger draws a stroke with the doodle's pen (BRUSH, ERASER), or moves the picture with the
 * TEXT pen, a size of 0 or in edit mode; two fingers zoom and move the picture (or scale the
 * selected item when supported); a tap selects the item under it in edit mode, or asks for a new
 * item with the TEXT pen. Each finished stroke goes to ISelectionListener.sendPath.
 */
public class DoodleOnTouchGestureListener implements TouchGestureDetector.IOnTouchGestureListener {

    public interface ISelectionListener {

        /**
         * An item was selected (selected true) or lost the selection.
         */
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        /**
         * A tap with the TEXT pen at (x, y), picture coordinates, where a new item may be put.
         */
        void onCreateSelectableItem(IDoodle doodle, float x, float y);

        /**
         * A stroke was finished: "PEN,#AARRGGBB,width" first, then its points as "x,y" in
         * picture pixels (see DoodlePath.toStrings).
         */
        void sendPath(List<String> points);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private boolean mSupportScaleItem;
    private IDoodleSelectableItem mSelectedItem;
    private DoodlePath mPath;
    private float mLastFocusX, mLastFocusY;
    private final float[] mPoint = new float[2];

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public void setSupportScaleItem(boolean supportScaleItem) {
        mSupportScaleItem = supportScaleItem;
    }

    public boolean getSupportScaleItem() {
        return mSupportScaleItem;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public void onScrollBegin(float x, float y) {
        if (mDoodle.isEditMode() || mDoodle.getPen() == DoodlePen.TEXT || mDoodle.getSize() <= 0) {
            mDoodle.setMoving(true);
            return;
        }
        toPicture(x, y);
        // the size is in view pixels at the fitted scale: a stroke keeps its width on the picture
        mPath = new DoodlePath(mDoodle.getPen(), mDoodle.getShape(), mDoodle.getColor(),
                mDoodle.getSize() / mDoodle.getCenterScale(), mPoint[0], mPoint[1]);
        mDoodle.setDrawingPath(mPath, x, y);
    }

    @Override
    public void onScroll(float x, float y, float dx, float dy) {
        if (mPath == null) {
            mDoodle.translate(dx, dy);
            return;
        }
        toPicture(x, y);
        mPath.addPoint(mPoint[0], mPoint[1]);
        mDoodle.setDrawingPath(mPath, x, y);
    }

    @Override
    public void onScrollEnd(float x, float y) {
        if (mPath == null) {
            mDoodle.setMoving(false);
            return;
        }
        DoodlePath path = mPath;
        mPath = null;
        mDoodle.addItem(path);
        mSelectionListener.sendPath(path.toStrings());
    }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        mDoodle.setMoving(true);
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        float fx = detector.getFocusX();
        float fy = detector.getFocusY();
        if (mSupportScaleItem && mSelectedItem != null) {
            mSelectedItem.setScale(mSelectedItem.getScale() * detector.getScaleFactor());
            mDoodle.invalidate();
        } else {
            mDoodle.zoom(detector.getScaleFactor(), fx, fy);
            mDoodle.translate(fx - mLastFocusX, fy - mLastFocusY);
        }
        mLastFocusX = fx;
        mLastFocusY = fy;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mDoodle.setMoving(false);
    }

    @Override
    public void onSingleTapUp(float x, float y) {
        toPicture(x, y);
        if (mDoodle.isEditMode()) {
            IDoodleSelectableItem hit = null;
            List<IDoodleItem> items = mDoodle.getItems();
            for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
                IDoodleItem item = items.get(i);
                if (item instanceof IDoodleSelectableItem
                        && ((IDoodleSelectableItem) item).contains(mPoint[0], mPoint[1])) {
                    hit = (IDoodleSelectableItem) item;
                }
            }
            select(hit);
        } else if (mDoodle.getPen() == DoodlePen.TEXT) {
            mSelectionListener.onCreateSelectableItem(mDoodle, mPoint[0], mPoint[1]);
        }
    }

    private void select(IDoodleSelectableItem item) {
        if (item == mSelectedItem) {
            return;
        }
        if (mSelectedItem != null) {
            IDoodleSelectableItem old = mSelectedItem;
            mSelectedItem = null;
            mSelectionListener.onSelectedItem(mDoodle, old, false);
        }
        mSelectedItem = item;
        if (item != null) {
            mSelectionListener.onSelectedItem(mDoodle, item, true);
        }
    }

    /**
     * View point into mPoint, in picture coordinates.
     */
    private void toPicture(float x, float y) {
        mPoint[0] = x;
        mPoint[1] = y;
        mDoodle.toPicture(mPoint);
    }
}
