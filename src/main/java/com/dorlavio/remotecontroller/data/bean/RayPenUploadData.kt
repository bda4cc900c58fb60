/*
 * Mutable holder of touch points, an optional end point, a 500f interval and a default 1920×1028
 * size.
 */
package com.dorlavio.remotecontroller.data.bean

import com.dorlavio.remotecontroller.view.TouchPadView

class RayPenUploadData {
    var points = arrayListOf<TouchPadView.TouchPoint>()
    var interval = 500f
    var endPoint : TouchPadView.TouchPoint? = null
    var width = 1920
    var height = 1028
}
