package com.dorlavio.remotecontroller.view.doodle.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * Turns touch events into one-finger scrolls, two-finger pinches and taps. A second finger ends a
 * scroll in progress; nothing more is reported for one finger until all fingers are up.
 */
public class TouchGestureDetector {

    /**
     * Gestures as reported; coordinates are in view pixels.
     */
    public interface IOnTouchGestureListener {

        /**
         * A finger went down at (x, y) and has moved past the touch slop.
         */
        void onScrollBegin(float x, float y);

        /**
         * The finger moved by (dx, dy) to (x, y).
         */
        void onScroll(float x, float y, float dx, float dy);

        /**
         * The scroll ended at (x, y): finger up, cancelled, or a second finger came down.
         */
        void onScrollEnd(float x, float y);

        void onScaleBegin(ScaleGestureDetector detector);

        void onScale(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);

        /**
         * One finger went down and up without moving.
         */
        void onSingleTapUp(float x, float y);
    }

    private final IOnTouchGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;

    private float mDownX, mDownY;
    private float mLastX, mLastY;
    private boolean mScrolling;
    private boolean mMultiTouch;

    public TouchGestureDetector(Context context, IOnTouchGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mListener.onScaleBegin(detector);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mListener.onScale(detector);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mListener.onScaleEnd(detector);
            }
        });
        // a double tap followed by a drag would zoom while drawing dots
        mScaleDetector.setQuickScaleEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mScrolling = false;
                mMultiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                endScroll(mLastX, mLastY);
                mMultiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMultiTouch) {
                    break;
                }
                if (!mScrolling) {
                    if (Math.hypot(x - mDownX, y - mDownY) < mTouchSlop) {
                        break;
                    }
                    mScrolling = true;
                    mListener.onScrollBegin(mDownX, mDownY);
                }
                mListener.onScroll(x, y, x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mScrolling) {
                    endScroll(x, y);
                } else if (!mMultiTouch) {
                    mListener.onSingleTapUp(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endScroll(mLastX, mLastY);
                break;
        }
        return true;
    }

    private void endScroll(float x, float y) {
        if (mScrolling) {
            mScrolling = false;
            mListener.onScrollEnd(x, y);
        }
    }
}
