/*
 * Runs an eye-rest countdown that only ticks while at least one of the app's activities is
 * started, and opens ProtectEyePromptActivity in a new task when it expires. It also stores the
 * feature's settings in the default MMKV store. registLifecycleCallback must run first, because it
 * installs the lifecycle callbacks and keeps the application context that the prompt launch needs.
 * resetCounter then loads the on/off flag and the minutes from MMKV. The callbacks start a fresh
 * timer when the started-activity count goes from 0 to 1 and cancel it when the count falls back
 * to 0. Once the prompt opens, isShowPrompt blocks new countdowns until
 * closeShowPormptAndReCountDown clears it.
 */
package com.dorlavio.szjc.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.orhanobut.logger.Logger
import com.dorlavio.szjc.activity.ProtectEyePromptActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicInteger

class ProtectEyeHelper private constructor() {

    /**
     * Application context from registLifecycleCallback; it must be set before any countdown
     * finishes, since jumpToshowPrompt dereferences it with !!.
     */
    private var mContext: Context? = null
    /**
     * Number of activities started but not yet stopped; 0 means no activity of the app is in the
     * foreground.
     */
    private val mCount = AtomicInteger()
    private val mCallback = SwitchBackgroundCallbacks()
    private var countDownTimer: CountDownTimer? = null

    /**
     * True from the prompt launch until closeShowPormptAndReCountDown; while set, startCountDown
     * does nothing.
     */
    @Volatile
    private var isShowPrompt = false
    /**
     * Countdown length in minutes; stays 1 until resetCounter or setCountDown changes it.
     */
    private var mCountDownTime = 1
    /**
     * Cached copy of the stored on/off flag, refreshed only by resetCounter; while false,
     * startCountDown never starts a timer.
     */
    private var mNeed = false

    init {
        mCount.set(0)
        Logger.d("init() called!")
    }

    fun registLifecycleCallback(application: Application): ProtectEyeHelper {
        application.registerActivityLifecycleCallbacks(mCallback)
        mContext = application.applicationContext
        return this
    }

    fun unregistLifecycleCallback(application: Application): ProtectEyeHelper {
        application.unregisterActivityLifecycleCallbacks(mCallback)
        return this
    }

    fun startCountDown(): ProtectEyeHelper {
        Logger.d("startCountDown() called.")
        // A new timer is built on each start, so returning from the background restarts the full
        // duration rather than resuming the old one.
        if (mNeed && !isShowPrompt) {
            restartTimer()
            countDownTimer!!.start()
            Logger.d("startCountDown() start")
        }
        return this
    }

    fun stopCountDown(): ProtectEyeHelper {
        Logger.d("stopCountDown() called.")
        // Cancels only when the feature is off or the prompt is showing; otherwise a running
        // countdown is left alone.
        if (!mNeed || isShowPrompt) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
        }
        return this
    }

    /**
     * Takes effect only when the next timer is built, and resetCounter overwrites it with the
     * stored value.
     */
    fun setCountDown(countDown: Int): ProtectEyeHelper {
        mCountDownTime = countDown
        return this
    }

    fun resetCounter(): ProtectEyeHelper {
        mNeed = getProtectEyeStatus()
        mCountDownTime = getTimeOfProtectEye()
        // Builds the timer but does not start it; starting happens in startCountDown.
        restartTimer()
        return this
    }

    private fun restartTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Example: 30 minutes gives 30*60*1000 = 1,800,000 ms, multiplied as Int and then widened
        // to Long. The 1000 ms ticks do nothing because onTick is empty.
        countDownTimer = object : CountDownTimer((mCountDownTime * 60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                countDownTimer!!.cancel()
                // Launch errors are caught and printed; isShowPrompt then stays false, so the next
                // start can count again.
                try {
                    jumpToshowPrompt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private inner class SwitchBackgroundCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger.d("onActivityCreated: " + activity.localClassName)
        }

        override fun onActivityStarted(activity: Activity) {
            Logger.d("onActivityStarted : mCount : " + mCount.toString())
            Logger.d("onActivityStarted: " + activity.localClassName)
            //自增1，保证只是程序的第一个Activity进入了才启动定时器
            if (mCount.get() == 0) startCountDown()
            mCount.incrementAndGet()
        }

        override fun onActivityResumed(activity: Activity) {
            Logger.d("onActivityResumed: " + activity.localClassName)
        }

        override fun onActivityPaused(activity: Activity) {
            Logger.d("onActivityPaused: " + activity.localClassName)
        }

        override fun onActivityStopped(activity: Activity) {
            Logger.d("onActivityStopped : mCount : " + mCount.toString())
            //保证只有程序的所有页面全部不在前台的时候才取消定时任务
            mCount.decrementAndGet()
            // The timer is cancelled but the reference is kept; the next startCountDown replaces
            // it through restartTimer.
            val counterDownTimer = countDownTimer
            if (mCount.get() == 0 && counterDownTimer != null) {
                counterDownTimer.cancel()
                Logger.d("onActivityStopped counderDownTimer canceled")
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {
            Logger.d("onActivityDestroyed: " + activity.localClassName)
        }
    }

    private fun jumpToshowPrompt() {
        val intent = Intent(mContext, ProtectEyePromptActivity::class.java)
        //从 Application Context 启动页面需要新任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext!!.startActivity(intent)
        Logger.d("count down finish, time is over, jump to TipActivity")
        // Set only after startActivity returns, so a failed launch does not block later
        // countdowns.
        isShowPrompt = true
    }

    /**
     * Meant for after the prompt is dismissed: it clears the flag and, if the cached mNeed is
     * true, starts a full new countdown.
     */
    fun closeShowPormptAndReCountDown() {
        isShowPrompt = false
        startCountDown()
    }

    /**
     * 保存是否同意隐私政策
     * @param toggle
     */
    fun toggleAgreePrivicy(toggle: Boolean) {
        MMKV.defaultMMKV().putBoolean(SET_AGREE_PRIVICY, toggle)
    }

    fun isAgreePrivicy(): Boolean {
        return MMKV.defaultMMKV().getBoolean(SET_AGREE_PRIVICY, false)
    }

    /**
     * 保存护眼模式开关
     * @param toggle
     */
    fun toggleProtectEye(toggle: Boolean): ProtectEyeHelper {
        MMKV.defaultMMKV().putBoolean(SET_TOGGLE_PROTECT_EYE, toggle)
        return this
    }

    /**
     * 获取护眼状态
     */
    fun getProtectEyeStatus(): Boolean {
        return MMKV.defaultMMKV().getBoolean(SET_TOGGLE_PROTECT_EYE, false)
    }

    /**
     * 获取护眼时间
     * @return 单位：分钟
     */
    fun getTimeOfProtectEye(): Int {
        // Defaults to 30 minutes when nothing has been stored.
        return MMKV.defaultMMKV().getInt(SET_TIME_PROTECT_EYE, 30)
    }

    /**
     * 设置护眼时间
     * @param time 单位：分钟
     */
    fun setTimeOfProtectEye(time: Int) {
        MMKV.defaultMMKV().putInt(SET_TIME_PROTECT_EYE, time)
    }

    companion object {
        private const val TAG = "ProtectEyeHelper"
        private const val SET_TIME_PROTECT_EYE = "SET_TIME_PROTECT_EYE"
        private const val SET_TOGGLE_PROTECT_EYE = "SET_TOGGLE_PROTECT_EYE"
        private const val SET_AGREE_PRIVICY = "SET_AGREE_PRIVICY" //是否点击了同意隐私政策

        private var instance: ProtectEyeHelper? = null
        private fun setInstance(instance: ProtectEyeHelper) {
            Companion.instance = instance
        }

        /**
         * Creates the helper lazily, checking again inside a lock on the class object so that
         * racing first calls build it only once.
         */
        fun getInstance(): ProtectEyeHelper? {
            if (instance == null) {
                synchronized(ProtectEyeHelper::class.java) {
                    if (instance == null) {
                        instance = ProtectEyeHelper()
                    }
                }
            }
            return instance
        }
    }
}
