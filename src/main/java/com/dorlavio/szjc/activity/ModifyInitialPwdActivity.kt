/*
 * A two-step password change screen. Step one checks a phone number by SMS code, and step two
 * sends the old and new passwords. The fields phone, name and isModifyInitialPwd are set from the
 * launch intent in initData, and they decide the title, what back navigation does, and what
 * happens after a successful change. The SMS button runs getSMSCode, then startCountDownTimer,
 * then setBtnSmsCode. The next-step button runs requestValidMobileSmsCode, then nextStep. The done
 * button runs validPwds, then submit, then either loginAgain or finish. All view fields and click
 * listeners are set up in initData, so they stay null until it has run.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.CheckCodeBeanBind
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.ModifyPasswordViewPager
import com.tencent.mmkv.MMKV

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyInitialPwdActivity: PEPBaseActivity() {

    private val TAG = ModifyInitialPwdActivity::class.java.simpleName

    private var btnGetSmsCode: Button? = null
    private var btnNextStep: Button? = null
    private var btnDoneWork: Button? = null
    private var etInputSmsCode: EditText? = null
    private var etInputPhoneNum: EditText? = null
    private var etInputOldPwd: EditText? = null
    private var etInputNewPwd: EditText? = null
    private var etRepeatNewPwd: EditText? = null

    /**
     * An empty phone means the screen was opened without extras, in account password mode. name is
     * only read by loginAgain after a successful change in initial password mode.
     */
    private var phone = ""
    private var name = ""
    private var isModifyInitialPwd = true

    /**
     * Holds the single active countdown. startCountDownTimer replaces it and onDestroy cancels it,
     * so ticks stop posting to the button once the activity is gone.
     */
    var smsCodeTimer: Timer? = null

    override fun initView() {

        // Uses the same branching as onBackPressed. In initial password mode it opens the home
        // screen before closing, and in account mode it just closes.
        findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (isModifyInitialPwd) {
                    openMainActivity()
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    override fun initData() {

        try {
            // A missing extra gives null, which becomes an empty string. Calling the invoke
            // overload without extras therefore leads to the account password branch below.
            phone = intent.getStringExtra(PHONE) ?: ""
            name = intent.getStringExtra(NAME) ?: ""
            if (phone == "") {
                findViewById<TextView>(R.id.tv_title).text = "修改账号密码"
                isModifyInitialPwd = false
            } else {
                findViewById<TextView>(R.id.tv_title).text = "修改初始密码"
                isModifyInitialPwd = true
            }
        } catch (e: Exception) {
            PEPLog.e(TAG, "activity params error!")
        }

        // Both pages are inflated once. The adapter adds and removes these same instances, which
        // is why isViewFromObject can compare the view directly with the returned object.
        val stepOnePage: View = View.inflate(applicationContext, R.layout.layout_modify_pwd_step_one, null)
        val stepTwoPage: View = View.inflate(applicationContext, R.layout.layout_modify_pwd_step_two, null)
        val pagerViews = arrayOf(stepOnePage, stepTwoPage)

        findViewById<ModifyPasswordViewPager>(R.id.viewpager).adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pagerViews.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pagerViews[position])
                return pagerViews[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(pagerViews[position])
            }
        }
        findViewById<ModifyPasswordViewPager>(R.id.viewpager).setCanScroller(false)
        btnNextStep = stepOnePage.findViewById(R.id.btn_next_step)
        etInputPhoneNum = stepOnePage.findViewById(R.id.et_input_phone_num)
        // When a phone number was passed in, it is pre-filled and made non-focusable so the
        // keyboard cannot edit it. Otherwise the user types it in.
        if (phone.isEmpty()) {
            etInputPhoneNum?.hint = "请输入手机号"
            etInputPhoneNum?.isFocusable = true
        } else {
            etInputPhoneNum?.setText(phone)
            etInputPhoneNum?.isFocusable = false
        }
        etInputSmsCode = stepOnePage.findViewById(R.id.et_input_sms_code)
        btnGetSmsCode = stepOnePage.findViewById(R.id.btn_get_sms_code)

        btnDoneWork = stepTwoPage.findViewById(R.id.btn_done_work)
        etInputOldPwd = stepTwoPage.findViewById(R.id.et_input_old_pwd)
        etInputNewPwd = stepTwoPage.findViewById(R.id.et_input_new_pwd)
        etRepeatNewPwd = stepTwoPage.findViewById(R.id.et_repeat_new_pwd)

        btnNextStep?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val inputPhone = etInputPhoneNum?.text.toString()
                val inputSmsCode = etInputSmsCode?.text.toString()
                // Only codes longer than four characters are sent for checking. For example,
                // "1234" shows the toast, while "12345" goes to the server.
                if (inputSmsCode.isNotEmpty() && inputSmsCode.length>4) {
                    requestValidMobileSmsCode(inputPhone, inputSmsCode)
                } else {
                    PEPToast.show(applicationContext, "请输入正确的验证码")
                }
            }
        })

        btnGetSmsCode?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val inputPhone = etInputPhoneNum?.text.toString()
                // validateMobilePhone accepts exactly 11 digits starting with 1. The code field is
                // made focusable and focused only after a well-formed number is submitted.
                if (validateMobilePhone(inputPhone)) {
                    getSMSCode(inputPhone)
                    etInputSmsCode?.isFocusable = true
                    etInputSmsCode?.requestFocus()
                } else {
                    PEPToast.show(applicationContext, "请输入格式正确的手机号码")
                }
            }
        })

        // The safe cast gives null if the drawable is not a TransitionDrawable. In that case the
        // startTransition call in onPageSelected is skipped.
        val transition = ContextCompat.getDrawable(applicationContext, R.drawable.transform_modify_pwd) as? TransitionDrawable
        val vStep = findViewById<ImageView>(R.id.v_bg_label_subtitle)
        vStep.background = transition

        findViewById<ModifyPasswordViewPager>(R.id.viewpager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Logger.e(TAG, "onPageScrollStateChanged : $state")
            }

            // The only page change in this code is nextStep moving to page 1. So this runs the 200
            // ms background transition and swaps the subtitle colors in the forward direction
            // only.
            override fun onPageSelected(position: Int) {
                Logger.d(TAG, "onPageSelected $position")
                transition?.startTransition(200)
                findViewById<TextView>(R.id.tv_subtitle_step_1).setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
                findViewById<TextView>(R.id.tv_subtitle_step_2).setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

        })

        btnDoneWork?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val oldPwd = etInputOldPwd?.text?.toString()?:""
                val newPwd = etInputNewPwd?.text?.toString()?:""
                val repeatPwd = etRepeatNewPwd?.text?.toString()?:""
                val isPwds = validPwds(oldPwd, newPwd, repeatPwd)

                // validPwds is declared as returning Any, so its Boolean result is compared with
                // true rather than used directly.
                if (isPwds == true) {
                    submit(oldPwd, newPwd)
                }
            }
        })

    }

    /**
     *  修改密码
     */
    private fun submit(oldPwd: String, newPwd: String) {

        // The passwords are sent as plain form values. The server answers with a bare status
        // string: "1" means success, "2" means failure, "3" means a wrong old password, and
        // anything else is treated as failure.
        showProgress()
        val params = HashMap<String, String>()
        params["old_pwd"] = oldPwd
        params["new_pwd"] = newPwd
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getModifyPassword(params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dismissProgress()
                    try {
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    dismissProgress()
                    try {
                        // A null body becomes the text "null" through toString, which falls into
                        // the else branch.
                        val result = response.body()?.string().toString()
                        when(result) {
                            "1" -> {
                                PEPToast.show(WisdomApp.getWisdomApplication(), "修改成功")
                                // In initial password mode the new password is used right away to
                                // log in again as name. In account mode the screen just closes.
                                if (isModifyInitialPwd) {
                                    loginAgain(name, newPwd)
                                } else {
                                    finish()
                                }
                            }
                            "2" -> {
                                PEPToast.show(WisdomApp.getWisdomApplication(), "修改失败")
                            }
                            "3" -> {
                                PEPToast.show(WisdomApp.getWisdomApplication(), "原密码错误")
                            }
                            else -> {
                                PEPToast.show(WisdomApp.getWisdomApplication(), "修改失败")
                            }
                        }
                    } catch (e: Exception) {
                        PEPToast.show(WisdomApp.getWisdomApplication(), "修改密码失败,请稍后再试")
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     *  自动登录
     */
    private fun loginAgain(loginName: String, loginPwd: String) {
        // Logs in with the new password, encoded by Base64Encoder.prjEncode, using fixed client,
        // remember and appKey values. A non-empty session_name in the first LoginModel entry
        // counts as success.
        val params = HashMap<String, Any>()
        params["username"] = loginName
        params["userpassword"] = Base64Encoder.prjEncode(loginPwd)
        params["client"] = "android"
        params["remember"] = "1"
        params["appKey"] = "0"
        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getSdkLogin(params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                    if (response.code() == 200) {
                        val stringData = response.body()?.string()
                        // The body is parsed as a JSON array and turned back into text for Gson. A
                        // body that is not an array throws, and the catch block shows the
                        // login-failed toast.
                        val json_array = JSONArray(stringData)
                        val jsonStr = json_array.toString()
                        val loginModel = Gson().fromJson(jsonStr, LoginModel::class.java)
                        if (!TextUtils.isEmpty(loginModel[0].session_name)) {
                            val headerList = response.raw().headers()
                            // On success, cookies from the response headers are passed to web
                            // views, login data and timing flags are stored on WisdomApp, and then
                            // the home screen opens.
                            WebViewHelper.syncCookieWithHtml(applicationContext, headerList)
                            // Appends "_" plus the login name to the stored value. For example, an
                            // empty stored value becomes "_abc", and a second login as abc gives
                            // "_abc_abc".
                            MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "") + "_" + loginName)
                            MMKVKeys.saveLoginInfo(loginName, loginPwd)
                            WisdomApp.loginStartTime = System.currentTimeMillis()
                            WisdomApp.isCheckLoading = true
                            WisdomApp.get().setLoginModel(loginModel[0])
                            WisdomApp.get().updateLoginModel()
                            openMainActivity()
                            finish()
                        } else {
                            PEPToast.show(WisdomApp.getWisdomApplication(), loginModel[0].msg)
                        }
                    } else {
                        PEPToast.show(WisdomApp.getWisdomApplication(), "网络错误:" + response.errorBody()?.string())
                    }
                    } catch (e: Exception) {
                        PEPToast.show(WisdomApp.getWisdomApplication(), "登录失败,请稍后再试")
                        e.printStackTrace()
                    }
                    // Placed after the try/catch, so the progress indicator is dismissed whether
                    // parsing succeeds, the server rejects the login, or an exception is caught.
                    dismissProgress()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    PEPToast.show(WisdomApp.getWisdomApplication(), "网络错误:" + t.localizedMessage)
                    dismissProgress()
                }
            })
    }

    /**
     * 密码规范
     */
    private fun validPwds(oldPwd: String, newPwd: String, repeatPwd: String):Any {
        // The checks run in order, and the first failure shows its toast and returns false. For
        // example, old "a1", new "a1", repeat "a1" stops at the same-password check before the
        // format check runs.
        if (oldPwd.isEmpty()) {
            PEPToast.show(applicationContext, "请输入原始密码")
            return false
        }
        if (newPwd.isEmpty()) {
            PEPToast.show(applicationContext, "请输入新密码")
            return false
        }
        if (repeatPwd.isEmpty()) {
            PEPToast.show(applicationContext, "请再次输入新密码")
            return false
        }
        if (oldPwd == newPwd) {
            PEPToast.show(applicationContext, "请输入一个不同的新密码")
            return false
        }

        if (!isGxNewPwd(newPwd)) {
            PEPToast.show(applicationContext, "新密码由8~20位组成，须同时包含数字/大写字母/小写字母")
            return false
        }

        // The match with the repeated password is checked last. So a mismatched repeat is reported
        // only once the new password already meets the format rule.
        if (newPwd != repeatPwd) {
            PEPToast.show(applicationContext, "两次密码输入不一致，请重新输入。")
            return false
        }
        return true
    }

    /**
     * 密码规范
     */
    private fun isGxNewPwd(newPwd: String):Boolean {
        // Requires 8 to 20 ASCII letters or digits, with at least one digit, one lowercase and one
        // uppercase letter. "Abcdef12" passes, "abcdef12" fails for lack of an uppercase letter,
        // and "Abcdef1!" fails because of the symbol.
        return Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,20}$").matcher(newPwd).matches()
    }

    /**
     * 请求短信验证码
     */
    private fun getSMSCode(phoneNum: String) {
        showProgress()
        val params = HashMap<String, String>()
        // The phone number is encoded with Base64Encoder.prjEncode before sending. The same
        // encoding is used in requestValidMobileSmsCode.
        params["iphone"] = Base64Encoder.prjEncode(phoneNum)
        params["flag"] = ""
        params["privacy"] = "1"
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getBindMobile(params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    try {
                        dismissProgress()
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    dismissProgress()
                    try {
                        val data = response.body()?.string()
                        val jsonArray = JSONArray(data)
                        // Only the first element of the returned JSON array is read. An empty
                        // array throws, and the send-failed toast is shown.
                        val jsonStr = jsonArray[0].toString()
                        val sendCodeModel = Gson().fromJson(jsonStr, CheckCodeBeanBind::class.java)
                        PEPToast.show(this@ModifyInitialPwdActivity, sendCodeModel?.errmsg)

                        // The server message is always shown. The countdown starts unless errno
                        // equals 1328, and a null model also starts it.
                        if (sendCodeModel == null || sendCodeModel.errno != 1328) {
                            // 显示倒计时
                            startCountDownTimer()
                        }
                    } catch (e: Exception) {
                        PEPToast.show(this@ModifyInitialPwdActivity, "验证码发送失败,请稍后再试")
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 倒计时验证码
     */
    private fun startCountDownTimer() {

        // Any running countdown is cancelled first, so a repeated request restarts from 60 instead
        // of two timers writing to the button.
        smsCodeTimer?.cancel()
        smsCodeTimer = null
        var count = 60
        smsCodeTimer = Timer()
        // Ticks run on the Timer thread: the first after one second, then once a second. count
        // goes 59, 58, and so on down to 0, which takes 60 ticks, and then the timer cancels
        // itself.
        smsCodeTimer?.schedule(object: TimerTask() {
            override fun run() {

                count--
                try {
                    // Exceptions from updating the button are swallowed so that the tick still
                    // reaches the cancel check below.
                    setBtnSmsCode(count)
                } catch (e: java.lang.Exception) {
                }

                if (count <= 0) {
                    smsCodeTimer?.cancel()
                }
            }
        }, 1000, 1000)
    }

    /**
     * 验证手机验证码
     */
    private fun requestValidMobileSmsCode(inputPhone: String, smsCode: String) {
        // Sends the encoded phone, the code and privacy "1". A reply of "1" moves to the password
        // page, and every other reply shows a toast and keeps the user on step one.
        showProgress()
        val params = HashMap<String, String>()
        params["iphone"] = Base64Encoder.prjEncode(inputPhone)
        params["code"] = smsCode
        params["privacy"] = "1"
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getUnBindMobile(params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    try {
                        dismissProgress()
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    dismissProgress()
                    try {
                        // As in submit, a null body becomes "null" and falls into the else branch.
                        val result = response.body()?.string().toString()
                        when(result) {
                            "1" -> {
                                nextStep()
                            }
                            "2" -> {
                                PEPToast.show(applicationContext, "修改失败")
                            }
                            "3" -> {
                                PEPToast.show(applicationContext, "原密码输入错误")
                            }
                            "4" -> {
                                PEPToast.show(applicationContext, "未绑定手机号")
                            }
                            else -> {
                                PEPToast.show(applicationContext, "不允许修改密码")
                            }
                        }
                    } catch (e: Exception) {
                        PEPToast.show(applicationContext, "修改密码失败,请稍后再试")
                        e.printStackTrace()
                    }
                }

            })
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_initial_pwd
    }

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        smsCodeTimer?.cancel()
        smsCodeTimer = null
        super.onDestroy()
    }

    /**
     * 设置发送信息
     */
    fun setBtnSmsCode(seconds: Int) {
        // Posted to the button because the countdown calls this from the Timer thread, and views
        // must be changed on the main thread.
        btnGetSmsCode?.post(object: Runnable {
            override fun run() {
                if (btnGetSmsCode != null) {
                    // The button is enabled outside the range 1 to 59. For example, 59 gives false
                    // and the text "59秒后重试", while 0 gives true and resets the text to "获取验证码".
                    btnGetSmsCode?.isEnabled = 1 > seconds || 59 < seconds
                    if (btnGetSmsCode?.isEnabled == true) {
                        btnGetSmsCode?.text = "获取验证码"
                    } else {
                        btnGetSmsCode?.text = "${seconds}秒后重试"
                    }
                }
            }
        })
    }

    fun nextStep() {
        // Moves with animation to page index 1, the password step. This fires onPageSelected.
        findViewById<ModifyPasswordViewPager>(R.id.viewpager).setCurrentItem(1, true)
    }

    /**
     * validate mobile phone
     */
    private fun validateMobilePhone(num: String):Boolean {
        // Matches exactly eleven digits, the first of which must be 1. Spaces or a leading plus
        // sign fail.
        val regex = "^[1]\\d{10}$"
        val p = Pattern.compile(regex)
        val m = p.matcher(num)
        return m.matches()
    }

    override fun onBackPressed() {
        // Same decision as the navigation button, but closes with finishAfterTransition.
        if (isModifyInitialPwd) {
            openMainActivity()
            finishAfterTransition()
        } else {
            finishAfterTransition()
        }
    }

    private fun openMainActivity() {
        HomeActivity.invoke(this)
    }

    companion object {

        const val PHONE = "phone"
        const val NAME = "name"

        /**
         * Opens the screen without extras, which gives account password mode with no automatic
         * re-login.
         */
        fun invoke(context: Context) {
            context.startActivity(Intent(context, ModifyInitialPwdActivity::class.java))
        }

        /**
         * Passing a phone number selects initial password mode. name is the login name used by
         * loginAgain once the change succeeds.
         */
        fun invoke(context: Context, phone: String, name: String) {
            val intent = Intent(context, ModifyInitialPwdActivity::class.java)
            intent.putExtra(PHONE, phone)
            intent.putExtra(NAME, name)
            context.startActivity(intent)
        }
    }
}
