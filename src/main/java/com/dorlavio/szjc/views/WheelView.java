package com.dorlavio.szjc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Items are shown by their toString(); the row between the two divider
 * lines is the selected one. Dragging, flinging or tapping a row scrolls the wheel; when it comes
 * to rest on a row that row becomes selectedIndex and OnItemSelectListener is told. Setting the
 * index or the items from code does not call the listener.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_FLINGING = 2;
    private static final int STATE_SETTLING = 3;

    // Row height as a multiple of the text size.
    private static final float LINE_SPACING = 2.4f;

    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private boolean useWeight = false;
    private boolean cycleDisable = false;
    private int dividerColor = Color.LTGRAY;
    private int gravity = Gravity.CENTER;
    private int textColor = Color.BLACK;
    private float textSizePx;
    private int visibleItemCount = 7;
    private OnItemSelectListener onItemSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scroll position in pixels: offset / itemHeight is the (fractional) row in the centre.
     */
    private float offset = 0f;
    private int state = STATE_IDLE;
    // Set while the current movement was started by the user, so its end reports the selection.
    private boolean userMoved = false;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSizePx = sp(16f);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    // ------------------------------------------------------------------ items and selection

    public void setItems(List<?> list) {
        setItems(list, 0);
    }

    /**
     * Replaces the rows and shows the given one; an index outside the new list is clamped.
     */
    public void setItems(List<?> list, int index) {
        items.clear();
        if (list != null) {
            for (Object item : list) {
                items.add(item == null ? "" : item.toString());
            }
        }
        requestLayout();
        setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Jumps to the row without animation. Values outside the list are clamped to it.
     */
    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        state = STATE_IDLE;
        userMoved = false;
        selectedIndex = clampIndex(index);
        offset = selectedIndex * getItemHeight();
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    // ------------------------------------------------------------------ appearance

    /**
     * With weight the wheel takes the width its parent offers (for layout_weight rows); without it
     * the width wraps the widest item.
     */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
        requestLayout();
    }

    public boolean isUseWeight() {
        return useWeight;
    }

    /**
     * true stops the wheel at the first and last item; false lets it turn round endlessly.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        setSelectedIndex(selectedIndex);
    }

    public boolean isCycleDisable() {
        return cycleDisable;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /**
     * Horizontal alignment of the text: Gravity.LEFT/START, RIGHT/END or CENTER.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * Size in sp, as TextView.setTextSize.
     */
    public void setTextSize(float size) {
        this.textSizePx = sp(size);
        requestLayout();
        setSelectedIndex(selectedIndex);
    }

    /**
     * Number of rows shown; an even count is raised by one so one row sits in the middle.
     */
    public void setVisibleItemCount(int count) {
        int c = Math.max(1, count);
        if (c % 2 == 0) {
            c++;
        }
        this.visibleItemCount = c;
        requestLayout();
    }

    // ------------------------------------------------------------------ measuring and drawing

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    private float getItemHeight() {
        return textSizePx * LINE_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx);
        int desiredWidth;
        if (useWeight) {
            desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            float widest = 0f;
            for (String item : items) {
                widest = Math.max(widest, textPaint.measureText(item));
            }
            desiredWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight()
                    + (int) textSizePx * 2;
        }
        int desiredHeight = (int) Math.ceil(getItemHeight() * visibleItemCount)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        dividerPaint.setColor(dividerColor);
        float topLine = centerY - itemHeight / 2f;
        float bottomLine = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), topLine, getWidth() - getPaddingRight(), topLine, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottomLine, getWidth() - getPaddingRight(), bottomLine, dividerPaint);

        int size = items.size();
        if (size == 0 || itemHeight <= 0) {
            return;
        }

        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        }

        int centerRow = (int) Math.floor(offset / itemHeight);
        int half = visibleItemCount / 2 + 1;
        float maxDistance = (visibleItemCount / 2f + 0.5f) * itemHeight;
        for (int row = centerRow - half; row <= centerRow + half + 1; row++) {
            int index = rowToIndex(row);
            if (index < 0) {
                continue;
            }
            float distance = row * itemHeight - offset;
            float abs = Math.abs(distance);
            if (abs >= maxDistance) {
                continue;
            }
            // Rows fade and shrink towards the edges; the middle row is drawn in full.
            float ratio = 1f - abs / maxDistance;
            textPaint.setTextSize(textSizePx * (0.8f + 0.2f * ratio));
            textPaint.setColor(textColor);
            textPaint.setAlpha((int) (Color.alpha(textColor) * (abs < itemHeight / 2f ? 1f : 0.25f + 0.55f * ratio)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = centerY + distance - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(items.get(index), x, baseline, textPaint);
        }
    }

    /**
     * Item shown on a wheel row, or -1 for rows beyond the ends when the wheel does not cycle.
     */
    private int rowToIndex(int row) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        if (cycleDisable) {
            return row >= 0 && row < size ? row : -1;
        }
        return Math.floorMod(row, size);
    }

    private int clampIndex(int index) {
        if (items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    // ------------------------------------------------------------------ touch and scrolling

    private float minOffset() {
        return 0f;
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * getItemHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) {
                    // Keeps a surrounding scroll container from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastY = downY;
                dragged = false;
                state = STATE_DRAGGING;
                userMoved = true;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    // Moving the finger up brings later items into the middle.
                    offset += lastY - y;
                    if (cycleDisable) {
                        offset = Math.max(minOffset(), Math.min(maxOffset(), offset));
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                recycleVelocityTracker();
                if (!dragged) {
                    // A tap on a row above or below the middle scrolls that row in.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / getItemHeight());
                    settleTo(Math.round(offset / getItemHeight()) + rows);
                } else if (Math.abs(velocityY) > minFlingVelocity) {
                    int min = cycleDisable ? (int) minOffset() : Integer.MIN_VALUE / 2;
                    int max = cycleDisable ? (int) maxOffset() : Integer.MAX_VALUE / 2;
                    scroller.fling(0, Math.round(offset), 0, (int) -velocityY, 0, 0, min, max);
                    state = STATE_FLINGING;
                    postInvalidateOnAnimation();
                } else {
                    settleTo(Math.round(offset / getItemHeight()));
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                settleTo(Math.round(offset / getItemHeight()));
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Scrolls smoothly so the given wheel row lands in the middle.
     */
    private void settleTo(int row) {
        if (cycleDisable) {
            row = clampIndex(row);
        }
        int start = Math.round(offset);
        int target = Math.round(row * getItemHeight());
        scroller.forceFinished(true);
        if (start == target) {
            offset = target;
            finishMovement();
            return;
        }
        scroller.startScroll(0, start, 0, target - start, 250);
        state = STATE_SETTLING;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (state != STATE_FLINGING && state != STATE_SETTLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (cycleDisable) {
                offset = Math.max(minOffset(), Math.min(maxOffset(), offset));
            }
            postInvalidateOnAnimation();
            return;
        }
        if (state == STATE_FLINGING) {
            settleTo(Math.round(offset / getItemHeight()));
        } else {
            finishMovement();
        }
    }

    /**
     * The wheel rests on a row: record it and tell the listener when the user moved it.
     */
    private void finishMovement() {
        state = STATE_IDLE;
        float itemHeight = getItemHeight();
        int row = itemHeight > 0 ? Math.round(offset / itemHeight) : 0;
        int index = rowToIndex(row);
        if (index < 0) {
            index = clampIndex(row);
        }
        selectedIndex = index;
        // Keeps the offset within one turn of the wheel.
        offset = index * itemHeight;
        invalidate();
        if (userMoved) {
            userMoved = false;
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelected(index);
            }
        }
    }
}
