/*
 * Builds a settings menu dialog from a layout and ties each menu row and the quit button to one
 * action: dismiss the dialog and pass a MENU_ITEM string to an optional listener. A single shared
 * instance comes from get(). createDialg stores the built AlertDialog in the dialog field, and the
 * click handlers read that field when they fire. Each call therefore replaces the dialog those
 * handlers close. The "more settings" row and its bottom line appear only when the app reports
 * that it is the launcher app, and the caller must show the returned dialog itself.
 */
package com.dorlavio.szjc.views

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringDef
import androidx.appcompat.app.AlertDialog
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.mamager.UserDevManager
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from the companion's get().
 */
class SettingDialog private constructor() {
    private val TAG = SettingDialog::class.java.simpleName
    /**
     * This is assigned at the end of createDialg. Handlers read it when clicked, so they dismiss
     * whichever dialog was built most recently.
     */
    var dialog: AlertDialog? = null

    interface MenuItemClickListener {
        fun onMenu(@MENU_ITEM menuItem: String)
    }

    /**
     * With a null listener, every click only dismisses the dialog. A NullPointerException is
     * thrown if the activity has been released before the builder runs.
     */
    fun createDialg(activity: PEPBaseActivity, itemClickListener: MenuItemClickListener? = null): AlertDialog {
        val activityRef: WeakReference<PEPBaseActivity> =WeakReference(activity) //Context 防止泄露
        val rootView =  View.inflate(activityRef.get(), R.layout.layout_setting_dialog, null)
        val tvWlanSetItem = rootView.findViewById<TextView>(R.id.tv_wlan_setitem)
        val tvCheckUpdateSetItem = rootView.findViewById<TextView>(R.id.tv_check_update_setitem)
        val tvUserInfoSetItem = rootView.findViewById<TextView>(R.id.tv_userinfo_setitem)
        val tvMoreSetItem = rootView.findViewById<TextView>(R.id.tv_more_setitem)
        val cbCheckQuit = rootView.findViewById<CheckBox>(R.id.cb_check_quit)
        val btnQuit = rootView.findViewById<Button>(R.id.btn_quit)
        val btnDismiss = rootView.findViewById<Button>(R.id.btn_dismiss)
        val lineBottom = rootView.findViewById<View>(R.id.line_bottom)
        val ivUserPhoto = rootView.findViewById<ImageView>(R.id.user_photo_dialog)

        // In launcher mode the extra row is shown and wired like the others. Otherwise it and its
        // divider are removed from layout with GONE.
        if (WisdomApp.get().isLauncherApp()) {
            tvMoreSetItem.visibility = View.VISIBLE
            lineBottom.visibility = View.VISIBLE
            tvMoreSetItem.setOnClickListener { PEPLog.d(TAG, "tvMoreSetItem onclick")
                dialog?.dismiss() //点击后dismiss
                itemClickListener?.onMenu(MENU_MORE_SETS)
            }
        }else {
            tvMoreSetItem.visibility = View.GONE
            lineBottom.visibility = View.GONE
        }
        // The photo is loaded as a circle crop only for a non-empty value. Otherwise the layout's
        // own image stays.
        val userPhoto = UserDevManager.getUserDev1002() //更新userPhoto
        if (!TextUtils.isEmpty(userPhoto)) {
            PEPImageManager.getInstance().loadCircleCrop(activityRef.get(), ivUserPhoto, userPhoto)
        }

        // The checkbox is reset to checked every time a dialog is built.
        cbCheckQuit.isChecked = true

        tvWlanSetItem.setOnClickListener { PEPLog.d(TAG, "tvWlanSetItem onclick")
            dialog?.dismiss()
            itemClickListener?.onMenu(MENU_WLAN)
        }
        tvCheckUpdateSetItem.setOnClickListener { PEPLog.d(TAG, "tvCheckUpdateSetItem onclick")
            dialog?.dismiss()
            itemClickListener?.onMenu(MENU_CHECK_UPDATE)
        }
        tvUserInfoSetItem.setOnClickListener { PEPLog.d(TAG, "tvUserInfoSetItem onclick")
            dialog?.dismiss()
            itemClickListener?.onMenu(MENU_MY_INFO)
        }

        // This button closes the dialog without notifying the listener.
        btnDismiss.setOnClickListener { dialog?.dismiss() }

        btnQuit.setOnClickListener { PEPLog.d(TAG, "btnQuit onclick")
            dialog?.dismiss()
            itemClickListener?.onMenu(MENU_LOGOUT)
        }
        // Cancelable means the back key closes the dialog without any onMenu call.
        dialog = activityRef.get()?.let {AlertDialog.Builder(it).setView(rootView).setCancelable(true).create() }
        // This is reached as a throw only when the weak reference was cleared, which leaves dialog
        // null.
        return dialog?:throw NullPointerException()
    }

    companion object {
        //菜单项
        const val MENU_WLAN = "MENU_SET_WLAN"
        const val MENU_CHECK_UPDATE = "MENU_SET_CHECK_UPDATE"
        const val MENU_MY_INFO = "MENU_SET_MY_INFO"
        const val MENU_LOGOUT = "MENU_SET_LOGOUT"
        const val MENU_MORE_SETS = "MENU_MORE_SETS"

        /**
         * The annotation limits onMenu arguments to these five constants for lint checks.
         */
        @StringDef(MENU_WLAN, MENU_CHECK_UPDATE, MENU_MY_INFO, MENU_LOGOUT, MENU_MORE_SETS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class MENU_ITEM

        /**
         * This is created lazily on the first get() and then reused. Creation is not synchronized.
         */
        private var settingDialog: SettingDialog? = null
        fun get(): SettingDialog {
            settingDialog = settingDialog ?: SettingDialog()
            return settingDialog ?: throw NullPointerException()
        }
    }
}
