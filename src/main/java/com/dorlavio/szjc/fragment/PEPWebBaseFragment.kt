/*
 * Hosts a WebView inside a pull-to-refresh layout, loads a server page built from a fragment
 * argument plus the base URL and session, and answers requests that the page raises through the JS
 * prompt adapter. initData2 reads the arguments, creates the WebView once, loads the URL and
 * re-attaches the view to rl_container, and it runs again on pull-to-refresh, setRefresh and the
 * come-back refresh event. Each page command stores its id in flagHandleAction, and the picker,
 * sex, birthday, photo and upload handlers act only when their event id matches it, sending
 * results back to the page as javascript: URLs through loadWebUrl. The photo flow runs from the
 * choice dialog through the permission request, camera or album, crop and upload, using
 * onActivityResult request codes 1, 2 and 3 and the shared outFile, fileCropUri, selectPhotoPath
 * and photoType. A URL containing "sessionInvalid" clears the login model, opens the login screen
 * and finishes the activity.
 */
package com.dorlavio.szjc.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.view.FixNPopup
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.PermissionUtils
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.ActivityDetailActivity
import com.dorlavio.szjc.activity.ActivityToolActivity
import com.dorlavio.szjc.activity.LoginActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.repository.remote.RemoteRepository
import com.dorlavio.szjc.model.PepCommand
import com.dorlavio.szjc.model.UrlOfH5
import com.dorlavio.szjc.model.event.CloseWebActRefreshWebEvent
import com.dorlavio.szjc.model.event.ConstantAction
import com.dorlavio.szjc.model.event.DownloadBookAction
import com.dorlavio.szjc.model.event.DownloadChapter
import com.dorlavio.szjc.model.event.SearchableItem
import com.dorlavio.szjc.model.event.SelectBirthdayAction
import com.dorlavio.szjc.model.event.SelectPhotoAction
import com.dorlavio.szjc.model.event.SelectSexAction
import com.dorlavio.szjc.model.event.UploadFinishEvent
import com.dorlavio.szjc.model.event.UploadResFinishEvent
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager
import com.dorlavio.szjc.sdk.fragment.WisdomSectionListDialogFragment
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.PepCallback
import com.dorlavio.szjc.util.PepCallback3
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.WisdomCaptureUtil
import com.dorlavio.szjc.util.webviews.JsPromptAdapter
import com.dorlavio.szjc.util.webviews.LoadProgressCallBack
import com.dorlavio.szjc.util.webviews.PageLoadListener
import com.dorlavio.szjc.util.webviews.TitleCallback
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.util.webviews.syncCommentCookie
import com.dorlavio.szjc.util.webviews.syncCookie
import com.dorlavio.szjc.views.BirthdayPopupHelper
import com.dorlavio.szjc.views.SingleWheelPopupHelper
import com.dorlavio.szjc.views.WheelView
import com.velvalix.frame.bigdata.ums.UmsAgent
import com.tencent.mmkv.MMKV
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.android.synthetic.main.fragment_web_base.*
import kotlinx.android.synthetic.main.layout_select_photo.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 浏览器共用commonFragment。
 */
open class PEPWebBaseFragment : PEPBaseFragment() {

    /**
     * Always the base class name, even in subclasses, because it reads the class literal rather
     * than the runtime class.
     */
    val TAG: String = PEPWebBaseFragment::class.java.simpleName

    /**
     * Relative path or full URL of the page. initData2 takes it from arguments only while it is
     * null or empty, and loadWebUrl replaces it whenever it loads an explicit URL that contains
     * the base URL, so later refreshes reload that URL.
     */
    var url: String? = null
    /**
     * Read from IS_INTERCEPT_TO_NEW_WINDOW. When true, a link to any URL other than curUrl opens a
     * new PEPWebBaseActivity instead of loading in place.
     */
    var isInterceptToCreateWidow: Boolean = false
    /**
     * Reread from UPLOAD_TYPE on every initData2. The value "UPLOAD_RES" picks the rectangular
     * crop for album images, and the value is passed on to the upload.
     */
    var photoType: String? = null // 上传类型


    //构造区域
    companion object  {
        /**
         * Builds the fragment with pull-to-refresh enabled; getInstanceNoRefresh differs only in
         * the IS_ENABLED flag.
         */
        fun getInstance(
                urlOfh5: String,
                isInterceptToCreateWindow: Boolean = false,
                uploadType: String = "",
                isActivity: Boolean = false
        ): PEPWebBaseFragment {

            val fragment = PEPWebBaseFragment()
            // A key of UrlOfH5.h5url is replaced by its mapped URL, and anything else is stored
            // unchanged. For example, "my_classroom" stores h5url["my_classroom"], which is the
            // same value onViewCreated compares url against to install the classroom touch
            // handler.
            val bundle = if (UrlOfH5.h5url.contains(urlOfh5)) {
                bundleOf(
                    WEB_URL_ARG to UrlOfH5.h5url[urlOfh5]
                )
            } else {
                bundleOf(
                    WEB_URL_ARG to urlOfh5
                )
            }
            // Every flag is written explicitly so initData2 reads defined values. The default
            // uploadType "" selects the default avatar crop.
            bundle.putBoolean(IS_INTERCEPT_TO_NEW_WINDOW, isInterceptToCreateWindow)
            bundle.putString(UPLOAD_TYPE, uploadType)
            bundle.putBoolean(ACTIVITY, isActivity)
            bundle.putBoolean(ACTIVITY, isActivity)
            bundle.putBoolean(IS_ENABLED, true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as getInstance except that IS_ENABLED is false, so onViewCreated starts with the
         * swipe refresh layout disabled. On the my_classroom page the touch handler can still
         * switch it on.
         */
        fun getInstanceNoRefresh(
                urlOfh5: String,
                isInterceptToCreateWindow: Boolean = false,
                uploadType: String = "",
                isActivity: Boolean = false
        ): PEPWebBaseFragment {

            val fragment = PEPWebBaseFragment()
            val bundle = if (UrlOfH5.h5url.contains(urlOfh5)) {
                bundleOf(
                        WEB_URL_ARG to UrlOfH5.h5url[urlOfh5]
                )
            } else {
                bundleOf(
                        WEB_URL_ARG to urlOfh5
                )
            }
            bundle.putBoolean(IS_INTERCEPT_TO_NEW_WINDOW, isInterceptToCreateWindow)
            bundle.putString(UPLOAD_TYPE, uploadType)
            bundle.putBoolean(ACTIVITY, isActivity)
            bundle.putBoolean(ACTIVITY, isActivity)
            bundle.putBoolean(IS_ENABLED, false)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Argument keys shared by the two factories and initData2.
         */
        const val UPLOAD_TYPE = "UPLOAD_TYPE"
        const val WEB_URL_ARG = "web_url_arg"
        const val IS_INTERCEPT_TO_NEW_WINDOW = "IS_INTERCEPT_TO_NEW_WINDOW"
        const val ACTIVITY = "ACTIVITY"
        const val IS_ENABLED = "IS_ENABLED"
    }

    /**
     * When true, loadWebUrl puts relative paths under /jxw-web-activitytools instead of /jxw-web.
     */
    var isActivity: Boolean? = false
    /**
     * Initial enabled state of refreshlayout, read from IS_ENABLED.
     */
    var isEnabled: Boolean = true


    /**
     * Created lazily in initData2 and kept while the fragment's view is re-created. It is moved
     * into the new rl_container when needed and destroyed in onDestroy.
     */
    var webview: WebView? = null
    /**
     * Set when the page hands off to another screen: a new-window link, or LargeScreen on the
     * homework list. The next CloseWebActRefreshWebEvent reloads once and clears it.
     */
    private var isRefreshWhenComeBack: Boolean = false
    /**
     * Built by the first showSingleChoice call and reused after that, so its items and listeners
     * stay those of the first call.
     */
    private var popup: FixNPopup? = null
    /**
     * 单选的wheelview
     */
    private var wheelView: WheelView? = null

    /**
     * 当前wheel选择的下标
     */
    private var chosedWheelIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_base
    }

    /**
     * The upload callback in onActivityResult also overwrites this with the upload id, so the
     * later UploadFinishEvent passes the id check.
     */
    var flagHandleAction = ""// 记录最近一次由webview发起的action，用于匹配回调事件

    /**
     * Left empty; setup runs from onViewCreated through initData2.
     */
    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Registers for EventBus, loads the page and wires up the refresh gestures. The isRegistered
     * check matters because the view can be created again while the fragment and its registration
     * survive, and EventBus rejects a second registration of the same subscriber.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initData2()
        // Pull-to-refresh reruns all of initData2, which reloads the current url through
        // loadWebUrl.
        refreshlayout.setOnRefreshListener {
            PEPLog.d(TAG, "refreshlayout setOnRefreshListener..")
            initData2()
        }
        refreshlayout.isEnabled = isEnabled
        // On the classroom page, scrolling is measured on the page's #classroom-content element.
        // Each ACTION_MOVE reads its scrollTop, and refresh is enabled only when that parses to 0.
        // For example, "0" enables refresh, while "120" or an unparsable result disables it.
        if (url != null && url == UrlOfH5.h5url["my_classroom"]) {
            webview?.setOnTouchListener { v, event ->
                if( event!=null && event.action == MotionEvent.ACTION_MOVE ) {
                    Logger.d("webview onTouchListener ..")
                    webview?.evaluateJavascript("document.getElementById(\"classroom-content\").scrollTop"){
                            s ->
                        val scrollTop = StrUtil.getInteger(s)
                        Logger.d("scrollTop = " + scrollTop)
                        refreshlayout.isEnabled = scrollTop != null && scrollTop == 0
                    }
                }
                // Returning false passes the touch on to the WebView, so the page still scrolls.
                return@setOnTouchListener false
            }
        } else {
            // On other pages the child counts as able to scroll up whenever the WebView's scrollY
            // is above 0. A swipe in the middle of the page then scrolls instead of starting a
            // refresh.
            refreshlayout.setOnChildScrollUpCallback { parent, child -> webview!=null && webview!!.scrollY > 0 }
        }

    }

    /**
     * Shows the spinner at once and reloads. The spinner is cleared by onProgress reaching 100, by
     * onPageFinished or by onReceivedError.
     */
    fun setRefresh(){
        refreshlayout.isRefreshing = true
        initData2()

    }


    /**
     * Runs from onViewCreated, pull-to-refresh, setRefresh and the come-back event, so every step
     * has to tolerate repeats. url and the intercept flag come from arguments only while url is
     * empty, so a URL set by loadWebUrl survives refreshes. photoType, isActivity and isEnabled
     * are reread on every call.
     */
    open fun initData2() {
        Log.d(TAG,"initData2")
        if (url == null || TextUtils.isEmpty(url)) {
            url = arguments?.getString(WEB_URL_ARG)
            isInterceptToCreateWidow = arguments?.getBoolean(IS_INTERCEPT_TO_NEW_WINDOW) ?: false
        }
        photoType = arguments?.getString(UPLOAD_TYPE) ?: ""
        isActivity = arguments?.getBoolean(ACTIVITY) ?: false
        isEnabled = arguments?.getBoolean(IS_ENABLED) ?: true
        // True only in the call that builds the WebView; it forces the attach step below.
        var isFirstAttach = false
        // With no URL, nothing loads and any existing WebView is left as it is.
        if (TextUtils.isEmpty(url)) {
            PEPLog.v(TAG, "initData2 but receive url is null or empty string.")
            return
        }
        // A session-expired URL goes to login instead of loading.
        if(logout(url)){ return }
        PEPLog.d(TAG, "url : $url")
        if (null == webview) {
            isFirstAttach = true
            // The WebView is built on the application context rather than the activity, so it
            // holds no activity reference while it is kept across view re-creation.
            val context = WisdomApp.wisdomApplication.applicationContext
            webview = WebViewHelper.getWebView(context, object : TitleCallback {
                    override fun handleTitle(title: String?) {
                        PEPLog.d(TAG, "handleTitle : $title")
                    }
                }, object : LoadProgressCallBack {
                    override fun onProgress(progress: Int) {
                        PEPLog.d(TAG, "onProgress progress = $progress")
                        // At 100 the spinner is stopped through a post to refreshlayout, so the
                        // change runs from the view's message queue.
                        if (progress >= 100) {
                            refreshlayout.post {
                                refreshlayout.isRefreshing = false
                            }
                        }
                    }
                },
                    object : JsPromptAdapter(SoftReference(activity)) {
                         @Throws(JSONException::class)
                         override fun intercept(cmd: PepCommand) {
                             // On the first homework list (code=0&path=0), a LargeScreen command
                             // marks the page for reload when the user comes back.
                             if((url ==  (UrlOfH5.h5url["homework"] + "?code=0&path=0")) &&
                                     cmd.action == "LargeScreen"){
                                 //大屏批改作业回来刷新
                                 isRefreshWhenComeBack = true
                             }
                             // toAttend：根据回调的json 跳转到活动详情或活动工具界面
                             if (cmd.action.equals("toAttend")) {
                                 val activity_detail_intent = Intent(activity, ActivityDetailActivity::class.java)
                                 val activity_tool_intent = Intent(activity, ActivityToolActivity::class.java)
                                 // Expected message shape: {"content": {"groupId": "g1", "id":
                                 // "a9"}, "readOnly": false}. content may also be a JSON string,
                                 // because it is reparsed from toString(). A missing key makes get
                                 // throw a JSONException, which intercept declares.
                                 val json = JSONObject(cmd.message)
                                 val content = json.get("content").toString()
                                 val content_json = JSONObject(content)
                                 val group_id = content_json.get("groupId").toString()
                                 val activity_id = content_json.get("id").toString()
                                 val readonly = json.get("readOnly").toString()
                                 // groupId, activity_id and readOnly are stored in the
                                 // CommentUtils statics before either screen starts.
                                 CommentUtils.groupId = group_id
                                 CommentUtils.activity_id = activity_id
                                 // Only the exact text "false" opens ActivityDetailActivity with
                                 // the whole content JSON. Any other value, such as "true", opens
                                 // ActivityToolActivity with just the activity id.
                                 if (readonly == "false") {
                                     CommentUtils.readOnly = false
                                     activity_detail_intent.putExtra("activity_detail", content)
                                     activity?.startActivity(activity_detail_intent)
                                 } else {
                                     CommentUtils.readOnly = true
                                     activity_tool_intent.putExtra("activity_id", activity_id)
                                     activity?.startActivity(activity_tool_intent)
                                 }
                             }
                             // Every command, whatever its action, records mActionId before
                             // super.intercept runs. The EventBus handlers below compare their
                             // event ids against this value.
                             flagHandleAction = mActionId
                             super.intercept(cmd)
                         }
                     },
                    object : PageLoadListener {
                        override fun onPageStarted() {
                            Logger.d("onPageStarted..")
                            refreshlayout.post {
                                refreshlayout.isRefreshing = true
                            }
                        }

                        // On a load error the spinner stops and about:blank replaces the error
                        // page.
                        override fun onReceivedError() {
                            Logger.d("onReceivedError..")
                            webview?.post {
                                refreshlayout.isRefreshing = false
                                webview?.loadUrl("about:blank")
                            }
                        }

                        // Here url is the link parameter, which shadows the fragment's url field.
                        // A logout URL stops here. With intercepting on, a URL different from
                        // curUrl opens in a new PEPWebBaseActivity with upload type "UPLOAD_RES"
                        // and marks this page for reload. Otherwise the URL loads in place as
                        // given, without loadWebUrl's session parameter or DeviceId header.
                        override fun shouldOverrideUrlLoading(url: String) {
                            Logger.d("shouldOverrideUrlLoading url = '$url', and curUrl is '${curUrl}'")
                            if(logout(url)){ return }
                            if (isInterceptToCreateWidow && url != curUrl) {
                                activity?.let{
                                    PEPWebBaseActivity.invoke(it, "load_default", url, true, false, "UPLOAD_RES")
                                    // 设置从网页页面返回的时候刷新
                                    isRefreshWhenComeBack = true
                                }
                            } else {
                                webview?.post {
                                    refreshlayout.isRefreshing = true
                                    webview?.loadUrl(url)
                                }
                            }
                        }

                        // Stops the spinner, then runs scripts for two specific pages.
                        override fun onPageFinished() {
                            Logger.d("onPageFinished ..")
                            refreshlayout?.post {
                                refreshlayout?.isRefreshing = false
                            }

                            // 注入滚动到底部时触发加载的JS
							if (url?.contains(UrlOfH5.h5url["load_jczx"]!!) == true) {
                                // On the load_jczx page, this defines pageScrollBottom2 and then
                                // calls it. The function hooks window.onscroll so that scrollFun
                                // runs 500 ms after the bottom is reached. getScrollHeight,
                                // getWindowHeight, getDocumentTop and scrollFun are not defined
                                // here, so the page must supply them.
                                Logger.d("PEPWebBaseFragment ---->  AttackJavascript!!")
                                val AttackJavascript =
                                    "javascript: function pageScrollBottom2() {" +
                                            "window.onscroll = function(){" +
                                            "if (getScrollHeight() <= Math.round(getWindowHeight() + getDocumentTop()))" +
                                            "setTimeout('scrollFun(searchStr=\"\");',500);" +
                                            "}" +
                                            "}"
                                // Both scripts go through loadWebUrl with isJs true, so no
                                // session_name is appended. curUrl still becomes the script text.
                                loadWebUrl(AttackJavascript, true)
                                loadWebUrl("javascript:pageScrollBottom2()", true)
                            } else if (this@PEPWebBaseFragment?.url!!.contains(UrlOfH5.h5url["homework"] + "?code=1")) {
								// On a finished homework page (code=1), this clears data-tag on
								// the last child of the first .option-items element.
								Logger.d("done homework set data-tag to avoid bug from html5")
                                webview?.evaluateJavascript(
                                    "document.getElementsByClassName('option-items')[0].lastElementChild.setAttribute('data-tag', '');",
                                    null
                                )
							}
                        }
                    })
            // Both branches load the same way; only the attach step below depends on first
            // creation.
            loadWebUrl()
        } else {
            loadWebUrl()
        }

        Logger.d("userAgentString = ${webview?.settings?.userAgentString}")
        // On first creation, or when the view has been created again, the WebView is added to
        // rl_container after a post, filling it in both directions (-1 is MATCH_PARENT). onResume
        // is called on every initData2, not only the first.
        if (isFirstAttach || webview?.parent != rl_container) {
            refreshlayout.post {
                if (webview != null) {
                    PEPLog.d(TAG, "add Webview and resume webview.")
                    (webview?.parent as? ViewGroup)?.removeView(webview)
                    rl_container.addView(webview, -1, -1)
                    webview?.onResume()
                } else {
                    PEPLog.v(TAG, "still webview is null.")
                }
            }

        }
        webview?.onResume()
    }
    /**
     * 检测是否logout
     * @return true 检测到logout，isLogOut；false 未检测到
     */
    internal fun logout(url: String?) : Boolean{

      // A null or empty URL never counts as logout.
      if (TextUtils.isEmpty(url)){ return false }

        // Any URL containing "sessionInvalid", for example "/x?sessionInvalid=1", clears the login
        // model, opens LoginActivity and finishes the host activity. Returning true tells callers
        // to stop.
        if (url!!.contains("sessionInvalid")) {
            PEPLog.d(TAG, "session invalid. so jump to login activity....")
            WisdomApp.get().loginModel = null
            activity?.run {
                LoginActivity.invoke(this)
                finish()
            }
            return true
        }
        return false

    }
    /**
     * 拼接url，加载webview
     */
    open fun loadWebUrl(getUrl: String? = null, isJs: Boolean = false) {
        // There are three cases. With no argument and a url that already contains the base URL,
        // url loads as it is. With no argument and a relative url, the base URL, a
        // /jxw-web-activitytools or /jxw-web prefix and session_name are added. An explicit URL or
        // script gets session_name only when isJs is false and it has none yet. For example, url
        // "/a?b=1" with isActivity false becomes baseUrl + "/jxw-web/a?b=1&session_name=" +
        // session.
        PEPLog.d(TAG, "loadWebUrl($getUrl) url is ($url)")
        val realUrl = if (getUrl.isNullOrEmpty() && url!!.contains(WisdomApp.baseUrl)) {
            url!!
        } else if (getUrl.isNullOrEmpty()) {
            val baseWithUrl: String? = if(isActivity!!) {
                WisdomApp.baseUrl + "/jxw-web-activitytools" + url
            }else{
                WisdomApp.baseUrl + "/jxw-web" + url
            }
            // If "?" is already present, the session is joined with "&"; otherwise it starts the
            // query.
            if (url!!.contains("?")) {
                "${baseWithUrl}&session_name=${WisdomApp.get().session}"
            } else{
                "${baseWithUrl}?session_name=${WisdomApp.get().session}"
            }
        } else {
            // This local url shadows the field. Only an explicit URL containing the base URL is
            // written back to this.url.
            var url = getUrl!!
            if (!isJs && !url.contains("session_name")){
                url = if (getUrl.contains("?")) { "$url&session_name=${WisdomApp.get().session}" } else { "$url?session_name=${WisdomApp.get().session}" }
            }
            if(url!!.contains(WisdomApp.baseUrl)){
                this.url =  url
            }
            url
        }
        PEPLog.d(TAG, "realUrl = `$realUrl`")
        val headers = HashMap<String, String>()
        val context = WisdomApp.wisdomApplication.applicationContext
        // Every load sends the DeviceId header and syncs cookies for realUrl, including script
        // loads. Activity-tool URLs use the comment cookie variant.
        headers["DeviceId"] = Utils.getDeviceId(context)
        if(realUrl!!.contains("jxw-web-activitytools")){
            syncCommentCookie(WisdomApp.wisdomApplication.applicationContext, realUrl, webview!!)
        }else{
            syncCookie(WisdomApp.wisdomApplication.applicationContext, realUrl, webview!!)
        }
        webview?.loadUrl(realUrl, headers)
        // curUrl is set for scripts too. After a javascript: call, shouldOverrideUrlLoading
        // compares links against that script rather than the last page.
        curUrl = realUrl
    }

    /**
     * The last string loadWebUrl handed to the WebView.
     */
    private var curUrl: String? = null

    /**
     * Shows a single-wheel picker for event.id and cascadeId. On a choice, it stores the key in
     * MMKV under "const_key_<id>" and calls backConstant in the page. For example, id 7, key "2"
     * and value "x" store const_key_7 = "2" and run backConstant("{'id': '7', 'key': '2', 'value':
     * 'x'}").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConstantActionEvent(event: ConstantAction) {
        PEPLog.d(TAG, "onConstantActionEvent : $event")
        // Only the fragment whose page issued the command handles the event; other registered
        // fragments ignore it.
        if(flagHandleAction != event.actionId) return
        SingleWheelPopupHelper.tryShow(activity, webview, event.id, event.cascadeId, object : PepCallback3<String,String,String> {
            override fun call(id: String, key: String, value: String) {
                MMKV.defaultMMKV().encode("const_key_$id", key)
                val jsUrl = "javascript:backConstant(\"{'id': '$id', 'key': '$key', 'value': '$value'}\")"
                webview?.post {
                    loadWebUrl(jsUrl, true)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSexEvent(event: SelectSexAction) {
        // Ids "1" and "2" are what _retSex sends back as sexId.
        if(flagHandleAction != event.actionId) return
        val list = ArrayList<SearchableItem>()
        list.add(SearchableItem("1", "女"))
        list.add(SearchableItem("2", "男"))
        showSingleChoice(list)
    }

    /**
     * Builds the wheel popup on the first call only. The confirm listener keeps the list from that
     * call and reports the last index delivered through onSelected. While that index is still -1
     * or outside the list, confirm closes the popup without sending anything.
     */
    @SuppressLint("InflateParams")
    private fun showSingleChoice(searchableItems: List<SearchableItem>) {
        Logger.d("showSingleChoice($searchableItems)")
        if (popup == null) {
            val list = ArrayList<String>(searchableItems.size) //size是已知的
            searchableItems.forEach {
                list.add(it.searchableValue)
            }
            val inflate =
                LayoutInflater.from(WisdomApp.wisdomApplication).inflate(R.layout.layout_popup_wheel_view, null)
            wheelView = inflate.findViewById(R.id.wheelview)
            wheelView?.setItems(list)
            /*使用权重*/
            wheelView?.setUseWeight(true)
            /*分割线颜色*/
            wheelView?.setDividerColor(
                ActivityCompat.getColor(
                    WisdomApp.wisdomApplication,
                    R.color.pep_main_pressed
                )
            )
            /*禁止循环*/
            wheelView?.setCycleDisable(true)
            wheelView?.setGravity(Gravity.CENTER)
            /*item字体颜色*/
            wheelView?.setTextColor(
                ActivityCompat.getColor(
                    WisdomApp.wisdomApplication,
                    R.color.pep_main_pressed
                )
            )
            /*字体大小*/
            wheelView?.setTextSize(16F)
            /*可见的条目数目*/
            wheelView?.setVisibleItemCount(7)
            wheelView?.setOnItemSelectListener(object : WheelView.OnItemSelectListener{
                override fun onSelected(index: Int) {
                    chosedWheelIndex = index // 在选定的时候保留选择的下标
                }

            })
            inflate.findViewById<View>(R.id.v_outside).setOnClickListener {
                popup?.dismiss()
            }
            inflate.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                popup?.dismiss()
            }
            inflate.findViewById<Button>(R.id.btn_confirm).setOnClickListener{
                popup?.dismiss()
                PEPLog.d(TAG, "confirm--->")

                // 确认的时候使用保存的选择下标进行js回调
                if(chosedWheelIndex in 0 until searchableItems.size) {
                    val id = searchableItems[chosedWheelIndex].searchableId
                    val value = searchableItems[chosedWheelIndex].searchableValue
                    val jsUrl = "javascript:_retSex(\"{'sexId': '$id', 'sexName': '$value'}\")"
                    loadWebUrl(jsUrl, true)
                }

            }

            popup = FixNPopup().set(inflate, WisdomApp.wisdomApplication)
        }
        // popup is non-null here because the block above assigns it on the first call; the popup
        // is anchored at the bottom over the WebView.
        popup!!.showAtBottom(webview)
    }

    /**
     * Reloads only if this fragment handed off to the screen that closed. The flag is cleared
     * right away while the reload waits for the posted initData2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWhenComebackEvent(event: CloseWebActRefreshWebEvent) {
        PEPLog.d(TAG, "onRefreshWhenComebackEvent")
        if(isRefreshWhenComeBack){
            webview?.post {
                initData2()
            }
            isRefreshWhenComeBack = false
        }
    }
    private var birthdayPopup: BirthdayPopupHelper? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectBirthdayEvent(event: SelectBirthdayAction) {
        // The toast is shown before the id check, so every registered fragment shows it.
        PEPToast.show(WisdomApp.wisdomApplication, "选择出生日期")
        if(event.actionId!=flagHandleAction) return
        showSelectBirthdayPopup()
    }

    /**
     * The helper is created once and reused. Nothing is shown without an activity and a WebView.
     * For example, 2001, 03 and 05 send _retBirthday with '2001/03/05' after 300 ms; any empty
     * part sends nothing.
     */
    private fun showSelectBirthdayPopup() {
        if(birthdayPopup==null)
            birthdayPopup = BirthdayPopupHelper()
        val activity = activity?:return
        if (null == webview)
            return
        birthdayPopup?.showSelectBirthdayPopup(activity, webview, object : BirthdayPopupHelper.OnConfirmClickListener{
            override fun onConfirm(year: String, month: String, day: String) {
                if( TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)) return
                val jsUrl = "javascript:_retBirthday(\"{'birthday':'${year}/${month}/${day}'}\")"
                webview?.postDelayed({
                    loadWebUrl(jsUrl, true)
                }, 300)
            }

        })
    }

    //选择拍照之前记录的path
    var selectPhotoPath: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPhotoActionEvent(event: SelectPhotoAction) {
        if(event.actionId!=flagHandleAction) return
        PEPLog.d(TAG, "onSelectPhotoActionEvent : $event")
        // Keeps the event's path so the later upload can send it with the bitmap.
        selectPhotoPath = event.path
        showSelectPhotoDialog()
    }
    private var selectPhotoDialog: AlertDialog? = null
    /**
     * Builds the dialog once, and only when an activity exists. The camera needs storage and
     * camera permission, while the album needs only storage. Codes 0 and 1 tell requestPermisson
     * which one to open once access is granted. The dialog closes right after either button,
     * before any permission answer arrives.
     */
    private fun showSelectPhotoDialog() {
        if(selectPhotoDialog== null){
            activity?.let { activity ->
                val inflate = View.inflate(WisdomApp.wisdomApplication, R.layout.layout_select_photo,null)
                selectPhotoDialog = AlertDialog.Builder(activity).setView(inflate).setCancelable(true).create()
                inflate.btn_open_camera.setOnClickListener{
                    val requestPermission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    if (PermissionUtils.isGranted(activity, requestPermission[0], requestPermission[1])) {
                        openCamera()
                    } else {
                        // 拍照：请求权限 CODE = 0
                        requestPermisson(requestPermission, 0)
                    }
                    selectPhotoDialog?.dismiss()
                }
                inflate.btn_open_album.setOnClickListener {
                    val requestPermission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (PermissionUtils.isGranted(activity, requestPermission[0])) {
                        openAlbum()
                    } else {
                        // 相册：请求权限 CODE = 1
                        requestPermisson(requestPermission, 1)
                    }
                    selectPhotoDialog?.dismiss()
                }
                inflate.btn_cancel.setOnClickListener {
                    selectPhotoDialog?.dismiss()
                }
            }
        }
        selectPhotoDialog!!.show()
    }

    override fun onResume() {
        super.onResume()
        PEPLog.d(TAG, "onResume ($this)")
    }

    override fun onPause() {
        super.onPause()
        PEPLog.d(TAG, "onPause ($this)")
    }

    /**
     * Destroys the WebView kept across views, stops event delivery and closes the birthday and
     * wheel popups.
     */
    override fun onDestroy() {
        webview?.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        birthdayPopup?.dismiss()
        SingleWheelPopupHelper.dismiss()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun onDownloadBookActionEvent(event: DownloadBookAction) {
        // Unlike the picker handlers, this one has no flagHandleAction check. Status 0 starts the
        // section download, 1 means a download is already running, and any other value means the
        // book is already present.
        PEPLog.d(TAG, "onDownloadBookActionEvent : $event")
        val status = WisdomBookDownLoadManager.getInstance().getBookStatus(activity, event.bookid)
        if (status == 0) {
            WisdomBookDownLoadManager.getInstance().downLoadBookSection(event.bookid)
            PEPToast.show(activity, "开始下载")
        } else if (status == 1) {
            PEPToast.show(activity, "下载中,不可重复加入")
        } else {
            PEPToast.show(activity, "当前教材已存在,请删除后从新下载")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBookChapterActionEvent(event: DownloadChapter) {
        // Opens the section list for event.bookid with the activity's fragment manager and records
        // a UMS event with the same id.
        PEPLog.d(TAG, "onDownloadBookActionEvent : $event")
        val sectionListDialogFragment = WisdomSectionListDialogFragment()
        val args = Bundle()
        args.putString("bookId", event.bookid)
        sectionListDialogFragment.arguments = args
        sectionListDialogFragment.show(activity!!.supportFragmentManager, "SectionListDialogFragment")
        UmsAgent.onEvent("jx200180", event.bookid)
    }

    /**========================================================================
     * 可供外部访问的系列函数
     * ======================================================================*/
    /**
     * 通过js代码调用h5页面执行搜索操作
     */
    fun handleJsSearch(info: String) {
        // Empty input does nothing. Backslashes are escaped before quotes, so the added escapes
        // are not doubled. For example, "it's" becomes javascript:search('it\'s '), with a
        // trailing space inside the argument.
        if(!TextUtils.isEmpty(info)){
            // 转义反斜杠和单引号，避免破坏js字符串
            val escaped = info.replace("\\", "\\\\").replace("'", "\\'")
            val jsUrl = "javascript:search('$escaped ')"
            loadWebUrl(jsUrl, true)
        }
    }

    /**========================================================================
     * 跟拍照、相册权限相关的 系列函数
     * ======================================================================*/
    // 临时存放拍照输出的文件
    private var outFile: File? = null
    /**
     * Target of the crop step. Request 1 gets it from WisdomCaptureUtil.getImageFile, request 3
     * creates a timestamped file in the external cache, and request 2 reads the cropped image from
     * it.
     */
    private var fileCropUri: File? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinishEvent(event: UploadFinishEvent) {
        // Accepts only the completion whose id was saved from the updateBitmap callback. It
        // returns the uploaded path to the page through _retPath after 500 ms.
        if (event.eventId != flagHandleAction) return
        PEPLog.d(TAG, "onUploadFinishEvent : $event")
        val jsUrl = "javascript:_retPath(\"{'imgPath':'" + event.path + "'}\")"
        webview?.postDelayed({
            loadWebUrl(jsUrl, true)
        }, 500)
    }

    /**
     * "UPLOAD_RES" uploads (the homework and activity pages) finish with this event instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadResFinishEvent(event: UploadResFinishEvent) {
        // Rewrapping as an UploadFinishEvent applies the same id check and page reply.
        onUploadFinishEvent(UploadFinishEvent(event.path, event.eventId))
    }

    internal fun openCamera() {
        // 这里用拍照时间为文件名，作为临时文件名，判断是否拍照成功
        outFile = File(
                    WisdomApp.wisdomApplication.externalCacheDir,
                    System.currentTimeMillis().toString() + ".jpg"
                )
        // CaptureUtil turns the file into a Uri for the camera, and the result returns to
        // onActivityResult with request code 3.
        val uri = CaptureUtil.getUri(WisdomApp.wisdomApplication, outFile)
        //跳转到调用系统相机
        activity?.let { CaptureUtil.takePicture(it, uri, 3) }
    }

    internal fun openAlbum() {
        // The album result returns with request code 1.
        activity?.let { CaptureUtil.openPic(it, 1) }
    }

    /**
     * 显示权限提醒
     */
    internal fun requestPermisson(arr: Array<String>, flag: Int) {
        // The permissions are requested through PermissionUtils. Flag 0 opens the camera and any
        // other value opens the album, but only when every permission in arr is granted. A
        // permission denied forever shows a toast and opens the app settings; a plain denial does
        // nothing.
        PermissionUtils.permission(WisdomApp.wisdomApplication, *arr)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    if (permissionsGranted.size == arr.size) {
                        // 判断是否全部授权
                        if (flag == 0) { // 拍照
                            openCamera()
                        } else {        // 打开相册
                            openAlbum()
                        }
                    }
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    if (permissionsDeniedForever.isNotEmpty()) {
                        Toast.makeText(
                            PepApp.getApplication(),
                            "该功能必须打开授权才能正常使用",
                            Toast.LENGTH_SHORT
                        ).show()
                        PermissionUtils.launchAppDetailsSettings(WisdomApp.wisdomApplication)
                    }
                }
            })
            .request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PEPLog.d(TAG, "onActivityResult($requestCode, $resultCode, ${data?.hashCode()})")
        // Runs the photo chain by request code. Code 1 (album) and code 3 (camera) start a 1:1
        // crop at 480×480 that reports back as code 2, and code 2 uploads the cropped image.
        when (requestCode) {
            //1 ：开启相册返回开始剪切图片
            1 -> {
                // A cancelled album pick has no data and ends here.
                data ?: return
                fileCropUri = WisdomCaptureUtil.getImageFile()
                val cropUri = Uri.fromFile(fileCropUri)
                // The picked Uri is resolved to a file path and then turned back into a Uri
                // through CaptureUtil.getUri before cropping.
                var uri = Uri.parse(CaptureUtil.getPath(WisdomApp.wisdomApplication, data.data))
                uri?.path?.apply { uri = CaptureUtil.getUri(WisdomApp.wisdomApplication,File(this))}
                // UPLOAD_RES uses WisdomCaptureUtil's rectangle crop started from the activity.
                // Other types use CaptureUtil's crop started from this fragment.
                if (photoType.equals("UPLOAD_RES")) {
                    // 矩形裁剪
                    WisdomCaptureUtil.cropImageUriRect(activity, uri, cropUri, 1, 1, 480, 480, 2)
                } else { // 默认的 头像裁剪
                    CaptureUtil.cropImageUri(this, uri, cropUri, 1, 1, 480, 480, 2)
                }
            }

            //         裁剪图片成功回调，上传服务器
            2 -> {
                if (data == null) {
                    PEPLog.v(TAG, "裁剪 but data is null, cannot continue.......")
                    return
                }
                // Loads the cropped file. A null bitmap uploads nothing. The callback's id
                // replaces flagHandleAction so that onUploadFinishEvent accepts the matching
                // completion.
                var uri = CaptureUtil.getUri(WisdomApp.wisdomApplication, fileCropUri)
                val bitmap = CaptureUtil.getBitmapFromUri(uri, WisdomApp.wisdomApplication)
                if (null != bitmap)
                    RemoteRepository.updateBitmap(bitmap, selectPhotoPath, photoType?:"", object :  PepCallback<String>{
                        // 方便上传完成的时候判断
                        override fun call(uploadEventId: String) {
                            flagHandleAction = uploadEventId
                        }
                    })
            }

            //         开启相机返回并且拍照成功后开始裁剪图片
            3 -> {

                // This is a new timestamped crop target. resultCode is not checked; the crop
                // starts only if the camera actually wrote outFile.
                fileCropUri = File(
                        WisdomApp.wisdomApplication.externalCacheDir,
                        System.currentTimeMillis().toString() + ".jpg"
                )
                val cropUri = Uri.fromFile(fileCropUri)
                if (outFile != null && outFile!!.exists()) {
                    var uri = CaptureUtil.getUri(WisdomApp.wisdomApplication, outFile)
                    // 按 1:1、480*480 裁剪
                    CaptureUtil.cropImageUri(this, uri, cropUri, 1, 1, 480, 480, 2)
                }
            }
        }
    }

}
