/*
 * Receives page load progress values forwarded from the WebView.
 */
package com.dorlavio.szjc.util.webviews

interface LoadProgressCallBack {
    fun onProgress(progress: Int)
}
