/*
 * Turns the refresh spinner on and loads the URL in the activity's web view. PageLoadListenerImpl
 * turns the spinner off when the page finishes or fails.
 */
package com.dorlavio.szjc.activity

import android.webkit.WebView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorlavio.szjc.R

class ShouldOverrideUrlRunnable(private val owner: PageLoadListenerImpl, private val url: String): Runnable {

    override fun run() {
        val layout: SwipeRefreshLayout = owner.activity.findViewById(R.id.refreshLayout)
        layout.isRefreshing = true

        val webView: WebView? = owner.activity.webview
        webView?.loadUrl(url)
    }
}
