/*
 * Reacts to web page events for a PEPWebBaseActivity. A finished page or a load error stops the
 * pull-to-refresh spinner, and an error also blanks the page. Each URL the page opens is first
 * given to logout, then either opened in a new activity or loaded in the same web view.
 */
package com.dorlavio.szjc.activity

import android.webkit.WebView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.logger.Logger
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.webviews.PageLoadListener

class PageLoadListenerImpl(val activity: PEPWebBaseActivity) : PageLoadListener {

    override fun onPageStarted() {
        Logger.d("onPageStarted..")
    }

    override fun onReceivedError() {
        Logger.d("onReceivedError..")
        val layout: SwipeRefreshLayout = this.activity.findViewById(R.id.refreshLayout)
        layout.isRefreshing = false

        val webView: WebView? = this.activity.webview
        // Blanking is posted, so loadUrl runs from the web view's message queue, not inside this
        // callback.
        webView?.post(ReceivedErrorRunnable(this))
    }

    override fun shouldOverrideUrlLoading(url: String) {
        Logger.d("shouldOverrideUrlLoading url = $url")
        // When logout returns true, the URL is neither opened in a new page nor loaded here.
        val logout = this.activity.logout(url)
        if (logout) {
            return
        }
        if (this.activity.isInterceptToCreateWidow()) {
            // open the link in a new web page, remaining options left at their defaults
            PEPWebBaseActivity.invoke(
                this.activity,
                "load_default",
                url
            )

        } else {
            val webView: WebView? = this.activity.webview
            webView?.post(ShouldOverrideUrlRunnable(this, url))
        }
    }

    override fun onPageFinished() {
        Logger.d("onPageFinished ..")
        val layout: SwipeRefreshLayout = this.activity.findViewById(R.id.refreshLayout)
        layout.isRefreshing = false
    }
}
