/*
 * Shows a web fragment for the user's classroom and lets the user reload it or hand off to a
 * separate installed app. The fragment is created with the activity object and placed into
 * fragment_container in initView. startPackage copies the other app's launcher intent; for pos 1,
 * it also attaches the saved login data and a user value as extras.
 */
package com.dorlavio.szjc.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.mamager.UserDevManager
import com.tencent.mmkv.MMKV

class ClassroomActivity : PEPBaseActivity() {
    private var myClassroomFragment = PEPWebBaseFragment.getInstance("my_classroom")

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, myClassroomFragment).commit()
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        // The title text and the refresh icon both reload the same fragment.
        findViewById<TextView>(R.id.my_classroom_tv).setOnClickListener {
            myClassroomFragment.setRefresh()
        }
        findViewById<ImageView>(R.id.refresh_iv).setOnClickListener {
            myClassroomFragment.setRefresh()
        }
        findViewById<TextView>(R.id.join_classroom_tv).setOnClickListener {
            startPackage("com.dorlavio.classroom",1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_classroom
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    /**
     * A null packageName fails at the !! below before any lookup. When the app is missing, only a
     * toast is shown and nothing starts.
     */
    fun startPackage(packageName: String?, pos: Int) {
        // Launcher intent of the installed app, null when it is not installed
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
        if (launchIntent == null) {
            ToastPEP.show("应用未安装")
        } else {
            // Builds the launch intent from a copy. setFlags then replaces any flags the copy had
            // with new-task and reset-task-if-needed.
            val mIntent = Intent(launchIntent)
            mIntent.setAction(Intent.ACTION_MAIN)
            mIntent.setComponent(launchIntent.component)

            mIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // Only pos 1 adds extras. loginInfo is the stored LOGIN_MODEL string, or empty when
            // nothing is stored.
            if (pos == 1) {
                mIntent.putExtra("loginInfo", MMKV.defaultMMKV().getString("LOGIN_MODEL",""))
                mIntent.putExtra("headImg", UserDevManager.getUserDev1002())
            }
            startActivity(mIntent)
        }
    }
}
