/*
 * Shows the signed-in user's profile page and sends each tap to a settings page, a web page, a
 * sign-in request or logout. initData reads the login model from WisdomApp first; without one it
 * opens login, finishes the host activity and binds nothing. Otherwise it fills the text fields,
 * wires the click handlers and loads the avatar, and onResume loads the avatar again. The sign-in
 * entry is shown only in packages whose name contains "gx", and its handler sends the user_id and
 * branches on the errcode in the reply. The logout dialog is built once and reused, and confirming
 * it clears the login state before the login screen is started on a cleared task.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.core.foxitpep.PepApp
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.JsonObject
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.LoginActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.activity.SettingActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper
import com.dorlavio.szjc.views.CircleImageView
import com.dorlavio.szjc.views.MyConfirmDialog

import retrofit2.Call

class PhoneMineFragment : PEPBaseFragment() {

    /**
     * Built on the first logout tap and kept for later taps, so its listeners are attached only
     * once.
     */
    var myConfirmDialog: MyConfirmDialog? = null
    override fun initView() {

    }

    override fun initData() {
        val app = WisdomApp.get()
        // 未登录时跳转到登录页
        val model = app.loginModel ?: run {
            activity?.let {
                LoginActivity(it)
                it.finish()
            }
            // Leaves before any view lookup, so a logged-out user never has fields filled or
            // clicks wired.
            return
        }

        requireView().findViewById<TextView>(R.id.tv_user_code).text =
            "账号: ${model.reg_name}"

        // TextUtils.isEmpty treats null and "" the same, so both show the placeholder text for an
        // unbound phone.
        requireView().findViewById<TextView>(R.id.phone_num).text =
            if (TextUtils.isEmpty(model.mobile)) "暂未绑定手机号" else model.mobile
        requireView().findViewById<TextView>(R.id.tv_user_name).text =
            model.name
        // 用户信息
        requireView().findViewById<RelativeLayout>(R.id.rl_panel_user_info).setOnClickListener {
            activity?.let {
                SettingActivity(it, "user_info")
            }
        }
        // 手机我的-打开网页
        requireView().findViewById<TextView>(R.id.tv_user_sign).setOnClickListener {
            activity?.let {
                // The user_id is read at tap time; if the login model is gone by then, the string
                // template writes the segment as "null".
                PEPWebBaseActivity(
                    it,
                    "",
                    "${WisdomApp.baseUrl}/guangxi/home/${WisdomApp.get().getLoginModel()?.user_id}",
                    true
                )

            }
        }
        // 手机我的-消息
        requireView().findViewById<TextView>(R.id.tv_user_message).setOnClickListener {
            activity?.let {
                SettingActivity(it,"message")
            }
        }
        // 手机我的-账号管理
        requireView().findViewById<TextView>(R.id.tv_user_manager).setOnClickListener {
            activity?.let {
                SettingActivity(it,"account_manage")
            }
        }
        // 手机我的-设置
        requireView().findViewById<TextView>(R.id.tv_set_about_us).setOnClickListener {
            activity?.let {
                SettingActivity(it, "setting")
            }
        }

        requireView().findViewById<Button>(R.id.btn_quit).setOnClickListener {
            showLogoutDialog()
        }

        // An empty stored value leaves the layout's default image in place.
        val userDev1002 = UserDevManager.getUserDev1002()
        if (!TextUtils.isEmpty(userDev1002)){
            PEPImageManager.getInstance().loadCircleCrop(this,requireView().findViewById<CircleImageView>(R.id.civ_photo),userDev1002)
        }
        //广西版本专用签到功能
        if (activity?.packageName?.contains("gx")!!){
            requireView().findViewById<TextView>(R.id.sign_image_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_sign).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tv_user_sign).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sign_image_view).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.sign_image_view).setOnClickListener {
            initSign()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads again on every resume, so an avatar changed on another screen shows when the user
        // comes back.
        val userDev1002 = UserDevManager.getUserDev1002()
        if (!TextUtils.isEmpty(userDev1002)){
            PEPImageManager.getInstance().loadCircleCrop(this,requireView().findViewById<CircleImageView>(R.id.civ_photo),userDev1002)
        }
    }

    private fun initSign() {
        val map: MutableMap<String, String?> = HashMap()
        val wisdomApp = WisdomApp.get()
        val loginModel = wisdomApp.getLoginModel()
        // The request body holds only this user_id entry.
        map["user_id"] = loginModel!!.user_id
        PEPHttpManager.getInstance()
            .getService(WisdomService::class.java)
            .getSign(map)
            .enqueue(object : retrofit2.Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: retrofit2.Response<JsonObject>,
                ) {
                    // Only HTTP 200 is inspected; other status codes and onFailure give the user
                    // no feedback.
                    if (response.code() == 200) {
                        val jsonObjectResponse = response.body()
                        // Gson's toString keeps JSON quotes, so a numeric 110 becomes "110" and
                        // matches, while the string "110" becomes "\"110\"" and matches neither
                        // branch; a missing field or null body gives "null".
                        val errcode = jsonObjectResponse?.get("errcode").toString()
                        if (errcode == "110") {
                            // Same conversion: a days value of 5 reaches showSignDialog as "5".
                            val day = jsonObjectResponse?.get("days").toString()
                            // The fragment may have detached before the reply arrived; then
                            // context is null and no dialog is shown.
                            context?.let {
                                Utils.showSignDialog(day,
                                    it
                                )
                            }

                        } else if (errcode == "100") {
                            ToastPEP.show("已签到")
                        }
                    }

                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_mine
    }

    private fun showLogoutDialog() {
        // The dialog is built on the host activity, so with none attached the tap does nothing.
        if (activity == null) return
        if (myConfirmDialog == null) {
            myConfirmDialog = MyConfirmDialog(activity)
            myConfirmDialog?.setTitle("您确定要注销登录吗?")
            myConfirmDialog!!.setYesOnclickListener("确定", object : MyConfirmDialog.onYesOnclickListener{
                override fun onYesClick() {
                    myConfirmDialog!!.dismiss()
                    // Clears the in-memory login, persists that through updateLoginModel, logs out
                    // the core app and clears WebView cookies, all before the login screen starts.
                    WisdomApp.isCheckLoading = false
                    WisdomApp.get().loginModel = null
                    WisdomApp.get().updateLoginModel()
                    PepApp.loginOut()
                    WebViewHelper.clearCookie(activity!!)
                    if (activity != null) {
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
                        // cannot return to this page.
                        activity?.startActivity(
                            Intent(activity, LoginActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                    }
                }

            })
            myConfirmDialog!!.setNoOnclickListener("取消",object : MyConfirmDialog.onNoOnclickListener{
                override fun onNoClick() {
                    myConfirmDialog!!.dismiss()
                }

            })
        }
        myConfirmDialog!!.show()
    }

}
