/*
 * Drives the sign-in screen: it picks a tablet or phone layout, then shows either a
 * username/password form or a phone-number/SMS-code form depending on the package name and
 * WisdomApp flags, and sends the entered credentials through Retrofit calls on WisdomService. Both
 * login callbacks parse the JSON array reply into LoginModel and hand it to handleSuccessLogin.
 * That method syncs cookies into the web view, publishes the model on WisdomApp, starts the reader
 * core's token login and routes to the next screen by s_status. The SMS path shares smsCodeTimer
 * and the send button between getSMSCode, startCountDownTimer and setBtnSmsCode, while MMKV keeps
 * the last credentials and an underscore-joined username history that refill the form.
 */
package com.dorlavio.szjc.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.UsernameAdapter
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.CheckCodeBeanBind
import com.dorlavio.szjc.model.LOGIN_S_STATUS
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.sdk.activity.WisdomBookHtmlPlayerActivity
import com.dorlavio.szjc.util.DensityUtil
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.MyConfirmDialog
import com.tencent.mmkv.MMKV

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import okhttp3.Headers
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : PEPBaseActivity() {


    /**
     * These views are bound once in initView; reading one before that throws
     * UninitializedPropertyAccessException, so every handler that uses them must be registered
     * after binding.
     */
    private lateinit var atvUsername: AutoCompleteTextView
    private lateinit var atvPlace: AutoCompleteTextView
    private lateinit var llPlace: LinearLayout
    private lateinit var etPwd: EditText
    private lateinit var checkAuto: CheckBox
    private lateinit var checkPrivacy: CheckBox
    private lateinit var ivForgetPwd: TextView
    private lateinit var btnLogin: Button
    private lateinit var btnGetSmsCode: Button //验证码
    /**
     * Holds the running SMS countdown, if any, so that startCountDownTimer can cancel it before
     * starting a new one and two countdowns never write to the button at once.
     */
    var smsCodeTimer: Timer? = null

    /**
     * Both layouts must define every id looked up in initView and the handlers, because the
     * results are used without null checks and a missing view would throw.
     */
    override fun getLayoutId(): Int {
        return if (ScreenUtils.isTabletDevice(this)) {
            R.layout.activity_login
        } else {
            R.layout.activity_login_phone
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads two optional extras. A dialog appears only when the login_flag extra holds exactly the
     * LOGIN_FLAG constant, so the three-argument invoke must be called with that string as
     * loginFlag for its content to show.
     */
    override fun initData() {
        Utils.upgrade(this,false)
        //获取传递过来的值
        val type = intent.getStringExtra(LOGIN_FLAG)
        val content = intent.getStringExtra(CONTENT)
        if (type != null) {
            // 弹出提示框，显示传入的内容
            if (LOGIN_FLAG == type) {
                // Both buttons only dismiss; the dialog is purely informational and has no effect
                // on the login flow.
                val dialog = AlertDialog.Builder(this)
                dialog.setMessage(content)
                    .setNegativeButton(
                        R.string.wisdom_cancel
                    ) { di, which -> di.dismiss() }.setPositiveButton(
                        R.string.wisdom_confirm
                    ) { di, which -> di.dismiss() }.create().run {
                        // AlertDialog creates its buttons only once it is shown, so getButton is
                        // called after show() and guarded with ?. in case a button is absent.
                        show()
                        getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.wisdom_rc_text_black
                            )
                        )
                        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.pep_main
                            )
                        )
                    }
            }
        }
    }

    override fun initView() {
        atvUsername = findViewById<AutoCompleteTextView>(R.id.atv_username)
        atvPlace = findViewById<AutoCompleteTextView>(R.id.atv_place)
        llPlace = findViewById<LinearLayout>(R.id.ll_place)
        etPwd = findViewById<EditText>(R.id.et_pwd)
        // Swaps the password field between visible text and masked password input. The view is
        // looked up again on each toggle rather than through etPwd.
        findViewById<CheckBox>(R.id.cb_display_password).setOnCheckedChangeListener { _, isChecked ->
            run {
                if (isChecked) {
                    findViewById<EditText>(R.id.et_pwd).inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    findViewById<EditText>(R.id.et_pwd).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
        }
        checkAuto = findViewById<CheckBox>(R.id.check_auto)
        checkPrivacy = findViewById<CheckBox>(R.id.check_privacy)
        ivForgetPwd = findViewById<TextView>(R.id.iv_forget_pwd)
        btnLogin = findViewById<Button>(R.id.btn_login)
        btnGetSmsCode = findViewById<Button>(R.id.btn_get_sms_code)
        val packageName = packageName
        // This is a substring test on the package name, so any package containing "tj" or "sh"
        // anywhere hides the link. The chain further down runs afterwards and its last branch sets
        // the link visible again.
        if (packageName.contains("tj") || packageName.contains("sh") || WisdomApp.get().isWuHan||WisdomApp.get().isXizang) {
            ivForgetPwd.visibility = View.INVISIBLE
        }
        // link privacy policy
        findViewById<TextView>(R.id.iv_policy).setOnClickListener {
            if (!Utils.isFastClick()) {
                Utils.startPrivacy(this, "PRIVACY_POLICY")
            }
        }
        // link privacy agreement
        findViewById<TextView>(R.id.iv_agreement).setOnClickListener {
            Utils.startPrivacy(this, "PRIVACY_AGREEMENT")
        }
        // When notifications are turned off for the app, this asks the user to open the system
        // notification settings; "取消" just closes the dialog and login continues.
        val toastPEP = ToastPEP(WisdomApp.wisdomApplication)
        if (!toastPEP.isNotificationEnabled) {
            val myConfirmDialog = MyConfirmDialog(this@LoginActivity)
            myConfirmDialog.setMessage("请您打开通知权限!")
            myConfirmDialog.setTitle("提示")
            myConfirmDialog.setYesOnclickListener(
                "确认",
                object : MyConfirmDialog.onYesOnclickListener {
                    override fun onYesClick() {
                        toastPEP.startActivitySetNotification()
                        myConfirmDialog.dismiss()
                    }

                })
            myConfirmDialog.setNoOnclickListener(
                "取消",
                object : MyConfirmDialog.onNoOnclickListener {
                    override fun onNoClick() {
                        myConfirmDialog.dismiss()
                    }

                })
            myConfirmDialog.show()
        }
        // The password form is the default. Only the "xz" branch below swaps it for the phone/SMS
        // form.
        findViewById<View>(R.id.ll_pwd_login).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_login_phone).visibility = View.GONE
        // Branches are tested in order and the first match wins. For example, a package containing
        // both "sh" and "wh" takes the "sh" branch and keeps the forget-password link as set
        // above.
        if (packageName.contains("tj")) {
            //隐藏地区选择
            llPlace.visibility = View.GONE
            atvPlace.visibility = View.GONE
        } else if (packageName.contains("gx")) {
            llPlace.visibility = View.GONE
            atvPlace.visibility = View.GONE
        } else if (packageName.contains("sh")) {
            llPlace.visibility = View.GONE
            atvPlace.visibility = View.GONE
        } else if (packageName.contains("wh")) {
            //隐藏地区选择
            llPlace.visibility = View.GONE
            //隐藏忘记密码
            ivForgetPwd.visibility = View.INVISIBLE
        } else if (packageName.contains("xz")) {
            //隐藏忘记密码
            ivForgetPwd.visibility = View.INVISIBLE
            llPlace.visibility = View.GONE
            // 隐藏密码登录
            findViewById<View>(R.id.ll_pwd_login).visibility = View.GONE
            // 显示手机登录
            findViewById<View>(R.id.ll_login_phone).visibility = View.VISIBLE
        } else {
            ivForgetPwd.visibility = View.VISIBLE
            llPlace.visibility = View.GONE
        }
        // Requests an SMS code only for an 11-digit number starting with 1; anything else produces
        // a toast and no network call.
        findViewById<View>(R.id.btn_get_sms_code).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val atvUsernamt = findViewById<TextView>(R.id.atv_username)
                    val phoneNum = atvUsernamt.text.toString()

                    if (validateMobilePhone(phoneNum))
                        getSMSCode(phoneNum)
                    else
                        PEPToast.show(applicationContext, "请输入格式正确的手机号码")

                }
            }
        )

        // The privacy checkbox gates both login modes. Without it, the agreement row shakes and
        // nothing is sent.
        btnLogin.setOnClickListener(View.OnClickListener {
            //检查协议
            if (!checkPrivacy.isChecked) {
                val shake = AnimationUtils.loadAnimation(this, R.anim.shake) //加载动画资源文件
                findViewById<View>(R.id.privacy_linear_layout).startAnimation(shake) //给组件播放动画效果
                ToastPEP.show("请选择已阅读并同意隐私保护政策")
                return@OnClickListener
            }
            // The mode is chosen from WisdomApp.isXizang rather than the package name, while
            // initView chose the visible form from the package name, so the two must agree for the
            // right fields to be filled in.
            if (WisdomApp.get().isXizang){
                val loginName = findViewById<AutoCompleteTextView>(R.id.atv_username).getText().toString()
                val smsCode = findViewById<EditText>(R.id.et_input_sms_code).getText().toString()
                if (TextUtils.equals(loginName, "")) {
                    ToastPEP.show("手机号不能为空，请输入手机号!")
                    return@OnClickListener
                }
                if (TextUtils.equals(smsCode, "")) {
                    ToastPEP.show("验证码不能为空，请输入验证码!")
                    return@OnClickListener
                }
                loginZhptXZ()
            }else{
                val loginName = findViewById<AutoCompleteTextView>(R.id.atv_username).getText().toString()
                val loginPwd = findViewById<EditText>(R.id.et_pwd).getText().toString()
                if (TextUtils.equals(loginName, "")) {
                    ToastPEP.show("用户名不能为空，请输入用户名!")
                    return@OnClickListener
                }
                if (TextUtils.equals(loginPwd, "")) {
                    ToastPEP.show("用户密码不能为空，请输入密码!")
                    return@OnClickListener
                }
                loginZhpt()
            }
        })
        ivForgetPwd.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@LoginActivity, ForgetPasswordActivity::class.java)
            this@LoginActivity.startActivity(intent)
        })

        // This is posted to the view's queue so it runs after the current layout pass. The fields
        // are cleared and then refilled from the last credentials that MMKVKeys saved when
        // auto-login was checked.
        etPwd.post(object : Runnable {
            override fun run() {
                //填入最近一次保存的用户名和密码
                val loginInfo = MMKVKeys.getLastLocalLoginInfo()
                if (loginInfo != null) {
                    etPwd.setText("")
                    atvUsername.setText("")

                    etPwd.setText(loginInfo.loginPwd)
                    atvUsername.setText(loginInfo.loginName)
                    Logger.d(
                        "lastName : " + loginInfo.loginName
                    )
                }
            }
        })

        // This opens the history of usernames from earlier successful logins; showNameList does
        // nothing when the history is empty.
        findViewById<ImageView>(R.id.iv_showdata).setOnClickListener {
            //显示下拉列表
            showNameList()
        }
    }

    /**
     * 用户名（手机号码）格式判断
     */
    private fun validateMobilePhone(num: String): Boolean {
        // The pattern requires exactly eleven digits with a leading 1. For example, a 1 followed
        // by ten digits matches, while ten digits in total or a leading 2 do not.
        val regex = "^[1]\\d{10}$" //手机号码验证
        return Pattern.compile(regex).matcher(num).matches()
    }

    /**
     * 获取短信验证码
     */
    private fun getSMSCode(phoneNum: String) {
        // The phone number is passed through Base64Encoder.prjEncode before sending, and tenantId
        // is a fixed literal. The progress indicator is dismissed in both callbacks.
        showProgress()
        val map: MutableMap<String, String> = HashMap()
        val iphleNumEncoder = Base64Encoder.prjEncode(phoneNum)
        map["iphone"] = iphleNumEncoder //手机号码
        map["tenantId"] = "540000002" //租户Id

        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBindMobileXZ(map).
            enqueue(object : Callback<ResponseBody> {
                // This runs for transport failures such as no connection. The try block keeps a
                // failure in dismissing or toasting from escaping the callback.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    try {
                        dismissProgress()
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    dismissProgress()
                    try {
                        // The reply is expected to be a JSON array whose first element is the
                        // result object. A missing body, non-array text or empty array throws and
                        // ends in the catch below.
                        val responseStr = response.body()?.string()
                        val item = JSONArray(responseStr).get(0).toString()
                        val checkCodeBeanBind: CheckCodeBeanBind? =
                            Gson().fromJson(item, CheckCodeBeanBind::class.java)
                        // The server's errmsg is shown whether or not the code was sent, so the
                        // toast text comes entirely from the server.
                        ToastPEP.show(checkCodeBeanBind?.errmsg)
                        //开始倒计时60s
                        if (checkCodeBeanBind != null &&
                            checkCodeBeanBind.djs == 1
                        ) startCountDownTimer()
                    } catch (e: Exception) {
                        ToastPEP.show("验证码发送失败,请稍后再试")
                        e.printStackTrace()
                    }
                }


            })
    }

    /**
     * 倒计时器
     */
    private fun startCountDownTimer() {
        // Cancelling a running timer first means a second request restarts the countdown from 60
        // instead of running two tasks side by side.
        if (smsCodeTimer != null) {
            smsCodeTimer?.cancel()
            smsCodeTimer = null
        }
        // A local var captured by the TimerTask. Only the timer thread changes it, once per tick.
        var seconds = 60
        smsCodeTimer = Timer()
        // The first tick comes after one second and then once per second. Seconds go 59, 58, … 0,
        // so the task runs 60 times, and on reaching 0 the button is reset and the timer
        // cancelled.
        smsCodeTimer?.schedule(object : TimerTask() {
            override fun run() {
                seconds--
                try {
                    // Exceptions from updating the button are swallowed so the timer thread keeps
                    // ticking and still reaches its cancel at zero.
                    setBtnSmsCode(seconds)
                } catch (e: Exception) {

                }
                if (seconds <= 0) {
                    if (smsCodeTimer != null) {
                        smsCodeTimer?.cancel()
                    }
                }
            }
        }, 1000, 1000)
    }

    /**
     * 处理验证码逻辑
     */
    fun setBtnSmsCode(seconds: Int) {
        // Timer ticks run on a background thread, and views may only change on the UI thread, so
        // the update is posted to the button.
        btnGetSmsCode.post(object : Runnable {
            override fun run() {
                // Values 1 to 59 disable the button and show the remaining seconds. Anything
                // outside that range, such as the final 0, restores "获取" and enables it.
                btnGetSmsCode.isEnabled = if (1 <= seconds && 59 >= seconds) {
                    btnGetSmsCode.setText(seconds.toString() + "秒后重试")
                    false
                } else {
                    btnGetSmsCode.setText("获取")
                    true
                }
            }
        })
    }


    /**
     * 手机验证码登录
     */
    private fun loginZhptXZ() {
        // SMS-code login. The phone number is encrypted with RSAUtils' fixed key and then encoded,
        // the code is sent as typed, and tenantType is always false on this path.
        val map: MutableMap<String, Any> = HashMap()
        val loginName = findViewById<AutoCompleteTextView>(R.id.atv_username).getText().toString()
        map["username"] = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(loginName))
        map["pw"] = "1"
        val smsCode = findViewById<EditText>(R.id.et_input_sms_code).getText().toString()
        map["smsCode"] = smsCode
        map["client"] = "android"
        map["privacy"] = "1" //传参数是同意隐私协议
        map["appKey"] = WisdomApp.get().appKey
        map["tenantType"] = false
        map["product_id"] = WisdomApp.CheckUpdateId

        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLoginXZ(map)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    // Only HTTP 200 is handled. The body-emptiness test calls toString() on the
                    // body object, not on its text.
                    if (response.code() == 200&& !TextUtils.isEmpty(response.body().toString())) {
                        // Any JSONException collapses to an empty string, which routes to the
                        // "网络错误" toast branch below instead of throwing.
                        val JsonArrayResult = try { JSONArray(response.body()?.string()).toString() } catch (e: JSONException) { "" }
                        val gson = Gson()
                        if (!TextUtils.isEmpty(JsonArrayResult)) {
                            val loginModel = gson.fromJson(
                                JsonArrayResult, LoginModel::class.java
                            )

                            // handleSuccessLogin performs the routing, including finish() and new
                            // screens. The block below then runs on the same model, repeating the
                            // cookie sync and updating the saved-username history.
                            handleSuccessLogin(loginModel, response.raw().headers(), loginName, "")
                            //登录成功
                            if (!TextUtils.isEmpty(loginModel[0].session_name) && LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                                WebViewHelper.syncCookieWithHtml(
                                        applicationContext,
                                        response.raw().headers()
                                    )
                                // The history is one MMKV string of names each followed by "_",
                                // newest first. For example, with "d_c_" stored and login "c": the
                                // padded record "_d_c_" contains "_c_", removal gives "_d_",
                                // dropping the first character gives "d_", and "c_d_" is saved. A
                                // new name "e" instead produces "e_d_c_".
                                if (checkAuto.isChecked) {
                                    // An empty password is stored for SMS logins, so the prefill
                                    // in initView later fills only the username.
                                    MMKVKeys.saveLoginInfo(loginName, "") // 存储新的登录信息
                                    //用户名记录
                                    val recordString = "_" + MMKV.defaultMMKV()
                                        .getString(UsernameUtils.SAVEUSERNAME, "")
                                    val containsName = recordString?.contains("_${loginName}_")
                                    if ((containsName == null)) throw NullPointerException()
                                    if ((containsName)) {
                                        //如果记录中已包含，移动到第一位
                                        val replace = recordString?.replace(
                                            "_${loginName}_",
                                            "_"
                                        )?.substring(1) ?: ""
                                        MMKV.defaultMMKV().putString(
                                            UsernameUtils.SAVEUSERNAME,
                                            "${loginName}" + "_" + replace
                                        )
                                    } else {
                                        MMKV.defaultMMKV().putString(
                                            UsernameUtils.SAVEUSERNAME,
                                            "${loginName}" + "_" + (MMKV.defaultMMKV()
                                                .getString(UsernameUtils.SAVEUSERNAME, "") ?: "")
                                        )
                                    }
                                }
                                // 初始化数据
                                WisdomApp.loginStartTime = System.currentTimeMillis()
                                // Global login state consumed elsewhere. It is set after
                                // handleSuccessLogin, which has already set loginModel and called
                                // updateLoginModel once.
                                WisdomApp.isCheckLoading = true
                                WisdomApp.get().loginModel = loginModel[0]
                                WisdomApp.get().updateLoginModel()
                            }
                        } else {
                            // This branch is reached when the body did not parse as a JSON array.
                            // The progress indicator is dismissed right after.
                            ToastPEP.show("网络错误:" + response.errorBody())
                        }
                        dismissProgress()
                    }
                }

                // Transport failure: the exception's message is shown and the progress indicator
                // dismissed.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    ToastPEP.show("网络错误:" + t.localizedMessage)
                    dismissProgress()
                }
            })
    }

    /****
     * 账号密码登录
     */
    private fun loginZhpt() {
        // Password login. The request fields vary by package name: the username encoding, appKey,
        // tenantType and product_id all depend on it.
        val map: MutableMap<String, Any> = HashMap()
        val loginName = findViewById<AutoCompleteTextView>(R.id.atv_username).getText().toString()
        val loginPwd = findViewById<EditText>(R.id.et_pwd).getText().toString()
        var packageName = packageName

        // A package containing "launcher" sends the username as typed; every other package sends
        // it through prjEncode.
        if (packageName.contains("launcher")) {
            map["username"] = loginName
        } else {
            map["username"] = Base64Encoder.prjEncode(loginName)
        }
        // The password is RSA-encrypted with RSAUtils' fixed key and then encoded, the same
        // treatment the SMS path applies to the phone number.
        map["userpassword"] = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(loginPwd))
        map["pw"] = "1"
        map["client"] = "android"
        map["deviceKey"] = android.os.Build.MODEL
        map["privacy"] = "1" //传参数是同意隐私协议
        // "tj", "gx" and "sh" send only appKey; "wh" adds tenantType false and product_id. Every
        // other package sends tenantType true, plus product_id unless appKey equals the literal
        // tested below.
        if (packageName.contains("tj")) {
            map["appKey"] = WisdomApp.get().appKey
        } else if (packageName.contains("gx")) {
            map["appKey"] = WisdomApp.get().appKey
        }else if (packageName.contains("sh")) {
            map["appKey"] = WisdomApp.get().appKey
        }else if (packageName.contains("wh")) {
            map["appKey"] =WisdomApp.get().appKey
            map["tenantType"] = false
            map["product_id"] = WisdomApp.CheckUpdateId
        }else  {

            map["appKey"] = WisdomApp.get().appKey
            map["tenantType"] = true
            if (WisdomApp.get().appKey != "110000006") {
                map["product_id"] = WisdomApp.CheckUpdateId
            }
        }

        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLogin(map)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    // Same handling as the SMS callback: only HTTP 200 is processed, and a body
                    // that is not a JSON array falls through to the error toast.
                    if (response.code() == 200 && !TextUtils.isEmpty(response.body().toString())) {
                        val JsonArrayResult = try { JSONArray(response.body()?.string()).toString() } catch (e: JSONException) { "" }
                        val gson = Gson()
                        if (!TextUtils.isEmpty(JsonArrayResult)) {
                            val loginModel = gson.fromJson(
                                JsonArrayResult, LoginModel::class.java
                            )
                            // The real password is passed here, so handleSuccessLogin can save
                            // both credentials when auto-login is checked.
                            handleSuccessLogin(loginModel, response.raw().headers(), loginName, loginPwd)
                            //登录成功
                            if (!TextUtils.isEmpty(loginModel[0].session_name) && LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                                WebViewHelper.syncCookieWithHtml(
                                    applicationContext,
                                    response.raw().headers()
                                )
                                // Stores name and password for the prefill, then moves the name to
                                // the front of the history as traced in loginZhptXZ.
                                if (checkAuto.isChecked) {
                                    MMKVKeys.saveLoginInfo(loginName, loginPwd) // 存储新的登录信息
                                    //用户名记录
                                    val recordString = "_" + MMKV.defaultMMKV()
                                        .getString(UsernameUtils.SAVEUSERNAME, "")
                                    val containsName = recordString?.contains("_${loginName}_")
                                    if ((containsName == null)) throw NullPointerException()
                                    if ((containsName)) {
                                        //如果记录中已包含，移动到第一位
                                        val replace = recordString?.replace(
                                            "_${loginName}_",
                                            "_"
                                        )?.substring(1)?:""
                                        MMKV.defaultMMKV().putString(
                                            UsernameUtils.SAVEUSERNAME,
                                            loginName + "_" + replace
                                        )
                                    } else {
                                        MMKV.defaultMMKV().putString(
                                            UsernameUtils.SAVEUSERNAME,
                                            loginName + "_" + (MMKV.defaultMMKV()
                                                .getString(UsernameUtils.SAVEUSERNAME, "")?:"")
                                        )
                                    }
                                }
                                // 初始化数据
                                WisdomApp.loginStartTime = System.currentTimeMillis()
                                WisdomApp.isCheckLoading = true
                                WisdomApp.get().loginModel = loginModel[0]
                                WisdomApp.get().updateLoginModel()
                            }
                        }else{
                            ToastPEP.show("网络错误:" + response.errorBody())
                        }
                        dismissProgress()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    ToastPEP.show("网络错误:" + t.localizedMessage)
                    dismissProgress()
                }
            })
    }

    /**
     * Central routing after a login reply, used by both login modes. With no session_name it only
     * toasts msg. Otherwise it syncs cookies, publishes the first LoginModel entry, starts the
     * reader core's token login and picks the next screen from the position of s_status in
     * LOGIN_S_STATUS.
     */
    fun handleSuccessLogin(
        loginModel: LoginModel,
        headers: Headers?,
        loginName: String = "",
        loginPwd: String = "",
    ) {
        if (!TextUtils.isEmpty(loginModel[0].session_name)) {
            headers?.let { WebViewHelper.syncCookieWithHtml(applicationContext, it) }
            //记住用户名和密码
            if (loginName.let { StrUtil.isNotEmpty(it) } && loginPwd.let { StrUtil.isNotEmpty(it) })
                if (checkAuto.isChecked) MMKVKeys.saveLoginInfo(loginName, loginPwd)

            WisdomApp.get().loginModel = loginModel[0]
            WisdomApp.get().updateLoginModel()
            // The reader core's screens (book detail, activation, downloads) need its token log-in.
            PepApp.netAccessTokenLogin(loginModel[0].session_name, loginModel[0].user_id, true, object : PepApp.OnLoginCallBackListener {
                override fun onSucess() {}
                override fun onError() {}
            })

            // Routing depends on the index of s_status in LOGIN_S_STATUS: 0 goes home, 1 or 2
            // leads to profile completion or activation, 3 depends on user_type, and 4 is handled
            // only for "tj" packages.
            if (LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                if (LOGIN_S_STATUS[0] == loginModel[0].s_status) {
                    invokeHomeActivity(loginModel)
                    finish()
                } else if (LOGIN_S_STATUS[1] == loginModel[0].s_status || LOGIN_S_STATUS[2] == loginModel[0].s_status) {
                    if (packageName.contains("xz")) {
                        ModifyUserInfoActivity.invoke(
                            this@LoginActivity,
                            loginModel[0].mobile,
                            loginModel[0].name,
                            findViewById<EditText>(R.id.et_input_sms_code).text.toString(),
                            loginModel[0].org_name
                        )
                        finish()
                    } else {
                        PEPWebBaseActivity.invoke(this, "load_active")
                    }
                } else if (LOGIN_S_STATUS[3] == loginModel[0].s_status) {
                    if ("A02" == loginModel[0].user_type) {
                        PEPWebBaseActivity.invoke(this, "load_bind")
                    } else {
                        invokeHomeActivity(loginModel)
                        finish()
                    }
                } else if (LOGIN_S_STATUS[4] == loginModel[0].s_status) {
                    if (packageName.contains("tj")) {
                        if ("A02" == loginModel[0].user_type) {
                            // Both buttons dismiss the dialog, go home and finish. "前往完善"
                            // additionally opens a fixed web address in
                            // WisdomBookHtmlPlayerActivity.
                            val myConfirmDialog = MyConfirmDialog(mContext)
                            myConfirmDialog.setShowTitls(true)

                            myConfirmDialog.setMessage(
                                "您还没有完善个人信息，请完善信息后再进行登录。" + " （登录天津市基础教育资源公共服务平台，点击右上角完善信息进行完善)"
                            )

                            myConfirmDialog.setYesOnclickListener(
                                "前往完善",
                                object : MyConfirmDialog.onYesOnclickListener {
                                    override fun onYesClick() {
                                        myConfirmDialog.dismiss()

                                        invokeHomeActivity(loginModel)

                                        //打开页面
                                        val path: String = "http://tjedu.tjjy.com.cn"
                                        WisdomBookHtmlPlayerActivity.invoke(mContext, path)

                                        finish()
                                    }
                                })

                            myConfirmDialog.setNoOnclickListener("取消",
                                object : MyConfirmDialog.onNoOnclickListener {
                                    override fun onNoClick() {
                                        myConfirmDialog.dismiss()

                                        invokeHomeActivity(loginModel)
                                        finish()
                                    }
                                })
                            myConfirmDialog.show()
                        } else {
                            HomeActivity.invoke(this)
                            finish()
                        }
                    }
                }
            } else {
                ToastPEP.show(loginModel[0].msg)
                LoginActivity.invoke(this)
                finish()
            }
        } else {
            ToastPEP.show(loginModel[0].msg)
        }
    }

    private fun showPlaceList() {
        val adapter = UsernameAdapter(
            mContext, R.layout.item_place, atvPlace,
            arrayListOf("人教智慧教学平台", "人教智慧教学平台(武汉)")
        )
        atvPlace.setAdapter(adapter)
        atvPlace.setDropDownWidth(ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(60))
        atvPlace.setDropDownVerticalOffset(DensityUtil.dp2px(1))
        atvPlace.showDropDown()
        atvPlace.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                WisdomApp.get().userPlace = atvPlace.text.toString()
                if (WisdomApp.get().isWuHan){
                    WisdomApp.get().appKey =  "420000001"
                    ivForgetPwd.visibility=View.INVISIBLE
                }else{
                    WisdomApp.get().appKey =  "110000006"
                    ivForgetPwd.visibility=View.VISIBLE
                }
            }

        })
    }


    /**
     * 显示保存过的用户名列表
     */
    private fun showNameList() {
        // Reads the same history string the login callbacks write. A null, empty or lone "_" value
        // means no names are saved and the dropdown is skipped.
        val recordString = MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "")
        if (recordString == "" || recordString == "_" || recordString == null) return    //未保存过直接返回 不弹出下拉列表

        // The adapter is built from the history split by UsernameUtils.stringToList and is tied to
        // atvUsername, the field that a chosen name fills.
        val adapter = UsernameAdapter(
            mContext, R.layout.item_username, atvUsername,
            UsernameUtils.stringToList(recordString) as MutableList<String>
        )
        atvUsername.setAdapter(adapter)
        // Tablets get a fixed dropdown width; phones get the screen width minus 60dp.
        if (ScreenUtils.isTabletDevice(this)) {
            atvUsername.setDropDownWidth(DensityUtil.dp2px(240 + 91))
        } else {
            atvUsername.setDropDownWidth(ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(60))
        }
        atvUsername.setDropDownHorizontalOffset(-DensityUtil.dp2px(50))//下拉列表的水平偏移
        atvUsername.setDropDownVerticalOffset(DensityUtil.dp2px(1))//下拉列表的垂直偏移
        atvUsername.showDropDown()
    }

    /**
     * This finishes with the activity's exit transition instead of the default back handling.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    /**
     * 抽取 关闭应用方法
     */
    private fun exitApp() {
        Logger.d("exitApp()")
        finish()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(packageName)
        System.exit(0)
    }

    private fun positiveCommand() {
        MMKV.defaultMMKV().putBoolean("IS_FIRST", true)
    }

    /**
     * 使用初始密码登录时先跳转修改密码，否则进入首页
     */
    private fun invokeHomeActivity(loginInfo: LoginModel) {
        // The password field is read at call time. In the "gx" package, a match with the fixed
        // literal sets isDownloadFirstBook and opens ModifyInitialPwdActivity instead of home.
        var name =mContext.applicationInfo.packageName
        if (name.contains("gx") && findViewById<EditText>(R.id.et_pwd).text.toString() == "ABcd1234") {
            WisdomApp.isDownloadFirstBook = true
            ModifyInitialPwdActivity.invoke(this, loginInfo[0].mobile, loginInfo[0].reg_name)
        }
        else {
            if (packageName.contains("tj")) {
                HomeActivity.invoke(this)
            } else {
                HomeActivity.invoke(this)
            }
        }
    }



    /**
     * Launch helpers. Because invoke is an operator, LoginActivity(context) and
     * LoginActivity.invoke(context) both start a new login screen.
     */
    companion object {

        private const val TAG = "LoginActivity"

        operator fun invoke(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The dialog in initData shows content only when loginFlag equals LOGIN_FLAG.
         */
        fun invoke(context: Context, loginFlag: String, content: String) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(LOGIN_FLAG, loginFlag)
            intent.putExtra(CONTENT, content)
            context.startActivity(intent)
        }

        /**
         * 启动参数的键
         */
        const val LOGIN_FLAG = "login_flag"
        /**
         * Extra key for the message text that initData shows in its dialog.
         */
        const val CONTENT = "content"
    }
}
