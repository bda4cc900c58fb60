/*
 * Callback contract for receiving an edited bitmap and hiding a view pager.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.Bitmap

interface ModifyImageListener {
    fun modifyBitmap(bitmap: Bitmap)
    fun hideViewPager()
}
