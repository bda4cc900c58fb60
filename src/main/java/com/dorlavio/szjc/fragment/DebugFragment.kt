/*
 * Lets a user view and change the host the app talks to, using two MMKV entries: a flag saying the
 * host was modified, and the modified host itself. initData fills the label and the text field
 * from those entries or from WisdomApp.baseUrl, and it wires the reset and submit buttons. Both
 * buttons end in showExitDialog, which writes to MMKV only after the user confirms and then calls
 * HomeActivity.invoke with "EXIT".
 */
package com.dorlavio.szjc.fragment

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.HomeActivity
import com.dorlavio.szjc.util.Utils
import com.tencent.mmkv.MMKV

class DebugFragment : PEPBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_debug
    }

    override fun initView() {

    }

    override fun initData() {
        val isModifyHost = MMKV.defaultMMKV().getBoolean("MMKV_KEY_IS_MODIFY_HOST", false)
        val modifiedHost = MMKV.defaultMMKV().getString("MMKV_KEY_MODIFIED_HOST", "")
        // When the host was modified, the label turns red and the field shows the stored host;
        // otherwise the field shows baseUrl.
        if (isModifyHost) {
            requireView().findViewById<TextView>(R.id.tv_label_modified_pwd).setTextColor(ContextCompat.getColor(WisdomApp.wisdomApplication.applicationContext, R.color.wisdom_red))
            requireView().findViewById<TextView>(R.id.tv_label_modified_pwd).setText(R.string.label_modified_host)
            requireView().findViewById<EditText>(R.id.et_host).setText(modifiedHost?:"")
        } else {
            requireView().findViewById<TextView>(R.id.tv_label_modified_pwd).setTextColor(ContextCompat.getColor(WisdomApp.wisdomApplication.applicationContext, R.color.wisdom_text_real_black))
            requireView().findViewById<TextView>(R.id.tv_label_modified_pwd).setText(R.string.label_current_host)
            requireView().findViewById<EditText>(R.id.et_host).setText(WisdomApp.baseUrl)
        }

        requireView().findViewById<Button>(R.id.btn_reset).setOnClickListener {
            //是否有修改过host，如果有就弹框提示，用户同意重置后，返回默认的值，如果没有，就提示无需重置
            val isModifyHost = MMKV.defaultMMKV().getBoolean("MMKV_KEY_IS_MODIFY_HOST", false)
            if (isModifyHost){
                showExitDialog()
            }else {
                PEPToast.show(WisdomApp.wisdomApplication.applicationContext, "不需要重置")
            }
        }

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val newHost = requireView().findViewById<EditText>(R.id.et_host).text.toString()
            // The no-change check runs first, so entering the current baseUrl reports no change
            // without any URL validation.
            if (WisdomApp.baseUrl == newHost) {
                PEPToast.show(WisdomApp.wisdomApplication.applicationContext, "没有修改host")
            } else if (!Utils.isUrl(newHost)){
                PEPToast.show(WisdomApp.wisdomApplication.applicationContext, "不是合格的URL")
            }else {
                // 在这里进行修改host的操作
                showExitDialog(isReset = false, newHost)
            }
        }
    }

    /**
     * The default isReset=true makes a call with no arguments take the reset path; newHost is used
     * only when isReset is false.
     */
    fun showExitDialog(isReset: Boolean = true, newHost: String="") {
        activity?.let {
            val exitDialog = AlertDialog.Builder(activity!!)
                .setTitle(R.string.title_warm_tips)
                .setMessage(R.string.message_tips_exit_app)
                .setNegativeButton(R.string.wisdom_cancel) { dia, which ->
                    dia?.dismiss()
                }
                .setPositiveButton(R.string.wisdom_confirm) { dia, which ->
                    dia?.dismiss()
                    // Reset clears the flag and the host and puts baseUrl back in the field;
                    // otherwise the flag is set and newHost is stored.
                    if (isReset){
                        MMKV.defaultMMKV().putBoolean("MMKV_KEY_IS_MODIFY_HOST", false)
                        MMKV.defaultMMKV().putString("MMKV_KEY_MODIFIED_HOST", "")
                        requireView().findViewById<EditText>(R.id.et_host).setText(WisdomApp.baseUrl)
                    }else {
                        MMKV.defaultMMKV().putBoolean("MMKV_KEY_IS_MODIFY_HOST", true)
                        MMKV.defaultMMKV().putString("MMKV_KEY_MODIFIED_HOST", newHost)
                    }

                    HomeActivity.invoke(it, "EXIT", true)
                }
                .create()
            exitDialog.show()
        }
    }

    companion object {
        /**
         * Lets callers create the fragment by writing DebugFragment().
         */
        operator fun invoke(): DebugFragment = DebugFragment()
    }
}
