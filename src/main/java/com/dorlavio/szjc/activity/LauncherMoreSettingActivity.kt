/*
 * Hosts a settings screen with a left menu and a right-side fragment container, opening with the
 * password fragment shown. Showing a fragment goes through showRightFragment, which adds each
 * fragment once under its menu tag and keeps curFragment as the one currently visible. The
 * system-settings item asks for a password first, and only a match with the value from MMKVKeys
 * opens the device settings screen and closes this activity.
 */
package com.dorlavio.szjc.activity

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringDef
import androidx.fragment.app.Fragment
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.MoreSetPwdFragment
import com.dorlavio.szjc.mamager.MMKVKeys

class LauncherMoreSettingActivity : PEPBaseActivity() {
    companion object {

        const val MENU_SET_PWD = "MENU_SET_PWD"
        const val MENU_SET_SYSTEM = "MENU_SET_SYSTEM"

        /**
         * Lets callers write LauncherMoreSettingActivity(activity) to start this screen from
         * another PEPBaseActivity.
         */
        operator fun invoke(activity: PEPBaseActivity) {
            activity.startActivity(Intent(activity, LauncherMoreSettingActivity::class.java))
        }

    }
    /**
     * Visible right-side fragment; showRightFragment hides it before showing the next one.
     */
    private var curFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_launcher_more_set
    }

    override fun initView() {

    }

    override fun initData() {

        findViewById<ImageButton>(R.id.ibn_navigation_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_set_pwd).setOnClickListener {
            showRightFragment(MENU_SET_PWD)
        }
        findViewById<TextView>(R.id.tv_menu_set_system).setOnClickListener {
            showInputPwdDialog()
        }
        // By the time this runs the first transaction has normally executed, so the tag lookup
        // finds the existing fragment and no second instance is added.
        findViewById<TextView>(R.id.tv_set_pwd).postDelayed({
            showRightFragment(MENU_SET_PWD)
        },300)

        showRightFragment(MENU_SET_PWD)
    }

    override fun onBackPressed() {
       finishAfterTransition()
    }

    /**
     * Built on first use and then reused, so its content view, and any text typed earlier, stays
     * the same on each later show.
     */
    var  inputPwdDialog :AlertDialog ?=null

    private fun showInputPwdDialog(){
        if(inputPwdDialog ==null){
            val contentView =    View.inflate(applicationContext, R.layout.dialog_input_system_pwd, null)
            inputPwdDialog = AlertDialog.Builder(this)
                .setTitle("输入管理密码")
                .setView(contentView)
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    // The field is read from the cached content view after the dialog is
                    // dismissed.
                    val edit_input=  contentView.findViewById<EditText>(R.id.edit_addmark)
                    val inputPwd = edit_input.text.toString();
                    // An exact string match is required; anything else only shows a toast and
                    // leaves this screen open.
                    if(MMKVKeys.getLauncherSystemPwd()== inputPwd){
                        jumpToSystemSetting()
                    }else{
                        ToastPEP.show("密码不正确");
                    }


                }.setNegativeButton("取消"){dialog, which ->
                    dialog.dismiss()
                }.create()
        }
        inputPwdDialog?.show()
    }

    private fun jumpToSystemSetting(){
        val intent = Intent();
        intent.action = Settings.ACTION_SETTINGS
        startActivity(intent);
        // Finishing here means returning from system settings does not land back on this screen.
        finish()
    }

    private fun setSelectedText(@MyActivity.LeftMenuItem menu: String) {
        val views = Array(4) {
            when (it) {
                0 -> findViewById<TextView>(R.id.tv_menu_msg)
                1 -> findViewById<TextView>(R.id.tv_menu_account)
                2 -> findViewById<TextView>(R.id.tv_menu_set)
                else -> findViewById<TextView>(R.id.tv_menu_debug)
            }
        }
        // Clears all four items first, so at most one ends up selected.
        views.forEach {
            it.isSelected = false
        }
        // Unknown values fall back to the tv_menu_msg item.
        when (menu) {
            MENU_SET_PWD -> findViewById<TextView>(R.id.tv_menu_msg).isSelected = true
            MENU_SET_SYSTEM -> findViewById<TextView>(R.id.tv_menu_account).isSelected = true
            else -> findViewById<TextView>(R.id.tv_menu_msg).isSelected = true
        }
    }

    private fun showRightFragment(@LeftMenuItem menu: String) {
        // Fragments are tagged with the menu constant, so this lookup lets later calls reuse the
        // instance instead of adding another.
        var fragment = supportFragmentManager.findFragmentByTag(menu)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            // Both branches create a MoreSetPwdFragment.
            fragment = when (menu) {
                MENU_SET_PWD -> MoreSetPwdFragment.invoke()
                else -> MoreSetPwdFragment.invoke()
            }
            transaction.add(R.id.fl_right_container, fragment, menu)
        }
        // On the first call curFragment is null and nothing is hidden.
        curFragment?.let {
            transaction.hide(it)
        }
        transaction.show(fragment)
        curFragment = fragment
        transaction.commit()
    }

    /**
     * Restricts menu arguments to the two MENU_ constants for lint checks.
     */
    @StringDef(value = [MENU_SET_PWD, MENU_SET_SYSTEM])
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LeftMenuItem
}
