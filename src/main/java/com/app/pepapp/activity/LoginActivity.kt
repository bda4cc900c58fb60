/*
 * Signs a user in through two chained network steps and then opens the home screen. A tap on the
 * login button first needs the privacy box ticked and both fields filled. It then runs loginCQ,
 * which sends the account and a SHA-256 hash of the password to ZLService; on success it keeps
 * that response as loginInfo and passes the response's name and code to toPepLogin. toPepLogin
 * encrypts those two values for WisdomService and hands the reply to handleSuccessLogin, which
 * syncs cookies, stores the login model, starts the reader core's token login and then either
 * opens the home screen or restarts this screen. The progress indicator shown by loginCQ stays up
 * across both requests, and saved accounts live in SharedData as JSON and in MMKV as an
 * underscore-joined name list that feeds the dropdown.
 */
package com.app.pepapp.activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.app.pepapp.R
import com.app.pepapp.net.showErrorBody
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.AccountModel
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.net.models.ZLLoginModel
import com.app.pepapp.utils.SecurityUtil
import com.app.pepapp.utils.SharedData
import com.dorlavio.core.foxitpep.PepApp
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.UsernameAdapter
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.LOGIN_S_STATUS
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.util.DensityUtil
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.MyConfirmDialog
import com.tencent.mmkv.MMKV

import okhttp3.Headers
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context

/**
 * 登录页面
 *
 */
class LoginActivity : PEPBaseActivity() {
    /**
     * Returns the layout for this screen; every view id looked up in initView must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_login_demo
    }

    /**
     * Bound in initView and used later by the posted account restore and by showNameList; these
     * are lateinit fields, so touching any of them before initView throws.
     */
    private lateinit var atvUsername: AutoCompleteTextView
    private lateinit var etPwd: EditText
    /**
     * The auto-login box decides whether loginCQ keeps the typed password in account_info and
     * whether credentials go to MMKVKeys.saveLoginInfo after the second step.
     */
    private lateinit var checkAuto: CheckBox
    private lateinit var btnLogin: Button
    /**
     * Must be ticked before the login button sends anything.
     */
    private lateinit var checkPrivacy: CheckBox
    // The account step's login_info; stored once the platform step lets the user in.
    private var loginInfo: String? = null

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * Used both as the extra key and as the value initData expects under that key, so a caller
         * must pass this same string as login_flag to get the dialog.
         */
        const val LOGIN_FLAG = "login_flag"
        const val CONTENT = "content"

        /**
         * Opens a plain login screen; handleSuccessLogin also uses it to restart this screen when
         * the status is not accepted.
         */
        fun invoke(
            context: Context
        ) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Opens the login screen with a message; content is shown only when login_flag equals
         * LOGIN_FLAG.
         */
        fun invoke(
            context: Context, login_flag: String, content: String
        ) {
            val intent = Intent(context, LoginActivity::class.java).also {
                it.putExtra(LOGIN_FLAG, login_flag)
                it.putExtra(CONTENT, content)
            }
            context.startActivity(intent)
        }

    }


    /**
     * Shows the CONTENT extra in a two-button dialog when the flag matches; both buttons only
     * close it.
     */
    override fun initData() {
        // 失效登录弹框
        intent.let {
            val loginFlag = it.getStringExtra(LOGIN_FLAG)
            val content = it.getStringExtra(CONTENT)

            if (!loginFlag.isNullOrEmpty() && LOGIN_FLAG == loginFlag) {
                val dialog = AlertDialog.Builder(this)
                    .setMessage(content)
                    .setNegativeButton(R.string.wisdom_cancel) { dialogInterface, which ->
                        dialogInterface.dismiss()
                    }.setPositiveButton(R.string.wisdom_confirm) { dialogInterface, which ->
                        dialogInterface.dismiss()
                    }.create()
                dialog.show()
                // The colours are set after show() because AlertDialog creates its buttons when
                // shown; before that getButton gives null, hence the safe calls.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(
                        applicationContext, R.color.wisdom_rc_text_black
                    )
                )
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(
                        applicationContext, R.color.pep_main
                    )
                )
            }
        }
    }

    override fun initView() {

        atvUsername = findViewById(com.zhile.PEPDevelopProject.R.id.atv_username)
        etPwd = findViewById(com.zhile.PEPDevelopProject.R.id.et_pwd)
        // 是否显示密码
        findViewById<CheckBox>(R.id.cb_display_password).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //让密码显示为可见状态
                findViewById<EditText>(R.id.et_pwd).inputType = 0x00000090
            } else {
                //让密码显示为不可见
                findViewById<EditText>(R.id.et_pwd).inputType = 0x00000081
            }
        }
        checkAuto = findViewById(R.id.check_auto)
        checkPrivacy = findViewById(R.id.check_privacy)
        btnLogin = findViewById(R.id.btn_login)
        //查看隐私政策
        findViewById<TextView>(R.id.iv_policy).setOnClickListener {
            // Utils.isFastClick drops repeated taps so that only one privacy screen opens.
            if (Utils.isFastClick()) return@setOnClickListener
            val intent = Intent(this, PrivacyActivity::class.java)
            startActivity(intent)
        }

        // When notifications are off, this screen asks once per creation to turn them on;
        // confirming sends the user to the system notification settings through ToastPEP.
        val pep = ToastPEP(WisdomApp.getWisdomApplication())
        if (!pep.isNotificationEnabled()) {
            val dialog = MyConfirmDialog(this)
            dialog.setMessage("请您打开通知权限!")
            dialog.setTitle("提示")
            dialog.setYesOnclickListener("确认",
                    object : MyConfirmDialog.onYesOnclickListener {

                        override fun onYesClick() {
                            // 点击去设置将跳转到应用通知设置界面
                            pep.startActivitySetNotification()
                            dialog.dismiss()

                        }
                    })
            dialog.setNoOnclickListener("取消", object : MyConfirmDialog.onNoOnclickListener {
                    override fun onNoClick() {
                        dialog.dismiss()
                    }
                })
            dialog.show()

        }
        // The password-login panel is made visible every time the views are set up.
        findViewById<View>(R.id.ll_pwd_login).visibility = View.VISIBLE

        /***
         * 登录按钮的点击事件
         */
        btnLogin.setOnClickListener {
            // 判断是否勾选同意隐私
            if (!checkPrivacy.isChecked) {
                // Without privacy consent, the consent row shakes, a toast explains why, and no
                // request is sent.
                val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
                findViewById<View>(R.id.privacy_linear_layout).startAnimation(animShake)
                ToastPEP.show("请选择已阅读并同意隐私保护政策")
                return@setOnClickListener
            }
            //登录界面账号信息
            val username = findViewById<AutoCompleteTextView>(R.id.atv_username).text.toString()
            val password = findViewById<EditText>(R.id.et_pwd).text.toString()

            // Only empty strings are rejected; a value made of spaces passes and is sent as typed.
            if (username == "") {
                ToastPEP.show("用户名不能为空，请输入用户名!")
            } else if (password == "") {
                ToastPEP.show("用户密码不能为空，请输入密码!")
            } else {
                // loginCQ reads both fields again itself, so it sends the same views' current
                // text.
                loginCQ()
            }
        }

        //表示控件已经在屏幕上面, 已经绘画完毕
        etPwd.post {
            // account_info holds the last successful account as AccountModel JSON written by
            // loginCQ. Its password is an empty string unless auto-login was ticked at that login,
            // so in that case the password field stays empty.
            val stringJson = SharedData.getInstance().getString("account_info", null)
            if (stringJson != null) {
                etPwd.setText("")
                atvUsername.setText("")
                val gson = Gson()
                val accountModel = gson.fromJson(stringJson, AccountModel::class.java)
                etPwd.setText(accountModel.password)
                atvUsername.setText(accountModel.account)
            }
        }
        val ivShowData = findViewById<ImageView>(R.id.iv_showdata)
        // Opens the saved-account dropdown; its names come from the list that toPepLogin keeps up
        // to date.
        ivShowData.setOnClickListener {
            showNameList()
        }
    }

    /**
     * First login step. Only the SHA-256 digest of the password goes into params. The progress
     * shown here is dismissed on each failure path of this call; on success it stays up for
     * toPepLogin to close.
     */
    private fun loginCQ() {
        val params = HashMap<String, Any>()
        val account = findViewById<AutoCompleteTextView>(R.id.atv_username).text.toString()
        val password = findViewById<EditText>(R.id.et_pwd).text.toString()
        params["account"] = account
        val pwdSHA256 = SecurityUtil.getSHA256(password)
        params["password"] = pwdSHA256
        showProgress()
        ZLHttpManager.getInstance().getService(ZLService::class.java).getLogin(params)
            .enqueue(object : Callback<BaseResponse<ZLLoginModel>> {
                override fun onFailure(call: Call<BaseResponse<ZLLoginModel>>, t: Throwable) {
                    ToastPEP.show("网络错误:${t.localizedMessage}")
                    dismissProgress()
                }

                override fun onResponse(
                    call: Call<BaseResponse<ZLLoginModel>>,
                    response: Response<BaseResponse<ZLLoginModel>>
                ) {
                    // The HTTP status must be 200 and the body's code must be "0"; a null body
                    // also falls to the else branch.
                    if (response.code() == 200) {
                        val baseResponse = response.body()
                        if (baseResponse?.code == "0") {
                            val data = baseResponse.data
                            val gson = Gson()
                            // Example: account amy with auto-login unticked stores account amy
                            // with password "", so the next launch refills only the username.
                            val json = gson.toJson(AccountModel(account, if (checkAuto.isChecked) password else ""))
                            SharedData.getInstance()
                                .put("account_info", json)
                                .commit()
                            // Kept only in memory here; handleSuccessLogin writes it to SharedData
                            // as login_info once the second step accepts the user.
                            loginInfo = gson.toJson(data)
                            // 乐教登录成功, 去登录PEP。此处取乐教登录的返回数据中的name, code。因为要用这两个去登录PEP.
                            toPepLogin(data!!.name, data.code)
                        } else {
                            dismissProgress()
                            ToastPEP.show("${baseResponse?.desc}")
                        }
                    } else {
                        dismissProgress()
                        showErrorBody(response)
                    }
                }
            })
    }

    /**
     * 使用乐教返回的账号信息登录PEP
     */
    @Throws(Exception::class)
    fun toPepLogin(account: String, password: String) {
        // Second login step, using the credentials returned by the first. Each value is
        // RSA-encrypted with RSAUtils' fixed key, then encoded by Base64Encoder.prjEncode before
        // it is sent.
        val params = mutableMapOf<String, Any>()
        val userName = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(account))
        params["username"] = userName    // 用户账号
        val userPassword = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(password))
        params["userpassword"] = userPassword    // 用户密码（经过加密）
        params["pw"] = "1"
        params["client"] = "android"
        params["deviceKey"] = Build.MODEL    // 设备标识
        params["privacy"] = "1"
        params["appKey"] = "YOUR_APP_KEY"
        params["tenantType"] = false

        PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLoginCQ(params)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>, response: Response<ResponseBody?>
                ) {
                    // Progress is closed before anything else, so every outcome of this request
                    // ends with it hidden.
                    dismissProgress()
                    if (response.code() == 200) {
                        // An OkHttp body can be read only once, so its text is held in bodyString
                        // for the checks below.
                        val bodyString = response.body()?.string()
                        if (!TextUtils.isEmpty(bodyString)) {
                            // The body must parse as a JSON array; anything else becomes an empty
                            // string and leads to the error toast instead of the login path.
                            val loginString = try { JSONArray(bodyString).toString() } catch (e: JSONException) { "" }
                            val gson = Gson()
                            if (!TextUtils.isEmpty(loginString)) {
                                // LoginModel is read from the array and indexed with [0] below, so
                                // it needs at least one element.
                                val bean = gson.fromJson(loginString, LoginModel::class.java)
                                val headers = response.raw().headers()
                                // handleSuccessLogin runs first and may already open the home
                                // screen and call finish; the block below then repeats the cookie
                                // sync and the login-model update, and also updates the saved name
                                // list.
                                handleSuccessLogin(bean, headers, account, password)
                                if (!TextUtils.isEmpty(bean[0].session_name) && LOGIN_S_STATUS.contains(bean[0].s_status)) {
                                    //同步cookie
                                    WebViewHelper.syncCookieWithHtml(
                                        applicationContext, response.raw().headers()
                                    )

                                    //如果勾选了自动登录，则将账号密码保存
                                    if (checkAuto.isChecked) {
                                        // account and password here are the name and code from the
                                        // first step, not what the user typed.
                                        MMKVKeys.saveLoginInfo(account, password)
                                        //已保存账号列表中把当前账号放到最前面
                                        val saved = "_" + MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "")!!
                                        if (saved.contains("_${account}_")) {
                                            val otherNames = saved.replace("_${account}_", "_").substring(1)
                                            MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, account + "_" + otherNames)
                                        } else {
                                            MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, account + "_" + MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, ""))
                                        }
                                    }

                                    //记录登录时间
                                    WisdomApp.loginStartTime = System.currentTimeMillis()
                                    WisdomApp.isCheckLoading = true
                                    WisdomApp.get().loginModel = bean[0]
                                    WisdomApp.get().updateLoginModel()
                                }
                            } else {
                                // Reached when the body is not a JSON array.
                                ToastPEP.show("网络错误:${response.errorBody()}")
                            }
                        }
                    } else {
                        // Any HTTP status other than 200 only shows its message.
                        ToastPEP.show("请求错误:${response.message()}")
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    ToastPEP.show("网络错误:${t.localizedMessage}")
                    dismissProgress()
                }
            })
    }

    /**
     * 处理登录成功逻辑
     */
    fun handleSuccessLogin(
        loginModel: LoginModel, headers: Headers?, loginName: String? = "", loginPwd: String? = ""
    ) {
        // A non-empty session_name in the first element counts as a signed-in session; without it
        // only the server message is shown and the user stays on this screen.
        if (!TextUtils.isEmpty(loginModel[0].session_name)) {
            //登录成功后, 重新同步cookie
            if (null != headers) {
                WebViewHelper.syncCookieWithHtml(applicationContext, headers)
            }
            // Both values must be non-empty; with the default "" nothing is saved, even when
            // auto-login is ticked.
            if (StrUtil.isNotEmpty(loginName) && StrUtil.isNotEmpty(loginPwd)) {
                if (checkAuto.isChecked) {
                    //如果勾选了自动登录，则将账号密码保存
                    MMKVKeys.saveLoginInfo(loginName!!, loginPwd!!)
                }
            }
            WisdomApp.get().loginModel = loginModel[0]
            WisdomApp.get().updateLoginModel()
            // The reader core's screens (book detail, activation, downloads) need its token log-in.
            PepApp.netAccessTokenLogin(loginModel[0].session_name, loginModel[0].user_id, true, object : PepApp.OnLoginCallBackListener {
                // Both callbacks are empty, so the result of the token login does not change what
                // this screen does next.
                override fun onSucess() {}
                override fun onError() {}
            })
            // Only statuses in LOGIN_S_STATUS lead home. Any other status shows the message,
            // starts a fresh LoginActivity and closes this one, and the new screen refills its
            // fields from account_info.
            if (LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                // The first step's response is written to storage only at this point, after both
                // steps accepted the user.
                SharedData.getInstance().put("login_info", loginInfo).commit()
                invokeHomeActivity()
                finish()
            } else {
                ToastPEP.show(loginModel[0].msg)
                invoke(this)
                finish()
            }
        } else {
            ToastPEP.show(loginModel[0].msg)
        }
    }

    private fun showNameList() {
        val usernames = MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "")
        // A stored lone "_" is handled the same as no saved names, and no dropdown opens.
        if (usernames == null || usernames == "" || usernames == "_") {
            return
        }
        val usernameAdapter = UsernameAdapter(
            mContext, R.layout.item_username, atvUsername, UsernameUtils.stringToList(usernames) as MutableList<String>
        )
        // 设置数据适配器
        atvUsername.setAdapter(usernameAdapter)
        // Tablets get a fixed 331dp width; phones get the screen width minus 60dp. Example: on a
        // 1080-pixel-wide phone where 60dp is 180 pixels, the list is 900 pixels wide.
        if (ScreenUtils.isTabletDevice(this)) {
            atvUsername.dropDownWidth = DensityUtil.dp2px(331)
        } else {
            atvUsername.dropDownWidth = ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(60)
        }
        // Shifts the list 50dp left and 1dp down from the username field.
        atvUsername.dropDownHorizontalOffset = -DensityUtil.dp2px(50)
        atvUsername.dropDownVerticalOffset = DensityUtil.dp2px(1)
        atvUsername.showDropDown()
    }

    override fun onBackPressed() {
        // Ends the screen with its exit transition instead of calling the default back handling.
        finishAfterTransition()
    }

    private fun invokeHomeActivity() {
        // The tablet check chooses between PEPPadHomeActivity and PEPHomePhoneActivity.
        if (ScreenUtils.isTabletDevice(this)) {
            PEPPadHomeActivity.invoke(this)
        } else {
            PEPHomePhoneActivity.invoke(this)
        }
    }
}
