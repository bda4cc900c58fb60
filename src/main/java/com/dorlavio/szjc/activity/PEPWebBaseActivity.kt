package com.dorlavio.szjc.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.PermissionUtils
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.api.repository.remote.RemoteRepository
import com.dorlavio.szjc.mamager.DownloadResourceManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.PepCommand
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.model.UrlOfH5
import com.dorlavio.szjc.model.WisdomResourceBean
import com.dorlavio.szjc.model.event.CloseWebActRefreshWebEvent
import com.dorlavio.szjc.model.event.ConstantAction
import com.dorlavio.szjc.model.event.DownloadResAction
import com.dorlavio.szjc.model.event.OpenClassroomResAction
import com.dorlavio.szjc.model.event.SelectPhotoAction
import com.dorlavio.szjc.model.event.ShowButtonAction
import com.dorlavio.szjc.model.event.StartAnswerBtnAction
import com.dorlavio.szjc.model.event.UploadFinishEvent
import com.dorlavio.szjc.model.event.UploadResFinishEvent
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.WisdomCaptureUtil
import com.dorlavio.szjc.util.download.DownloadResourceUtil
import com.dorlavio.szjc.util.webviews.JsPromptAdapter
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.util.webviews.syncCommentCookie
import com.dorlavio.szjc.util.webviews.syncCookie
import com.dorlavio.szjc.views.SingleWheelPopupHelper

import java.io.File
import java.lang.ref.SoftReference

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 浏览器共用Activity：shows one h5 page of the platform (or a full or local url) with a title bar,
 * pull-to-refresh and the page commands of JsPromptAdapter.
 */
open class PEPWebBaseActivity : PEPBaseActivity() {
    val TAG: String = javaClass.simpleName

    /**
     * Path of the page under "/jxw-web" (from UrlOfH5), a full url, or a local html file.
     */
    var url: String? = null
    /**
     * Open every link the page follows in a new PEPWebBaseActivity.
     */
    var interceptToCreateWidow: Boolean = false
    var needRefresh: Boolean = true
    /**
     * 上传类型 (UPLOAD_TYPE extra), e.g. "UPLOAD_RES" or "UPLOAD_PHONE".
     */
    var photoType: String = ""
    var webview: WebView? = null
    /**
     * Id of the last photo upload; its UploadFinishEvent is handed to the page.
     */
    var uploadFinishEventId: String = ""
    /**
     * Set by JsPromptAdapter when the page asks for the right title button.
     */
    var canHandleShowButtonAction: Boolean = false

    /**
     * Action id of the last command this page sent; events with another id belong to other pages.
     */
    private var flagHandleAction = ""
    private var selectPhotoPath: String? = null
    private var outFile: File? = null
    private var fileCropUri: File? = null

    fun isInterceptToCreateWidow(): Boolean = interceptToCreateWidow

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_base
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_right).visibility = View.GONE
    }

    /**
     * Reads the extras on the first call only; a pull-to-refresh calls it again and reloads the page.
     */
    override fun initData() {
        if (TextUtils.isEmpty(url)) {
            url = intent?.extras?.getString(ARG_URL)
            interceptToCreateWidow = intent?.extras?.getBoolean(IS_INTERCEPTOR_TO_NEW_WINDOW) ?: false
            needRefresh = intent?.extras?.getBoolean(NEED_REFRESH, true) ?: true
            photoType = intent?.extras?.getString(UPLOAD_TYPE) ?: ""

            val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            if (needRefresh) {
                refreshLayout.setOnRefreshListener {
                    initData()
                }
                // The page scrolls itself, so a pull refreshes only at its top.
                refreshLayout.setOnChildScrollUpCallback { _, _ ->
                    (webview?.scrollY ?: 0) > 0
                }
            } else {
                refreshLayout.isEnabled = false
            }
        }
        // Keys such as "load_default" map to "", so the page is the real url.
        if (TextUtils.isEmpty(url)) {
            url = intent?.extras?.getString(ARG_REAL_URL)
        }
        if (TextUtils.isEmpty(url)) {
            PEPLog.v(TAG, "initData but receive url is null or empty string.")
            return
        }
        if (logout(url)) {
            return
        }
        PEPLog.d(TAG, "url : $url")
        if (webview == null) {
            webview = WebViewHelper.getWebView(
                applicationContext,
                InitDataTitleCallback(this),
                null,
                object : JsPromptAdapter(SoftReference<Activity>(this)) {
                    override fun intercept(cmd: PepCommand) {
                        // Recorded before the command posts its events, which carry this id.
                        flagHandleAction = mActionId
                        super.intercept(cmd)
                    }
                },
                PageLoadListenerImpl(this)
            )
            findViewById<RelativeLayout>(R.id.rl_container).addView(webview, -1, -1)
        }
        loadWebUrl()
        webview?.onResume()
    }

    /**
     * "sessionInvalid" in the url means the session is gone: the login is cleared and, once the
     * notice is closed, the login screen replaces this one. Returns true when that happened.
     */
    fun logout(url: String?): Boolean {
        if (TextUtils.isEmpty(url) || !url!!.contains("sessionInvalid")) {
            return false
        }
        PEPLog.d(TAG, "session invalid. so jump to login activity....")
        WisdomApp.get().loginModel = null
        WisdomApp.get().updateLoginModel()
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("登录已失效，请重新登录")
            .setCancelable(false)
            .setPositiveButton("确定", QuitLoginClickListener)
            .setOnDismissListener {
                if (packageName.contains("sh")) {
                    LoginShanghaiActivity.invoke(this)
                } else {
                    LoginActivity.invoke(this)
                }
                finish()
            }
            .show()
        return true
    }

    /**
     * Loads url, or the page's own url when none is given. "javascript:" urls run as they are;
     * platform pages get "session_name", and every page load sends the DeviceId header and the
     * session cookies.
     */
    open fun loadWebUrl(url: String? = null) {
        val target = if (url.isNullOrEmpty()) this.url else url
        if (target.isNullOrEmpty()) return
        val webView = webview ?: return
        if (target.startsWith("javascript:")) {
            webView.loadUrl(target)
            return
        }
        val realUrl = when {
            target.startsWith("http://") || target.startsWith("https://") -> withSession(target)
            target.startsWith("file://") -> target
            // a downloaded html resource
            File(target).exists() -> "file://$target"
            else -> withSession(WisdomApp.baseUrl + WisdomService.PROJECT_NAME + target)
        }
        PEPLog.d(TAG, "realUrl = `$realUrl`")
        val headers = HashMap<String, String>()
        headers["DeviceId"] = Utils.getDeviceId(applicationContext)
        if (realUrl.contains("jxw-web-activitytools")) {
            syncCommentCookie(applicationContext, realUrl, webView)
        } else {
            syncCookie(applicationContext, realUrl, webView)
        }
        webView.loadUrl(realUrl, headers)
    }

    /**
     * Adds session_name to urls of the platform host that do not carry it yet.
     */
    private fun withSession(url: String): String {
        if (!url.startsWith(WisdomApp.baseUrl) || url.contains("session_name")) return url
        val session = WisdomApp.get().session
        return if (url.contains("?")) "$url&session_name=$session" else "$url?session_name=$session"
    }

    /**
     * Tells the page that the upload with this id has been sent.
     */
    fun appJS_uploadPhotoFinish(id: String) {
        loadWebUrl("javascript:appJS_uploadPhotoFinish('$id')")
    }

    /**
     * Steps back through the page's history before leaving the screen.
     */
    override fun onBackPressed() {
        if (webview?.canGoBack() == true) {
            webview?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        SingleWheelPopupHelper.dismiss()
        webview?.let {
            (it.parent as? RelativeLayout)?.removeView(it)
            it.destroy()
        }
        webview = null
        // The page that opened this one may be waiting to refresh.
        EventBus.getDefault().post(CloseWebActRefreshWebEvent())
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConstantActionEvent(event: ConstantAction) {
        if (event.actionId != flagHandleAction) return
        SingleWheelPopupHelper.tryShow(this, webview, event.id, event.cascadeId, ConstantActionCallback(this))
    }

    /**
     * The page's "ManageButton" command: shows or hides the right title button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowButtonEvent(event: ShowButtonAction) {
        if (!canHandleShowButtonAction || event.actionId != flagHandleAction) return
        val button = findViewById<Button>(R.id.btn_right)
        button.text = event.name
        button.visibility = if (event.isDisplay == 1) View.VISIBLE else View.GONE
        button.setOnClickListener {
            loadWebUrl("javascript:manageButton()")
        }
    }

    /**
     * The page's "navigationItemControl" command: the right title button runs the page function
     * given by the command; hidden 1 hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartAnswerBtnEvent(event: StartAnswerBtnAction) {
        if (!canHandleShowButtonAction || event.actionId != flagHandleAction) return
        val button = findViewById<Button>(R.id.btn_right)
        button.text = event.name
        button.visibility = if (event.hidden == 1) View.GONE else View.VISIBLE
        val function = event.function
        button.setOnClickListener {
            if (!function.isNullOrEmpty()) {
                loadWebUrl(if (function.contains("(")) "javascript:$function" else "javascript:$function()")
            }
        }
    }

    /**
     * The page's "DownLoadRes" command: looks the resource up and saves it as a local resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadResEvent(event: DownloadResAction) {
        if (event.actionId != flagHandleAction) return
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getDownloadResBeans(event.resId)
            .enqueue(object : Callback<ResTotalBean> {
                override fun onResponse(call: Call<ResTotalBean>, response: Response<ResTotalBean>) {
                    val list = response.body()?.resList
                    if (list.isNullOrEmpty()) {
                        ToastPEP.show("获取资源失败")
                        return
                    }
                    val resource = WisdomResourceBean.transformToResource(list[0])
                    DownloadResourceUtil.downloadRes(resource, ResDownloadListener(resource))
                    ToastPEP.show("开始下载")
                }

                override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {
                    ToastPEP.show("获取资源失败")
                }
            })
    }

    /**
     * The page's "openMyClassRes" command: opens the classroom file, downloading it first when it
     * is not on the device yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenClassroomResEvent(event: OpenClassroomResAction) {
        if (event.actionId != flagHandleAction) return
        val filePath = event.filePath
        val name = filePath.substringAfterLast("/")
        val parentPath = Ref.ObjectRef<String>()
        parentPath.element = (WisdomApp.get().appFilePath + filePath.substringBeforeLast("/", "")).replace("//", "/")
        val localFile = File(parentPath.element, name)
        if (localFile.exists()) {
            Utils.openClassroomResAndJump(this, localFile.absolutePath)
            return
        }
        val hosts = DownloadResourceManager.getHostsByType(DownloadResourceManager.HOST_TYPE_USER)
        if (hosts.isNullOrEmpty()) {
            ToastPEP.show("资源没有下载成功")
            return
        }
        val downloadUrl = UserDevManager.getDownloadUrl(hosts[hosts.size - 1], filePath, true)
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("资源尚未下载，是否下载并打开“$name”？")
            .setNegativeButton("取消", OpenClassroomResClickListener)
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                File(parentPath.element).mkdirs()
                PEPHttpManager.getInstance().getService(WisdomService::class.java)
                    .download(downloadUrl)
                    .enqueue(ClassroomResCallback(this, name, downloadUrl, parentPath))
            }
            .show()
    }

    /**
     * The page's "UploadPhoto"/"TopicAnswerUpload" commands: picks a photo to upload under
     * event.path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPhotoActionEvent(event: SelectPhotoAction) {
        if (event.actionId != flagHandleAction) return
        selectPhotoPath = event.path
        val inflate = View.inflate(this, R.layout.layout_select_photo, null)
        val dialog = AlertDialog.Builder(this).setView(inflate).setCancelable(true).create()
        inflate.findViewById<Button>(R.id.btn_open_camera).setOnClickListener {
            dialog.dismiss()
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if (PermissionUtils.isGranted(this, *permissions)) openCamera() else requestPermission(permissions, true)
        }
        inflate.findViewById<Button>(R.id.btn_open_album).setOnClickListener {
            dialog.dismiss()
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (PermissionUtils.isGranted(this, *permissions)) openAlbum() else requestPermission(permissions, false)
        }
        inflate.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinishEvent(event: UploadFinishEvent) {
        if (event.eventId != uploadFinishEventId) return
        returnPath(event.path)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadResFinishEvent(event: UploadResFinishEvent) {
        if (event.eventId != uploadFinishEventId) return
        returnPath(event.path)
    }

    /**
     * Hands the uploaded file's path to the page.
     */
    private fun returnPath(path: String) {
        val jsUrl = "javascript:_retPath(\"{'imgPath':'$path'}\")"
        webview?.postDelayed({ loadWebUrl(jsUrl) }, 500)
    }

    private fun openCamera() {
        outFile = File(externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
        CaptureUtil.takePicture(this, CaptureUtil.getUri(this, outFile), REQUEST_TAKE_PHOTO)
    }

    private fun openAlbum() {
        CaptureUtil.openPic(this, REQUEST_PICK)
    }

    private fun requestPermission(permissions: Array<String>, camera: Boolean) {
        PermissionUtils.permission(this, *permissions)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    if (permissionsGranted.size == permissions.size) {
                        if (camera) openCamera() else openAlbum()
                    }
                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    if (permissionsDeniedForever.isNotEmpty()) {
                        Toast.makeText(this@PEPWebBaseActivity, "该功能必须打开授权才能正常使用", Toast.LENGTH_SHORT).show()
                        PermissionUtils.launchAppDetailsSettings(this@PEPWebBaseActivity)
                    }
                }
            })
            .request()
    }

    /**
     * Album (1) and camera (3) results are cropped 1:1 to 480×480; the crop (2) is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK -> {
                val picked = data?.data ?: return
                fileCropUri = WisdomCaptureUtil.getImageFile() ?: return
                var src = Uri.parse(CaptureUtil.getPath(this, picked))
                src.path?.let { src = CaptureUtil.getUri(this, File(it)) }
                WisdomCaptureUtil.cropImageUriRect(this, src, Uri.fromFile(fileCropUri), 1, 1, OUTPUT_SIZE, OUTPUT_SIZE, REQUEST_CROP)
            }
            REQUEST_TAKE_PHOTO -> {
                val photo = outFile
                if (photo == null || !photo.exists()) return
                fileCropUri = WisdomCaptureUtil.getImageFile() ?: return
                WisdomCaptureUtil.cropImageUriRect(
                    this, CaptureUtil.getUri(this, photo), Uri.fromFile(fileCropUri),
                    1, 1, OUTPUT_SIZE, OUTPUT_SIZE, REQUEST_CROP
                )
            }
            REQUEST_CROP -> {
                if (data == null || fileCropUri == null) return
                val bitmap = CaptureUtil.getBitmapFromUri(CaptureUtil.getUri(this, fileCropUri), this) ?: return
                RemoteRepository.updateBitmap(bitmap, selectPhotoPath, photoType, UploadPhotoCallback(bitmap, this))
            }
        }
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_REAL_URL = "real_url"
        const val IS_INTERCEPTOR_TO_NEW_WINDOW = "IS_INTERCEPTOR_TO_NEW_WINDOW"
        const val NEED_REFRESH = "NEED_REFRESH"
        const val UPLOAD_TYPE = "UPLOAD_TYPE"

        private const val REQUEST_PICK = 1
        private const val REQUEST_CROP = 2
        private const val REQUEST_TAKE_PHOTO = 3
        private const val OUTPUT_SIZE = 480

        /**
         * Opens the page of key (a UrlOfH5.h5url key) or, when the key maps to nothing or to "",
         * realUrl: a path under "/jxw-web", a full url or a local html file.
         */
        operator fun invoke(
            context: Activity,
            key: String,
            realUrl: String = "",
            isInterceptorToNewWindow: Boolean = false,
            needRefresh: Boolean = true,
            uploadType: String = ""
        ) {
            val arg = bundleOf(ARG_URL to UrlOfH5.h5url[key])
            if (!TextUtils.isEmpty(realUrl)) {
                arg.putString(ARG_REAL_URL, realUrl)
            }
            arg.putBoolean(IS_INTERCEPTOR_TO_NEW_WINDOW, isInterceptorToNewWindow)
            arg.putBoolean(NEED_REFRESH, needRefresh)
            arg.putString(UPLOAD_TYPE, uploadType)
            val intent = Intent(context, PEPWebBaseActivity::class.java)
            intent.putExtras(arg)
            context.startActivity(intent)
        }
    }
}
