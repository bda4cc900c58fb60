/*
 * Runs a login screen with two modes, a native account and password form and a web login fragment,
 * switched by two tab labels. A login tap needs the privacy box to be checked. It then sends
 * encoded credentials through Retrofit, parses the reply into a LoginModel and passes it to
 * handleSuccessLogin. That method syncs cookies, may save the credentials and username history in
 * MMKV, stores the model on WisdomApp and picks the next screen from s_status. checkAuto is read
 * by the network callback and by handleSuccessLogin, and the MMKV username history written here is
 * read back by showNameList.
 */
package com.dorlavio.szjc.activity

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.UsernameAdapter
import com.dorlavio.szjc.fragment.PEPShanghaiLoginWebFragment
import com.dorlavio.szjc.mamager.LocalLoginInfo
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.LOGIN_S_STATUS
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.sdk.activity.WisdomBookHtmlPlayerActivity
import com.dorlavio.szjc.util.DensityUtil
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.MyConfirmDialog
import com.dorlavio.szjc.views.PrivacyDialog
import com.tencent.mmkv.MMKV

import java.util.HashMap

import kotlin.system.exitProcess

import okhttp3.Headers
import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Login screen offering account/password login and the Shanghai user web login.
 */
class LoginShanghaiActivity : PEPBaseActivity() {
    /**
     * The username field. It is filled from the last saved login and gets a history dropdown
     * adapter from showNameList.
     */
    private lateinit var atvUsername: AutoCompleteTextView
    private lateinit var etPwd: EditText
    private lateinit var cbDisplayPassword: ImageView
    private lateinit var ivShowdata: ImageView
    private lateinit var ivForgetPwd: TextView
    private lateinit var btnLogin: Button
    private lateinit var checkPrivacy: CheckBox
    /**
     * Decides whether a successful login saves the credentials. It is lateinit, so
     * handleSuccessLogin and the login callback only work after initView has assigned it.
     */
    internal lateinit var checkAuto: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows a dialog only when the LOGIN_FLAG extra equals the constant itself, so callers must
     * pass LOGIN_FLAG as the flag value. Both buttons only dismiss the dialog and do nothing else.
     */
    override fun initData() {
        Utils.upgrade(this, false)
        val loginFlag = intent.getStringExtra(LOGIN_FLAG)
        val content = intent.getStringExtra(CONTENT)
        if (loginFlag != null && LOGIN_FLAG == loginFlag) {
            val dialog = AlertDialog.Builder(this)
                .setMessage(content)
                .setNegativeButton(R.string.wisdom_cancel) {
                        dialog: DialogInterface, which: Int -> dialog.dismiss()
                }
                .setPositiveButton(R.string.wisdom_confirm) {
                        dialog: DialogInterface, which: Int -> dialog.dismiss()
                }
                .create()
            dialog.show()
            // The colours are set after show() because getButton returns null until the dialog has
            // been shown; the safe calls cover that case.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.wisdom_rc_text_black
                )
            )
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.pep_main
                )
            )
        }
    }
    override fun initView() {
        // Set up the login form.
        atvUsername = findViewById(R.id.atv_username)
        ivShowdata = findViewById(R.id.iv_showdata)
        etPwd = findViewById(R.id.et_pwd)
        // Switches the password field between visible and masked text. It looks up et_pwd again,
        // which is the same view held in etPwd.
        findViewById<CheckBox>(R.id.cb_display_password).setOnCheckedChangeListener{compoundButton, isChecked ->
            if (isChecked)
                findViewById<EditText>(R.id.et_pwd).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            else
                findViewById<EditText>(R.id.et_pwd).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        checkAuto = findViewById(R.id.check_auto)
        checkPrivacy = findViewById(R.id.check_privacy)
        ivForgetPwd = findViewById(R.id.iv_forget_pwd)
        btnLogin = findViewById(R.id.btn_login)
        // Both checks are substring matches, so any package name containing "tj" or "sh" hides the
        // link. INVISIBLE keeps its space in the layout.
        if (packageName.contains("tj") || packageName.contains("sh")) {
            ivForgetPwd.visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.iv_policy).setOnClickListener(View.OnClickListener {
            Utils.startPrivacy(
                this,
                "PRIVACY_POLICY"
            )
        })
        findViewById<TextView>(R.id.iv_agreement).setOnClickListener(View.OnClickListener {
            Utils.startPrivacy(
                this,
                "PRIVACY_AGREEMENT"
            )
        })
        // The login flow runs only when the privacy box is checked; otherwise it shows a toast and
        // stops.
        btnLogin.setOnClickListener(View.OnClickListener {
            if (!checkPrivacy.isChecked) {
                Toast.makeText(this, "请选择已阅读并同意隐私保护政策", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            val params = HashMap<String, Any>()
            val loginName: String = findViewById<AutoCompleteTextView>(R.id.atv_username).text.toString()
            val loginPwd: String = findViewById<EditText>(R.id.et_pwd).text.toString()
            Logger.d("loginName : $loginName")
            // The username is only prjEncode-encoded. The password is first RSA-encrypted with the
            // fixed key and then encoded, and remember is "1" or "0" from checkAuto.
            params["username"] = Base64Encoder.prjEncode(loginName)
            params["userpassword"] = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(loginPwd))
            params["client"] = "android"
            params["remember"] = if (checkAuto.isChecked) "1" else "0"
            params["appKey"] = "0"
            params["pw"] = "1"
            params["privacy"] = "1"
            showProgress()
            PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLogin(params).enqueue(
                object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Only HTTP 200 is parsed; any other code shows a toast with the error
                        // body text.
                        if (response.code() == 200) {
                            // The body must be a JSON array. It is rebuilt as text and turned into
                            // a LoginModel with Gson, and every later step reads element 0.
                            val jsonArray = JSONArray(response.body()?.string()).toString()
                            val loginModel = Gson().fromJson(jsonArray, LoginModel::class.java)
                            // handleSuccessLogin runs first and may already have called finish();
                            // the block below still runs. For a status in LOGIN_S_STATUS it syncs
                            // cookies and stores the model a second time.
                            handleSuccessLogin(loginModel, response.raw().headers(), loginName, loginPwd)
                            if (!TextUtils.isEmpty(loginModel[0].session_name) && LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                                WebViewHelper.syncCookieWithHtml(
                                    applicationContext,
                                    response.raw().headers()
                                )
                                // With remember unchecked, the name is added to the history here;
                                // with it checked, handleSuccessLogin has already added it.
                                // Example: "_alice" plus login bob gives "_alice_bob". Duplicates
                                // are not filtered.
                                if (!checkAuto.isChecked) {
                                    MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "").plus("_").plus(loginName));
                                }
                                WisdomApp.loginStartTime = System.currentTimeMillis()
                                WisdomApp.isCheckLoading = true
                                WisdomApp.get().loginModel = loginModel[0]
                                WisdomApp.get().updateLoginModel()
                            }
                        } else {
                            ToastPEP.show("网络错误:" + response.errorBody()?.string())
                        }
                        // The progress indicator is dismissed after both the success and the error
                        // branch, and also in onFailure.
                        dismissProgress()
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        ToastPEP.show("网络错误:" + t.localizedMessage)
                        dismissProgress()
                    }
                })
        })
        // Opens the web page identified by "find_pwd".
        ivForgetPwd.setOnClickListener(View.OnClickListener {
            PEPWebBaseActivity.invoke(
                this,
                "find_pwd"
            )
        })
        // Posted so it runs after the view is attached. When a saved login exists, both fields are
        // cleared and then set to the saved name and password.
        etPwd.post(Runnable {
            val loginInfo: LocalLoginInfo? = MMKVKeys.getLastLocalLoginInfo()
            if (loginInfo != null) {
                etPwd.setText("")
                atvUsername.setText("")
                etPwd.setText(loginInfo.loginPwd)
                atvUsername.setText(loginInfo.loginName)
                Logger.d("lastName : ${loginInfo.loginName}")
            }
        })
        // Opens the saved-username dropdown.
        findViewById<ImageView>(R.id.iv_showdata).setOnClickListener(View.OnClickListener {
            showNameList()
        })

        // Shanghai user login web page
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            PEPShanghaiLoginWebFragment.getInstance("SHANGHAI_USER")
        ).commit()

        // Shows the native form, hides the web fragment, and marks this tab as active with white
        // text while dimming the other tab.
        findViewById<TextView>(R.id.renjiao_user).setOnClickListener(View.OnClickListener {
            findViewById<FrameLayout>(R.id.fragment_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.renjiao_linear_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.renjiao_user).setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.shanghai_user).setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white_trans
                )
            )
        })

        // Does the reverse of the handler above: shows the web fragment, hides the native form and
        // swaps the tab colours.
        findViewById<TextView>(R.id.shanghai_user).setOnClickListener(View.OnClickListener {
            findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.renjiao_linear_layout).visibility = View.GONE
            findViewById<TextView>(R.id.renjiao_user).setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white_trans
                )
            )
            findViewById<TextView>(R.id.shanghai_user).setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white
                )
            )
        })

    }

    /**
     * Returns early with a toast when session_name is empty. The empty-string defaults mean a
     * caller that gives no credentials skips saving. Routing by s_status: index 0 goes to home; 1
     * or 2 opens "load_active" and keeps this screen; 3 opens "load_bind" for A02 users outside
     * "sh" packages and home otherwise; 4 acts only in "tj" packages. Any other status in the list
     * stores the model and does nothing more.
     */
    fun handleSuccessLogin(loginModel: LoginModel, headers: Headers?, loginName: String? = "", loginPwd: String? = "") {
        if (!TextUtils.isEmpty(loginModel[0].session_name)) {
            if (headers != null) {
                WebViewHelper.syncCookieWithHtml(applicationContext, headers)
            }
            // The !! below relies on StrUtil.isNotEmpty rejecting null; both name and password
            // must be non-empty before anything is saved.
            if (StrUtil.isNotEmpty(loginName) && StrUtil.isNotEmpty(loginPwd)) {
                if (checkAuto.isChecked) {
                    MMKVKeys.saveLoginInfo(loginName!!, loginPwd!!)
                    MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "").plus("_").plus(loginName));
                }
            }
            WisdomApp.get().loginModel = loginModel[0]
            WisdomApp.get().updateLoginModel()
            // A status outside LOGIN_S_STATUS goes to the else branch at the end, which shows the
            // server message and restarts this screen.
            if (LOGIN_S_STATUS.contains(loginModel[0].s_status)) {
                if (LOGIN_S_STATUS[0] == loginModel[0].s_status) {
                    invokeHomeActivity(loginModel)
                    finish()
                } else if (LOGIN_S_STATUS[1] == loginModel[0].s_status || LOGIN_S_STATUS[2] == loginModel[0].s_status) {
                    PEPWebBaseActivity.invoke(
                        this,
                        "load_active"
                    )
                } else if (LOGIN_S_STATUS[3] == loginModel[0].s_status) {
                    if ("A02" == loginModel[0].user_type && !packageName.contains("sh")) {
                        PEPWebBaseActivity.invoke(
                            this,
                            "load_bind"
                        )
                    } else {
                        invokeHomeActivity(loginModel)
                        finish()
                    }
                } else if (LOGIN_S_STATUS[4] == loginModel[0].s_status && packageName.contains(
                        "tj"
                    )
                ) {
                    // A02 users get a confirm dialog. Either button goes to home, and "yes" also
                    // opens the web player on top of it.
                    if ("A02" == loginModel[0].user_type) {
                        val dialog = MyConfirmDialog(mContext)
                        dialog.setShowTitls(true)
                        dialog.setMessage("您还没有完善个人信息，请完善信息后再进行登录。 （登录天津市基础教育资源公共服务平台，点击右上角完善信息进行完善)")
                        dialog.setYesOnclickListener("前往完善",
                            object : MyConfirmDialog.onYesOnclickListener {
                                override fun onYesClick() {
                                    dialog.dismiss()
                                    invokeHomeActivity(loginModel)
                                    WisdomBookHtmlPlayerActivity.invoke(mContext, "http://tjedu.tjjy.com.cn")
                                    finish()
                                }
                            })
                        dialog.setNoOnclickListener(
                            "取消"
                        ) {
                            dialog.dismiss()
                            invokeHomeActivity(loginModel)
                            finish()
                        }
                        dialog.show()
                    } else {
                        // This branch calls HomeActivity directly, so the "gx" initial-password
                        // check in invokeHomeActivity is not applied here.
                        HomeActivity.invoke(this)
                        finish()
                    }
                }
            } else {
                ToastPEP.show(loginModel[0].msg)
                // Starts a fresh login screen before this one finishes, so the form is reset.
                invoke(this)
                finish()
            }
        } else {
            ToastPEP.show(loginModel[0].msg)
        }
    }

    /**
     * Does nothing when the stored history is empty or only "_". Otherwise, for example
     * "_alice_bob", the text is split by UsernameUtils.stringToList and the list is shown in a
     * 360dp dropdown shifted 50dp left and 1dp down.
     */
    private fun showNameList() {
        val nameList: String? = MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "")
        if (nameList != null && nameList != "" && nameList != "_") {
            val mNameAdapter: UsernameAdapter = UsernameAdapter(mContext, R.layout.item_username, atvUsername, UsernameUtils.stringToList(nameList) as MutableList<String>)
            atvUsername.setAdapter(mNameAdapter)
            atvUsername.setDropDownWidth(DensityUtil.dp2px(360));
            atvUsername.setDropDownHorizontalOffset(-DensityUtil.dp2px(50));//设置列表的水平偏移
            val verticalOffset = DensityUtil.dp2px(1)
            atvUsername.setDropDownVerticalOffset(verticalOffset)//设置竖直方向的偏移
            atvUsername.showDropDown()
        }
    }

    /**
     * The dialog is made non-cancelable, so the user must pick a menu item. "PRIVACY_AGREE"
     * records IS_FIRST, and "PRIVACY_LOGOUT" ends the process.
     */
    private fun showPrivacy() {
        val privacyDialog = PrivacyDialog.get()
        privacyDialog.createDialg(this, object : PrivacyDialog.MenuItemClickListener {
            override fun onMenu(menuItem: String) {
                when (menuItem) {
                    "PRIVACY_AGREE" -> positiveCommand()
                    "PRIVACY_POLICY" -> Utils.startPrivacy(
                        this@LoginShanghaiActivity,
                        "PRIVACY_POLICY"
                    )
                    "PRIVACY_AGREEMENT" -> Utils.startPrivacy(
                        this@LoginShanghaiActivity,
                        "PRIVACY_AGREEMENT"
                    )
                    "PRIVACY_LOGOUT" -> exitApp()
                    else -> {}
                }
            }
        }).show()
        privacyDialog.dialog?.setCanceledOnTouchOutside(false)
        privacyDialog.dialog?.setCancelable(false)
    }

    /**
     * exitProcess(0) ends the process at once, so finish() and killBackgroundProcesses must come
     * before it.
     */
    private fun exitApp() {
        Logger.d("exitApp()")
        finish()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(packageName)
        exitProcess(0)
    }

    /**
     * Stores IS_FIRST as true under the default MMKV instance.
     */
    private fun positiveCommand() {
        MMKV.defaultMMKV().putBoolean("IS_FIRST", true)
    }

    /**
     * Reads the password field at the time of the call, including when called later from the
     * dialog callbacks. In a "gx" package, the exact password "ABcd1234" sends the user to
     * ModifyInitialPwdActivity with the mobile and reg_name of element 0 instead of home.
     */
    private fun invokeHomeActivity(loginInfo: LoginModel) {
        val packageName = mContext.applicationInfo.packageName
        if (packageName.contains("gx") && findViewById<EditText>(R.id.et_pwd).text.toString() == "ABcd1234") {
            // 广西版使用初始密码登录时，先修改初始密码
            WisdomApp.isDownloadFirstBook = true
            ModifyInitialPwdActivity.invoke(
                this,
                loginInfo[0].mobile,
                loginInfo[0].reg_name
            )
        } else {
            // Both branches start HomeActivity the same way.
            if (packageName.contains("tj")) {
                HomeActivity.invoke(this)
            } else {
                HomeActivity.invoke(this)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_login_shanghai
    }

    /**
     * Does not call super; finishAfterTransition runs any exit transition and then finishes this
     * screen.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        private const val TAG = "LoginActivity"
        const val LOGIN_FLAG = "login_flag"
        const val CONTENT = "content"
        /**
         * Starts the screen with no extras, so initData shows no dialog.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, LoginShanghaiActivity::class.java))
        }

        /**
         * Puts both extras on the intent. initData shows content in a dialog only if login_flag
         * equals LOGIN_FLAG.
         */
        fun invoke(context: Context, login_flag: String, content: String) {
            val intent = Intent(context, LoginShanghaiActivity::class.java)
            intent.putExtra(LOGIN_FLAG, login_flag)
            intent.putExtra(CONTENT, content)
            context.startActivity(intent)
        }
    }
}
