/*
 * A touch overlay that lets the user draw one rectangle, then reshape or move it, and that sizes
 * itself to a fixed width-to-height ratio. With highlight mode off, onDraw paints only a
 * transparent fill. With it on, onDraw dims the whole view, and once a rectangle exists it dims
 * everything outside the red outline. onTouchEvent runs a small state machine: the first drag sets
 * two opposite corners from the press point, and a lift fixes the rectangle as painted if it is
 * large enough. Later presses pick a corner, an edge or the inside to drag. The four corner fields
 * are shared by touch handling and drawing, and the listener hears of each lift, each mode change
 * and a held press.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class HighlightView extends View {

    /**
     * Transparent fill, used for the whole view while highlight mode is off and for the inside of
     * the rectangle.
     */
    private Paint bgPaint;
    /**
     * Translucent black (alpha 150) that dims the area outside the rectangle, or the whole view
     * before a rectangle exists.
     */
    private Paint bg2Paint;
    private Paint paint;
    private int redLineWidth = 5;
    /**
     * True while a new rectangle may be drawn; onTouchEvent ignores touches only when both this
     * and painted are false.
     */
    private boolean canDrag = false;
    /**
     * Set by a lift that leaves a large enough rectangle; it switches press and move handling from
     * drawing a new rectangle to editing the existing one.
     */
    private boolean painted = false;
    private boolean highlightModel = false;
    private Context mContext;

    /**
     * Copy of the corners taken at the press that starts a whole-rectangle drag; each move offsets
     * this copy rather than the live corners, so the shifts do not add up from event to event.
     */
    private float tmpEntiretyTopLeftX;
    private float tmpEntiretyTopLeftY;
    private float tmpEntiretyBottomRightX;
    private float tmpEntiretyBottomRightY;

    private float tmpMoveX;
    private float tmpMoveY;

    /**
     * Which part of the painted rectangle the current press grabbed; chosen on ACTION_DOWN and
     * reset to NONE on lift or when highlight mode is turned off.
     */
    public final static int DRAG_MODE_NONE = 0;
    public final static int DRAG_MODE_LEFT_TOP_CORNOR = 1;
    public final static int DRAG_MODE_RIGHT_TOP_CORNOR = 2;
    public final static int DRAG_MODE_RIGHT_BOTTOM_CORNOR = 3;
    public final static int DRAG_MODE_LEFT_BOTTOM_CORNOR = 4;
    public final static int DRAG_MODE_TOP_LINE = 5;
    public final static int DRAG_MODE_RIGHT_LINE = 6;
    public final static int DRAG_MODE_BOTTOM_LINE = 7;
    public final static int DRAG_MODE_LEFT_LINE = 8;
    public final static int DRAG_MODE_ENTIRETY = 9;

    private int dragModel = DRAG_MODE_NONE;
    /**
     * Also the travel from the press point, measured as |dx|+|dy|, beyond which a pending long
     * press is cancelled.
     */
    public final static int ACTION_DOWN_LINE_RADIO = 20;  //选择线条的范围
    /**
     * Corner tests run before edge tests, so a press within 40 px of a corner grabs the corner
     * rather than either adjoining edge.
     */
    public final static int ACTION_DOWN_CORNOR_RADIO = 40;  //选择角点的范围

    boolean isLongClickModule = true;
    /**
     * A new Timer is created on every press to hold the long-press task; cancleTimer cancels it
     * and sets this to null.
     */
    Timer timer;

    /**
     * Anchor of a drag: the press point for a new rectangle, or the grab point for a
     * whole-rectangle move.
     */
    float startX;
    float startY;
    /**
     * Rectangle corners in view pixels; all zero means no rectangle.
     */
    float topLeftX, topLeftY;
    float bottomRightX, bottomRightY;
    /**
     * Press point, kept to measure how far the finger has travelled before the long press is
     * cancelled.
     */
    private float actionDownX;
    private float actionDownY;
    /**
     * Width-to-height ratio used by onMeasure; also the value setmRatio falls back to for negative
     * input.
     */
    private float mRatio = 1.7778f;
    private OnHightLightChangedListener onRectangleChangedListener;

    /**
     * Each constructor passes its arguments to View and then builds the paints in init.
     */
    public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void setCanDrag(boolean drag) {
        canDrag = drag;
        Logger.d("setCanDrag(" + drag + ").");
    }

    /**
     * Creates the three paints used by onDraw; the outline's stroke width is read from
     * redLineWidth only at this point.
     */
    void init(Context context, AttributeSet attr) {
        mContext = context;
        bgPaint = new Paint();
        bg2Paint = new Paint();
        bgPaint.setColor(Color.TRANSPARENT);
        bg2Paint.setColor(Color.argb(150, 0, 0, 0));
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(redLineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (!highlightModel) {
            canvas.drawRect(0, 0, w, h, bgPaint);
            return;
        }
        // A rectangle counts only if all four coordinates are positive, so a corner lying exactly
        // on the left or top edge (0) shows as full dimming with no outline.
        if (!(topLeftX > 0 && topLeftY > 0 && bottomRightX > 0 && bottomRightY > 0)) {
            canvas.drawRect(0, 0, w, h, bg2Paint);
            return;
        }
        canvas.drawRect(topLeftX, topLeftY, bottomRightX, bottomRightY, paint);

        //上
        int linew = redLineWidth / 2;
        // linew is half the stroke width (5 / 2 = 2 in integer math), so each dim band stops at
        // the outer edge of the red stroke instead of covering half of it.
        canvas.drawRect(0, 0, topLeftX - linew, topLeftY - linew, bg2Paint);
        // This piece and the left, bottom and right bands below share edges without overlapping,
        // so the 150 alpha is applied exactly once at every point outside the stroke.
        canvas.drawRect(topLeftX - linew, 0, w, topLeftY - linew, bg2Paint);
        //左
        canvas.drawRect(0, topLeftY - linew, topLeftX - linew, h, bg2Paint);
        //下
        canvas.drawRect(
                topLeftX - linew, bottomRightY + linew,
                w, h,
                bg2Paint);
        //右
        canvas.drawRect(
                bottomRightX + linew, topLeftY - linew,
                w, bottomRightY + linew,
                bg2Paint);
        //中
        canvas.drawRect(topLeftX, topLeftY, bottomRightX, bottomRightY, bgPaint);
    }

    public boolean isHighlightModel() {
        return highlightModel;
    }

    /**
     * Turning the mode on only allows a new rectangle to be drawn. Turning it off also clears the
     * corners, the painted flag and the drag mode. Either way the view redraws through
     * postInvalidate, which may be called from any thread, and the listener is told the new mode.
     */
    public void setHighlightModel(boolean highlightModel) {
        this.highlightModel = highlightModel;
        setCanDrag(highlightModel);
        if (!highlightModel) {
            topLeftX = topLeftY = bottomRightX = bottomRightY = 0;
            painted = false;
            dragModel = DRAG_MODE_NONE;
        }
        postInvalidate();
        if (onRectangleChangedListener != null) {
            onRectangleChangedListener.onStatusChanged(highlightModel);
        }
    }

    public float getmRatio() {
        return mRatio;
    }

    /**
     * Negative values fall back to the default; the new ratio takes effect at the next measure
     * pass, since this setter does not request a layout.
     */
    public void setmRatio(float mRatio) {
        if (mRatio < 0) {
            this.mRatio = 1.7778f;
        } else {
            this.mRatio = mRatio;
        }
    }

    public int getLineWidth() {
        return redLineWidth;
    }

    /**
     * Changes only the offsets of the dim bands in onDraw; the outline paint keeps the stroke
     * width set in init.
     */
    public void setLineWidth(int width) {
        this.redLineWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        float widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        //获取自定义View的内边距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Picks the largest box of ratio mRatio that fits the offered space, keeping each original
        // spec mode. Example with no padding and ratio 1.7778: offered 1000x800, 1000/1.7778 ≈
        // 562.5 fits under 800, so the height spec becomes 562. Offered 1000x500, the difference
        // is negative, so the width spec becomes (int)(500*1.7778) = 888.
        float mWidth = widthSpecSize - paddingLeft - paddingRight;
        float mHeight = mWidth / mRatio;

        float mRemainingHeight = heightSpecSize - paddingTop - paddingBottom;
        float mDt = mRemainingHeight - mHeight;

        if (mDt > 0) {
            int mHeightSpec = MeasureSpec.makeMeasureSpec((int) (mHeight + paddingTop + paddingBottom), heightSpecMode);
            super.onMeasure(widthMeasureSpec, mHeightSpec);
        } else {
            int mWidthSpec = MeasureSpec.makeMeasureSpec((int) (mRemainingHeight * mRatio + paddingLeft + paddingRight), widthSpecMode);
            super.onMeasure(mWidthSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the gesture go to views below; in every other case the view
        // consumes every event.
        if (!canDrag && !painted) {
            return false;
        }
        // The view size is read on each event and bounds every corner update below.
        int width = getWidth();
        int height = getHeight();
        float tmpX = event.getX();
        float tmpY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                actionDownX = tmpX;
                actionDownY = tmpY;
                Logger.d("MotionEvent.ACTION_DOWN : (" + tmpX + ", " + tmpY + ")");
                // Before a rectangle exists, the press only anchors a new one. Otherwise it is
                // tested against the corners (within 40 px on both axes), then the edges (within
                // 20 px and between the other two edges), then the inside. A press outside all of
                // these leaves dragModel at NONE, so later moves only affect the long-press timer.
                // Example: with (100,100)-(300,200), a press at (130,120) grabs the top-left
                // corner, and a press at (200,110) grabs the top edge.
                if (!painted) {
                    startX = tmpX;
                    startY = tmpY;
                } else {
                    //选择角
                    if (Math.abs(tmpX - topLeftX) < ACTION_DOWN_CORNOR_RADIO && Math.abs(tmpY - topLeftY) < ACTION_DOWN_CORNOR_RADIO) {
                        Logger.d("左上角选中");
                        dragModel = DRAG_MODE_LEFT_TOP_CORNOR;
                    } else if (Math.abs(tmpX - bottomRightX) < ACTION_DOWN_CORNOR_RADIO
                            && Math.abs(tmpY - topLeftY) < ACTION_DOWN_CORNOR_RADIO) {
                        Logger.d("右上角选中");
                        dragModel = DRAG_MODE_RIGHT_TOP_CORNOR;
                    } else if (Math.abs(tmpX - bottomRightX) < ACTION_DOWN_CORNOR_RADIO
                            && Math.abs(tmpY - bottomRightY) < ACTION_DOWN_CORNOR_RADIO) {
                        Logger.d("右下角选中");
                        dragModel = DRAG_MODE_RIGHT_BOTTOM_CORNOR;
                    } else if (Math.abs(tmpX - topLeftX) < ACTION_DOWN_CORNOR_RADIO
                            && Math.abs(tmpY - bottomRightY) < ACTION_DOWN_CORNOR_RADIO) {
                        Logger.d("左下角选中");
                        dragModel = DRAG_MODE_LEFT_BOTTOM_CORNOR;
                    } else
                        //选择线
                        if (tmpX > topLeftX && tmpX < bottomRightX && Math.abs(tmpY - topLeftY) < ACTION_DOWN_LINE_RADIO) {
                            Logger.d("上边线选中");
                            dragModel = DRAG_MODE_TOP_LINE;
                        } else if (tmpY > topLeftY && tmpY < bottomRightY && Math.abs(tmpX - bottomRightX) < ACTION_DOWN_LINE_RADIO) {
                            Logger.d("右边线选中");
                            dragModel = DRAG_MODE_RIGHT_LINE;
                        } else if (tmpX > topLeftX && tmpX < bottomRightX && Math.abs(tmpY - bottomRightY) < ACTION_DOWN_LINE_RADIO) {
                            Logger.d("下边线选中");
                            dragModel = DRAG_MODE_BOTTOM_LINE;
                        } else if (tmpY > topLeftY && tmpY < bottomRightY && Math.abs(tmpX - topLeftX) < ACTION_DOWN_LINE_RADIO) {
                            Logger.d("左边线选中");
                            dragModel = DRAG_MODE_LEFT_LINE;
                        } else if (tmpX > topLeftX && tmpX < bottomRightX && tmpY > topLeftY && tmpY < bottomRightY) {
                            Logger.d("整体矩形选中");
                            dragModel = DRAG_MODE_ENTIRETY;
                            startX = tmpX;
                            startY = tmpY;
                            tmpEntiretyTopLeftX = topLeftX;
                            tmpEntiretyTopLeftY = topLeftY;
                            tmpEntiretyBottomRightX = bottomRightX;
                            tmpEntiretyBottomRightY = bottomRightY;
                        }
                }
                // Long press fires after 1.5 s unless a rectangle-changing move, a move of more
                // than 20 px, or the lift or a cancel event stops it first. It runs on the Timer's own thread, so
                // onLongClickListener is called off the UI thread, and its return value is
                // ignored.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isLongClickModule = true;
                        if (onRectangleChangedListener != null) {
                            onRectangleChangedListener.onLongClickListener();
                        }
                    }
                }, 1500); // 1500表示1.5秒

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The finger and the anchor become opposite corners, sorted so topLeft is always
                // up and left of bottomRight. A point level with the anchor on either axis, or
                // outside the view, matches no branch and leaves the rectangle unchanged. Example:
                // anchor (200,200) and finger (150,260) take the last branch, giving topLeft
                // (150,200) and bottomRight (200,260).
                if (!painted) {
                    if (tmpX > 0 && tmpX < startX && tmpY > 0 && tmpY < startY) {
                        topLeftX = tmpX;
                        topLeftY = tmpY;
                        bottomRightX = startX;
                        bottomRightY = startY;
                        cancleTimer();
                        Logger.d("cancleTimer();  往第4象限移动");
                    } else
                        if (tmpX > startX && tmpX < width && tmpY > 0 && tmpY < startY) {
                            topLeftX = startX;
                            topLeftY = tmpY;
                            bottomRightX = tmpX;
                            bottomRightY = startY;
                            cancleTimer();
                            Logger.d("cancleTimer();  往第1象限移动");
                        } else
                            if (tmpX > startX && tmpX < width && tmpY > startY && tmpY < height) {
                                topLeftX = startX;
                                topLeftY = startY;
                                bottomRightX = tmpX;
                                bottomRightY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  往第2象限移动");
                            } else
                                if (tmpX > 0 && tmpX < startX && tmpY > startY && tmpY < height) {
                                    topLeftX = tmpX;
                                    topLeftY = startY;
                                    bottomRightX = startX;
                                    bottomRightY = tmpY;
                                    cancleTimer();
                                    Logger.d("cancleTimer();  往第3象限移动");
                                }
                } else {
                    // Each edit mode moves only the grabbed corner or edge. It moves only while
                    // the finger stays inside the view and on its own side of the opposite corner
                    // or edge, so topLeft stays strictly up and left of bottomRight.
                    switch (dragModel) {
                        case DRAG_MODE_NONE: {
                            break;
                        }
                        case DRAG_MODE_LEFT_TOP_CORNOR: {
                            if (tmpX > 0 && tmpX < bottomRightX && tmpY > 0 && tmpY < bottomRightY) {
                                topLeftX = tmpX;
                                topLeftY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_LEFT_TOP_CORNOR");
                            }
                            break;
                        }
                        case DRAG_MODE_RIGHT_TOP_CORNOR: {
                            if (tmpX < width && tmpX > topLeftX && tmpY > 0 && tmpY < bottomRightY) {
                                bottomRightX = tmpX;
                                topLeftY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_RIGHT_TOP_CORNOR");
                            }
                            break;
                        }
                        case DRAG_MODE_RIGHT_BOTTOM_CORNOR: {
                            if (tmpX < width && tmpX > topLeftX && tmpY < height && tmpY > topLeftY) {
                                bottomRightX = tmpX;
                                bottomRightY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_RIGHT_BOTTOM_CORNOR");
                            }
                            break;
                        }
                        case DRAG_MODE_LEFT_BOTTOM_CORNOR: {
                            if (tmpX > 0 && tmpX < bottomRightX && tmpY < height && tmpY > topLeftY) {
                                topLeftX = tmpX;
                                bottomRightY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_LEFT_BOTTOM_CORNOR");
                            }
                            break;
                        }
                        case DRAG_MODE_TOP_LINE: {
                            if (tmpY > 0 && tmpY < bottomRightY) {
                                topLeftY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_TOP_LINE");
                            }
                            break;
                        }
                        case DRAG_MODE_RIGHT_LINE: {
                            if (tmpX < width && tmpX > topLeftX) {
                                bottomRightX = tmpX;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_RIGHT_LINE");

                            }
                            break;
                        }
                        case DRAG_MODE_BOTTOM_LINE: {
                            if (tmpY < height && tmpY > topLeftY) {
                                bottomRightY = tmpY;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_BOTTOM_LINE");
                            }
                            break;
                        }
                        case DRAG_MODE_LEFT_LINE: {
                            if (tmpX > 0 && tmpX < bottomRightX) {
                                topLeftX = tmpX;
                                cancleTimer();
                                Logger.d("cancleTimer();  DRAG_MODE_LEFT_LINE");
                            }
                            break;
                        }
                        case DRAG_MODE_ENTIRETY: {
                            if (tmpX > 0 && tmpX < width && tmpY > 0 && tmpY < height) {
                                // The offset is measured from the grab point and added to the
                                // copied corners. If any resulting corner would leave the view,
                                // the whole move is skipped, so the rectangle stops at the border
                                // without changing size. Example: copy (100,100)-(300,200), grab
                                // (200,150), finger (260,170): dX=60 and dY=20 give
                                // (160,120)-(360,220).
                                float dX = tmpX - startX;
                                float dY = tmpY - startY;
                                float tmp_topLeftX = tmpEntiretyTopLeftX + dX;
                                float tmp_topLeftY = tmpEntiretyTopLeftY + dY;
                                float tmp_bottomRightX = tmpEntiretyBottomRightX + dX;
                                float tmp_bottomRightY = tmpEntiretyBottomRightY + dY;
                                if (tmp_topLeftX > 0 && tmp_topLeftX < width &&
                                        tmp_topLeftY > 0 && tmp_topLeftY < height &&
                                        tmp_bottomRightX > 0 && tmp_bottomRightX < width &&
                                        tmp_bottomRightY > 0 && tmp_bottomRightY < height) {

                                    topLeftX = tmp_topLeftX;
                                    topLeftY = tmp_topLeftY;
                                    bottomRightX = tmp_bottomRightX;
                                    bottomRightY = tmp_bottomRightY;
                                    cancleTimer();
                                    Logger.d("cancleTimer();  DRAG_MODE_ENTIRETY");
                                }
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                // Counts total travel as |dx|+|dy| from the press point, so the long press is
                // cancelled even when no branch above changed the rectangle. Example: press
                // (100,100) and move to (112,110) give 12+10 = 22 > 20.
                double deltaX = Math.abs(tmpX - actionDownX) + Math.abs(tmpY - actionDownY);
                if (deltaX > ACTION_DOWN_LINE_RADIO) {
                    cancleTimer();
                    Logger.d("cancleTimer();   deltaX > " + ACTION_DOWN_LINE_RADIO
                            + " tmp(" + tmpX + ", " + tmpY + "), start(" + startX + ", " + startY + ")");
                }
                Logger.d("MotionEvent.ACTION_MOVE : (" + tmpX + ", " + tmpY + ").");
                tmpMoveX = event.getX();
                tmpMoveY = event.getY();
                postInvalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel only stops the long-press timer; the corners, the painted flag and
                // dragModel stay as they are.
                cancleTimer();
                break;
            case MotionEvent.ACTION_UP:
                cancleTimer();
                Logger.d("topLeftX : " + topLeftX + ", "
                        + "topLeftY : " + topLeftY + ", "
                        + "bottomRightX : " + bottomRightX + ", "
                        + "bottomRightY : " + bottomRightY);
                // Keeps the rectangle only when its width plus height exceeds 20 px; otherwise it
                // is cleared and drawing is enabled again. Example: 15x4 (sum 19) is discarded,
                // while 15x6 (sum 21) is kept. canDrag becomes false once painted, but painted
                // alone still lets later touches through for editing.
                if (Math.abs(bottomRightX - topLeftX) + Math.abs(bottomRightY - topLeftY) > 20) {
                    painted = true;
                    canDrag = false;
                } else {
                    topLeftX = topLeftY = bottomRightX = bottomRightY = 0;
                    painted = false;
                    canDrag = true;
                }
                isLongClickModule = false;
                dragModel = DRAG_MODE_NONE;
                // Reports the gesture as a click, so an attached OnClickListener and accessibility
                // click handling run.
                performClick();
                if (onRectangleChangedListener != null) {
                    // Each corner is passed as {y, x} together with the view size. This runs on
                    // every lift, including one that discarded the rectangle, when all four values
                    // are zero.
                    onRectangleChangedListener.onRectangleChanged(
                            new float[]{topLeftY, topLeftX},
                            new float[]{bottomRightY, bottomRightX},
                            width,
                            height
                    );
                }
                break;
        }
        return true;
    }

    /**
     * Later calls do nothing once timer is null, so every path may call this without checking.
     */
    private void cancleTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * onRectangleChanged is called after each lift, onStatusChanged from setHighlightModel, and
     * onLongClickListener from the long-press timer task.
     */
    public interface OnHightLightChangedListener {
        void onRectangleChanged(float[] leftTop, float[] rightBottom, int width, int height);

        boolean onLongClickListener();

        void onStatusChanged(boolean status);
    }

    public OnHightLightChangedListener getOnRectangleChangedListener() {
        return onRectangleChangedListener;
    }

    public void setOnRectangleChangedListener(OnHightLightChangedListener onRectangleChangedListener) {
        this.onRectangleChangedListener = onRectangleChangedListener;
    }
}
