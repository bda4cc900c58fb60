/*
 * About screen that wires the title bar back button, a version label, an update check entry and
 * links to the privacy policy and user agreement, all set up in initData. The version text joins
 * the app label with the package version name read through getVersionName, which falls back to an
 * empty string.
 */
package com.dorlavio.szjc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.Utils

class AboutActivity : PEPBaseActivity() {
    override fun getLayoutId() = R.layout.activity_about_app

    override fun initView() {
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<View>(R.id.rl_title).findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
        val title = findViewById<View>(R.id.rl_title).findViewById<TextView>(R.id.tv_title)
        title.text = "关于${R.string.app_name}"

        // tv_detail is restyled in the main color and becomes the update trigger whose click
        // handler is set below.
        findViewById<TextView>(R.id.tv_detail).setTextColor(ContextCompat.getColor(applicationContext, R.color.pep_main))
        findViewById<TextView>(R.id.tv_detail).text = "检查更新"
        findViewById<TextView>(R.id.iv_policy).text = "《${getString(R.string.app_name)}用户隐私政策》"
        findViewById<TextView>(R.id.iv_policy).setOnClickListener {
            Utils.startPrivacy(this, "PRIVACY_POLICY")
        }
        findViewById<TextView>(R.id.iv_agreement).setOnClickListener {
            Utils.startPrivacy(this, "PRIVACY_AGREEMENT")
        }

        // This assignment runs after the earlier one, so this is the title that stays on screen.
        title.text = "关于${getString(R.string.app_name)}"
        findViewById<TextView>(R.id.tv_detail).setOnClickListener {
            Utils.upgrade(this, true)
        }
        val appName = applicationInfo.loadLabel(packageManager).toString()
        // For a label "Demo" and version "1.2" the text reads "DemoV 1.2"; if the package lookup
        // fails it reads "DemoV ".
        findViewById<TextView>(R.id.tv_version).text = "%sV %s".format(appName, getVersionName(applicationContext))
    }

    private val desc = "，以数字教材为核心，提供优质教学资源的智慧教学平台，支持教师备课、授课、作业、以及备课过程中的" +
            "\n" +
            "资源共享等服务，支持学生使用电子教材预习、上课、自主测评等。"

    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        fun invoke(activity: Activity) {
            val intent = Intent(activity, AboutActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Flags 0 asks for no extra package details; a NameNotFoundException is logged and turns into
     * an empty string.
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packageInfo?.versionName?:""
    }
}
