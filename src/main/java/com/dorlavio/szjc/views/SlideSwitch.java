/*
 * Draws and drives a two-state switch. knobFraction is the value onDraw reads for the knob's place
 * and the track colour, while state holds the logical on/off value. A drag moves knobFraction
 * directly and a tap goes through performClick; both end in changeState, which sets state,
 * animates the knob there with animateKnob and reports only real changes. At most one
 * ValueAnimator runs, kept in animator and cancelled before anything else moves the knob.
 */
package com.dorlavio.szjc.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.dorlavio.szjc.R;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it; the knob can also
 * be dragged and lands on the side it is released nearer to. SlideListener is told when the user
 * changes the state; setState from code only redraws.
 */
public class SlideSwitch extends View {

    /**
     * Default size in dp; onMeasure adds padding, and the parent's spec can override it.
     */
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor = Color.parseColor("#DDDDDD");
    /**
     * Pixels a finger must move before a press counts as a drag rather than a tap.
     */
    private final int touchSlop;

    private boolean state = false;
    /**
     * Knob position from 0 (off, left) to 1 (on, right).
     */
    private float knobFraction = 0f;
    private SlideListener slideListener;
    private ValueAnimator animator;

    /**
     * Where the gesture began; a drag moves the knob by the finger's distance from this point,
     * starting from downFraction.
     */
    private float downX;
    private float downFraction;
    private boolean dragging;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onColor = ContextCompat.getColor(context, R.color.pep_main);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setState(boolean state) {
        // Cancelling keeps a running animation from moving the knob away from the value set here.
        if (animator != null) {
            animator.cancel();
        }
        this.state = state;
        knobFraction = state ? 1f : 0f;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Example: density 2 and no padding give 100 x 56 pixels.
        int w = (int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right - left <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;

        // Track colour blends from off to on as the knob moves.
        paint.setColor(blend(offColor, onColor, knobFraction));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Example: a 56-pixel track gives an inset of 4.48, so the knob radius is 23.52 and a ring
        // of track shows round it.
        float inset = Math.max(2f, height * 0.08f);
        float knobRadius = radius - inset;
        // The knob centre runs from one end cap's centre to the other: on a 100 x 56 track, from
        // 28 to 72.
        float minCx = left + radius;
        float maxCx = right - radius;
        float cx = minCx + (maxCx - minCx) * knobFraction;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        // Each channel moves linearly and is truncated; halfway between 0 and 255 gives 127.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // If the knob is caught mid-animation, the drag starts from where it stopped.
                    animator.cancel();
                }
                downX = event.getX();
                downFraction = knobFraction;
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Travel is content width minus content height, the same span as maxCx -
                    // minCx; on a 100 x 56 track it is 44, so a 22-pixel drag moves the knob by
                    // 0.5.
                    float travel = getWidth() - getPaddingLeft() - getPaddingRight()
                            - (getHeight() - getPaddingTop() - getPaddingBottom());
                    if (travel > 0) {
                        knobFraction = Math.max(0f, Math.min(1f, downFraction + dx / travel));
                        invalidate();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Released at halfway or beyond counts as on; a knob let go at 0.6 animates to
                    // 1.
                    changeState(knobFraction >= 0.5f);
                } else {
                    // The performClick override toggles state, and its super call runs any click
                    // listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends the knob back to the current state without telling the
                // listener.
                animateKnob(state);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        changeState(!state);
        return true;
    }

    /**
     * A user change: move the knob and report the new state if it differs.
     */
    private void changeState(boolean newState) {
        // Compared before the assignment, otherwise it would always read false.
        boolean changed = newState != state;
        state = newState;
        // Animates even when nothing changed, so a knob dragged short of halfway returns to its
        // side.
        animateKnob(newState);
        if (changed && slideListener != null) {
            slideListener.onSlideStateChecked(newState);
        }
    }

    private void animateKnob(boolean on) {
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        animator = ValueAnimator.ofFloat(knobFraction, target);
        // Duration follows the distance: a full move takes 201 ms and a move from 0.5 to 1 takes
        // 101 ms; the added 1 keeps it above zero.
        animator.setDuration((long) (200 * Math.abs(target - knobFraction)) + 1);
        animator.addUpdateListener(animation -> {
            knobFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
