/*
 * Shows a bundled HTML agreement page in a WebView under a titled header whose back row closes the
 * screen.
 */
package com.app.pepapp.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.app.pepapp.R
import com.dorlavio.core.libbase.PEPBaseActivity

class PrivacyActivity : PEPBaseActivity() {
    override fun initView() {
        val tvMiddleTitle = findViewById<TextView>(R.id.tv_middle_title)
        tvMiddleTitle.text = "用户协议"

        val llBack = findViewById<LinearLayout>(R.id.ll_back)
        llBack.setOnClickListener {
            finish()
        }

        val webView = findViewById<WebView>(R.id.privacy_web)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        // A plain WebViewClient keeps navigation from links inside this WebView instead of handing
        // it to an outside browser app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("file:///android_asset/privacy_content.html")
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }
}
