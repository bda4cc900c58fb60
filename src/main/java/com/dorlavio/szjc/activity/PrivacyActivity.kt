/*
 * Shows either a bundled HTML page or a remote help page in a WebView, chosen by a type string in
 * the launching Intent, and acts on JavaScript prompt messages sent by those pages. The companion
 * invoke builds that Intent; initData reads the type, sets up the back button, picks the URL and
 * calls initWebView, which creates the WebView once and only reloads it on later calls, such as
 * pull-to-refresh. Prompt messages are acted on only when isAppPage accepts the sending page. They
 * can record consent through positiveCommand, exit the app, set the eye-protection timer or open
 * feedback. positiveCommand either stores a local flag or uploads the agreement and may log in
 * again through updateLoginInfo. onDestroy detaches and destroys the WebView.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.repository.remote.RemoteApiCallback
import com.dorlavio.szjc.api.repository.remote.RemoteRepository
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.util.ProtectEyeHelper
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : PEPBaseActivity() {
    // Values carried under ARG_PRIVACY_TYPE and compared one by one in initData to pick the page.
    companion object {
        const val ARG_PRIVACY_TYPE = "privacy_type"
        const val PROTECT_EYE_TYPE = "protect_eye"
        const val PRIVACY_TYPE = "privacy"
        const val PRIVACY_NO_BUTTON_TYPE = "privacy_no_button"
        const val ABOUT_US_TYPE = "about_us"
        const val HELP_TYPE = "help"

        private const val ASSET_URL_PREFIX = "file:///android_asset/"
        private const val HELP_URL = "https://resources.example/phone/answerlist.html"

        @Retention(AnnotationRetention.RUNTIME)
        annotation class PRIVACY_ACT_TYPE

        /**
         * Starts this activity on top of act; a type matching none of the constants reaches
         * initData and loads an empty URL.
         */
        fun invoke(act: Activity, @PRIVACY_ACT_TYPE type: String) {
            val intent = Intent(act, PrivacyActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString(ARG_PRIVACY_TYPE, type)
            })
            act.startActivity(intent)
        }
    }

    // All three are set in initData or initWebView; webView is created lazily and set back to null
    // in onDestroy.
    private var btnBack: ImageButton? = null
    private var webView: WebView? = null
    private var tvTitleView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView() {

    }

    override fun initData() {
        val args = intent?.extras
        // Without extras there is no page type, so the activity shows a toast and closes before
        // any view setup.
        if (null == args) {
            ToastPEP.show("传递参数错误")
            finish()
            return
        }

        btnBack = layout_title.findViewById(R.id.ibn_navigation)
        btnBack?.setOnClickListener {
            // initWebView runs later in this same method, before any click can arrive, so webView
            // is already set when this runs; the button steps back through page history before it
            // closes the screen.
            if (webView!!.canGoBack())
                webView!!.goBack()
            else
                finish()
        }

        tvTitleView = layout_title.findViewById(R.id.tv_title)
        // Each known type sets the back button's visibility and a URL. The plain privacy type
        // hides the button, so the user has to answer inside the page. Unknown types give an empty
        // string.
        val url: String = if (PROTECT_EYE_TYPE == args.getString(ARG_PRIVACY_TYPE)) {
            btnBack?.visibility = View.VISIBLE
            "file:///android_asset/Eyeshield.html"
        } else if (PRIVACY_TYPE == args.getString(ARG_PRIVACY_TYPE)) {
            btnBack?.visibility = View.GONE
            "file:///android_asset/Privacy.html"
        } else if (PRIVACY_NO_BUTTON_TYPE == args.getString(ARG_PRIVACY_TYPE)) {
            btnBack?.visibility = View.VISIBLE
            "file:///android_asset/PrivacyNoButton.html"
        } else if (ABOUT_US_TYPE == args.getString(ARG_PRIVACY_TYPE)) {
            btnBack?.visibility = View.VISIBLE
            "file:///android_asset/ContactUS.html"
        } else if (HELP_TYPE == args.getString(ARG_PRIVACY_TYPE)) {
            btnBack?.visibility = View.VISIBLE
            HELP_URL
        } else {
            ""
        }

        initWebView(url)

        // The WebView already exists by now, so a refresh only calls loadUrl again; the spinner is
        // cleared at once rather than when the page finishes.
        swiperefreshlayout.setOnRefreshListener {
            initWebView(url)
            swiperefreshlayout.isRefreshing = false
        }

        // Pull-to-refresh starts only while the WebView is scrolled to its top (scrollY 0); with
        // no WebView it is always allowed.
        swiperefreshlayout.setOnChildScrollUpCallback { parent, child ->
            webView?.let { it.scrollY > 0 } ?: false
        }
    }

    // Closes at once, ignoring WebView history; history is handled first in onKeyDown, which only
    // falls through to here when there is no page to go back to.
    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun onDestroy() {
        // The view is removed from its container before stopLoading and destroy so no parent keeps
        // a reference to a destroyed WebView.
        webView?.let {
            framelayout.removeView(it)
            it.stopLoading()
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack() //退回上一页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initWebView(url: String) {
        // Built once with the application context; later calls skip setup and only load the new
        // URL.
        if (webView == null) {
            webView = WebView(applicationContext).apply {
                settings.setAppCacheEnabled(false)
                settings.javaScriptEnabled = true
                // 允许访问文件
                settings.allowFileAccess = true
                // 支持 viewport 标签
                settings.useWideViewPort = true
                // 页面缩放至适应屏幕宽度
                settings.loadWithOverviewMode = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.domStorageEnabled = true
                settings.setSupportMultipleWindows(true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only API 21 and up have mixedContentMode; compatibility mode lets some http
                    // content load inside https pages.
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // Returning true consumes every long press, so the WebView's own long-press
                // handling never runs.
                setOnLongClickListener { true }
                webViewClient = object: WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // The title bar shows the document title of each page that finishes
                        // loading.
                        tvTitleView?.text = view?.title
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onJsPrompt(
                        view: WebView?,
                        url: String?,
                        message: String?,
                        defaultValue: String?,
                        result: JsPromptResult?
                    ): Boolean {
                        // Checks are plain substring tests in a fixed order, so a message holding
                        // both "agreePolicy" and "info" only records consent. The default prompt
                        // handling still runs afterwards for every message.
                        if (isAppPage(url)) message?.let {
                            if (it.contains("agreePolicy")) {
                                positiveCommand()
                            } else if (it.contains("info")) {
                                // 关闭app
                                HomeActivity.invoke(this@PrivacyActivity, "EXIT")
                            } else if (it.contains("timeValue")) {
                                // 护眼模式时长
                                handleProtectEyeSet(it)
                            } else if (it.contains("feedbackToApp")) {
                                // 意见反馈
                                FeedbackActivity.invoke(this@PrivacyActivity)
                            }
                        }
                        return super.onJsPrompt(view, url, message, defaultValue, result)
                    }

                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {
                        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    }
                }
            }
            framelayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        webView?.loadUrl(url)
    }

    private fun isAppPage(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        if (page.scheme == "file") {
            return pageUrl.startsWith(ASSET_URL_PREFIX) && page.pathSegments.none { it == ".." }
        }
        val help = Uri.parse(HELP_URL)
        return page.scheme == help.scheme && page.host == help.host
    }

    private fun handleProtectEyeSet(message: String) {
        // The whole prompt message is parsed as JSON. A time of "-1" turns protection off. A null
        // time falls back to 5, while a non-numeric time makes toInt throw NumberFormatException.
        val bean = Gson().fromJson(message, WebCommandBean::class.java)
        bean?.let {
            if (it.time == "-1") { // 关闭护眼模式
                ProtectEyeHelper.getInstance()!!.toggleProtectEye(false).stopCountDown()
            } else { // 设置护眼模式
                ProtectEyeHelper.getInstance()!!.toggleProtectEye(true).setTimeOfProtectEye(it.time?.toInt() ?: 5)
                // The counter is reset after the new duration is set, so counting starts from zero
                // with that value.
                ProtectEyeHelper.getInstance()!!.resetCounter().startCountDown()
            }
        }
    }

    private fun positiveCommand() {
        // Without a network the call returns silently and the page stays open.
        if (!NetworkUtils.isConnected(applicationContext)) {
            return
        }

        val loginModel: LoginModelItem? = WisdomApp.get().loginModel
        if (null == loginModel) {
            ToastPEP.show("用户信息为空，请重新登陆")
            jumpToLogin()
            finish()
            return
        }

        // The branch is picked by substring tests on the package name: these builds only store a
        // local flag, while the others upload the agreement.
        if (packageName.contains("gx") || packageName.contains("tj") || packageName.contains("sh")) {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // The flag is keyed by reg_name, so it is stored per user name.
            mmkv.putBoolean(loginModel.reg_name, true)
            finish()
        } else {
            swiperefreshlayout.isRefreshing = true
            // The spinner is shown while the upload runs and is cleared in both callbacks.
            RemoteRepository.uploadAgreement(loginModel.user_id, object : RemoteApiCallback<String> {
                override fun onError(errInfo: String) {
                    swiperefreshlayout.isRefreshing = false
                    if (errInfo.isNotEmpty())
                        ToastPEP.show(errInfo)
                }

                override fun onSuccess(data: String) {
                    swiperefreshlayout.isRefreshing = false

                    // A reply containing "92" does nothing and leaves the screen open. A reply
                    // containing "110" starts a fresh login; if no stored login info exists, the
                    // screen closes at once.
                    if (data.contains("92")) {

                    } else if (data.contains("110")) {
                        // 更新登录信息
                        if (!updateLoginInfo())
                            finish()
                    }
                }
            })
        }
    }

    // Returns true when a login request was sent, in which case the success callback closes the
    // screen. Returns false when no stored login info exists, and no request is sent.
    private fun updateLoginInfo(): Boolean {
        val lastInfo = MMKVKeys.getLastLocalLoginInfo()

        if (null != lastInfo) {
            Logger.d("updateLoginInfo() lastLocalLoginInfo = $lastInfo")
            swiperefreshlayout.isRefreshing = true

            val succCallback: RemoteApiCallback<LoginModel> = object : RemoteApiCallback<LoginModel> {
                override fun onSuccess(data: LoginModel) {
                    super.onSuccess(data)
                    swiperefreshlayout.isRefreshing = false
                    // Only the first item of the returned LoginModel becomes the app's login model
                    // before it is saved with updateLoginModel.
                    WisdomApp.get().loginModel = data[0]
                    WisdomApp.get().updateLoginModel()
                    finish()
                }

                override fun onError(errInfo: String) {
                    super.onError(errInfo)

                    swiperefreshlayout.isRefreshing = false
                }
            }

            RemoteRepository.login(lastInfo.loginName, lastInfo.loginPwd, true, succCallback)

            return true
        } else {
            return false
        }
    }

    // A package name containing "sh" opens LoginShanghaiActivity; every other package opens
    // LoginActivity.
    private fun jumpToLogin() {
        if (packageName.contains("sh")) {
            LoginShanghaiActivity.invoke(this)
        } else {
            LoginActivity.invoke(this)
        }
    }

    // The Gson target for prompt messages; time is kept as a string so the "-1" check and toInt
    // work on the raw value.
    class WebCommandBean(var command: String?, var time: String?)
}
