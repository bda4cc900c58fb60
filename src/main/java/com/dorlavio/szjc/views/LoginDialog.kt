/*
 * Full-screen dialog telling the user that their account signed in on another device. Its cancel,
 * login and back controls forward to a listener that the caller sets. The label picks one of two
 * account names depending on the app's isXizang flag. show adds the fragment through a transaction
 * that allows state loss, after resetting two DialogFragment flags by reflection.
 */
package com.dorlavio.szjc.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import java.util.Objects

class LoginDialog : DialogFragment() {
    /**
     * Must be set with setLoginStateLister before any control is clicked. Each click handler
     * dereferences it with !!, which throws when it is null.
     */
    private var loginStateLister: LoginStateLister? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = View.inflate(activity, R.layout.fragment_login_dialog, null)
        initData(view)
        return view
    }

    private fun initData(view: View) {
        val cancelButton = view.findViewById<Button>(R.id.btn_cancel)
        val loginButton = view.findViewById<Button>(R.id.btn_login)
        val backImage = view.findViewById<ImageView>(R.id.back_iv)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loginStateLister!!.cancel()
            }
        })
        loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loginStateLister!!.login()
            }
        })
        backImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loginStateLister!!.back()
            }
        })
        val userNameView = view.findViewById<TextView>(R.id.tv_user_name)
        if (WisdomApp.get().isXizang) {
            // requireNonNull throws if loginModel is null; a null name is shown as an empty
            // string.
            userNameView.text = "珠峰旗云账号 ${Objects.requireNonNull(WisdomApp.get().loginModel)?.name ?: ""} 在其他设备登录"
        } else {
            userNameView.text = "人教账号 ${Objects.requireNonNull(WisdomApp.get().loginModel)?.name ?: ""} 在其他设备登录"
        }
    }

    fun setLoginStateLister(loginStateLister: LoginStateLister?) {
        this.loginStateLister = loginStateLister
    }

    // 使用 commitAllowingStateLoss 添加对话框
    override fun show(manager: FragmentManager, tag: String?) {
        // super.show is not called, so the mDismissed and mShownByMe flags are cleared here by
        // reflection. If either field is missing, the exception is printed and the dialog is still
        // added.
        try {
            val clazz = Class.forName("androidx.fragment.app.DialogFragment")
            var field = clazz.getDeclaredField("mDismissed")
            field.setAccessible(true)
            field[this] = false
            field = clazz.getDeclaredField("mShownByMe")
            field.setAccessible(true)
            field[this] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // The dialog is added without throwing even after the host's state has been saved.
        ft.commitAllowingStateLoss()
    }

    /**
     * cancel, login and back map to btn_cancel, btn_login and the back_iv image respectively.
     */
    interface LoginStateLister {
        fun cancel()
        fun back()
        fun login()
    }
}
