/*
 * Entry screen that first runs a signature check and, only if it passes, waits three seconds
 * before sending the user to the home screen when logged in or to a login screen otherwise. A
 * failed check shows the error tips and leaves the splash open. The pending timer is the only
 * state shared between these steps, and it is cancelled on destroy.
 */
package com.dorlavio.szjc

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.activity.HomeActivity
import com.dorlavio.szjc.activity.LoginActivity
import com.dorlavio.szjc.activity.LoginShanghaiActivity
import com.dorlavio.szjc.util.SignCheck
import com.velvalix.frame.bigdata.ums.UmsAgent

class SplashActivity : PEPBaseActivity() {
    private var timer: CountDownTimer? = null
    override fun getLayoutId()= R.layout.activity_splash

    override fun initView() {
        findViewById<TextView>(R.id.tv_label_debug).visibility = View.GONE
    }

    override fun initData() {
        singCheck()
    }
    override fun onDestroy() {
        // Cancelling here keeps onFinish from launching the next screen after this activity is
        // gone.
        timer?.cancel()
        super.onDestroy()
    }

    private fun singCheck() {
        val signCheck = SignCheck(this, "766bd3f6822a5d02956afe60c6c636a3")
        if (signCheck.check()) {
            countDown()
        } else {
            signCheck.showCheckErrorTips()
        }
    }

    private fun countDown() {
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                startAppActivity()
            }
        }
        timer!!.start()
    }

    fun startAppActivity() {
        Glide.get(this)?.clearMemory()
        if (WisdomApp.get().isLogin) {
            UmsAgent.onEventSyn("jx200116", "")
            HomeActivity.invoke(this)
        } else {
            // Matches the substring anywhere in the package name, not only a whole segment.
            if(packageName.contains("sh")) {
                LoginShanghaiActivity(this)
            } else {
                LoginActivity(this)
            }
        }
        finish()
    }

}
