/*
 * Touch detector that runs the DoodleTouchDetector gesture handling and also tells a TapUpListener
 * when a touch ends. Only the final ACTION_UP triggers the callback; ACTION_POINTER_UP from other
 * fingers does not. A null event or listener skips the callback, and every event is still passed
 * on to the base detector.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.Context
import android.view.MotionEvent

import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.view.doodle.DoodleTouchDetector
import com.dorlavio.remotecontroller.view.doodle.gesture.TouchGestureDetector

class MyDoodleTouchDetector(
        var context: Context,
        var listener: TouchGestureDetector.IOnTouchGestureListener?,
        private var upListener: TapUpListener?) : DoodleTouchDetector(context, listener) {
    val TAG = "MyDoodleTouchDetector"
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
