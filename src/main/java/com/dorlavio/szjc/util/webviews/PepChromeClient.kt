/*
 * Forwards WebView chrome events to optional listeners. Titles go to the title callback, and load
 * progress goes to the progress callback. Every JavaScript prompt message is wrapped in a
 * PepCommand and handed to the prompt interceptor. Each slot holds at most one listener and is
 * null until set, so events arriving before then are only logged or dropped.
 */
package com.dorlavio.szjc.util.webviews

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.model.PepCommand

/**
 * <pre>
 * @Description: webView的WebChromeClient
 * </pre>
 */
class PepChromeClient : WebChromeClient() {

    val TAG = "ChromeClient"
    private var progressCallBack: LoadProgressCallBack? = null
    private var titleCallback: TitleCallback? = null
    private var jsPromptInterceptor: JsPromptInterceptor? = null
    fun setTitleCallback(titleCallback: TitleCallback?) {
        this.titleCallback = titleCallback
    }

    fun setJsPromptInterceptor(interceptor: JsPromptInterceptor?) {
        this.jsPromptInterceptor = interceptor
    }

    fun setProgressCallBack(progressCallBack: LoadProgressCallBack?) {
        this.progressCallBack = progressCallBack
    }

    /**
     * Clears the slot only when the same instance is passed, so an earlier owner cannot remove a
     * listener that replaced it.
     */
    fun removeProgressCallBack(progressCallBack: LoadProgressCallBack?) {
        if (this.progressCallBack === progressCallBack) {
            this.progressCallBack = null
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        titleCallback?.handleTitle(title)
        PEPLog.d(TAG, "TITLE=" + title)
    }

    //显示加载进度
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressCallBack?.onProgress(newProgress)
    }

    /**
     * Returning true tells WebView the prompt is handled, so no native dialog appears. The fixed
     * JSON string passed to confirm becomes prompt()'s return value for every command, including
     * commands that failed. Parse or interceptor exceptions are only logged.
     */
    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        try {
            PEPLog.i(TAG, message)
            val cmd = PepCommand(message)
            jsPromptInterceptor?.intercept(cmd)
        } catch (e: Exception) {
            PEPLog.e(TAG, e.toString())
        }
        result.confirm("{\"action\":\"GoNext\",\"content\":{\"page\":\"jc_sy\"}}");

        return true
    }
}
