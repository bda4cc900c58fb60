/*
 * Turns single-finger drags into batches of touch coordinates and draws either the live track or
 * an idle hint card. onTouchEvent stores the latest position in cx/cy and appends distinct points
 * to a shared list. Once a drag has collected more than one point, a java.util.Timer hands that
 * list to the registered OnHandlePointsListener every 50 ms and then clears it. ACTION_UP sends a
 * final batch, and a 1500 ms timer started on DOWN reports a long press unless movement cancels it
 * first. onMeasure shrinks one side so the content area keeps the mRatio aspect ratio.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.util.ScreenUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class TouchPadView extends View {

    private Paint paint;
    private Paint pathPaint;
    private Paint txtPaint;
    private Paint bgPaint;
    private Paint rectPaint;
    private RectF rectF;

    private Drawable tipOfLaserPenDrawable;

    /**
     * Volatile because these are written on the UI thread in onTouchEvent and read by the upload
     * timer's background thread, which reseeds the list from them.
     */
    private volatile int cx;
    private volatile int cy;

    /**
     * Holds only the short segment for the current move and is rebuilt on every MOVE, not the
     * whole stroke.
     */
    private Path mPath;

    private Context mContext;

    private int redLineWidth = 5;
    /**
     * Width-to-height ratio enforced by onMeasure, roughly 16:9.
     */
    private float mRatio = 1.7778f;

    /**
     * longClick and handle with isFinal false are called from Timer threads, not the UI thread.
     */
    public interface OnHandlePointsListener {
        void handle(List<TouchPoint> points, boolean isFinal, int width, int height, int interval);
        void longClick();
    }

    /**
     * Shared by the UI thread and the upload timer; the timer task and ACTION_UP mutate it inside
     * synchronized (points).
     */
    private CopyOnWriteArrayList<TouchPoint> points;
    /**
     * Chooses between the track and the hint card in onDraw; it becomes true only when the upload
     * timer starts.
     */
    private volatile boolean enableDrawTrack = false;

    /**
     * True from the move that starts the upload timer until UP or CANCEL.
     */
    private boolean isFirstMove = false;
    private OnHandlePointsListener handlePointsListener;
    /**
     * Pending long-press timer, or null when none is scheduled.
     */
    Timer timer_cancel;

    public TouchPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchPadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TouchPadView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so all paints, the path and the point list exist before the
     * first draw or touch.
     */
    void init(Context context) {
        mContext = context;
        bgPaint = new Paint();
        bgPaint.setColor(Color.argb(150, 0, 0, 0));
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(redLineWidth);
        pathPaint = new Paint();
        pathPaint.setColor(Color.RED);
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathPaint.setStrokeWidth(redLineWidth);
        pathPaint.setStrokeWidth(2);

        rectPaint = new Paint();
        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rectPaint.setStrokeWidth(5);
        points = new CopyOnWriteArrayList<>();
        mPath = new Path();
        tipOfLaserPenDrawable = getResources().getDrawable(R.drawable.rc_dialog_of_laser_pen);
        txtPaint = new Paint();
        txtPaint.setColor(ContextCompat.getColor(getContext(), R.color.rc_light_black));
        txtPaint.setTextSize(ScreenUtils.dip2px(getContext(), 14));
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Passed unchanged to handle; the upload timer's period is the separate literal 50L.
     */
    int interval = 50;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, bgPaint);
        // The dot marks the newest point. The path is drawn only from three points on, so a drag
        // with two points shows just the dot.
        if (enableDrawTrack && points != null && !points.isEmpty()) {
            TouchPoint startPoint = points.size() >= 2 ? points.get(points.size() - 1) : points.get(0);
            canvas.drawCircle(startPoint.x, startPoint.y, 5, paint);
            if (points.size() > 2) {
                canvas.drawPath(mPath, pathPaint);
            }
        } else {
            // Sizes are in dp and converted to pixels so the card looks the same across screen
            // densities.
            float rectWidth = ScreenUtils.dip2px(getContext(), 150);
            float rectHeight = ScreenUtils.dip2px(getContext(), 100);
            float rectTipWidth = ScreenUtils.dip2px(getContext(), 100);
            float rectTipHeight = ScreenUtils.dip2px(getContext(), 60);
            float rectTipOffset = ScreenUtils.dip2px(getContext(), 20);
            // Computed once, from the size at the first idle draw, and reused on every later draw.
            if (rectF == null) {
                rectF = new RectF((width - (int) rectWidth)/2.0f, (height - (int) rectHeight)/2.0f, (width + (int) rectWidth)/2.0f, (height + (int) rectHeight)/2.0f);
            }
            canvas.drawRoundRect(rectF, 30, 30, rectPaint);
            Rect r = tipOfLaserPenDrawable.getBounds();
            // Centres a 100x60 dp box and then lifts it by half the 20 dp offset, leaving room for
            // the text below.
            r.set(
                    (width - (int) rectTipWidth)/2,
                    (height - (int) rectTipHeight)/2 - ((int)rectTipOffset/2),
                    (width + (int) rectTipWidth)/2,
                    (height + (int) rectTipHeight)/2 - ((int)rectTipOffset/2)
            );
            tipOfLaserPenDrawable.setBounds(r);
            tipOfLaserPenDrawable.draw(canvas);
            // The baseline sits at the bottom of the unlifted tip box plus half the offset, a full
            // offset below the drawable's bottom edge.
            canvas.drawText("单指滑动移动激光笔", width/2.0f, ((height + (int) rectTipHeight)/2.0f + ((int)rectTipOffset/2.0f)), txtPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example with no padding: a 1080x1920 spec gives 1080 / 1.7778 ≈ 607.5, which is below
        // 1920, so the height becomes 607. A 1920x800 spec gives 800 - 1080 < 0, so the width
        // becomes 800 × 1.7778 ≈ 1422 instead.
        float recHeight = (widthSize - getPaddingLeft() - getPaddingRight()) / mRatio;
        float recHeightSize = heightSize - getPaddingTop() - getPaddingBottom();
        // keep the content area at the mRatio aspect ratio
        if (recHeightSize - recHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (recHeight + getPaddingTop() + getPaddingBottom()), heightMode);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (recHeightSize * mRatio + getPaddingLeft() + getPaddingRight()), widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Stops the long-press timer; it does nothing when none is pending.
     */
    private void cancleCanceledTimer() {
        if (timer_cancel != null) {
            timer_cancel.cancel();
            timer_cancel = null;
        }
    }

    boolean isLongClickModule = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int width = getWidth();
        final int height = getHeight();
        float fx = event.getX();
        float fy = event.getY();

        cx = (int) fx;
        cy = (int) fy;

        Logger.d("cx = " + cx+ ", cy = " + cy);

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Logger.d("MotionEvent.ACTION_DOWN : (" + cx + ", " + cy + ")");
                // isFirstMove is reset only on ACTION_UP or ACTION_CANCEL. A DOWN arriving while it is still true
                // keeps the stored points and starts no long-click timer.
                if (!isFirstMove) {
                    points.clear();
                    startLongClickTimer();
                }
                enableDrawTrack = false;
                mPath.reset();
                mPath.moveTo(cx, cy);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean isDuplicate = false;
                // Points outside the view or on a zero-size view are not recorded, but the path
                // and redraw below still run.
                if (validPoint(cx, cy, width, height)) {
                    if (!points.isEmpty() && points.size() >= 2) {
                        TouchPoint lastPoint = points.get(points.size() - 1);
                        if (lastPoint.x == cx && lastPoint.y == cy) {
                            isDuplicate = true;
                        }
                    }

                    Logger.d("isFirstMove = " + isFirstMove + ", isDumptPoint = " + isDuplicate + ", points.size() = " + points.size());

                    // The second distinct point triggers this. It cancels the pending long press,
                    // so any movement past one point rules out a long click, and it starts the
                    // periodic uploads.
                    if (!isFirstMove && !isDuplicate && points.size() > 1) {
                        isFirstMove = true;
                        cancleCanceledTimer();
                        startNewUploadPointsTimer(width, height);
                        enableDrawTrack = true;
                    }

                    TouchPoint point;
                    if (!isDuplicate) {
                        point = new TouchPoint(cx, cy);
                        // Locked so the timer cannot clear the list between reading the last
                        // element and appending; a point equal to the last one is skipped.
                        synchronized (points) {
                            if (!points.isEmpty()) {
                                if (points.size() >= 1 && !points.get(points.size() - 1).equals(point)) {
                                    points.add(point);
                                }
                            } else {
                                points.add(point);
                            }
                        }
                    }
                }
                Logger.d("MotionEvent.ACTION_MOVE : (" + cx + ", " + cy + ")");
                mPath.reset();
                mPath.moveTo(cx, cy);
                // Example: with points (10,10) then (20,20) and the finger at (20,20), the curve
                // starts at (20,20), uses (10,10) as its control point and ends at the midpoint
                // (15,15).
                if (points.size() >= 2) {
                    TouchPoint point = points.get(points.size() - 2);
                    mPath.quadTo(point.x, point.y, (point.x + cx) / 2.0f, (point.y + cy) / 2.0f);
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                Logger.d("MotionEvent.ACTION_UP");
                // Stops scheduling further periodic batches before the final batch is sent.
                cancleTimer();
                synchronized (points) {
                    points.add(new TouchPoint(cx, cy));
                    uploadPoints(true);
                    enableDrawTrack = false;
                    points.clear();
                    // Reseeded with the lift point, which is the state the list keeps until the
                    // next DOWN clears it.
                    points.add(new TouchPoint(cx, cy));
                }
                mPath.reset();
                postInvalidate();
                // Lets click listeners and accessibility services see the lift as a click.
                performClick();
                isFirstMove = false;
                isLongClickModule = false;
                cancleCanceledTimer();
                break;
            // A cancelled gesture sends no final batch and leaves the stored points in place.
            case MotionEvent.ACTION_CANCEL:
                cancleTimer();
                cancleCanceledTimer();
                isFirstMove = false;
                enableDrawTrack = false;
                mPath.reset();
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Fires once after 1500 ms on the Timer's own thread and calls longClick there.
     */
    private void startLongClickTimer() {
        timer_cancel = new Timer();

        timer_cancel.schedule(new TimerTask() {
            @Override
            public void run() {
                isLongClickModule = true;
                if (handlePointsListener != null) {
                    handlePointsListener.longClick();
                }
            }
        }, 1500);
    }

    Timer timer;
    /**
     * First run after 50 ms, then every 50 ms, each run on the Timer's background thread.
     */
    private void startNewUploadPointsTimer(final int width, final int height) {

        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (points) {
                    uploadPoints(false);
                    points.clear();
                    // Seeding each new batch with the current position keeps consecutive batches
                    // joined end to end.
                    if (validPoint(cx, cy, width, height)) {
                        points.add(new TouchPoint(cx, cy));
                    }
                }
                Logger.d("timer schedule. --[--points clean and upload points data--]--");
            }
        }, 50L, 50L);
    }


    /**
     * Stops the periodic upload timer; it does nothing when none is running.
     */
    private void cancleTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Passes the live list, not a copy, and callers clear it right after this returns, so a
     * listener that keeps the points must copy them.
     */
    public void uploadPoints(boolean isFinal) {
        Logger.d("--------------uploadPoints : size = " + points.size() + ", timestramp : " + System.currentTimeMillis());
        if (handlePointsListener != null) {
            handlePointsListener.handle(points, isFinal, getWidth(), getHeight(), interval);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only one listener is held; a new call replaces it, and null turns off both callbacks.
     */
    public void setOnHandlrPointsListener(OnHandlePointsListener listener) {
        handlePointsListener = listener;
    }

    /**
     * Equality is by coordinates, which lets the move handler drop repeated positions.
     */
    public static class TouchPoint {
        public TouchPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int x;
        public int y;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TouchPoint)) {
                return false;
            }
            TouchPoint touchPoint = (TouchPoint) o;
            if (x != touchPoint.x) {
                return false;
            }
            return y == touchPoint.y;
        }

        @Override
        public int hashCode() {
            // Consistent with equals; for example, (2,3) hashes to 31 × 2 + 3 = 65.
            return 31 * x + y;
        }
    }

    /**
     * Bounds are inclusive, so (w, h) itself passes, and a view with zero width or height rejects
     * every point.
     */
    public boolean validPoint(float x, float y, int w, int h) {
        return (x >= 0 && y >= 0 && x <= w && y <= h) && (w > 0 && h > 0);
    }

}
