package com.dorlavio.szjc.util

import android.content.res.Resources

/**
 * dp/px conversion with the system display metrics, so no context is needed.
 */
object DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15 px.
     */
    fun dp2px(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
