/*
 * Single-method callback that MyDoodleTouchDetector calls when a touch ends.
 */
package com.dorlavio.remotecontroller.ui.capture

interface TapUpListener {
    fun onTapUp()
}
