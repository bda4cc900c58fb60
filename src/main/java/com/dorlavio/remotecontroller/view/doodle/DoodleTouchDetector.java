package com.dorlavio.remotecontroller.view.doodle;

import android.content.Context;

import com.dorlavio.remotecontroller.view.doodle.gesture.TouchGestureDetector;

/**
 * The touch detector a DoodleView hands its touch events to (see
 * DoodleView.setDefaultTouchDetector); usually with a DoodleOnTouchGestureListener.
 */
public class DoodleTouchDetector extends TouchGestureDetector {

    public DoodleTouchDetector(Context context, IOnTouchGestureListener listener) {
        super(context, listener);
    }
}
