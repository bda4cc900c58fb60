/*
 * Lets the logged-in user change their account password, then signs them in again with the new
 * one. A button click reads three input fields, checks them in validPwds, and only then calls
 * submit, which posts the old and new password to the modify API. When that reply carries code
 * 110, loginAgain sends an encoded login request with the new password. A good login is written
 * into WisdomApp's shared login state before the screen closes. Each request shows the progress
 * indicator and dismisses it in both its success and failure callbacks.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.util.UsernameUtils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.tencent.mmkv.MMKV

import java.util.HashMap
import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 修改密码
 */
class ModifyPasswordActivity : PEPBaseActivity() {


    companion object {

        /**
         * Lets callers open this screen by calling the companion like a function, as
         * ModifyPasswordActivity(context).
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, ModifyPasswordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initView() {
        findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener { finish() }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "修改账号密码"
        // The non-null assertion throws if WisdomApp holds no login model, so this screen assumes
        // a user is already logged in.
        findViewById<TextView>(R.id.tv_username).text = "用户名：${WisdomApp.get().loginModel!!.name}"
        findViewById<Button>(R.id.btn_done_work).setOnClickListener {
            // Each field falls back to an empty string, so validPwds always gets non-null text and
            // reports empty fields as missing.
            val oldPWD = findViewById<EditText>(R.id.et_input_old_pwd).text?.toString()?:""
            val newPWD = findViewById<EditText>(R.id.et_input_new_pwd).text?.toString()?:""
            val newPWDAgain = findViewById<EditText>(R.id.et_repeat_new_pwd).text?.toString()?:""
            if(validPwds(oldPWD, newPWD,newPWDAgain)){
                submit(oldPWD,newPWD)
            }
        }
    }

    /**
     * The old and new passwords go out as plain form values under old_pwd and new_pwd; only
     * loginAgain encodes them.
     */
    private fun submit(oldPWD: String,newPWD: String) {
        showProgress()
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["old_pwd"] = oldPWD
        paramsMap["new_pwd"] = newPWD
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getModifyPasswordApi(paramsMap)
            .enqueue(object : Callback<JsonObject?> {
                // A transport failure only hides the progress indicator and shows a network hint;
                // the entered passwords stay in the fields.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    dismissProgress()
                    try {
                        PEPToast.show(applicationContext, "请检查您的网络")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    dismissProgress()
                    try {
                        val data = response.body()
                        // The code element is turned to text with its JSON form, so a numeric 110
                        // gives "110", a quoted string gives "\"110\"", and a missing body gives
                        // "null".
                        val code = "${data?.get("code")}"
                        val msg = data?.get("msg")?.asString
                        // The server's msg is shown whatever the code, so success and rejection
                        // messages both come from the server.
                        PEPToast.show(WisdomApp.getWisdomApplication(), msg)
                        // Only this code starts the re-login; any other code leaves the user on
                        // this screen after the toast.
                        if ("110" == code) {
                            loginAgain(WisdomApp.get().loginModel?.reg_name, newPWD)
                        }
                    } catch (e: Exception) {
                        PEPToast.show(WisdomApp.getWisdomApplication(), "修改密码失败,请稍后再试")
                        e.printStackTrace()
                    }
                }
            })
    }
    /**
     * Builds the login form with the reg_name from the current login model, which may be null, and
     * the new password.
     */
    private fun loginAgain(userName: String?,loginPwd:String) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        val userNamePrjEn: String = Base64Encoder.prjEncode(userName)
        paramsMap["username"] = userNamePrjEn
        // The password is first encrypted with RSAUtils and then passed through the same prjEncode
        // step used for the username.
        val pwdPrjEn: String = Base64Encoder.prjEncode(RSAUtils.encryptWithFixedKey(loginPwd))
        paramsMap["userpassword"] = pwdPrjEn
        paramsMap["client"] = "android"
        paramsMap["pw"] = "1"
        paramsMap["client"] = "android"
        paramsMap["privacy"] = "1"
        paramsMap["appKey"] = WisdomApp.get().appKey
        paramsMap["tenantType"] = true
        // product_id is sent for every appKey except this one value.
        if(WisdomApp.get().appKey != "110000006"){
            paramsMap["product_id"] = WisdomApp.CheckUpdateId
        }
        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLogin(paramsMap)
            .enqueue(object : Callback<ResponseBody?> {

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {

                    try {
                    if (response.code() == 200) {
                        val data = response.body()

                        // The raw body is parsed as a JSON array and re-serialised, so a body that
                        // is not an array throws and ends in the catch toast.
                        val jsonResponse = JSONArray(data?.string()).toString()
                        val loginModel =  Gson().fromJson(jsonResponse, LoginModel::class.java)
                        // A login counts as successful only when the first element carries a
                        // non-empty session_name; otherwise that element's msg is shown.
                        if (!TextUtils.isEmpty(loginModel[0].session_name)) {
                            //将登录返回的Cookie同步到WebView
                            WebViewHelper.syncCookieWithHtml(
                                applicationContext,  response.raw().headers()
                            )
                            //记录历史输入过的账号
                            MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME,MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME,"")+"_"+userName)
                            //记录账号密码

                            if (userName != null){
                                MMKVKeys.saveLoginInfo(userName,loginPwd)
                            }

                            // These shared fields replace the session before finish(), so screens
                            // shown after this one read the new login model.
                            WisdomApp.loginStartTime = System.currentTimeMillis()
                            WisdomApp.isCheckLoading = true
                            WisdomApp.get().loginModel = loginModel[0]
                            WisdomApp.get().updateLoginModel()
                            finish()
                        } else {
                            PEPToast.show(
                                WisdomApp.getWisdomApplication(),
                                loginModel[0].msg
                            )
                        }
                    } else {
                        PEPToast.show(
                            WisdomApp.getWisdomApplication(),
                            "网络错误:" + response.errorBody()?.string()
                        )
                    }
                    } catch (e: Exception) {
                        PEPToast.show(WisdomApp.getWisdomApplication(), "登录失败,请稍后再试")
                        e.printStackTrace()
                    }
                    // Runs after both the success and the error branches, so the progress
                    // indicator is hidden even when parsing fails.
                    dismissProgress()

                }

                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    PEPToast.show(
                        WisdomApp.getWisdomApplication(),
                        "网络错误:" + t.localizedMessage
                    )
                    dismissProgress()
                }
            })
    }
    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast is shown
     * per click.
     */
    private fun validPwds(oldPWD: String,newPWD: String,newPWDAgain: String):Boolean{
        if(oldPWD.isEmpty()){
            PEPToast.show(applicationContext,"请输入原始密码")
            return false
        }
        if(newPWD.isEmpty()){
            PEPToast.show(applicationContext,"请输入新密码")
            return false
        }
        if(newPWDAgain.isEmpty()){
            PEPToast.show(applicationContext,"请再次输入新密码")
            return false
        }
        // Rejects a new password equal to the old one before checking that the two new entries
        // match.
        if(oldPWD == newPWD){
            PEPToast.show(applicationContext,"请输入一个不同的新密码")
            return false
        }
        if (newPWD != newPWDAgain) {
            PEPToast.show(applicationContext, "两次密码输入不一致，请重新输入。")
            return false
        }
        return true
    }

    /**
     * Accepts 8 to 20 ASCII letters and digits with at least one digit, one lower-case and one
     * upper-case letter, e.g. "Abcdefg1" passes and "abcdefg1" fails.
     */
    private fun isGxNewPwd(newPWD: String): Boolean {
        val regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,20}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(newPWD)
        return matcher.matches()
    }

    /**
     * Turns off swipe-back for this screen, so it closes only through the navigation button or
     * after a successful re-login.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }
}
