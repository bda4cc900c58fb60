package com.dorlavio.szjc.util

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {

    /**
     * True when a running service of this app's process list has exactly this class name.
     */
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        val services = manager.getRunningServices(Int.MAX_VALUE) ?: return false
        for (info in services) {
            if (info.service.className == className) {
                return true
            }
        }
        return false
    }
}
