/*
 * Builds a settings screen whose rows open other activities, clear the app cache, log the user out
 * and, for some package names, show an account-deletion row. initView fills in the cache size and
 * picks the feedback or help row by app variant, while initData attaches the click listeners and
 * builds the deletion row's styled text. The clean-cache dialog is created once, kept in a field
 * shared with onDestroy, and its confirm button runs cleanCache, which clears the cache and then
 * re-measures it. Logout clears login state in WisdomApp and PepApp, clears WebView cookies, opens
 * a login screen chosen by package name and finishes the host activity.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.core.foxitpep.PepApp
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.AboutActivity
import com.dorlavio.szjc.activity.ContactUsActivity
import com.dorlavio.szjc.activity.FeedbackActivity
import com.dorlavio.szjc.activity.LoginActivity
import com.dorlavio.szjc.activity.LoginShanghaiActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.activity.PrivacyActivity
import com.dorlavio.szjc.activity.ProtectEyeActivity
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper

class MySettingFragment : PEPBaseFragment() {

    companion object {
        /**
         * Factory that returns a new instance with no arguments.
         */
        fun invoke(): MySettingFragment {
            return MySettingFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_my_setting

    /**
     * Every listener is wrapped in activity?.let, so a click after the fragment is detached does
     * nothing. The view!! calls require the fragment's view to exist when this runs.
     */
    override fun initData() {
        val app = WisdomApp.get()
        app.loginModel
        // The label is built at runtime from a fixed prefix plus the app_name string resource.
        view!!.findViewById<TextView>(R.id.tv_label_about_app).text = "关于" + getString(R.string.app_name)
        view!!.findViewById<TextView>(R.id.tv_label_about_app).setOnClickListener {
            activity?.let {
                AboutActivity.invoke(it)
            }
        }

        view!!.findViewById<TextView>(R.id.my_setting_help).setOnClickListener {

            activity?.let {
                PrivacyActivity.invoke(it, "help")
            }
        }
        view!!.findViewById<TextView>(R.id.tv_label_feedback).setOnClickListener {
            activity?.let {
                FeedbackActivity.invoke(it)
            }
        }
        view!!.findViewById<TextView>(R.id.tv_label_set_protect_eye).setOnClickListener {
            activity?.let {
                ProtectEyeActivity.invoke(it)
            }
        }

        view!!.findViewById<TextView>(R.id.tv_label_clean_cache).setOnClickListener {
            activity?.let {
                showCleanCacheDialog(it)
            }
        }
        // The Xizang and WuHan variants open ContactUsActivity; every other variant opens
        // PrivacyActivity with the key "about_us".
        view!!.findViewById<TextView>(R.id.tv_label_contract_us).setOnClickListener {
            activity?.let {
                if(WisdomApp.get().isXizang()) {
                    ContactUsActivity.invoke(it)
                }
                else if(WisdomApp.get().isWuHan()) {
                    ContactUsActivity.invoke(it)
                } else {
                    PrivacyActivity.invoke(it, "about_us")
                }
            }
        }
        view!!.findViewById<TextView>(R.id.tv_label_privacy).setOnClickListener {
            activity?.let {
                PrivacyActivity.invoke(it, "privacy_no_button")
            }
        }
        val logout_btn: Button = view!!.findViewById(R.id.btn_logout);
        // Login state is cleared before navigating, so the login screen starts with no stored
        // model. finish() runs last, after the login activity is started, so the settings host is
        // not left on the back stack.
        logout_btn.setOnClickListener {
            activity?.let {
                WisdomApp.isCheckLoading = false
                app.loginModel = null
                app.updateLoginModel()
                PepApp.loginOut()
                //清理cookie
                WebViewHelper.clearCookie(activity!!)
                // The check matches a substring anywhere in the package name, so any package
                // containing "sh" goes to the Shanghai login.
                val packageName = activity!!.applicationInfo.packageName
                if (packageName.contains("sh")) {//包名含sh
                    LoginShanghaiActivity.invoke(it)
                } else {//剩余所有情况跳转非上海登录页
                    LoginActivity.invoke(it)
                }

                it.finish()
            }
        }

        // 删除账号
        var needShowCloseAccount = context?.applicationInfo?.packageName?.contains("tj") ?: throw NullPointerException()
        if(!needShowCloseAccount)
            needShowCloseAccount = context?.applicationInfo?.packageName?.contains("sh") ?: throw NullPointerException()
        if (!needShowCloseAccount) { // 如果是非需要的删除账号的包
            view!!.findViewById<TextView>(R.id.tv_close_account).visibility = View.GONE
            view!!.findViewById<View>(R.id.v_divide_line7).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_close_account).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.v_divide_line7).visibility = View.VISIBLE
        }
        // The row ends up as its layout text followed by "(", the styled span and ")". Because
        // these are appends, the suffix is added again on every initData call on the same view.
        view!!.findViewById<TextView>(R.id.tv_close_account).append("(")
        val spannable = SpannableString("删除账号")
        val innerClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                // The span draws fully opaque red, bold and without the usual link underline. It
                // covers offsets 0 to 4, which are all four characters of the string.
                ds.color = Color.argb(0xFF, 0xFF, 0, 0)
                ds.isUnderlineText = false
            }

            override fun onClick(v: View) {
            }
        }
        spannable.setSpan(innerClickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.tv_close_account).append(spannable)
        view!!.findViewById<TextView>(R.id.tv_close_account).append(")")
        // The whole row, not the span, opens the web page with the "ACTIVITY_CLOSE_ACCOUNT" key.
        view!!.findViewById<TextView>(R.id.tv_close_account).setOnClickListener {
            activity?.let {
                PEPWebBaseActivity.invoke(it,"ACTIVITY_CLOSE_ACCOUNT")
            }
        }
    }

    private var cleanCacheDialog :AlertDialog? = null
    /**
     * The dialog is built only on the first call and reused afterwards, so it stays bound to the
     * Activity passed that first time.
     */
    private fun showCleanCacheDialog(act: Activity) {
        if (cleanCacheDialog == null) {
            cleanCacheDialog = AlertDialog.Builder(act)
                .setTitle("温馨提示")
                .setMessage("确定清除缓存?")
                .setNegativeButton("取消") {dialog, which ->
                    cleanCacheDialog?.apply {
                        dismiss()
                    }
                }
                .setPositiveButton("确定") { dialog, which ->
                    cleanCacheDialog?.apply {
                        dismiss()
                    }
                    cleanCache()
                }
                .create()
        }
        // Button colours are set after show() on every call, because getButton only returns the
        // buttons once the dialog has been shown.
        cleanCacheDialog?.apply {
            show()
            getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                with(it) {
                    setTextColor(
                        ContextCompat.getColor(
                            WisdomApp.wisdomApplication,
                            R.color.pep_txt_gray_color
                        )
                    )
                }
            }
            getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                with(it) {
                    setTextColor(
                        ContextCompat.getColor(
                            WisdomApp.wisdomApplication,
                            R.color.pep_main
                        )
                    )
                }
            }
        }
    }

    /**
     * The success toast is shown before the size is re-read. An exception while measuring the
     * cache or looking up the view is caught and printed, so the label may keep its old value.
     */
    private fun cleanCache() {
        Utils.clearAllCache(WisdomApp.wisdomApplication)
        ToastPEP.show("缓存清除成功")
        try {
            val cacheSize = Utils.getTotalCacheSize(WisdomApp.wisdomApplication)
            view!!.findViewById<TextView>(R.id.tv_cache_size).text = cacheSize ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        // A null cache size is shown as empty text.
        val cacheSize = Utils.getTotalCacheSize(WisdomApp.wisdomApplication)
        view!!.findViewById<TextView>(R.id.tv_cache_size).text = cacheSize ?: ""
        // Exactly one of the feedback and help rows is visible: the GuangXi variant shows help,
        // and all other variants show feedback.
        if(WisdomApp.get().isGuangXiApp()) {
            view!!.findViewById<TextView>(R.id.tv_label_feedback).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.my_setting_help).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_label_feedback).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.my_setting_help).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed so its window does not outlive the fragment, but the field still
        // holds the dialog.
        cleanCacheDialog?.dismiss()
    }
}
