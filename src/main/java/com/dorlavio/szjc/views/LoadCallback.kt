/*
 * Callback for loading a bitmap: onLoadReady must be implemented, while cancel and failure default
 * to doing nothing.
 */
package com.dorlavio.szjc.views

import android.graphics.Bitmap

abstract class LoadCallback {
    open fun LoadCallback() {}

    /*
     * 加载准备就绪
     */
    abstract fun onLoadReady(bitmap: Bitmap)

    /*
     * 加载取消
     */
    open fun onLoadCanceled() {}

    /*
     * 加载失败
     */
    open fun onLoadFailed(e: Throwable?) {}
}
