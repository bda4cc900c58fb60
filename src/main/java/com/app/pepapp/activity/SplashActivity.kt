/*
 * Splash screen that waits three seconds and then routes to a home or login screen. initData
 * starts a countdown timer, the timer's onFinish calls startAppActivity, and onDestroy cancels the
 * timer so a splash closed early does not navigate later.
 */
package com.app.pepapp.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.app.pepapp.R
import com.app.pepapp.utils.SharedData
import com.bumptech.glide.Glide
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity

class SplashActivity : PEPBaseActivity() {

    override fun initView() {
        findViewById<TextView>(R.id.tv_label_debug).visibility = View.GONE
    }

    override fun initData() {

        countDown()
    }

    /**
     * Kept so onDestroy can cancel it, and stays null until countDown runs.
     */
    private var timer: CountDownTimer? = null

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun countDown() {
        // Runs 3000 ms in total with 1000 ms ticks, and onTick is empty, so only the finish
        // callback acts.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                startAppActivity()
            }
        }
        timer?.start()
    }

    fun startAppActivity() {
        Glide.get(this).clearMemory()
        // A stored login_info string means a saved login exists: tablets go to the pad home and
        // other devices go to the phone home, while no saved login leads to the login screen.
        val loginInfoJson = SharedData.getInstance().getString("login_info", null)
        if (loginInfoJson != null) {
            if (ScreenUtils.isTabletDevice(this)) run {
                PEPPadHomeActivity.invoke(this)
            } else {
                PEPHomePhoneActivity.invoke(this)
            }
        } else {
            LoginActivity.invoke(this)
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

}
