/*
 * Runs the tablet home screen after login: it starts background services and requests, fills the
 * header with the logged-in user's details, and builds a paged grid of feature icons whose set
 * depends on the package name and whether the user is a student. initData and initView run the
 * one-time setup, and every onResume checks the session, calls refreshUserInfo, rebuilds the icon
 * pages and fetches the unread-message count. Clicks on the fixed buttons go through onClick, and
 * clicks on grid icons go through openGridItem; both open other activities. A bound AIDL service
 * from the com.dorlavio.classroom package reports class-state changes back through a callback that
 * swaps the classroom icon. EventBus delivers message-count updates, and the companion invoke
 * picks between this screen and HomePhoneActivity.
 */
package com.dorlavio.szjc.activity

import com.dorlavio.core.foxitpep.PepApp
import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.GridView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import com.orhanobut.logger.Logger
import com.dorlavio.classroom.IClassTypeAidlInterface
import com.dorlavio.classroom.IClassTypeChangeCallBack
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.RemoteLandingService
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.HomeGridViewAdapter
import com.dorlavio.szjc.atapter.HomeViewPagerAdapter
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.HomeIconBean
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.model.MessageCountModel
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.model.event.RefreshMsgCountAction
import com.dorlavio.szjc.util.ServiceUtils
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.PepCookieStore
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.SettingDialog
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_home.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : PEPBaseActivity() {
    /**
     * Formats today's date for tv_time. The same formatted string is also passed to Utils.getWeek,
     * so the header shows the date followed by that call's result.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Copied from WisdomApp in refreshUserInfo on every resume. The remote-controller launches in
     * onClick and openGridItem check it for null before reading the name from it.
     */
    var loginModel: LoginModelItem? = null
    /**
     * Set in refreshUserInfo before initViewPagerData runs. initGridViewData reads it to choose
     * between the student and teacher icon sets, so that order matters.
     */
    var isStudent = false


    private var viewPagerAdapter = HomeViewPagerAdapter()
    /**
     * Created fresh in each initGridViewData pass. showHdkt adds it to the icon list only when the
     * classroom package is installed.
     */
    private var hdkt: HomeIconBean? = null


    override fun initData() {

        //开启轮询服务
        if (!ServiceUtils.isServiceRunning(this, "com.dorlavio.szjc.api.RemoteLandingService") && !WisdomApp.hasBeginCheckLoading) {
            startService(Intent(this@HomeActivity, RemoteLandingService::class.java))
        }
        WisdomApp.isCheckLoading = true

        Utils.upgrade(this, false) // 开机检查更新

        // The package-name checks run in this order, so a name containing "gx" takes the first
        // branch even if it also contains "tj" or "sh". Only the "gx" branch makes the
        // default-book and sign-in requests.
        if (this.packageName.contains("gx")) {
            //默认书籍id保存 一次
            initBookId()

            //显示签到
            initSign()
        } else if (this.packageName.contains("tj")) {
            //天津没有扫码器
            iv_zxing.visibility = View.GONE
        } else if (this.packageName.contains("sh")) {
            //上海没有扫码器
            iv_zxing.visibility = View.GONE
        }

        // The access-token request is skipped only when isShangHaiApp returns true. The
        // client-start report below is sent for every package.
        if (!WisdomApp.get().isShangHaiApp()) Utils.getUserAssessToken()
        // 发送开启应用数据
        sendClientStart()
    }

    override fun initView() {
        iv_yingyongzhongxin.setOnClickListener(this)
        iv_msg.setOnClickListener(this)
        iv_wodebanji.setOnClickListener(this)
        iv_wdjc.setOnClickListener(this)
        iv_avatar.setOnClickListener(this)
        iv_wdzy.setOnClickListener(this)
        iv_cuotiben.setOnClickListener(this)
        iv_ydsk.setOnClickListener(this)
        iv_hdkt.setOnClickListener(this)
        iv_wodezuoye.setOnClickListener(this)
        iv_zxing.setOnClickListener(this)
        iv_gerenguiji.setOnClickListener(this)

        // Binds to the classroom service as soon as the views are wired. The classroom click
        // handlers bind again only when isConnect is still false.
        sendMessageConnection()

        //初始化ViewPager
        home_view_pager.adapter = viewPagerAdapter
        home_indicator.setViewPager(home_view_pager)

        // Chooses between two home layouts: the bottom menu (cl_container_menus) or the paged grid
        // (home_linear_layout). The "tj" and Xizang builds use the bottom menu; the Xizang build
        // also swaps three button images and hides the scanner. The Zhpt build uses the grid and
        // shows the scanner only to non-students.
        if (packageName.contains("tj")) {
            //天津显示底部菜单
            home_linear_layout.visibility = View.GONE
            cl_container_menus.visibility = View.VISIBLE
        } else if (WisdomApp.get().isXizang()) {
            home_linear_layout.visibility = View.GONE
            cl_container_menus.visibility = View.VISIBLE
            iv_wdjc.setImageResource(R.drawable.wodejiaocai_xz)
            iv_wdjc.setBackgroundColor(getColor(R.color.transparent_all))

            iv_wodebanji.setImageResource(R.drawable.scan_xz_pad)
            iv_wodebanji.setBackgroundColor(getColor(R.color.transparent_all))

            iv_wdzy.setImageResource(R.drawable.scan_xz_ydsk)
            iv_wdzy.setBackgroundColor(getColor(R.color.transparent_all))
            iv_zxing.visibility = View.GONE
        } else if (WisdomApp.get().isZhpt()) {
            if (WisdomApp.get().isStudent()) {//如果是学生
                iv_zxing.visibility = View.GONE
            } else {
                iv_zxing.visibility = View.VISIBLE
            }
            home_linear_layout.visibility = View.VISIBLE
            cl_container_menus.visibility = View.GONE
        } else {
            home_linear_layout.visibility = View.VISIBLE
            cl_container_menus.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return R.layout.activity_home
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("onNewIntent()")
        val flag = intent?.extras?.getString(ARG_HOME_ACT)
        // Only the FLAG_EXIT_HOME_ACT value in the "flag" extra shuts the app down. The default
        // FLAG_NONE_HOME_ACT and a missing extra both leave the screen as it is.
        if (FLAG_EXIT_HOME_ACT == flag) {
            exitApp()
        }
    }

    override fun onResume() {
        super.onResume()
        // The session check runs on every resume. Its callback may open the expiry dialog even
        // while the header is being refreshed below.
        tokenIsOverdue()
        MobclickAgent.onResume(this)
        // onResume already runs on the main thread, so runOnUiThread runs this block straight
        // away. When refreshUserInfo finds no login it has already opened LoginActivity, and the
        // return skips the avatar and message-count work.
        runOnUiThread {
            if (!refreshUserInfo()) return@runOnUiThread
            // 加载头像
            UserDevManager.getUserDev1002().takeIf { !TextUtils.isEmpty(it) }?.let {
                PEPImageManager.getInstance().loadCircleCrop(
                    this, iv_avatar, it
                )
            }

            //  请求消息数量
            val msgCountReq = HashMap<String, String>()
            msgCountReq["userId"] = WisdomApp.get().loginModel!!.user_id
            // Asks the server for the unread count of the current user_id. Failures are ignored
            // and the badge keeps its last state.
            PEPHttpManager.getInstance().getService(WisdomService::class.java).getMessagesCount(msgCountReq).enqueue(object : Callback<MessageCountModel> {
                override fun onFailure(call: Call<MessageCountModel>, t: Throwable) {
                }

                override fun onResponse(call: Call<MessageCountModel>, response: Response<MessageCountModel>) {
                    // Only an HTTP 200 updates the badge. The body is then assumed present, and
                    // its count goes through refreshMsgCount's capping and hiding rules.
                    if (response.code() == 200) {
                        val model = response.body()!!
                        val msgCount = model.count
                        refreshMsgCount(msgCount)
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The dialog reference is cleared so the SettingDialog instance does not keep a dismissed
        // dialog tied to this activity.
        if (null != settingDialog) {
            settingDialog?.dialog?.dismiss()
            settingDialog?.dialog = null
        }
        if (isBound) {
            // isBound is set once bindService succeeds. Unbinding a connection that was never
            // bound throws, so the flag guards this call.
            unbindService(serviceConnection)
            isBound = false
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        // Back finishes this screen and plays any shared-element return transition, rather than
        // using the default back handling.
        finishAfterTransition()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_yingyongzhongxin -> {//应用管理
                startActivity(Intent(this, ApplicationsManagerActivity::class.java))
            }
            R.id.iv_wdjc -> {
                BooksActivity.invoke(this)
            }
            R.id.iv_wdzy -> {
                // In the Xizang build this button opens the remote controller, with the external
                // cache directory, device type, server address, cookies and user identity set
                // first. Every other build opens ResourceActivity.
                if (WisdomApp.get().isXizang()) {
                    if (loginModel != null) {
                        RCAppPref.getInstance().setExternalCacheDirAbsolutePath(WisdomApp.wisdomApplication.applicationContext.externalCacheDir!!.absolutePath)
                            .setPadMode(ScreenUtils.isTabletDevice(applicationContext))
                            .setBaseUrl(WisdomApp.baseUrl)
                            .setUrlSubProject(WisdomApp.projectName)
                            .setCookie(PepCookieStore.getInstance(applicationContext).getCookies())
                            .setUser_Name(loginModel!!.name)
                            .setUserWisdomId(WisdomApp.get().loginModel!!.user_id)
                            .jump(this)
                    }
                } else {
                    ResourceActivity.invoke(this)
                }
            }
            R.id.iv_msg -> {
                PEPWebBaseActivity.invoke(this, "my_notice")
            }
            R.id.iv_wodebanji -> {
                // In the Xizang build initView gives this button the scanner image, so it runs the
                // same camera-permission flow as iv_zxing. Other builds open
                // FriendsAndGroupsActivity.
                if (WisdomApp.get().isXizang()) {
                    if (!permissionCheck()) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(
                                this, permissionManifest, PERMISSION_REQUEST_CODE
                            )
                        } else {
                            ToastPEP.show(getString(noPermissionTip[mNoPermissionIndex]))
                        }
                    } else {
                        toScannerPager()
                    }
                } else {
                    FriendsAndGroupsActivity.invoke(this)
                }
            }


            R.id.iv_avatar -> {
                // Builds the settings menu each time the avatar is tapped and keeps it in
                // settingDialog so that onDestroy can dismiss it. The menu strings must match
                // exactly; any other value does nothing.
                settingDialog = SettingDialog.get()
                settingDialog?.createDialg(this, object : SettingDialog.MenuItemClickListener {
                    override fun onMenu(menuItem: String) {
                        when (menuItem) {
                            "MENU_SET_MY_INFO" -> { // 我的信息
                                MyActivity.invoke(this@HomeActivity)
                            }
                            "MENU_MORE_SETS" -> {// 更多设置
                                LauncherMoreSettingActivity.invoke(this@HomeActivity)
                            }
                            "MENU_SET_LOGOUT" -> { logout() }
                            "MENU_SET_CHECK_UPDATE" -> { Utils.upgrade(this@HomeActivity, true) }
                            "MENU_SET_WLAN" -> { jumpToSystemSettings() }
                        }
                    }

                })?.show()
            }
            R.id.iv_wodezuoye -> {//我的作业
                HomeworkActivity.invoke(this)
            }
            R.id.iv_cuotiben -> {//错题本
                WrongQuestionActivity.invoke(this)
            }
            R.id.iv_ydsk -> {
                // Same remote-controller launch as the Xizang iv_wdzy path, but without setting
                // the external cache directory. Nothing happens when loginModel is still null.
                if (loginModel != null) {
                    RCAppPref.getInstance()
                        .setPadMode(ScreenUtils.isTabletDevice(applicationContext))
                        .setBaseUrl(WisdomApp.baseUrl)
                        .setUrlSubProject(WisdomApp.projectName)
                        .setCookie(PepCookieStore.getInstance(applicationContext).getCookies())
                        .setUser_Name(loginModel!!.name)
                        .setUserWisdomId(WisdomApp.get().loginModel!!.user_id)
                        .jump(this)
                }
            }
            R.id.iv_hdkt -> {
                startActivity(Intent(this, ClassroomActivity::class.java))
                // Opens the classroom screen whether or not the service is connected, then retries
                // the binding only if onServiceConnected has not yet set isConnect.
                if (!isConnect) {
                    sendMessageConnection()
                }
            }

            R.id.iv_zxing -> {//扫一扫
                if (!permissionCheck()) {
                    // From API 23 the system permission prompt is shown and its answer arrives in
                    // onRequestPermissionsResult. On older releases only a toast is shown, using
                    // the tip at mNoPermissionIndex.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(
                            this, permissionManifest, PERMISSION_REQUEST_CODE
                        )
                    } else {
                        ToastPEP.show(getString(noPermissionTip[mNoPermissionIndex]))
                    }
                } else {
                    toScannerPager()
                }
            }
            R.id.iv_gerenguiji -> {//个人轨迹
                PEPWebBaseActivity.invoke(this, "personal_track")
            }
            else -> {
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var flag = grantResults.isNotEmpty()
        // A single denied permission is enough to fail the request. An empty grantResults leaves
        // flag false.
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                flag = false
            }
        }
        // The scanner opens only when every requested permission came back granted. Otherwise the
        // user sees a toast asking to allow the permissions.
        if (flag) {
            toScannerPager()
        } else {
            ToastPEP.show("请允许使用运行需要的权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //结果码为77时，退出登录
        if (resultCode == 77) {
            // Only the in-memory loginModel is cleared here before LoginActivity opens and this
            // screen finishes.
            WisdomApp.get().loginModel = null
            LoginActivity.invoke(this)
            finish()
        }
    }

    /**
     * 显示消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMsgCountEvent(event: RefreshMsgCountAction) {
        // Delivered on the main thread because of ThreadMode.MAIN. The count in the event goes
        // through the same refreshMsgCount rules as the count fetched in onResume.
        Logger.d("onRefreshMsgCountEvent($event)")
        if (null != view_msg) {// maybe null OR thread error
            view_msg.post { refreshMsgCount(event.msgCount) }
        }
    }

    private fun initBookId() {

        //默认书籍id保存 一次
        if (WisdomApp.isDownloadFirstBook) {
            val bookIdReq = HashMap<String, String>()
            bookIdReq["userId"] = WisdomApp.get().loginModel!!.user_id//登陆用户ID

            PEPHttpManager.getInstance().getService(WisdomService::class.java).getDefaultBookId(bookIdReq).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200) {

                        val json = response.body()

                        // Gson's toString gives the JSON text of the element, so a string tbId is
                        // saved with its quotes. A missing field or an empty body saves the text
                        // "null".
                        val bookId = json?.get("tbId").toString()//获取默认书籍tbId

                        // Stored under "default_bookId" in the default MMKV instance. A later
                        // successful response overwrites the saved value.
                        val kv = MMKV.defaultMMKV()
                        kv?.putString("default_bookId", bookId)
                    }
                }
            })
        }
    }

    /**
     * Asks the server whether the sign-in prompt should show for this user_id. The user_id comes
     * from loginModel with a non-null assertion, so a login must already exist.
     */
    private fun initSign() {

        val signParams = HashMap<String, String>()
        signParams["user_id"] = WisdomApp.get().loginModel!!.user_id

        //显示签到
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getSign(signParams).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val signJson = response.body()
                    // The errcode is compared as JSON text. A numeric 110 becomes "110" and opens
                    // the sign dialog with the days value, while "100" and all other codes do
                    // nothing.
                    val code = signJson?.get("errcode").toString()
                    if (code == "110") {//110=>提示签到页面
                        val days = signJson?.get("days").toString()

                        Utils.showSignDialog(days, this@HomeActivity.mContext)
                    } else if (code == "100") {
                    }
                }
            }
        })
    }

    /**
     * Returns false and opens LoginActivity when WisdomApp has no login. Otherwise it fills the
     * header, sets isStudent, toggles role-specific buttons and rebuilds the icon pages, then
     * returns true.
     */
    fun refreshUserInfo(): Boolean {
        loginModel = WisdomApp.get().loginModel
        if (loginModel == null) {
            LoginActivity.invoke(this)
            return false
        }

        if (!TextUtils.isEmpty(loginModel?.name)) {
            tv_name.setText(loginModel!!.name)
        } else {
            tv_name.setText(resources.getString(R.string.wisdom_blank))
        }

        tv_time.text =
            (simpleDateFormat.format(Date()) + " " + Utils.getWeek(simpleDateFormat.format(Date())))

        // Only user_type "A02" counts as a teacher. Every other value, including null, is treated
        // as a student.
        if ("A02" == loginModel!!.user_type) {
            tv_user_type.text = "老师"
            isStudent = false
        } else {
            tv_user_type.text = "学生"
            isStudent = true
        }

        // 1 女  2 男
        when (loginModel!!.sex) {
            "2" -> tv_gender.text = "男"
            "1" -> tv_gender.text = "女"
            else -> tv_gender.text = ""
        }

        // Looks up the grade name in the cascade data: entry "1008" of static_metadata holds a
        // "content" map keyed by grade id. For example, gradeId "7" shows whatever string that map
        // stores under "7"; a non-string value gives empty text through the as? cast.
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                val gradeMap: LinkedTreeMap<String, Any> =
                    (model.data.static_metadata["1008"] as LinkedTreeMap<String, Any>)["content"] as LinkedTreeMap<String, Any>
                if (!TextUtils.isEmpty(loginModel?.gradeId)) {
                    val gradeName: String? = gradeMap[loginModel?.gradeId] as? String
                    tv_grada.text = gradeName
                    tv_grada.visibility = View.VISIBLE
                } else {
                    tv_grada.visibility = View.GONE
                }
            }
        })

        // 加载头像
        (UserDevManager.getUserDev1002()).takeIf { !TextUtils.isEmpty(it) }?.let {
            PEPImageManager.getInstance().loadCircleCrop(
                this, iv_avatar, it
            )
        }

        // Students get the personal-track, wrong-question and homework buttons and lose the ydsk
        // button. Teachers get the reverse, and outside the Xizang build their class button image
        // changes to the class-and-group one.
        if (isStudent) {
            iv_ydsk.visibility = View.INVISIBLE
            iv_gerenguiji.visibility = View.VISIBLE
            iv_wodebanji.setImageResource(R.drawable.wodebanji)
            iv_cuotiben.visibility = View.VISIBLE
            iv_wodezuoye.visibility = View.VISIBLE
        } else {
            iv_ydsk.visibility = View.VISIBLE
            iv_gerenguiji.visibility = View.INVISIBLE
            if (!WisdomApp.get().isXizang()) {
                iv_wodebanji.setImageResource(R.drawable.wodebanjiyuqunzu)
            }
            iv_cuotiben.visibility = View.GONE
            iv_wodezuoye.visibility = View.GONE
        }
        // The icon pages are rebuilt on every successful refresh, so a role change made since the
        // last resume shows up in the grid.
        initViewPagerData()
        return true
    }


    /*初始化viewpager数据*/
    private fun initViewPagerData() {
        //每次进入重新加载ICON数据
        if (iconDataList.size > 0) {
            iconDataList.clear()
        }
        if (gridList.size > 0) {
            gridList.clear()
        }
        //首先初始化所有的icon数据
        initGridViewData()
        // With six or fewer icons everything fits on one page, so the page indicator is hidden.
        if (iconDataList.size <= item_grid_num) {
            home_indicator.visibility = View.GONE
        } else {
            home_indicator.visibility = View.VISIBLE
        }
        //总共多少页
        val totalPager =
            if (iconDataList.size.mod(item_grid_num) == 0) iconDataList.size.div(item_grid_num) else iconDataList.size.div(
                item_grid_num
            ) + 1
        (0 until totalPager).mapTo(gridList) {
            val gridView = GridView(this)
            // Each GridView gets the whole icon list together with its page index `it`. The grid
            // has three columns (number_columns), so a full page of six icons fills two rows.
            val homeGridViewAdapter = HomeGridViewAdapter(this, iconDataList, it)
            gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                //第一页
                if (home_view_pager.currentItem == 0) {
                    openGridItem(iconDataList[position])
                } else {
                    val curr = home_view_pager.currentItem
                    // Converts a position within the page to an index in iconDataList. On page 1,
                    // position 1 maps to 1 × 6 + 1 = 7, the eighth icon. The first-page branch is
                    // the same formula with curr = 0.
                    val position = curr * item_grid_num + position
                    openGridItem(iconDataList[position])
                }
            }
            gridView.numColumns = number_columns
            gridView.adapter = homeGridViewAdapter
            gridView
        }
        // Hands the newly built pages to the pager adapter that initView attached to
        // home_view_pager.
        viewPagerAdapter.add(gridList)
    }

    private fun openGridItem(homeIconBean: HomeIconBean) {
        // The name strings here must match those set in initGridViewData. A name with no case does
        // nothing, and "bjqz" and "wdbj" share one destination.
        when (homeIconBean.name) {
            "wdjc" -> BooksActivity.invoke(this)
            "wdzy" -> ResourceActivity.invoke(this)
            "bjqz", "wdbj" -> FriendsAndGroupsActivity.invoke(this)
            "ydsk" -> {
                if (loginModel != null) {
                    RCAppPref.getInstance()
                        .setExternalCacheDirAbsolutePath(WisdomApp.wisdomApplication.applicationContext.externalCacheDir!!.absolutePath)
                        .setPadMode(ScreenUtils.isTabletDevice(applicationContext))
                        .setBaseUrl(WisdomApp.baseUrl)
                        .setUrlSubProject(WisdomApp.projectName)
                        .setCookie(PepCookieStore.getInstance(applicationContext).getCookies())
                        .setUser_Name(loginModel!!.name)
                        .setUserWisdomId(WisdomApp.get().loginModel!!.user_id)
                        .jump(this)
                }
            }
            "ctb" -> WrongQuestionActivity.invoke(this)
            "wdzuoye" -> HomeworkActivity.invoke(this)
            "grgj" -> PEPWebBaseActivity.invoke(this, "personal_track")
            "wdkj" -> startActivity(Intent(this, CoursewarePadActivity::class.java))
            "yyzx" -> startActivity(Intent(this, ApplicationsManagerActivity::class.java))
            "hdkt" -> {
                startActivity(Intent(this, ClassroomActivity::class.java))
                if (!isConnect) {
                    sendMessageConnection()
                }
            }
            "hdgj" -> ActivityTaskActivity.invoke(this)
        }

    }

    /**
     * Shared by initGridViewData, showHdkt, the pager build and the grid click handlers. A click
     * position is only valid while the list still has the contents it had when the pages were
     * built.
     */
    private val iconDataList = ArrayList<HomeIconBean>()
    private val gridList = ArrayList<GridView>()

    /**
     * Creates every possible icon, then adds a subset in display order according to role and
     * package name. For example, a student build whose package contains "sh" gets wdjc, then hdkt
     * if the classroom app is installed, then wdzy, wdbj and yyzx: four or five icons, which fit
     * on one page.
     */
    private fun initGridViewData() {
        val wodejiaocai = HomeIconBean()
        wodejiaocai.name = "wdjc"
        wodejiaocai.iconId = R.drawable.wodejiaocai
        wodejiaocai.color = R.color.wdjc

        val wodeziyuan = HomeIconBean()
        wodeziyuan.name = "wdzy"
        wodeziyuan.iconId = R.drawable.wodeziyuan
        wodeziyuan.color = R.color.wdzy

        val wodezuoye = HomeIconBean()
        wodezuoye.name = "wdzuoye"
        wodezuoye.iconId = R.drawable.wodezuoye
        wodezuoye.color = R.color.wdzuoye

        val quanzu = HomeIconBean()
        quanzu.name = "bjqz"
        quanzu.iconId = R.drawable.wodequnzu
        quanzu.color = R.color.wdbj

        val student_banji = HomeIconBean()
        student_banji.name = "wdbj"
        student_banji.iconId = R.drawable.wodebanji
        student_banji.color = R.color.wdbj

        val ydsk = HomeIconBean()
        ydsk.name = "ydsk"
        ydsk.iconId = R.drawable.yidongshouke
        ydsk.color = R.color.ydsk

        val cuotiben = HomeIconBean()
        cuotiben.name = "ctb"
        cuotiben.iconId = R.drawable.cuotiben
        cuotiben.color = R.color.ctb

        val activityItem = HomeIconBean()
        activityItem.name = "hdgj"
        activityItem.iconId = R.drawable.activities
        activityItem.color = R.color.hdgj

        val grgj = HomeIconBean()
        grgj.name = "grgj"
        grgj.iconId = R.drawable.gerenguiji
        grgj.color = R.color.grgj

        // Kept in the field rather than a local because showHdkt adds it to the list; it has to be
        // assigned before the first showHdkt call below.
        hdkt = HomeIconBean()
        hdkt?.name = "hdkt"
        hdkt?.iconId = R.drawable.hudongketang
        hdkt?.color = R.color.hdkt

        val wdkj = HomeIconBean()
        wdkj.name = "wdkj"
        wdkj.iconId = R.drawable.wodekejian
        wdkj.color = R.color.wdkj

        val yyzx = HomeIconBean()
        yyzx.name = "yyzx"
        yyzx.iconId = R.drawable.yingyongzhongxin
        yyzx.color = R.color.yyzx

        if (isStudent) {
            iconDataList.add(wodejiaocai)
            // The "dev" check reads the application's package name and comes before the "gx", "tj"
            // and "sh" checks, so a dev package always gets the dev icon set.
            if (WisdomApp.wisdomApplication.applicationInfo.packageName.contains("dev")) {
                iconDataList.add(activityItem)
                showHdkt()
                iconDataList.add(wodezuoye)
                iconDataList.add(cuotiben)
                iconDataList.add(wodeziyuan)
                iconDataList.add(student_banji)
                iconDataList.add(grgj)
                iconDataList.add(yyzx)
            } else if (packageName.contains("gx")) {
                iconDataList.add(wodezuoye)
                iconDataList.add(cuotiben)
                iconDataList.add(wodeziyuan)
                iconDataList.add(student_banji)
                iconDataList.add(grgj)
                iconDataList.add(yyzx)
            } else if (packageName.contains("tj")) {
                showHdkt()
                iconDataList.add(wodezuoye)
                iconDataList.add(cuotiben)
                iconDataList.add(wodeziyuan)
                iconDataList.add(student_banji)
                iconDataList.add(grgj)
                iconDataList.add(yyzx)
            } else if (packageName.contains("sh")) {
                showHdkt()
                iconDataList.add(wodeziyuan)
                iconDataList.add(student_banji)
                iconDataList.add(yyzx)
            } else {
                iconDataList.add(grgj)
                iconDataList.add(yyzx)
            }
        } else {
            iconDataList.add(wodejiaocai)
            if (WisdomApp.wisdomApplication.applicationInfo.packageName.contains("dev")) {
                showHdkt()
                iconDataList.add(quanzu)
                iconDataList.add(ydsk)
                iconDataList.add(wodeziyuan)
                iconDataList.add(yyzx)
            } else if (applicationContext.packageName.contains("gx")) {
                iconDataList.add(quanzu)
                iconDataList.add(ydsk)
                iconDataList.add(wodeziyuan)
                iconDataList.add(wdkj)
                iconDataList.add(yyzx)
            } else if (packageName.contains("tj")) {
                showHdkt()
                iconDataList.add(quanzu)
                iconDataList.add(wodeziyuan)
            } else if (packageName.contains("sh")) {
                showHdkt()
                iconDataList.add(wodeziyuan)
                iconDataList.add(student_banji)
                iconDataList.add(yyzx)
            } else if (!packageName.contains("xz")) {
                showHdkt()
                iconDataList.add(quanzu)
                iconDataList.add(ydsk)
                iconDataList.add(wodeziyuan)
                iconDataList.add(yyzx)
            }
        }


    }


    /**
     * Written by permissionCheck, which leaves it at the last index of permissionManifest. It
     * selects the entry in noPermissionTip that is shown below API 23.
     */
    private var mNoPermissionIndex = 0
    fun refreshMsgCount(msgCount: Int) {
        // A zero or negative count hides the badge. Counts above 99 are capped, so 150 shows "99"
        // and 42 shows "42".
        if (msgCount > 0) {
            view_msg.text = if (msgCount > 99) {
                "99"
            } else {
                msgCount.toString()
            }
            view_msg.visibility = View.VISIBLE
        } else {
            view_msg.visibility = View.GONE
        }
    }

    /**
     * 显示互动课堂
     * */
    private fun showHdkt() {
        //互动课堂 是否安装
        if (isApkInstalled()) {
            // hdkt is created in initGridViewData before any call here. It is added only when the
            // com.dorlavio.classroom package is installed.
            if (hdkt != null) {
                iconDataList.add(hdkt!!)
            }
        }
    }

    /**
     *检查该app是否安装
     * */
    private fun isApkInstalled(): Boolean {
        // Lists every package visible to this app and checks the names for an exact match with the
        // classroom package.
        val pm: PackageManager = packageManager
        val pinfo: List<PackageInfo> = pm.getInstalledPackages(0)
        val pName: MutableList<String> = arrayListOf()
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                pName.add(pn)
            }
        }
        return pName.contains("com.dorlavio.classroom")
    }

    companion object {
        /**
         * Six icons per page laid out in three columns, which gives two rows per grid page.
         */
        const val item_grid_num = 6
        const val number_columns = 3
        const val FLAG_NONE_HOME_ACT = "NONE"
        const val FLAG_EXIT_HOME_ACT = "EXIT"
        const val ARG_HOME_ACT = "flag"
        const val TAG = "HomeActivity"

        @Retention(AnnotationRetention.RUNTIME) annotation class FlagHomeAct

        /**
         * On tablets this always opens HomeActivity with the flag in the extras.
         * FLAG_ACTIVITY_CLEAR_TOP is added only when the flag is FLAG_EXIT_HOME_ACT and exit is
         * true, so activities above an existing HomeActivity are cleared.
         */
        operator fun invoke(
            context: Context, @FlagHomeAct flag: String = FLAG_NONE_HOME_ACT,
            exit: Boolean = false
        ) {
            if (ScreenUtils.isTabletDevice(context)) {
                val intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundle()
                bundle.putString(ARG_HOME_ACT, flag)
                if (FLAG_EXIT_HOME_ACT == flag && exit) {
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                // Phones open this screen only when the package name contains "sh" or "tj". Other
                // phone builds go to HomePhoneActivity, and the flag and exit arguments are not
                // passed on.
                if (context.packageName.contains("sh") || context.packageName.contains("tj")) {//上海 天津 保留手机端
                    val intent = Intent(context, HomeActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(ARG_HOME_ACT, flag)
                    if (FLAG_EXIT_HOME_ACT == flag && exit) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    intent.putExtras(bundle)
                    context.startActivity(intent)

                } else {
                    HomePhoneActivity.invoke(context)
                }
            }
        }
    }

    /**
     * Has one entry, matching the single permission in permissionManifest, and is indexed with
     * mNoPermissionIndex.
     */
    private val noPermissionTip = intArrayOf(com.example.remotecontroller.R.string.rc_no_camera_permission)
    private val permissionManifest = arrayOf(Manifest.permission.CAMERA)

    private fun toScannerPager() {
        startActivity(Intent(this, LoginCodeActivity::class.java))
    }

    private fun permissionCheck(): Boolean {
        // Sums the check result plus one for each permission, starting from -1. With the single
        // CAMERA entry, granted gives -1 + 0 + 1 = 0, which returns true, and denied gives -1 +
        // (-1) + 1 = -1, which returns false.
        var allPermission: Boolean
        var permissionCheck = -1
        for ((index, manifest) in permissionManifest.withIndex()) {
            mNoPermissionIndex = index
            permissionCheck += PermissionChecker.checkSelfPermission(this, manifest) + 1
        }
        allPermission = permissionCheck == 0
        return allPermission
    }

    /**
     * Re-direct to system setting activity(Wi-Fi setting)
     */
    private fun jumpToSystemSettings() {
        // Targets the system Wi-Fi settings activity by its explicit component in the
        // com.android.settings package.
        val intent = Intent()
        intent.component = ComponentName(
            "com.android.settings", "com.android.settings.wifi.WifiSettings"
        )
        startActivity(intent)
    }

    private var settingDialog: SettingDialog? = null
    private val PERMISSION_REQUEST_CODE = 1

    /**
     * 注销
     */
    private fun logout() {
        // Clears polling, login state, the shared login session and WebView cookies, then opens
        // the login screen that matches the package ("sh" gets LoginShanghaiActivity) and
        // finishes.
        WisdomApp.isCheckLoading = false
        WisdomApp.get().loginModel = null
        WisdomApp.get().updateLoginModel()
        PepApp.loginOut()

        WebViewHelper.clearCookie(applicationContext)
        if (this.packageName.contains("sh")) {
            LoginShanghaiActivity.invoke(this@HomeActivity)
        } else {
            LoginActivity.invoke(this@HomeActivity)
        }
        finish()
    }

    /**
     * 退出应用程序
     */
    private fun exitApp() {
        // Clears cookies, cascade cache and login state, then finishes and ends the whole process
        // with System.exit(0). Any code after that call would not run.
        Logger.d("exitApp()")

        //清除cookie
        WebViewHelper.clearCookie(applicationContext)

        CascadeManager.delCacheData() // 清除级联缓存数据

        WisdomApp.get().loginModel = null
        WisdomApp.get().updateLoginModel()

        finish()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        manager!!.killBackgroundProcesses(packageName)
        System.exit(0)
    }

    private fun positiveCommand() {
        val kv = MMKV.defaultMMKV()
        kv.putBoolean(WisdomApp.get().loginModel?.reg_name, true)
    }

    //互动课堂
    lateinit var mService: IClassTypeAidlInterface

    /**
     * The action is resolved to an explicit service intent, which is required to bind a service
     * from API 21 on. Binding happens only when exactly one service matches, and isBound records
     * success for onDestroy.
     */
    private fun sendMessageConnection() {
        val intent = Intent()
        intent.action = "com.dorlavio.classroom.classRoomService"
        if (createExplicitFromImplicitIntent(this, intent) != null) {
            if (bindService(
                Intent(createExplicitFromImplicitIntent(this, intent)),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )) {
                isBound = true
            }
        }
    }

    /**
     * Set only by the service connection callbacks. The classroom click handlers read it to decide
     * whether to bind again.
     */
    var isConnect = false
    private var isBound = false
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        // Wraps the binder in the AIDL proxy and registers the class-type callback. A
        // RemoteException during registration is only printed, but isConnect still becomes true.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = IClassTypeAidlInterface.Stub.asInterface(service)
            //注册接口回调
            try {
                mService.registerCallBack(classTypeChangeCallBack)

            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            isConnect = true
        }

        // The framework calls this only after a connection existed, so mService is already
        // initialised here. The callback is unregistered and isConnect cleared so that the next
        // classroom click binds again.
        override fun onServiceDisconnected(name: ComponentName) {
            try {
                mService.unregisterCallBack(classTypeChangeCallBack)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            isConnect = false
        }
    }

    private val classTypeChangeCallBack: IClassTypeChangeCallBack.Stub =
        object : IClassTypeChangeCallBack.Stub() {
            /**
             * 回调上课类型
             * @param type
             */
            override fun classTypeChange(type: Boolean) {
                // AIDL calls from another process arrive on a binder thread, so the icon change is
                // posted to the UI thread. true shows the in-class image and false restores the
                // normal one.
                runOnUiThread {
                    if (type) {
                        iv_hdkt.setImageResource(R.drawable.hudongketang_shangke)
                    } else {
                        iv_hdkt.setImageResource(R.drawable.hudongketang)

                    }
                }
            }
        }

    private fun createExplicitFromImplicitIntent(context: Context, implicitIntent: Intent): Intent? {
        val resolveInfo: List<ResolveInfo> =
            context.packageManager.queryIntentServices(implicitIntent, 0)
        // Returns null both when no service matches and when several do, so sendMessageConnection
        // never binds to an ambiguous target.
        if (resolveInfo == null || resolveInfo.size != 1) {
            return null
        }

        val serviceInfo = resolveInfo[0]
        val packageName = serviceInfo.serviceInfo.packageName
        val className = serviceInfo.serviceInfo.name
        val component = ComponentName(packageName, className)

        // Copies the implicit intent, keeping its action, and adds the component of the single
        // match.
        val explicitIntent = Intent(implicitIntent)
        explicitIntent.component = component

        return explicitIntent
    }

    /**
     * token失效
     */
    fun tokenIsOverdue() {
        // Called on every onResume. A network failure only shows a toast; a parsed response
        // decides between syncing cookies and the expiry dialog.
        PEPHttpManager.getInstance().getService(WisdomService::class.java).checkUserSession()
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastPEP.show("加载失败，请退出重试")
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        //JSON
                        val jsonParser = JsonParser()
                        val jsonObject =
                            jsonParser.parse(response.body()?.string()).asJsonObject
                        // The code is compared as JSON text, so a numeric 110 matches "110". Any
                        // other code shows the login-failed toast.
                        val code = jsonObject.get("_APP_RESULT_OPT_CODE").toString()
                        if (code == "110") {
                            val dataJsonParser = JsonParser()
                            // Re-parsing the text of _APP_RESULT_MAP yields the same object when
                            // that field is a JSON object. Any parse or cast error falls into the
                            // catch below and shows a toast.
                            val dataElement =
                                dataJsonParser.parse(jsonObject.get("_APP_RESULT_MAP").toString())
                            val dataJsonObject = dataElement.asJsonObject
                            val sessionStatus = dataJsonObject.get("sessionStatus").toString()
                            // sessionStatus is compared as JSON text, so the string value "1"
                            // appears with its quotes. A valid session copies the response headers
                            // into the WebView cookies; any other value opens the expiry dialog.
                            if (sessionStatus == "\"1\"") {
                                WebViewHelper.syncCookieWithHtml(
                                    applicationContext, response.raw().headers()
                                )
                            } else {
                                showTokenOverdueDialog()
                            }
                        } else {
                            ToastPEP.show("登录失败，请重新登录！")
                        }
                    } catch (e: java.lang.Exception) {
                        ToastPEP.show("登录异常，请重新登录！")
                    }

                }

            })
    }

    /**
     * 发送启动应用数据
     */
    private fun sendClientStart() {
        // Reports an app start to the server. Both callbacks are empty, so the result does not
        // affect this screen.
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getClientStart()
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                }

            })
    }

    private var mTokenOverdueDialog: AlertDialog? = null
    private fun showTokenOverdueDialog() {
        // The dialog is built once and reused on later expiries. The positive button clears only
        // the in-memory loginModel before opening the package-specific login screen and finishing.
        if (null == mTokenOverdueDialog) mTokenOverdueDialog =
            AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您的信息已过期，请重新登录！")
                .setPositiveButton("登录") { dialog, _ ->
                    mTokenOverdueDialog?.dismiss()
                    WisdomApp.get().loginModel = null
                    if (this.packageName.contains("sh")) {
                        LoginShanghaiActivity.invoke(this@HomeActivity)
                    } else {
                        LoginActivity.invoke(this@HomeActivity)
                    }
                    finish()
                }.setNegativeButton("取消") { _, _ ->
                    if (mTokenOverdueDialog != null) {
                        mTokenOverdueDialog?.dismiss()
                    }
                }.create()
        mTokenOverdueDialog!!.show()

        // AlertDialog.getButton returns the buttons only after the dialog has been shown, so the
        // colours are applied after show().
        mTokenOverdueDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(
                ContextCompat.getColor(
                    applicationContext, com.example.remotecontroller.R.color.rc_text_green
                )
            )
        mTokenOverdueDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                ContextCompat.getColor(
                    applicationContext, com.example.remotecontroller.R.color.rc_text_black
                )
            )

    }
}
