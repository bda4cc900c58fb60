/*
 * Routes WebView navigation and load events to a PageLoadListener and copies stored cookies into
 * the platform CookieManager. The WebView never loads a link itself: both shouldOverrideUrlLoading
 * overloads hand the URL to the listener and return true. The request-based overload first runs
 * syncCookie, so the cookies PepCookieStore holds for that host are in place. The two top-level
 * helpers share a setup of CookieSyncManager and third-party cookie acceptance. One then adds
 * stored cookies, and the other replaces all cookies with a single saved session value.
 */
package com.dorlavio.szjc.util.webviews

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.mmkv.MMKV
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * pageLoadListener is nullable, and every listener callback is skipped silently when it is null.
 */
class PepWebViewClient(private val mContext: Context, private var pageLoadListener: PageLoadListener?): WebViewClient() {
    val TAG = PepWebViewClient::class.java.simpleName
    private var tempUrl: String? = null

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // For a URL ending in /p/user/userUpdate, the start is forwarded neither to super nor to
        // the listener, so the listener sees no start for that page.
        if(url.endsWith("/p/user/userUpdate")){
            return
        }
        super.onPageStarted(view, url, favicon)
        pageLoadListener?.onPageStarted()
    }

    /**
     * This overload and the request-based one below report failures to the same listener callback,
     * which receives no error details.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        pageLoadListener?.onReceivedError()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        pageLoadListener?.onReceivedError()
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.i(TAG, url)
        tempUrl = url
        pageLoadListener?.shouldOverrideUrlLoading(url)
        // Returning true stops the WebView from loading the URL itself, leaving any load to the
        // listener.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        tempUrl = request.url.toString()
        if(!TextUtils.isEmpty(tempUrl)){
            // Cookies are pushed into CookieManager before the listener is told, so a load it
            // starts for this URL already carries them.
            syncCookie(mContext, tempUrl!!, view)
        }

        pageLoadListener?.shouldOverrideUrlLoading(request.url.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        pageLoadListener?.onPageFinished()
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Returning false lets the WebView handle Enter itself instead of passing it to the
            // host app.
            return false
        }
        return super.shouldOverrideKeyEvent(view, event)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        // Every SSL error cancels the load, and the listener is not notified here.
        handler.cancel()
    }

}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun syncCookie(cxt: Context, url: String, webview: WebView): Boolean {
    return try {
        // A CookieSyncManager is created before CookieManager is used. On API 21 and later, flush
        // writes current cookies to storage, and it runs before the cookies below are added.
        CookieSyncManager.createInstance(cxt)
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true)
            cookieManager.flush()
        } else {
            CookieSyncManager.createInstance(cxt)
        }
        cookieManager.setAcceptCookie(true)
        // HttpUrl.parse returns null for URLs it cannot parse, such as non-http schemes. Then no
        // cookies are copied, but the result still reflects cookies already present.
        val httpUrl: HttpUrl? = HttpUrl.parse(url)
        if(httpUrl != null) {
            val newsCookies: List<Cookie> = PepCookieStore.getInstance(cxt).get(httpUrl)
            if (!newsCookies.isNullOrEmpty()) {
                for (newsCookie in newsCookies) {
                    // Cookie.toString gives a Set-Cookie style string with the cookie's
                    // attributes, which CookieManager stores for this URL.
                    cookieManager.setCookie(url, newsCookie.toString())
                }
            }
        }
        // True when CookieManager holds any cookie for the URL afterwards, not only ones added
        // here. Any exception yields false.
        !TextUtils.isEmpty(cookieManager.getCookie(url))
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun syncCommentCookie(cxt: Context, url: String, webview: WebView): Boolean {
    return try {
        CookieSyncManager.createInstance(cxt)
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true)
            cookieManager.flush()
        } else {
            CookieSyncManager.createInstance(cxt)
        }
        // All WebView cookies are wiped first, so afterwards the URL carries only the value read
        // below.
        cookieManager.removeAllCookie()
        // The stored JSESSIONID value is passed as a whole cookie string. When it is absent, the
        // literal default string is used instead.
        val cookieValue = MMKV.defaultMMKV().getString("JSESSIONID", "JSESSIONID")
        cookieManager.setCookie(url, cookieValue)
        !TextUtils.isEmpty(cookieManager.getCookie(url))
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
