/*
 * Same detector as MyDoodleTouchDetector, but it reports the end of each touch to a
 * TapUpListenerNew. On the final ACTION_UP it calls onTapUp and then passes every event on to the
 * base DoodleTouchDetector. A null event or listener just skips the callback.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.Context
import android.view.MotionEvent

import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.view.doodle.DoodleTouchDetector
import com.dorlavio.remotecontroller.view.doodle.gesture.TouchGestureDetector

class MyDoodleTouchDetectorNew(
        var context: Context,
        var listener: TouchGestureDetector.IOnTouchGestureListener?,
        private var upListener: TapUpListenerNew?) : DoodleTouchDetector(context, listener) {
    val TAG = "MyDoodleTouchDetectorNew"

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                Logger.d("ACTION_UP........")
                upListener?.onTapUp()
            }
        }
        return super.onTouchEvent(event)
    }
}
