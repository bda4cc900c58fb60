/*
 * Single-method callback that MyDoodleTouchDetectorNew calls when a touch ends.
 */
package com.dorlavio.remotecontroller.ui.capture

interface TapUpListenerNew {
    fun onTapUp()
}
