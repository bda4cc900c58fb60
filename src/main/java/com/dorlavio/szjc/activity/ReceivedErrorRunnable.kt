/*
 * Replaces the web view's page with about:blank; when there is no web view, nothing happens.
 */
package com.dorlavio.szjc.activity

import android.webkit.WebView

class ReceivedErrorRunnable(private val owner: PageLoadListenerImpl) : Runnable {

    override fun run() {
        val webView: WebView? = owner.activity.webview
        webView?.loadUrl("about:blank")
    }
}
