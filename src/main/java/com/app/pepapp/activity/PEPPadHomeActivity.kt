/*
 * Pad home screen that fetches the user's info to show their account, name, the current time and
 * an avatar, and routes taps to textbooks, a remote-controller module or a logout confirmation.
 * initData sends the request asynchronously, and only a reply with body code "0" stores userModel
 * and calls loadDataFinished to fill the views. initView runs a version check, copies the login
 * model from WisdomApp and wires the click handlers. Logout clears stored login and user info and
 * restarts LoginActivity in a fresh task.
 */
package com.app.pepapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.pepapp.R
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.net.models.UserInfoModel
import com.app.pepapp.utils.SharedData
import com.app.pepapp.utils.VersionUtil
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.BooksActivity
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.util.webviews.PepCookieStore
import com.dorlavio.szjc.views.MyConfirmDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PEPPadHomeActivity : PEPBaseActivity() {

    /**
     * Filled only by a successful getUserInfo reply; loadDataFinished dereferences it with !!, so
     * it is called only after this assignment.
     */
    var userModel: UserInfoModel? = null

    companion object {

        /**
         * Extra key under which invoke stores the flag string.
         */
        const val ARG_HOME_ACT = "flag"

        const val FLAG_NONE_HOME_ACT = "NONE"

        const val FLAG_EXIT_HOME_ACT = "EXIT"

        /**
         * Marks String parameters meant to carry one of the FLAG_ constants above; it is kept at
         * runtime.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class FlagHomeAct


        /**
         * Starts this activity with the flag in its extras. CLEAR_TOP is added only when both
         * conditions hold: invoke(ctx, FLAG_EXIT_HOME_ACT, true) clears the activities above an
         * existing home instance, while invoke(ctx, FLAG_EXIT_HOME_ACT) alone does not.
         */
        fun invoke(context: Context, @FlagHomeAct flag: String = FLAG_NONE_HOME_ACT, exit: Boolean = false) {
            val intent = Intent(context, PEPPadHomeActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_HOME_ACT, flag)
            if (flag == FLAG_EXIT_HOME_ACT && exit) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    override fun initData() {
        ZLHttpManager.getInstance().getService(ZLService::class.java).getUserInfo().enqueue(object :
            Callback<BaseResponse<UserInfoModel>> {
            override fun onResponse(call: Call<BaseResponse<UserInfoModel>>, response: Response<BaseResponse<UserInfoModel>>) {
                // Any HTTP status other than 200 shows the status message and never reaches the
                // body check.
                if (response.code() != 200) {
                    dismissProgress()
                    ToastPEP.show("请求错误:${response.message()}")
                } else {
                    val result = response.body()
                    // Body code "0" is the success marker; any other code, or a null body, shows
                    // desc instead.
                    if (result?.code == "0") {
                        userModel = result.data
                        loadDataFinished()
                    } else {
                        dismissProgress()
                        ToastPEP.show("请求错误:${result?.desc}")
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<UserInfoModel>>, t: Throwable) {
                ToastPEP.show("网络错误:${t.localizedMessage}")
                dismissProgress()

            }
        })

    }

    private fun loadDataFinished() {
        // Relies on userModel having been set just before this call in onResponse.
        findViewById<TextView>(R.id.tv_user_account).text = "账号: ${userModel!!.account}"
        findViewById<TextView>(R.id.tv_name).text = userModel!!.userName
        // Formatted once at load with the full weekday name (EEEE), so the shown time does not
        // advance afterwards.
        findViewById<TextView>(R.id.tv_time).text = DateFormat.format("yyyy-MM-dd EEEE HH:mm:ss", System.currentTimeMillis())
        val userDevPic = UserDevManager.getUserDev1002()
        // The avatar is loaded only when the stored value is non-empty; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(userDevPic)) {
            PEPImageManager.getInstance().loadCircleCrop(this, findViewById<ImageView>(R.id.iv_avatar), userDevPic)
        }
    }

    override fun initView() {
        VersionUtil.checkVersion(this, false)
        // Copied once here; the remote-controller tap checks this copy before jumping.
        loginModel = WisdomApp.get().loginModel
        findViewById<ImageView>(R.id.iv_wdjc).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_quit).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_ydsk).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_wdjc -> {
                //我的教材
                BooksActivity.invoke(this)
            }
            R.id.iv_ydsk -> {
                // Configures RCAppPref with cache dir, tablet mode, base URL, project name,
                // cookies, user name and id before jump. The id is read again from WisdomApp's
                // current login model rather than from this field.
                if (loginModel != null) {
                    RCAppPref.getInstance().setExternalCacheDirAbsolutePath(
                        WisdomApp.getWisdomApplication()
                            .applicationContext.externalCacheDir!!.absolutePath
                    )
                        .setPadMode(ScreenUtils.isTabletDevice(WisdomApp.getWisdomApplication().applicationContext))
                        .setBaseUrl(WisdomApp.baseUrl)
                        .setUrlSubProject(WisdomApp.projectName)
                        .setCookie(PepCookieStore.getInstance(WisdomApp.getWisdomApplication().applicationContext).getCookies())
                        .setUser_Name(loginModel!!.name)
                        .setUserWisdomId(WisdomApp.get().loginModel!!.user_id)
                        .jump(this)
                }
            }
            R.id.btn_quit -> showLogoutDialog()
        }

    }

    private fun showLogoutDialog() {
        // The dialog is built once and reused, so later taps only show it again.
        if (myConfirmDialog == null) {
            myConfirmDialog = MyConfirmDialog(this)
            myConfirmDialog!!.setTitle("您确定要退出登录吗?")
            myConfirmDialog!!.setYesOnclickListener(
                "确定",
                object : MyConfirmDialog.onYesOnclickListener {
                    override fun onYesClick() {
                        myConfirmDialog!!.dismiss()
                        // On confirm, this resets the loading flag, logs out and removes the
                        // stored login_info and user_info entries. It then opens LoginActivity
                        // with NEW_TASK | CLEAR_TASK so the old back stack is gone.
                        WisdomApp.isCheckLoading = false
                        PepApp.loginOut()
                        SharedData.getInstance().remove("login_info").commit()
                        SharedData.getInstance().remove("user_info").commit()
                        startActivity(
                            Intent(this@PEPPadHomeActivity, LoginActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                    }
                })
            myConfirmDialog!!.setNoOnclickListener(
                "取消",
                object : MyConfirmDialog.onNoOnclickListener {
                    override fun onNoClick() {
                        myConfirmDialog!!.dismiss()
                    }
                })
        }
        myConfirmDialog!!.show()
    }

    /**
     * Set in initView from WisdomApp.
     */
    var loginModel: LoginModelItem? = null

    /**
     * Created lazily on the first logout tap.
     */
    var myConfirmDialog: MyConfirmDialog? = null


    override fun getLayoutId(): Int = R.layout.activity_home_pad_pep


}
