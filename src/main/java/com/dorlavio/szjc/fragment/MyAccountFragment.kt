/*
 * Shows the logged-in account's name and a set of account actions, each of which opens an activity
 * or a web page by key. initView picks which rows are visible from region flags on WisdomApp.
 * initData fills in the account name and wires the click handlers; both methods find views through
 * requireView, so the fragment's view must already exist. The password row branches on the login
 * model's s_status: "91" shows a dialog asking the user to bind a phone first, and any other value
 * opens a password page. That dialog is built once, cached in alertDialog and reused on later
 * taps.
 */
package com.dorlavio.szjc.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.ModifyPasswordActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity

class MyAccountFragment : PEPBaseFragment() {

    companion object {
        operator fun invoke() = MyAccountFragment()
    }

    /**
     * Built by showAlertDialog the first time it is needed and then kept, so the builder runs at
     * most once per fragment instance.
     */
    private var alertDialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_account
    }

    override fun initData() {
        val loginModel = WisdomApp.get().loginModel
        requireView().findViewById<TextView>(R.id.tv_account_value).text =
            loginModel?.reg_name ?: ""
        requireView().findViewById<TextView>(R.id.tv_label_modify_pwd).setOnClickListener {
            // The status is compared as a string. With no login model the left side is null, which
            // never equals "91", so the password page path is taken.
            if ("91" == loginModel?.s_status) {
                showAlertDialog()
            } else {
                activity?.let {
                    // isZhpt selects the native ModifyPasswordActivity; otherwise the web page
                    // keyed "update_pwd" opens.
                    if (WisdomApp.get().isZhpt) {
                        ModifyPasswordActivity.invoke(it)
                    } else {
                        PEPWebBaseActivity.invoke(it, "update_pwd")
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_lable_bind_phone).setOnClickListener {
            activity?.let {
                PEPWebBaseActivity.invoke(it, "my_phone")
            }
        }
        // Decided by whether the application package name contains "gx". The sign row and its
        // divider show only when this holds and ScreenUtils reports a tablet; every other case
        // hides both.
        val isGuangXi = activity?.packageName?.contains("gx")
        if (isGuangXi!!) {
            if (ScreenUtils.isTabletDevice(context)) {
                requireView().findViewById<TextView>(R.id.tv_label_modify_sign).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.v_divide_line4).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_label_modify_sign).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.v_divide_line4).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_label_modify_sign).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_divide_line4).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_label_modify_sign).setOnClickListener {
            activity?.let {
                // The URL joins baseUrl, the fixed "/guangxi/home/" path and the current user_id,
                // and loginModel is read again at click time rather than captured earlier.
                PEPWebBaseActivity.invoke(
                    it,
                    "", "${WisdomApp.baseUrl}/guangxi/home/${WisdomApp.get().loginModel?.user_id}", true
                )
            }
        }

        // Appends to whatever text the layout already holds, so the label ends up as the layout
        // text, then "(", the styled span, then ")".
        requireView().findViewById<TextView>(R.id.tv_close_account).append("(")
        val spannable = SpannableString("删除账号")
        // The span runs from 0 to 4, covering all four characters of the string. Its draw state
        // makes that text bold, opaque red (argb 255, 255, 0, 0) and not underlined.
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = Color.argb(0xff, 0xff, 0x00, 0x00);
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {

            }

        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_close_account).append(spannable)
        requireView().findViewById<TextView>(R.id.tv_close_account).append(")")
        // A tap anywhere on this label opens the web page keyed ACTIVITY_CLOSE_ACCOUNT.
        requireView().findViewById<TextView>(R.id.tv_close_account).setOnClickListener {
            activity?.let { activity ->
                PEPWebBaseActivity.invoke(
                    activity,
                    "ACTIVITY_CLOSE_ACCOUNT"
                )
            }
        }
    }

    /**
     * Both buttons dismiss the cached dialog. The positive one then opens the same "my_phone" page
     * used by the bind-phone row.
     */
    private fun showAlertDialog() {
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(activity)
                .setTitle("温馨提示") // 弹窗的标题
                .setMessage("为保证您的账号安全， 请绑定手机后再进行密码修改！") // 弹窗的正文
                .setNegativeButton("取消", { dialog, which ->
                    alertDialog?.dismiss()
                }) // 在按钮区添加一个取消按钮, 并注册其回调监听
                .setPositiveButton("绑定手机", { dialog, which ->
                    alertDialog?.dismiss()
                    activity?.let {
                        PEPWebBaseActivity.invoke(it, "my_phone")
                    }
                }) // 在按钮区添加一个确定按钮, 并注册其回调监听
                .create()
        }
        // Buttons are looked up after show(); the negative one is "取消" and the positive one
        // "绑定手机".
        alertDialog?.show()
        // Colors are reapplied on every show: pep_txt_gray_color for the negative button and
        // pep_main for the positive one. Both are resolved against the application context, not
        // the activity.
        alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat.getColor(WisdomApp.wisdomApplication, R.color.pep_txt_gray_color))
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(WisdomApp.wisdomApplication, R.color.pep_main))
    }

    /**
     * The flags are checked in order, so isWuHan wins if isXizang is also set. Both of those
     * branches hide the password and bind-phone rows, but only the Xizang branch also hides
     * divider 3. The default branch shows both rows and leaves the divider as the layout sets it.
     */
    override fun initView() {
        if (WisdomApp.get().isWuHan) {
            requireView().findViewById<TextView>(R.id.tv_label_modify_pwd).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_lable_bind_phone).visibility = View.GONE
        } else if (WisdomApp.get().isXizang) {
            requireView().findViewById<TextView>(R.id.tv_label_modify_pwd).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_lable_bind_phone).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_divide_line3).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tv_label_modify_pwd).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_lable_bind_phone).visibility = View.VISIBLE
        }
    }
}
