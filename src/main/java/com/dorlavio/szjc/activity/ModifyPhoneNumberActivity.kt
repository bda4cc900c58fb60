/*
 * Binds a phone number to the logged-in account, or unbinds it, depending on whether the app's
 * login model already holds a mobile number. The "get code" button checks the typed number and
 * calls getSMSCode. When that request answers, startCountDownTimer runs a 60-second countdown on a
 * background Timer, and each tick redraws the button through setBtnSmsCode on the UI thread. The
 * submit button sends the number and code to requestValidMobileSmsCode, which acts on a
 * plain-string status code. smsCodeTimer is the one piece of state shared by the countdown, its
 * own task and onDestroy.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.libbase.PEPBaseActivity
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

/*
* 绑定手机号、解绑手机号
* */
class ModifyPhoneNumberActivity: PEPBaseActivity() {

    private val TAG = ModifyPhoneNumberActivity::class.java.simpleName
    /**
     * Holds the running countdown, or null when none runs. startCountDownTimer replaces it, the
     * timer task cancels it when it reaches zero, and onDestroy cancels and clears it.
     */
    var smsCodeTimer: Timer? = null

    companion object {
        /**
         * Lets callers open this screen by writing ModifyPhoneNumberActivity(context), with no
         * extras in the intent.
         */
        operator fun invoke(context: Context) = context.startActivity(Intent(context, ModifyPhoneNumberActivity::class.java))
    }

    override fun isSwipeBack() = false
    override fun getLayoutId() = R.layout.activity_modify_phone_number

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from posting button updates after
        // the screen is gone.
        smsCodeTimer?.cancel()
        smsCodeTimer = null
        super.onDestroy()
    }

    override fun initView() {
        val btnBack = findViewById<View>(R.id.ibn_navigation) as ImageButton
        btnBack.setOnClickListener({
            finish()
        })

    }

    override fun initData() {
        val tvtitle = findViewById<TextView>(R.id.tv_title)
        tvtitle.text = "绑定手机"

        // An empty mobile number is treated the same as a null one, so both show the bind mode
        // with an editable number field.
        if (WisdomApp.get().loginModel?.mobile == null || WisdomApp.get().loginModel?.mobile!! == "") {
            val input_phone_num_et = findViewById<EditText>(R.id.et_input_phone_num)
            input_phone_num_et?.isFocusable = true
            findViewById<Button>(R.id.btn_next_step).text = "绑定"
        } else {
            val input_phone_num_et = findViewById<EditText>(R.id.et_input_phone_num)
            // In unbind mode the current number shows only as a masked hint, such as 138****5678.
            // The field's text itself stays as it was.
            input_phone_num_et?.hint = WisdomApp.get().loginModel?.mobile?.let { protectedPhone(it) }
            // Not focusable, so in unbind mode the user cannot type into the number field.
            input_phone_num_et?.isFocusable = false
            findViewById<Button>(R.id.btn_next_step).text = "解绑"
        }

        findViewById<Button>(R.id.btn_next_step)?.setOnClickListener {
            // Reads the field's text, not its hint.
            val phoneNum = findViewById<EditText>(R.id.et_input_phone_num)?.text.toString()
            val sms_code = findViewById<EditText>(R.id.et_input_sms_code)?.text.toString()
            // The two checks together reduce to a length above 4. For example, "1234" is rejected
            // and "12345" is sent.
            if (!(sms_code.length > 0 && sms_code.length > 4)) {
                PEPToast.show(applicationContext, "请输入正确的验证码")
            } else {
                requestValidMobileSmsCode(phoneNum, sms_code)
            }
        }

        findViewById<Button>(R.id.btn_get_sms_code)?.setOnClickListener {
            val input_phone_num = findViewById<EditText>(R.id.et_input_phone_num)?.text.toString()
            // The request goes out only for an 11-digit number that starts with 1. The code field
            // gets focus right away, without waiting for the server's answer.
            if (validateMobilePhone(input_phone_num)) {
                getSMSCode(input_phone_num)
                findViewById<EditText>(R.id.et_input_sms_code)?.isFocusable = true
                findViewById<EditText>(R.id.et_input_sms_code)?.requestFocus()
            } else {
                PEPToast.show(applicationContext, "请输入格式正确的手机号码")
            }
        }
    }

    fun protectedPhone(phone: String):String{
        // Keeps the first three and the last four digits of a run of at least seven digits. For
        // example, "13812345678" gives "138****5678". A string with fewer than seven digits in a
        // row has no match and comes back unchanged.
        return phone.replace(Regex("(\\d{3})\\d*(\\d{4})"),"$1****$2")
    }

    fun nextStep() {
    }

    private fun loginAgain(name: String?, loginPwd: String) {
        val params = HashMap<String, Any>()
        params.put("username", name!!)
        // The password is passed through Base64Encoder.prjEncode before it is sent. The plain
        // value still goes to MMKVKeys.saveLoginInfo below.
        val pwd = Base64Encoder.prjEncode(loginPwd)
        params.put("userpassword", pwd)
        params.put("client", "android")
        params.put("remember", "1")
        params.put("appKey", "0")
        showProgress()
        PEPHttpManager.getInstance()
                .getService<WisdomService>(WisdomService::class.java!!)
                .getSdkLogin(params)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // The try block covers parsing the body and reading loginModel[0], so a
                        // body that is not a JSON array, or an empty result, falls through to the
                        // generic failure toast.
                        try {
                        if (response.code() == 200) {
                            val body = response.body()?.string()
                            val jsonArr = JSONArray(body)
                            val strjson = jsonArr.toString()
                            val loginModel = Gson().fromJson<LoginModel>(strjson, LoginModel::class.java
                            )
                            // A non-empty session_name is the only signal of a successful login
                            // here. Otherwise the server's msg field is shown instead.
                            if (!TextUtils.isEmpty(loginModel[0].session_name)) {
                                WebViewHelper.syncCookieWithHtml(applicationContext, response.raw().headers())
                                // Appends an underscore and the name to the saved list of
                                // usernames. For example, a stored "x" and the name "y" give
                                // "x_y". A name already in the list is appended again.
                                MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "") + "_" + name)//所有使用过的用户名用下横线分隔
                                MMKVKeys.saveLoginInfo(name, loginPwd)
                                WisdomApp.loginStartTime = System.currentTimeMillis()
                                WisdomApp.isCheckLoading = true
                                WisdomApp.get().loginModel = loginModel[0]
                                WisdomApp.get().updateLoginModel()
                                finish()
                            } else {
                                PEPToast.show(WisdomApp.wisdomApplication, loginModel[0].msg)
                            }
                        } else {
                            PEPToast.show(WisdomApp.wisdomApplication, "网络错误:" + response.errorBody()?.string())
                        }
                        } catch (e: Exception) {
                            PEPToast.show(WisdomApp.wisdomApplication, "登录失败,请稍后再试")
                            e.printStackTrace()
                        }
                        // Placed after the try/catch so the progress indicator closes on success,
                        // on a server error and on a parse failure alike.
                        dismissProgress()

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        PEPToast.show(WisdomApp.wisdomApplication, "网络错误:"+t.localizedMessage)
                        dismissProgress()
                    }

                })
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private fun getSMSCode(phoneNum: String) {
        showProgress()
        val params = HashMap<String, String>()
        // The number is sent encoded through Base64Encoder.prjEncode, matching the encoding used
        // when the code is checked later.
        val num = Base64Encoder.prjEncode(phoneNum)
        params.put("iphone", num)
        params.put("flag", "")
        params.put("privacy", "1")
        PEPHttpManager.getInstance()
                .getService<WisdomService>(WisdomService::class.java!!)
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
                            val body = response.body()?.string()
                            val jsonArr = JSONArray(body)
                            // Only the first element of the returned JSON array is read.
                            val strjson = jsonArr[0].toString()
                            val checkCodeBean = Gson().fromJson<CheckCodeBeanBind>(strjson, CheckCodeBeanBind::class.java)
                            // The server's errmsg is shown whatever the outcome, and the countdown
                            // is decided on separately.
                            PEPToast.show(this@ModifyPhoneNumberActivity, checkCodeBean?.errmsg)
                            // Only an errno of 1328 skips the countdown. A null bean or any other
                            // errno starts it.
                            if (checkCodeBean == null||checkCodeBean?.errno != 1328) {
                                startCountDownTimer()
                            }
                        } catch (e: Exception) {
                            // This catches a body that is not a JSON array and an empty array. No
                            // countdown starts in that case.
                            PEPToast.show(this@ModifyPhoneNumberActivity, "验证码发送失败,请稍后再试")
                            e.printStackTrace()
                        }

                    }

                })
    }

    private fun startCountDownTimer() {
        // Cancels any countdown still running, so a second request never leaves two timers ticking
        // on the same button.
        if (smsCodeTimer != null) {
            if (smsCodeTimer != null) {
                smsCodeTimer?.cancel()
            }
            smsCodeTimer = null
        }
        // The task closes over this local counter, and the Timer's background thread is the only
        // thread that changes it.
        var seconds = 60
        smsCodeTimer = Timer()
        // The first tick comes one second after scheduling, and then one tick each second. The
        // counter reads 59 on the first tick and 0 on the sixtieth.
        smsCodeTimer?.schedule(object : TimerTask() {
            override fun run() {
                seconds--
                try {//可能在获取验证码之前或者关闭activity之后执行此方法
                    setBtnSmsCode(seconds)
                } catch (e: Exception) {
                }
                // At zero the button has just been reset by setBtnSmsCode(0), and the timer is
                // stopped so the counter never goes negative.
                if (seconds <= 0) {
                    if (smsCodeTimer != null) {
                        smsCodeTimer?.cancel()
                    }
                }
            }
        }, 1000, 1000)
    }

    /**
     * 设置验证码按钮
     *
     * @param seconds 剩余秒数
     */
    fun setBtnSmsCode(seconds: Int) {
        // Timer ticks run off the UI thread, so the button change is posted to the view's message
        // queue.
        findViewById<Button>(R.id.btn_get_sms_code)?.post(Runnable {
            findViewById<Button>(R.id.btn_get_sms_code)?.apply {
                // From 1 to 59 the button is disabled and shows the remaining seconds. Any other
                // value, including 0 at the end of the countdown, restores the default text and
                // enables the button.
                if (seconds in 1..59) {
                    text = "$seconds" + "秒后重试"
                    isEnabled = false//如果不设置为false则执行倒计时后仍可点击
                } else {
                    text = "获取验证码"
                    isEnabled = true
                }
            }
        })
    }

    /**
     * 获取验证码,验证
     *
     * @param inputPhone 输入的手机号
     * @param smsCode    输入的验证码
     */
    private fun requestValidMobileSmsCode(inputPhone: String, smsCode: String) {
        showProgress()
        val params = HashMap<String, String>()
        val num = Base64Encoder.prjEncode(inputPhone)
        // The request goes to getUnBindMobile in both bind and unbind mode.
        params.put("iphone", num)
        params.put("code", smsCode)
        params.put("privacy", "1")

        PEPHttpManager.getInstance()
                .getService<WisdomService>(WisdomService::class.java!!)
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
                            // The response is read as raw text and matched against single-digit
                            // codes. A null body becomes the string "null" and falls into the else
                            // branch, as does any text that is not exactly "1" to "4".
                            when (response.body()?.string().toString()) {
                                "1" -> nextStep()
                                "2" -> PEPToast.show(applicationContext, "修改失败")
                                "3" -> PEPToast.show(applicationContext, "原密码输入错误")
                                "4" -> PEPToast.show(applicationContext, "未绑定手机号")
                                else -> PEPToast.show(applicationContext, "不允许修改密码")
                            }
                        } catch (e: Exception) {
                            PEPToast.show(applicationContext, "修改密码失败,请稍后再试")
                            e.printStackTrace()
                        }
                    }

                })
    }



    /**
     * 验证手机号
     *
     * @param num
     * @return true 通过验证
     */
    private fun validateMobilePhone(num: String): Boolean {
        var isMatch: Boolean = false;
        // The whole string must be 11 digits with a leading 1. For example, "13812345678" passes,
        // while "+8613812345678" and "1381234567" fail. The pattern is compiled again on every
        // call.
        val pattern = Pattern.compile("^[1]\\d{10}$")
        isMatch = pattern.matcher(num).matches()
        return isMatch
    }

}
