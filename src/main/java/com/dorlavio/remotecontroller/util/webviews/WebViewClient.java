/*
 * Page-load client for the WebViews built in WebviewManager. Links keep loading inside the same
 * view, and each page is timed from start to finish. When a page finishes, its cookies are read
 * and posted on the EventBus as a WebPageLoadEvent. onPageStarted and onPageFinished share the
 * timer map keyed by URL, so a duration is logged only when both fire with the same URL string.
 * Both shouldInterceptRequest overloads try getWebResourceResponseFromAssets first and fall back
 * to the default load on null; load errors are logged and SSL errors cancel the load.
 */
package com.dorlavio.remotecontroller.util.webviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.bean.event.WebPageLoadEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WebViewClient extends android.webkit.WebViewClient {
    /**
     * Maps a URL to the wall-clock millisecond time of its latest onPageStarted. A second start of
     * the same URL overwrites the earlier time.
     */
    private HashMap<String, Long> timer = new HashMap<>();
    /**
     * Counts finished pages, starting at 1. It is shown only in log output.
     */
    private int index = 1;

    /**
     * Ignores the context and returns this, so it can be chained after the constructor.
     */
    public WebViewClient init(Context mContext) {

        return this;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("mWebViewClient shouldOverrideUrlLoading:" + url);
        // Returning false lets this WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i("url:" + url);
        timer.put(url, System.currentTimeMillis());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The post-increment means the first finished page logs index 1. If no start was recorded
        // for this URL (for example after a redirect changed the string), time logs as null.
        Logger.i("onPageFinished  url:" + url + "  time:" + timer.get(url) + "   index:" + index++);
        if (timer.get(url) != null) {
            // Example: a start stored at 1000 and a finish read at 1450 log a used time of 450 ms.
            Logger.i("  page url:" + url + "  used time:" + (System.currentTimeMillis() - timer.get(url)));
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // getCookie gives null when the URL has no cookies. That null is then carried in the
        // posted event.
        String CookieStr = cookieManager.getCookie(url);
        Logger.d("cookie : " + (CookieStr != null ? "present" : "none"));

        EventBus.getDefault().post(new WebPageLoadEvent(CookieStr));
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.i("onLoadResource : " + url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebResourceRequest.getUrl exists only from API 21. Older releases route requests through
        // the String overload below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            Logger.i("shouldInterceptRequest : " + request.getMethod() + ", request:" + url);
            WebResourceResponse res = getWebResourceResponseFromAssets(url);
            if (res != null) {
                return res;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.i("shouldInterceptRequest :  url : " + url);
        WebResourceResponse res = getWebResourceResponseFromAssets(url);
        if (res != null) {
            return res;
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onReceivedError(WebView view, final int errorCode, final String description,
                                String failingUrl) {
        try {
            Logger.e("onReceivedError : errorCode : " + errorCode + ", description : " + description);
            // Set for bad URL, connect, host lookup, IO, timeout, too-many-requests and
            // unsupported-scheme failures. Every other code leaves it false.
            boolean matchedCriteria = false;
            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION:
                    break;
                case WebViewClient.ERROR_BAD_URL:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_CONNECT:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    break;
                case WebViewClient.ERROR_FILE:
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_IO:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP:
                    break;
                case WebViewClient.ERROR_TIMEOUT:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    matchedCriteria = true;
                    break;
                case WebViewClient.ERROR_UNKNOWN:
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    matchedCriteria = true;
                    break;
                default:
            }
            // Matched codes get a second error-level log, and file errors a debug log. Any other
            // code is logged only by the first line above.
            if (matchedCriteria) {
                Logger.e("errorCode : " + errorCode);
            } else if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND || errorCode == WebViewClient.ERROR_FILE) {
                Logger.d("errCode : " + errorCode);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with certificate errors are never loaded.
        handler.cancel();
    }

    /**
     * Returns null for every URL, so both intercept overloads always fall through to the default
     * loading.
     */
    private WebResourceResponse getWebResourceResponseFromAssets(String url) {
        return null;
    }


}
