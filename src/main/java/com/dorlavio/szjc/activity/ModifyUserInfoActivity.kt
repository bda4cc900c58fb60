/*
 * Shows a two-page, step-by-step form for completing a user's profile, after clearing any stored
 * login and web cookies. The phone, name, school and SMS code come in as intent extras. Page one
 * picks a grade and subject from wheel popups and submits them with the phone and code through
 * submit. submit then calls loginAgain, which stores the new session and opens the home screen.
 * Page two collects a phone number, SMS code and a new password. Its get-code button drives a
 * shared 60-second Timer that updates the button on the UI thread. Every network call runs
 * asynchronously and pairs showProgress with dismissProgress.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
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
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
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
import com.dorlavio.szjc.util.PepCallback3
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.ModifyPasswordViewPager
import com.dorlavio.szjc.views.SingleWheelPopupHelper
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

class ModifyUserInfoActivity : PEPBaseActivity() {
    private val TAG: String = ModifyUserInfoActivity::class.java.simpleName
    private var phone: String = ""
    private var name: String = ""
    private var school: String = ""
    private var smsCode: String = ""
    private var etInputPhoneNum: EditText? = null
    private var etInputSmsCode: EditText? = null
    private var etInputOldPwd: EditText? = null
    private var etInputNewPwd: EditText? = null
    private var etRepeatNewPwd: EditText? = null
    private var btnGetSmsCode: Button? = null
    private var btnNextStep: Button? = null
    private var btnDoneWork: Button? = null
    private var tvSchool: TextView? = null
    private var tvGrade: TextView? = null
    private var tvSubject: TextView? = null
    private var tvUsername: TextView? = null
    /**
     * Hold the keys picked in the grade and subject wheels, not their display text; submit sends
     * them as select_xd and select_xk, and showWheel parses userGrade as an Int for the subject
     * list.
     */
    var userGrade = ""
    var userSubject = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_user_info
    }

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        val ibnNavigation = findViewById<ImageButton>(R.id.ibn_navigation)
        ibnNavigation.setOnClickListener { v -> finish() }
    }

    /**
     * Resets the app's login model and web cookies first, so the screen always starts logged out,
     * then reads the extras and wires both pager pages.
     */
    override fun initData() {
        try {
            WisdomApp.get().loginModel = null
            WisdomApp.get().updateLoginModel()
            WebViewHelper.clearCookie(applicationContext)
            // getStringExtra returns null when an extra is absent, and assigning that to a
            // non-null String throws. The catch then logs, leaving this and the later fields as ""
            // and the title unset; the no-argument invoke triggers this path.
            phone = intent.getStringExtra(PHONE)
            school = intent.getStringExtra(SCHOOL)
            name = intent.getStringExtra(NAME)
            smsCode = intent.getStringExtra(SMSCode)
            val title = findViewById<TextView>(R.id.tv_title)
            title.text = "完善用户信息"
        } catch (e: Exception) {
            PEPLog.e(TAG, "activity params error!")
        }
        // 切换页面，分两步填写用户信息
        val views = arrayOf<View>(
            View.inflate(applicationContext, R.layout.layout_modify_user_info_one, null),
            View.inflate(applicationContext, R.layout.layout_modify_user_info_step_two, null)
        )
        // Both pages are inflated once up front; the adapter adds and removes those same View
        // objects, so isViewFromObject can compare by identity.
        val modifyViewPager = findViewById<ModifyPasswordViewPager>(R.id.viewpager)
        modifyViewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = views.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(views[position])
                return views[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(views[position])
            }
        }
        findViewById<ModifyPasswordViewPager>(R.id.viewpager).setCanScroller(false)

        //多步骤页面1
        btnNextStep = views[0].findViewById(R.id.btn_next_step)
        tvUsername = views[0].findViewById(R.id.tv_username)
        tvSchool = views[0].findViewById(R.id.tv_school)
        tvGrade = views[0].findViewById(R.id.tv_grade)
        tvSubject = views[0].findViewById(R.id.tv_subject)
        // The grade wheel must be used before the subject wheel, because the subject list is
        // looked up from the chosen grade key.
        tvGrade?.setOnClickListener { v -> showWheel(v, "grade") }

        // Blocks the subject wheel until a grade has been chosen, since showWheel would otherwise
        // parse an empty userGrade.
        tvSubject?.setOnClickListener { v ->
            if (tvGrade?.text?.equals("")!!) {
                ToastPEP.show("请先选择学段")
            } else {
                showWheel(v, "subject")
            }
        }

        tvUsername?.text = name
        tvUsername?.setFocusable(false)
        tvSchool?.text = school
        tvSchool?.setFocusable(false)

        // Checks the displayed grade and subject texts, then submits with the intent's phone and
        // SMS code and an empty new password.
        btnNextStep?.setOnClickListener {
            val grade: String = tvGrade?.text.toString()
            val subject: String = tvSubject?.text.toString()
            if (grade.isEmpty()) {
                ToastPEP.show("请选择您的学段")
                return@setOnClickListener
            }
            if (subject.isEmpty()) {
                ToastPEP.show("请选择您的学科")
                return@setOnClickListener
            }
            submit(phone, smsCode, "")
        }
        // 多步骤页面2
        btnDoneWork = views[1].findViewById(R.id.btn_done_work)
        etInputPhoneNum = views[1].findViewById(R.id.et_input_phone_num)
        etInputPhoneNum?.hint = "请输入手机号"
        etInputPhoneNum?.isFocusable = true
        etInputSmsCode = views[1].findViewById(R.id.et_input_sms_code)
        btnGetSmsCode = views[1].findViewById(R.id.btn_get_sms_code)
        etInputOldPwd = views[1].findViewById(R.id.et_input_old_pwd)
        etInputNewPwd = views[1].findViewById(R.id.et_input_new_pwd)
        etRepeatNewPwd = views[1].findViewById(R.id.et_repeat_new_pwd)
        // Requests a code only for a phone that passes validateMobilePhone, then moves focus to
        // the code field; otherwise it shows a format error.
        btnGetSmsCode?.setOnClickListener {
            val phoneNum = etInputPhoneNum?.text.toString()
            if (validateMobilePhone(phoneNum)) {
                getSMSCode(phoneNum)
                etInputSmsCode?.isFocusable = true
                etInputSmsCode?.requestFocus()
            } else {
                PEPToast.show(applicationContext, "请输入格式正确的手机号码")
            }
        }
        findViewById<ModifyPasswordViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Whatever position is selected, the header indicator is switched to the step-two
            // state: the step-one marker is hidden and step two's subtitle turns white.
            override fun onPageSelected(position: Int) {
                Logger.d(TAG, "onPageSelected $position")
                findViewById<ImageView>(R.id.v_bg_label_subtitle).visibility = View.INVISIBLE //设置右边页为 提示语的下标志
                findViewById<ImageView>(R.id.v_bg_label_subtitle_step_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_subtitle_step_1)
                    .setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
                findViewById<TextView>(R.id.tv_subtitle_step_2)
                    .setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
            }

            override fun onPageScrollStateChanged(state: Int) {
                Logger.e(TAG, "onPageScrollStateChanged : $state")
            }
        })
        // Reads the four page-two fields, treating null text as "", and submits only when
        // validPwds accepts them.
        btnDoneWork?.setOnClickListener(label@ View.OnClickListener {
            val phone: String = etInputPhoneNum?.text?.toString() ?: ""
            val smsCode: String = etInputSmsCode?.text?.toString() ?: ""
            val newPwd: String = etInputNewPwd?.text?.toString() ?: ""
            val repeatPwd: String = etRepeatNewPwd?.text?.toString() ?: ""
            if (validPwds(phone, smsCode, newPwd, repeatPwd))
                submit(phone, smsCode, newPwd)
        })
    }

    /**
     * Requires 8 to 20 ASCII letters or digits with at least one digit, lowercase and uppercase
     * letter. "Abcdefg1" passes, "abcdefg1" fails for lacking an uppercase letter, and a
     * 21-character value fails on length.
     */
    private fun isGxNewPwd(newPwd: String): Boolean {
        val pattern: Pattern =
            Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,20}$")
        val isMatch: Boolean = pattern.matcher(newPwd).matches()
        return isMatch
    }

    /**
     * The phone is sent Base64-encoded through Base64Encoder.prjEncode, along with fixed flag and
     * privacy values.
     */
    private fun getSMSCode(phoneNum: String) {
        showProgress()
        val params = HashMap<String, String>()
        params["iphone"] = Base64Encoder.prjEncode(phoneNum)
        params["flag"] = "bd"
        params["privacy"] = "1"
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBindMobile(params)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    try {
                        dismissProgress()
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    dismissProgress()
                    try {
                        val body: String? = response.body()?.string()
                        // The response body is a JSON array; its first element is parsed into
                        // CheckCodeBeanBind and its errmsg is shown. Any parse failure, including
                        // a null body, falls into the catch and shows a generic send-failure
                        // toast.
                        val result: String = JSONArray(body).get(0).toString()
                        val codeBean: CheckCodeBeanBind? = Gson().fromJson(result, CheckCodeBeanBind::class.java)
                        PEPToast.show(this@ModifyUserInfoActivity, codeBean?.errmsg)
                        if (codeBean?.errmsg.equals("手机号已被占用")) {
                            startCountDownTimer()
                        }
                    } catch (e: Exception) {
                        PEPToast.show(this@ModifyUserInfoActivity, "验证码发送失败,请稍后再试")
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Cancels any running countdown first, so repeated taps never leave two timers updating the
     * button.
     */
    private fun startCountDownTimer() {
        if (smsCodeTimer != null) {
            smsCodeTimer?.cancel()
            smsCodeTimer = null
        }
        var last = 60
        smsCodeTimer = Timer()
        // The first tick runs after one second and then every second. last goes 60, 59, …, 0, so
        // the button shows 59 down to 1 seconds and is re-enabled on the tick that reaches 0,
        // which also cancels the timer.
        smsCodeTimer?.schedule(object : TimerTask() {
            override fun run() {
                last--
                try {
                    setBtnSmsCode(last)
                } catch (e: Exception) {
                }
                if (last <= 0) {
                    smsCodeTimer?.cancel()
                }
            }
        }, 1000, 1000)
    }

    /**
     * Timer ticks run on the Timer's own thread, so the update is posted to the button's UI
     * thread. Values 1..59 show the remaining seconds and disable the button; any other value
     * restores the get-code label and enables it.
     */
    fun setBtnSmsCode(last: Int) {
        btnGetSmsCode?.post(
            Runnable {
                if (btnGetSmsCode == null) {
                    return@Runnable
                } else if (1 <= last && 59 >= last) {
                    btnGetSmsCode?.setText("" + last + "秒后重试")
                    btnGetSmsCode?.isEnabled = false
                } else {
                    btnGetSmsCode?.setText("获取验证码")
                    btnGetSmsCode?.isEnabled = true
                }
            })
    }

    /**
     * The single countdown timer shared by startCountDownTimer and its ticks; null when none has
     * been started.
     */
    var smsCodeTimer: Timer? = null
    /**
     * Posts the Base64-encoded phone and the SMS code to the unbind endpoint. A reply of "1"
     * advances the pager to page two.
     */
    private fun requestValidMobileSmsCode(
        inputPhone: String, smsCode: String
    ) {
        showProgress()
        var params = HashMap<String, String>()
        params.put("iphone", Base64Encoder.prjEncode(inputPhone))
        params.put("code", smsCode)
        params.put("privacy", "1")
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getUnBindMobile(params)
            .enqueue(object : Callback<okhttp3.ResponseBody?> {
                override fun onFailure(call: Call<okhttp3.ResponseBody?>, t: Throwable?) {
                    try {
                        dismissProgress()
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(
                    call: Call<okhttp3.ResponseBody?>?,
                    response: Response<okhttp3.ResponseBody?>
                ) {
                    dismissProgress()
                    try {
                        // The body is read as plain text. A null body becomes the string "null"
                        // through toString and lands in the else branch, as does any code other
                        // than 1 to 4.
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
     * Accepts exactly 11 digits starting with 1: "13800000000" passes, while the 10-digit
     * "1380000000" fails.
     */
    private fun validateMobilePhone(phone: String): Boolean {
        val pattern = Pattern.compile("^[1]\\d{10}$")
        val isMatch = pattern.matcher(phone).matches()
        return isMatch
    }

    // 校验手机号、验证码和两次输入的新密码
    private fun validPwds(phone: String, smsCode: String, newPwd: String, repeatPwd: String): Boolean {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time. Emptiness is checked first, then the password rule, then whether the two entries
        // match.
        if (phone.isEmpty()) {
            PEPToast.show(applicationContext, "请输入手机号")
            return false
        }
        if (smsCode.isEmpty()) {
            PEPToast.show(applicationContext, "请输入验证码")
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
        if (isGxNewPwd(newPwd) == false) {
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
     * Animates the pager to the second page; this is the only place in this class that changes the
     * page.
     */
    fun nextStep() {
        findViewById<ModifyPasswordViewPager>(R.id.viewpager).setCurrentItem(1, true)
    }

    /**
     * Clears the login model and web cookies on leaving, just as initData does on entry, so
     * backing out never leaves a half-finished session.
     */
    override fun onBackPressed() {
        finishAfterTransition()
        WisdomApp.get().loginModel = null
        WisdomApp.get().updateLoginModel()
        WebViewHelper.clearCookie(applicationContext)
    }

    /**
     * Sends the profile update. The new password may be empty, as it is when called from page one;
     * the chosen grade and subject keys ride along in every call.
     */
    private fun submit(
        phoneNumber: String, smsCode: String, newPwd: String
    ) {
        showProgress()
        val params = HashMap<String, String>()
        // Only the phone is RSA-encrypted with the fixed key; the SMS code and password go in the
        // params as entered.
        val endStr = RSAUtils.encryptWithFixedKey(phoneNumber)
        params["phone"] = endStr
        params["newPwd"] = newPwd
        params["smsCode"] = smsCode
        params["fromSystem"] = "15"
        params.put("select_xd", userGrade)
        params.put("select_xk", userSubject)
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getModifyUserInfo(params)
            .enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>?, t: Throwable?) {
                    dismissProgress()
                    try {
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(
                    call: Call<JsonObject?>?,
                    response: Response<JsonObject?>
                ) {
                    // Shows the server's msg and always goes on to loginAgain, whatever the result
                    // code. A null body makes msg the text "null" rather than throwing.
                    dismissProgress()
                    try {
                        val body = response?.body()
                        body?.get("_APP_RESULT_OPT_CODE").toString()
                        val msg = body?.get("msg").toString()
                        PEPToast.show(WisdomApp.wisdomApplication, msg)
                        loginAgain(phoneNumber, smsCode) // 提交后再次发起登录请求。
                    } catch (e: Exception) {
                        PEPToast.show(WisdomApp.wisdomApplication, "请稍后再试")
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Logs in with the phone and SMS code; the parameter named loginPwd carries the SMS code.
     */
    private fun loginAgain(name: String, loginPwd: String) {
        val params: HashMap<String, Any> = HashMap()

        // The username is RSA-encrypted first and then Base64-encoded, unlike submit, which sends
        // only the encrypted form.
        params["username"] = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(name))
        params["smsCode"] = loginPwd
        params["client"] = "android"
        params["pw"] = "1"
        params["privacy"] = "1"
        params["appKey"] = WisdomApp.get().appKey
        params["tenantType"] = false
        params["product_id"] = WisdomApp.CheckUpdateId

        showProgress()
        val call = PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLoginXZ(params)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>) {
                try {
                if (response.code() == 200) {
                    // Only an HTTP 200 is parsed. The JSON array is re-serialized and read by Gson
                    // as a LoginModel, which is indexed at 0 for the session fields.
                    val jsonArray: JSONArray = org.json.JSONArray(response.body()?.string())
                    val json: String = jsonArray.toString()
                    var model: LoginModel = com.google.gson.Gson().fromJson<LoginModel>(json, LoginModel::class.java)
                    // A non-empty session_name marks success. The response cookies are then copied
                    // into the web view, the phone is recorded and the login model is stored
                    // before the home screen opens and this activity finishes.
                    if (!TextUtils.isEmpty(model.get(0).session_name)) {
                        val headers: okhttp3.Headers = response.raw().headers()
                        WebViewHelper.syncCookieWithHtml(applicationContext, headers)
                        // Appends "_" plus the phone to the saved username string. From an empty
                        // store this gives "_13800000000"; from "a" it gives "a_13800000000".
                        MMKV.defaultMMKV().putString(
                            UsernameUtils.SAVEUSERNAME,
                            MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "") + "_" + name
                        )
                        MMKVKeys.saveLoginInfo(name, loginPwd)
                        WisdomApp.loginStartTime = System.currentTimeMillis()
                        WisdomApp.isCheckLoading = true
                        WisdomApp.get().loginModel = model.get(0)
                        WisdomApp.get().updateLoginModel()
                        openMainActivity()
                        finish()
                    } else {
                        PEPToast.show(WisdomApp.wisdomApplication, model.get(0).msg)
                    }
                } else {
                    PEPToast.show(WisdomApp.wisdomApplication, "网络错误:" + response.errorBody()?.string())
                }
                } catch (e: Exception) {
                    PEPToast.show(WisdomApp.wisdomApplication, "登录失败,请稍后再试")
                    e.printStackTrace()
                }
                // Runs after the try/catch, so the progress dialog closes on success, on a server
                // message, on a non-200 code and on a parse exception alike.
                dismissProgress()
            }

            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable) {
                PEPToast.show(WisdomApp.wisdomApplication, "网络错误:" + t.localizedMessage)
                dismissProgress()
            }
        })
    }

    private fun openMainActivity() {
        HomeActivity.invoke(this)
    }

    /**
     * Opens a single-choice wheel anchored to the tapped view. The grade wheel uses the fixed id
     * 1007 with no area; the subject wheel uses the chosen grade key as its id, with area
     * "1007-1009".
     */
    private fun showWheel(
        thisView: View, type: String
    ) {
        var constId: Int
        var area = ""
        if (type == "grade") {
            constId = 1007
        } else {
            // parseInt throws on a non-numeric key, which is why the subject click first requires
            // a chosen grade.
            constId = Integer.parseInt(userGrade)
            area = "1007-1009"
        }
        SingleWheelPopupHelper.tryShow(
            this@ModifyUserInfoActivity,
            thisView,
            constId,
            area,
            object : PepCallback3<String, String, String> {
                // Stores the picked key for submission and shows the picked value; choosing a new
                // grade leaves any earlier subject in place.
                override fun call(id: String, key: String, value: String) {
                    if (type == "grade") {
                        userGrade = key
                        tvGrade?.setText(value)
                    } else {
                        userSubject = key
                        tvSubject?.setText(value)
                    }
                }

            })
    }


    /**
     * Builds the launch intents; the constants are the extra keys that initData reads back.
     */
    companion object {
        fun invoke(context: Context) {
            val intent = Intent(context, ModifyUserInfoActivity::class.java)
            context.startActivity(intent)
        }

        const val PHONE = "phone"
        const val NAME = "name"
        const val SMSCode = "sms_code"
        const val SCHOOL = "school"
        /**
         * Puts all four values as string extras under the keys above, then starts the activity
         * from the given context.
         */
        fun invoke(context: Context, phone: String, name: String, smsCode: String, school: String) {
            val intent = Intent(context, ModifyUserInfoActivity::class.java)
            intent.putExtra(PHONE, phone)
            intent.putExtra(NAME, name)
            intent.putExtra(SMSCode, smsCode)
            intent.putExtra(SCHOOL, school)
            context.startActivity(intent)
        }
    }
}
