/*
 * Hosts a login web page in a WebView and, once the page navigates to a URL carrying a user_token
 * parameter, exchanges that token for an app session. The companion factory puts the start URL and
 * a new-window flag into the fragment arguments, and initData2 reads them back, builds the WebView
 * once and loads the page. Page callbacks drive the pull-to-refresh spinner and route every
 * overridden navigation through loadWebUrl before looking for the token. login posts the token,
 * syncs the response cookies into the web cookie store, saves the login model on WisdomApp and
 * finishes the hosting activity.
 */
package com.dorlavio.szjc.fragment

import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.HomeActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.model.PepCommand
import com.dorlavio.szjc.model.UrlOfH5
import com.dorlavio.szjc.util.webviews.JsPromptAdapter
import com.dorlavio.szjc.util.webviews.LoadProgressCallBack
import com.dorlavio.szjc.util.webviews.PageLoadListener
import com.dorlavio.szjc.util.webviews.TitleCallback
import com.dorlavio.szjc.util.webviews.WebViewHelper
import java.lang.ref.SoftReference
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PEPShanghaiLoginWebFragment : PEPWebBaseFragment() {

    companion object {
        const val WEB_URL_ARG = "web_url_arg"
        const val IS_INTERCEPT_TO_NEW_WINDOW = "IS_INTERCEPT_TO_NEW_WINDOW"

        /**
         *
         * @param urlOfh5 [com.dorlavio.szjc.model.UrlOfH5] 中的url key
         */
        fun getInstance(urlOfh5: String, isInterceptToCreateWindow: Boolean = false): PEPShanghaiLoginWebFragment {
            val fragment = PEPShanghaiLoginWebFragment()
            // A key found in UrlOfH5.h5url is replaced by its mapped URL; any other string is
            // stored as the URL itself.
            val argument = if (UrlOfH5.h5url.containsKey(urlOfh5)) {
                bundleOf(WEB_URL_ARG to UrlOfH5.h5url[urlOfh5])
            } else {
                bundleOf(WEB_URL_ARG to urlOfh5)
            }
            argument.putBoolean(IS_INTERCEPT_TO_NEW_WINDOW, isInterceptToCreateWindow)
            fragment.arguments = argument
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_base
    }

    private var curUrl: String? = null
    private var isRefreshWhenComeBack = false
    override fun initData2() {
        Log.d(TAG,"initData2")

        // Arguments are read only while url is still null or empty, so a URL already set on this
        // instance is kept when initData2 runs again.
        if(url == null || TextUtils.isEmpty(url)){
            url = arguments?.getString(WEB_URL_ARG)
            isInterceptToCreateWidow = arguments?.getBoolean(IS_INTERCEPT_TO_NEW_WINDOW) ?: false
        }
        // With no URL from either source, nothing is created or loaded.
        if(url == null || TextUtils.isEmpty(url)){
            PEPLog.v(TAG,"initData2 but receive url is null or empty string.")
            return
        }


        // The WebView is built only on the first call and reused afterwards; isFistLoad records
        // that it still has to be attached to the layout.
        var isFistLoad = false
        if (webview == null) {
            isFistLoad = true
            webview = WebViewHelper.getWebView(WisdomApp.wisdomApplication.applicationContext, object :
                    TitleCallback {
                override fun handleTitle(title: String?) {
                    PEPLog.d(TAG, "handleTitle : $title")
                }
            }, object : LoadProgressCallBack {
                override fun onProgress(progress: Int) {
                    PEPLog.d(TAG, "onProgress progress = $progress")
                    // The spinner is stopped only once progress reaches 100, and the change is
                    // posted to the refresh layout's queue rather than made inside the callback.
                    if (progress >= 100) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).post {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).isRefreshing = false
                        }
                    }
                }
            }, object : JsPromptAdapter(SoftReference(activity)) {
                override fun intercept(cmd: PepCommand) {
                    super.intercept(cmd)
                }
            }, object : PageLoadListener{
                override fun onPageStarted() {
                    Logger.d("onPageStarted..")
                    // The spinner starts with each page load and is turned off again by onProgress
                    // at 100, onPageFinished or onReceivedError.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).post {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).isRefreshing = true //loading 动画
                    }
                }

                override fun onReceivedError() {
                    Logger.d("onReceivedError..")
                    // On a load error the spinner is stopped and the page is replaced with
                    // about:blank, so the failed content is not left on screen.
                    webview?.post {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).isRefreshing = false
                        webview?.loadUrl("about:blank")
                    }
                }

                // Every intercepted URL is first loaded in this WebView; the token check runs
                // afterwards, so the page still navigates whether or not login starts.
                override fun shouldOverrideUrlLoading(url: String) {
                    loadWebUrl(url)
                    if(url.contains("user_token=")){
                        // The token is the text after the first user_token=, for example abc for a
                        // URL ending in ?user_token=abc.
                        val strings = url.split("user_token=").toTypedArray()
                        login(strings[1])
                    }
                }

                override fun onPageFinished() {
                    Logger.d("onPageFinished ..")
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).post {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).isRefreshing = false
                    }
                }

            })

        }
        // Runs on every call, with the WebView that was just built or the one kept from before.
        loadWebUrl()
        if (isFistLoad) {// 新建的webview在下一帧才加入布局并在那里执行onResume
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshlayout).post {
                if (webview != null) {
                    PEPLog.d(TAG, "add Webview and resume webview.")
                    // The two -1 values are MATCH_PARENT, so the WebView fills rl_container in
                    // both directions.
                    requireView().findViewById<RelativeLayout>(R.id.rl_container).addView(webview, -1, -1)
                    webview?.onResume()
                } else {
                    PEPLog.v(TAG, "still webview is null.")
                }
            }
        }

        // Called on every pass; on a first load the posted block resumes the WebView again after
        // it has been attached.
        webview?.onResume()
    }
 /**
  * Sends the token as remote_token to getShanghaiLogin and shows a progress indicator that both
  * callbacks dismiss.
  */
 fun login(token:String){
     val stringObjectMap: MutableMap<String, Any> = HashMap<String, Any>()
     stringObjectMap["remote_token"] = token
     showProgress()
     PEPHttpManager.getInstance().getService(WisdomService::class.java)
             .getShanghaiLogin(stringObjectMap).enqueue(object : Callback<ResponseBody> {
                 override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                     // Only HTTP 200 is parsed; any other code shows the error body in a toast.
                     if (response.code() == 200) {
                         val responseBody = response.body()
                         // The body is parsed as a JSON array and its text is handed to Gson, so
                         // it must be array-shaped JSON.
                         val jsonStr: String = JSONArray(responseBody?.string()).toString()
                         val gson = Gson()
                         val loginModel = gson.fromJson(jsonStr, LoginModel::class.java)
                         // The raw response headers are kept so that the session cookies can be
                         // copied into the WebView.
                         val cookieList = response.raw().headers()
                         // A non-empty session_name on the first entry counts as a successful
                         // login; otherwise the entry's msg is shown.
                         if (!TextUtils.isEmpty(loginModel[0].session_name)) {
                             context?.let {
                                 WebViewHelper.syncCookieWithHtml(it, cookieList)
                             }
                             // The login time, the check flag and the model are stored on the
                             // application before the activity finishes.
                             WisdomApp.loginStartTime = System.currentTimeMillis()
                             WisdomApp.isCheckLoading = true
                             WisdomApp.get().loginModel = loginModel[0]
                             WisdomApp.get().updateLoginModel()
                             activity?.apply {
                                 HomeActivity(this)
                             }
                             activity?.finish()
                         } else {
                             PEPToast.show(WisdomApp.wisdomApplication, loginModel[0].msg)
                         }
                     } else {
                         PEPToast.show(WisdomApp.wisdomApplication, "网络错误:" + response.errorBody())
                     }
                     dismissProgress()

                 }

                 override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                     // A transport failure shows its localized message and closes the progress
                     // indicator.
                     PEPToast.show(WisdomApp.wisdomApplication, "网络错误:" + t.localizedMessage)
                     dismissProgress()
                 }
             })
 }
}
