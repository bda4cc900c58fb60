/*
 * Security settings screen in which the header back row finishes the activity and two icons open
 * the password and phone editing screens. The version row asks VersionUtil to check for an update,
 * and a label shows the installed version name.
 */
package com.app.pepapp.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.pepapp.R
import com.app.pepapp.utils.VersionUtil
import com.dorlavio.core.libbase.PEPBaseActivity

class SafeSettingActivity : PEPBaseActivity() {
    override fun initView() {
        val middleView = findViewById<TextView>(R.id.tv_middle_title)
        middleView.text = "安全设置"
        val back = findViewById<LinearLayout>(R.id.ll_back)
        back.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.setting_password_icon).setOnClickListener{
            startActivity(Intent(this,ModifyPasswordActivity::class.java))
        }
        val setting_mobile_icon = findViewById<ImageView>(R.id.setting_mobile_icon)
        setting_mobile_icon.setOnClickListener {
            startActivity(Intent(this,ModifyPhoneAcitvity::class.java))
        }
        findViewById<LinearLayout>(R.id.setting_version).setOnClickListener {
            // The true flag is passed straight through, and its effect is decided inside
            // VersionUtil.checkVersion.
            VersionUtil.checkVersion(this,true)
        }
        val tv_version = findViewById<TextView>(R.id.setting_version_content)
        // Prefixes the version name with V, so a name of 1.2.0 shows as V1.2.0.
        tv_version.text = "V${VersionUtil.getVersionName()}"
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_safe_setting
    }
}
