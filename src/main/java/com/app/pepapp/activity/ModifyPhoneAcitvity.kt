/*
 * Lets the user change the phone number on their account in two steps: request an SMS code for the
 * new number, then submit the number, the typed code and the id returned with the code. A
 * successful send stores the reply in codeModel and starts a countdown on the send button.
 * submitAction refuses to run until codeModel is set. A successful submit posts a user-info
 * refresh event and closes the screen, and onDestroy stops any running countdown.
 */
package com.app.pepapp.activity

import android.os.CountDownTimer
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.app.pepapp.R
import com.app.pepapp.net.showErrorBody
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.net.models.SmsCodeModel
import com.app.pepapp.utils.EventBusUtil
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyPhoneAcitvity : PEPBaseActivity() {

    /**
     * Set only by a successful send-code reply; its id goes into the submit body, so the user must
     * request a code before submitting.
     */
    private var codeModel: SmsCodeModel? = null
    /**
     * Kept so that a new countdown can cancel the previous one and onDestroy can stop it.
     */
    private var timer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_middle_title).text = "更换手机号"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_code).setOnClickListener { sendCodeAction() }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitAction() }
    }

    private fun sendCodeAction() {
        val phone = findViewById<AutoCompleteTextView>(R.id.new_phone).text.toString()
        // Only an empty field is rejected; whitespace or a malformed number still goes to the
        // server.
        if (phone == "") {
            ToastPEP.show("请输入手机号")
            return
        }
        showProgress()
        ZLHttpManager.getInstance().getService(ZLService::class.java).sendCodeByModifyPhone(phone).enqueue(
            object : Callback<BaseResponse<SmsCodeModel>> {
                override fun onResponse(call: Call<BaseResponse<SmsCodeModel>>, response: Response<BaseResponse<SmsCodeModel>>) {
                    dismissProgress()
                    // Success needs both HTTP 200 and a body code of "0"; any other HTTP status is
                    // handed to showErrorBody, and a body code other than "0" shows the server's
                    // desc.
                    if (response.code() == 200) {
                        val itemModel = response.body()
                        if (itemModel?.code == "0") {
                            ToastPEP.show("验证码发送成功")
                            // Stored for submitAction, which reads its id.
                            codeModel = itemModel.data
                            countDownTimer()
                        } else {
                            ToastPEP.show("${itemModel?.desc}")
                        }
                    } else {
                        showErrorBody(response)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<SmsCodeModel>>, t: Throwable) {
                    ToastPEP.show("网络错误:${t.localizedMessage}")
                    dismissProgress()

                }

            }
        )
    }

    private fun submitAction() {
        val phone = findViewById<AutoCompleteTextView>(R.id.new_phone).text.toString()
        val code = findViewById<AutoCompleteTextView>(R.id.code).text.toString()
        // The code-request check comes before the empty-input check, so a user who never requested
        // a code is told to send one first.
        if (codeModel == null) {
            ToastPEP.show("请发送验证码")
            return
        }
        if (code == "") {
            ToastPEP.show("请输入验证码")
            return
        }
        val bodyDat = HashMap<String, Any>()
        bodyDat["phone"] = phone
        bodyDat["captcha"] = code
        // Non-null here because of the codeModel check above.
        bodyDat["id"] = codeModel!!.id
        showProgress()
        ZLHttpManager.getInstance().getService(ZLService::class.java).modifyPhone(bodyDat).enqueue(
            object : Callback<BaseResponse<String>> {
                override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {
                    dismissProgress()
                    if (response.code() == 200) {
                        val itemModel = response.body()
                        if (itemModel?.code == "0") {
                            ToastPEP.show("操作成功")
                            // Tells any listening screens to reload user info before this activity
                            // finishes.
                            EventBusUtil.post(EventBusUtil.UserInfoRefreshEvent())
                            finish()
                        } else {
                            ToastPEP.show("${itemModel?.desc}")
                        }
                    } else {
                        showErrorBody(response)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                    ToastPEP.show("网络错误:${t.localizedMessage}")
                    dismissProgress()
                }
            }
        )
    }


    /**
     * Counts down on the send button: with a 61000 ms span and a 1000 ms interval, the first tick
     * takes num from 60 to 59 and shows "剩余59s". After 60 ticks it shows "剩余0s", and the next tick
     * (if any) or onFinish re-enables the button. num is local, so each countdown starts fresh at
     * 60.
     */
    private fun countDownTimer() {
        var num = 60
        // Cancels an earlier countdown so two timers never write to the same button.
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000 + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (num == 0) {
                    num = 60
                    findViewById<Button>(R.id.btn_code).text = "获取验证码"
                    findViewById<Button>(R.id.btn_code).isEnabled = true
                    findViewById<Button>(R.id.btn_code).setTextColor(resources.getColor(R.color.rc_blue))

                } else {
                    num--
                    findViewById<Button>(R.id.btn_code).text = "剩余${num}s"
                    findViewById<Button>(R.id.btn_code).isEnabled = false
                    findViewById<Button>(R.id.btn_code).setTextColor(resources.getColor(R.color.text_light_gray))
                }
            }

            override fun onFinish() {
                findViewById<Button>(R.id.btn_code).text = "获取验证码"
                findViewById<Button>(R.id.btn_code).isEnabled = true
                findViewById<Button>(R.id.btn_code).setTextColor(resources.getColor(R.color.rc_blue))
            }
        }
        timer?.start()
    }

    /**
     * Stops the countdown so its ticks no longer touch this destroyed activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
