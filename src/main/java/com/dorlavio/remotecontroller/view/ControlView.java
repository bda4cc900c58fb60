/*
 * Converts touches on the pad into mouse actions for the listener. A drag must first pass the
 * system touch slop, and after that each move sends the whole-pixel change since the last sent
 * point. A quick release that never passed the slop sends a click. Without a listener, nothing is
 * sent.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorlavio.remotecontroller.mouse.MouseAction;
import com.dorlavio.remotecontroller.mouse.MouseActionListenerInterface;

/**
 * Touch pad of the virtual mouse. Dragging a finger reports MOVE with the finger's movement in
 * pixels since the last report; a short tap without movement reports LEFT_DOWN then LEFT_UP.
 */
public class ControlView extends View {
    private MouseActionListenerInterface mouseActionListener;
    private final int touchSlop;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private long downTime;
    private boolean moved;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels, scaled for the screen, so small wobbles during a tap are not
        // taken as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMouseActionListener(MouseActionListenerInterface listener) {
        this.mouseActionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                downTime = event.getEventTime();
                moved = false;
                // Returning true for DOWN is needed for the view to receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is passed, moved stays true until the next DOWN, so small later
                // moves still move the cursor.
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                }
                if (moved) {
                    // Whole pixels are sent; the fraction left over is kept for the next move.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    if (dx != 0 || dy != 0) {
                        send(MouseAction.MOVE, dx, dy);
                        // For lastX 10.0 and x 13.7, dx is 3 and lastX becomes 13.0, so the
                        // remaining 0.7 is added to the next move.
                        lastX += dx;
                        lastY += dy;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A press longer than twice the tap timeout, or one that passed the slop, sends
                // nothing on release.
                if (!moved && event.getEventTime() - downTime < ViewConfiguration.getTapTimeout() * 2L) {
                    send(MouseAction.LEFT_DOWN, 0, 0);
                    send(MouseAction.LEFT_UP, 0, 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void send(MouseAction action, int x, int y) {
        if (mouseActionListener != null) {
            mouseActionListener.sendMouseAction(action, x, y);
        }
    }
}
