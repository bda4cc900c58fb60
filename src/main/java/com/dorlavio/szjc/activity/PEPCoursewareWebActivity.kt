/*
 * Shows courseware in a full-screen WebView with optional pull-to-refresh. The companion invoke
 * packs the page url, an optional real_url, two flags, an upload type and a title into intent
 * extras and starts the activity. initData reads those extras, falls back to real_url when the
 * first url is empty, creates the WebView if needed and loads the page. loadWebUrl sends a
 * DeviceId header and calls syncCoursewareCookie first, so the first request already carries the
 * session and user cookies.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.foxit.uiextensions.utils.AppDevice
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.remotecontroller.util.PrefUtils
import com.dorlavio.remotecontroller.util.webviews.WebviewManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.model.UrlOfH5
import com.dorlavio.szjc.util.Utils
import java.util.HashMap

/**
 * 打开课件网页
 */
class PEPCoursewareWebActivity : PEPWebBaseActivity() {

    companion object {
        const val TITLE = "TITLE"

        /**
         * The "url" extra comes from a UrlOfH5.h5url lookup and may be null; initData then uses
         * the real_url extra instead.
         */
        operator fun invoke(
            context: Activity,
            title: String,
            realUrl: String = "",
            isInterceptorToNewWindow: Boolean = false,
            needRefresh: Boolean = false,
            uploadType: String = ""
        ) {
            //引用 课件的 url
            val bundle = bundleOf("url" to UrlOfH5.h5url[""])
            // real_url is stored only when it is non-empty, so an empty argument leaves the extra
            // absent and the fallback in initData reads null.
            if (!TextUtils.isEmpty(realUrl)) {
                //课件的 真实 url
                bundle.putString("real_url", realUrl)
            }
            bundle.putBoolean("IS_INTERCEPTOR_TO_NEW_WINDOW", isInterceptorToNewWindow)
            // invoke always writes this flag, so the true default in initData applies only when
            // the activity is started some other way.
            bundle.putBoolean("NEED_REFRESH", needRefresh)
            bundle.putString("UPLOAD_TYPE", uploadType)
            bundle.putString(TITLE, title)
            context.startActivity(
                Intent(context.applicationContext, PEPCoursewareWebActivity::class.java).apply {
                    putExtras(bundle)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_courseware
    }

    override fun initData() {
        // The extras are read only while url is empty. A pull-to-refresh calls initData again, but
        // url is already set by then, so the listeners are not registered twice and the current
        // page is reloaded.
        if (TextUtils.isEmpty(url)) {
            //引用 课件的 url
            url = intent?.extras?.getString("url")
            //是否拦截h5打开页面动作
            interceptToCreateWidow =
                intent?.extras?.getBoolean("IS_INTERCEPTOR_TO_NEW_WINDOW") ?: false
            //是否需要下拉刷新此页面
            needRefresh = intent?.extras?.getBoolean("NEED_REFRESH") ?: true
            //上传类型
            photoType = intent?.extras?.getString("UPLOAD_TYPE") ?: ""

            if (needRefresh) {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                    initData()
                }

                /**
                 * 避免父布局(refreshLayout)拦截webView的滑动事件
                 */
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnChildScrollUpCallback { parent, child ->
                    webview?.scrollY?.run {
                        // Returning true while the page is scrolled down tells SwipeRefreshLayout
                        // that the child can still scroll up, so a downward drag scrolls the page.
                        // At scrollY 0, or with no webview, false lets the refresh start.
                        if (this > 0) return@setOnChildScrollUpCallback true
                    }
                    false
                }
            } else {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
            }


        }

        //h5页面增加课件真实网络地址
        if (TextUtils.isEmpty(url)) {
            url = intent?.extras?.getString("real_url")
        }

        if (!TextUtils.isEmpty(url)) {
            // When logout returns true, nothing is loaded.
            if (logout(url)) {
                return
            }
            PEPLog.d(PEPWebBaseActivity::class.java.simpleName, "url : $url")
            var needAdd2Root = false
            // The WebView is created once with the application context and reused on later calls,
            // such as a refresh.
            if (webview == null) {
                webview = WebviewManager.createWebView(applicationContext)
                needAdd2Root = true
            }
            loadWebUrl()
            if (needAdd2Root) {
                // The view is added in a posted task, so it joins the container after the current
                // layout pass. The -1, -1 sizes are MATCH_PARENT for width and height.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).post {
                    if (null != webview) {
                        findViewById<RelativeLayout>(R.id.rl_container).addView(webview, -1, -1)
                        webview?.onResume()
                    } else {
                        PEPLog.v(TAG, "still webview is null.")
                    }
                }
            }
            webview?.onResume()
        } else {
            PEPLog.v(TAG, "initData but receive url is null or empty string.")
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
    }

    /**
     * Back uses finishAfterTransition so the exit transition plays; the navigation button calls
     * plain finish.
     */
    override fun onBackPressed() {
        //系统自带转场动画
        finishAfterTransition()
    }

    override fun loadWebUrl(url: String?) {
        // The url property is loaded, not the parameter.
        val url = this.url
        // Without a network connection only a toast is shown and nothing loads.
        if (Utils.isNetworkAvailable(applicationContext)) {
            val headerMap = HashMap<String, String>()
            headerMap.put("DeviceId", AppDevice.getDeviceId(this))
            if (url != null) {
                // Cookies are written before loadUrl so that the first request already sends them.
                syncCoursewareCookie(applicationContext, url, webview!!)
            }
            webview?.loadUrl(url, headerMap)
        } else {
            ToastPEP.show("请打开网络！")
        }
    }

    /**
     *
     * 加载课件时，必须设置的参数
     */
    private fun syncCoursewareCookie(cxt: Context, url: String, webview: WebView): Boolean {
        try {
            CookieSyncManager.createInstance(cxt)
            val cookieManager = CookieManager.getInstance()
            // On Lollipop and later, third-party cookies are allowed for this WebView and the
            // store is flushed; older versions only create the sync manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webview, true)
                cookieManager.flush()
            } else {
                CookieSyncManager.createInstance(cxt)
            }
            // Every stored cookie is cleared, for all sites, before the fixed set below is written
            // for this url.
            cookieManager.removeAllCookie()
            cookieManager.setCookie(
                url,
                String.format("%s=%s", "domain", "https://courseware-host.example/")
            )
            cookieManager.setCookie(
                url,
                String.format("%s=%s", "nb_session", WisdomApp.get().getCoursewareToken())
            )
            cookieManager.setCookie(
                url,
                String.format("%s=%s", "pepHost", "https://file-host.example/")
            )
            cookieManager.setCookie(url, String.format("%s=%s", "nbMaster", "Master"))
            cookieManager.setCookie(
                url,
                String.format(
                    "%s=%s",
                    "pep_accesstoken",
                    PrefUtils.getString("RCAppPref_ASSESS_TOKEN", "")
                )
            )
            // A missing login model throws here; the catch turns that into a false result.
            cookieManager.setCookie(
                url,
                String.format(
                    "%s=%s",
                    "pep_userid",
                    WisdomApp.get().getLoginModel()!!.user_id
                )
            )

            val newCookie = cookieManager.getCookie(url)
            // Returns true only when the store holds a non-empty cookie string for the url after
            // all the writes.
            return !TextUtils.isEmpty(newCookie)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

}
