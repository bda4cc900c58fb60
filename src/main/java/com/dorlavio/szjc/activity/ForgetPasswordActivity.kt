/*
 * Runs a two-step password reset against the WisdomService API. First, a phone number is checked
 * and sent encoded. A successful reply is kept in userMessage and starts a 60-second resend
 * countdown. The reset then posts fields parsed from that kept reply, plus the typed code and the
 * RSA-encrypted new password. userMessage is the state shared by both steps, so a reset is refused
 * until a code request has succeeded. The countdown runs on a Timer thread, posts button updates
 * to the UI thread, and is cancelled in onDestroy.
 */
package com.dorlavio.szjc.activity

import android.view.View
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.SMSUserId
import kotlinx.android.synthetic.main.activity_forget_password_pwd.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class ForgetPasswordActivity : PEPBaseActivity() {
    private val TAG = ForgetPasswordActivity::class.java.simpleName
    /**
     * Holds the running countdown so a new request can cancel the old one and onDestroy can stop
     * it; null when none is active.
     */
    var smsCodeTimer: Timer? = null
    //验证码接口使用 格式：用户ID&验证码&手机号&提示信息
    private var name = ""
    /**
     * The errmsg of the last code request that returned errno "5"; while empty, validPassword
     * refuses to submit.
     */
    private var userMessage = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password_pwd
    }

    override fun initView() {
        tv_title.text = "找回密码"
        ibn_navigation.setOnClickListener { finish() }
    }

    override fun initData() {
        View.inflate(applicationContext, R.layout.layout_modify_pwd_step_one, null)
        View.inflate(applicationContext, R.layout.layout_modify_pwd_step_two, null)
        btn_get_sms_code?.setOnClickListener {
            val phoneNumber = et_input_phone_num?.text.toString()
            // Only a 1 followed by ten more digits passes; focus moves to the code field while the
            // request runs asynchronously.
            if (validateMobilePhone(phoneNumber)) {
                getSMSCodeAndUserId(phoneNumber)
                et_input_sms_code?.requestFocus()
            } else PEPToast.show(applicationContext, "请输入格式正确的手机号码")
        }
        btn_done_work?.setOnClickListener {
            val phone: String = et_input_phone_num?.text?.toString() ?: ""
            val code: String = et_input_sms_code?.text?.toString() ?: ""
            val newPwd: String = et_input_new_pwd?.text?.toString() ?: ""
            val repeatPwd: String = et_repeat_new_pwd?.text?.toString() ?: ""
            // validPassword returns Any, so its result is compared with true rather than used as a
            // Boolean.
            if (validPassword(phone, code, newPwd, repeatPwd) == true) {
                submitForgetPwd(newPwd)
            }
        }
    }

    private fun submitForgetPwd(newPwd: String) {
        showProgress()
        val map =  HashMap<String, String>()
        // Example: "u&r&p&msg" gives user_id u, random_code r and phone p; the fourth part is the
        // text that was shown as a toast.
        val split = userMessage.split("&")
        // With any other part count, user_id, random_code and phone are left out and only the
        // remaining fields are sent.
        if(split.size == 4) {
            map.put("user_id", split[0])
            map.put("random_code", split[1])
            map.put("phone", split[2])
        }
        map.put("code",et_input_sms_code?.text.toString())
        map.put("pw","1")
        map.put("device_type","android")
        // Only the encrypted form of the new password goes into the request map.
        val encryptWithFixedKey = RSAUtils.encryptWithFixedKey(newPwd)
        map.put("pwd",encryptWithFixedKey)
        PEPHttpManager.getInstance()
                .getService(WisdomService::class.java)
                .getSaveFindPassword(map).enqueue(object : Callback<ResponseBody> {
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
                            val result = response.body()?.string()
                            // The server answers with a bare status string. "1" closes the screen
                            // and "3" reports the old password as wrong. "2" or any other value,
                            // including a null body, shows a general failure.
                            when(result) {
                                "1" -> {
                                    PEPToast.show(WisdomApp.wisdomApplication,"修改成功")
                                    finish()
                                }
                                "2" -> PEPToast.show(WisdomApp.wisdomApplication,"修改失败")
                                "3" -> PEPToast.show(WisdomApp.wisdomApplication,"原密码错误")
                                else -> PEPToast.show(WisdomApp.wisdomApplication,"修改失败")
                            }
                        } catch (e: Exception) {
                            PEPToast.show(WisdomApp.wisdomApplication,"修改密码失败,请稍后再试")
                            e.printStackTrace()
                        }
                    }
                })

    }

    /**
     * Checks stop at the first failure and show one toast. The order is: code requested, code
     * entered, both passwords entered, strength rule, then match.
     */
    private fun validPassword(phone: String, code: String, newPwd: String, repeatPwd: String): Any {
        if (userMessage == "") {
            PEPToast.show(applicationContext, "请获取验证码")
            return false
        }
        if (code == "") {
            PEPToast.show(applicationContext, "请输入验证码")
            return false
        }
        if (newPwd == "") {
            PEPToast.show(applicationContext, "请输入新密码")
            return false
        }
        if (repeatPwd == "") {
            PEPToast.show(applicationContext, "请再次输入新密码")
            return false
        }
        if (!isGxNewPwd(newPwd)) {
            PEPToast.show(applicationContext, "新密码由8~20位组成，须同时包含数字/大写字母/小写字母")
            return false
        }
        if (newPwd != repeatPwd) {
            PEPToast.show(applicationContext, "两次密码输入不一致，请重新输入。")
            return false
        }
        return true
    }

    /**
     * 验证密码正则表达式
     * ^                           开始
     *(?=.*[0-9])                 至少一个数字
     *(?=.*[a-z])                 至少一个小写字母
     *(?=.*[A-Z])                 至少一个大写字母
     *[0-9a-zA-Z]{8,20}           8-20位数字或字母
     * $                           结束
     * @param newPwd
     * @return
     */
    private fun isGxNewPwd(newPwd: String): Boolean {
        // Examples: "Abcdef12" matches; "abcdef12" fails for lack of an uppercase letter;
        // "Abcdef1!" fails because only letters and digits are allowed; 21 characters is too long.
        return Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,20}\$")
                .matcher(newPwd).matches()
    }

    private fun getSMSCodeAndUserId(phoneNum: String) {
        showProgress()
        val hashmap = HashMap<String, String>()
        // The phone number goes under reg_name in its encoded form, with privacy fixed at "1".
        val encode = Base64Encoder.prjEncode(phoneNum)
        hashmap["reg_name"] = encode
        hashmap["privacy"] = "1"
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
                .getMobileUserInfo(hashmap)
                .enqueue(object : Callback<SMSUserId> {
                    override fun onFailure(call: Call<SMSUserId>, t: Throwable) {
                        try {
                            dismissProgress()
                            PEPToast.show(applicationContext, "请检查您的网络")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onResponse(call: Call<SMSUserId>, response: Response<SMSUserId>) {
                        // Progress is dismissed before the body is read, so it closes even if
                        // reading throws.
                        dismissProgress()
                        try {
                            val body = response.body()
                            val errno = body?.errno

                            val errmsg = body?.errmsg
                            // errno "5" counts as success: the whole errmsg is stored for
                            // submitSetPwd and only its text after the last '&' is shown. Any
                            // other errno shows errmsg unchanged.
                            if ("5" == errno) {
                                startCountDownTimer()
                                errmsg?.let {
                                    userMessage = errmsg
                                    PEPToast.show(this@ForgetPasswordActivity,it.substringAfterLast("&"))
                                }
                            } else {
                                PEPToast.show(this@ForgetPasswordActivity,errmsg)
                            }
                        } catch (e: Exception) {
                            PEPToast.show(this@ForgetPasswordActivity, "验证码发送失败,请稍后再试")
                            e.printStackTrace()
                        }
                    }
                })
    }


    private fun startCountDownTimer() {
        smsCodeTimer?.cancel()
        smsCodeTimer = null
        // remindTime is captured by the task and decremented on the timer thread; the first tick,
        // after one second, passes 59.
        var remindTime = 60
        smsCodeTimer = Timer()
        smsCodeTimer?.schedule(object : TimerTask() {
            override fun run() {
                remindTime--
                try {
                    // Exceptions from the button update are swallowed so the countdown keeps
                    // ticking.
                    setBtnSmsCode(remindTime)
                } catch (e: Exception) {
                }
                // At 0 the timer cancels itself after setBtnSmsCode(0) has restored the button.
                if (remindTime <= 0) {
                    smsCodeTimer?.cancel()
                }
            }
        }, 1000, 1000)
    }

    private fun setBtnSmsCode(time: Int) {
        // TimerTask runs off the main thread, so view changes are posted to the button.
        btn_get_sms_code?.post {
            // The range check is the receiver of apply, so this inside is its result. For 1..59
            // the button is disabled and shows the seconds left; for 0 it is re-enabled with its
            // label. isEnabled takes the negation.
            btn_get_sms_code?.isEnabled = !(time in 1..59).apply {
                btn_get_sms_code?.text = if (this) "${time}秒后重试" else "获取验证码"
            }
        }
    }

    // 验证手机号
    private fun validateMobilePhone(num: String): Boolean {
        val pattern = Pattern.compile("^[1]\\d{10}\$")
        val matcher = pattern.matcher(num)
        return matcher.matches()
    }

    override fun onBackPressed() {
        // finishAfterTransition lets any exit transition run before the activity closes.
        finishAfterTransition()
    }


    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Cancelling the timer first stops further ticks from posting to destroyed views.
        smsCodeTimer?.cancel()
        smsCodeTimer = null
        super.onDestroy()
    }

}
