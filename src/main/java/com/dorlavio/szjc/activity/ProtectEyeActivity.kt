/*
 * Lets the user switch the eye-protection reminder on or off and pick its countdown length in
 * minutes from a wheel popup. initData fills items with the strings "5" to "120", which the
 * popup's wheel shows. initView shows the stored minutes and wires the toggle to the
 * ProtectEyeHelper singleton. showPop builds the popup once and selects the stored minutes on the
 * wheel. It also records those minutes in countdownValBeforeShowPopup, so the dismiss listener
 * restarts the countdown only when confirm changed them. Wheel index and minutes stay tied as
 * minutes = MIN_TIME + index.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.FixNPopup
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.ProtectEyeHelper
import com.dorlavio.szjc.views.SlideListener
import com.dorlavio.szjc.views.WheelView
import kotlinx.android.synthetic.main.activity_protect_eye.*

/**
 * desc 智慧保护眼视界
 */
class ProtectEyeActivity : PEPBaseActivity() {
    companion object {
        val TAG: String = ProtectEyeActivity::class.java.simpleName
        fun invoke(act: Activity) {
            act.startActivity(Intent(act, ProtectEyeActivity::class.java))
        }

        /**
         * Both bounds are inclusive, which gives 116 wheel items; index 25 stands for 30 minutes.
         */
        const val MIN_TIME = 5
        const val MAX_TIME = 120
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_protect_eye
    }

    override fun initData() {
        // Clearing first keeps a repeated initData call from appending a second run of 116
        // entries.
        if (items.isNotEmpty()) {
            items.clear()
        }
        for (i in MIN_TIME..MAX_TIME) {
            items.add((i).toString())
        }
    }

    override fun initView() {
        layout_title.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.label_set_protect_eye)
        layout_title.findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
        // The label shows the value stored in the helper, not the wheel, so it is correct before
        // the popup has ever been opened.
        tv_countdown_time_value.text = "${ProtectEyeHelper.getInstance()!!.getTimeOfProtectEye()}分钟"
        //设置保护眼提醒时间
        tv_set_protect_eye_time.setOnClickListener {
            //显示window
            showPop()
        }
        //开启关闭保护眼提醒
        tbn_toggle_protect_eye.setState(ProtectEyeHelper.getInstance()!!.getProtectEyeStatus())
        tbn_toggle_protect_eye.setSlideListener(object : SlideListener {
            override fun onSlideStateChecked(newState: Boolean) {
                // The new state is stored and the counter reset before the countdown is started or
                // stopped, so a restart begins from a fresh count.
                ProtectEyeHelper.getInstance()!!.apply {
                    //开启
                    toggleProtectEye(newState)
                    //重调计时器
                    resetCounter()
                    //开启or暂停计时器
                    if (newState) {
                        startCountDown()
                    } else {
                        stopCountDown()
                    }
                    ToastPEP.show(if (newState) "开启视力保护提醒功能" else "关闭视力保护提醒功能")
                }
            }
        })
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    //倒计时选择器
    private var mPopup: FixNPopup? = null
    private var wheelView: WheelView? = null

    // 数字倒计时5-120分钟
    private var items: MutableList<String> = mutableListOf()

    // Returns at once while the reminder is off, so the time can only be changed when it is
    // enabled. The view and listeners are built on the first call only; later calls reuse them and
    // just show the popup and reselect the wheel.
    fun showPop() {
        if (!ProtectEyeHelper.getInstance()!!.getProtectEyeStatus()) return
        if (null == mPopup) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.layout_popup_wheel_view, null)
            wheelView = contentView.findViewById(R.id.wheelview)
            wheelView!!.apply {
                setItems(items)
                setUseWeight(true)
                setDividerColor(Color.GRAY)
                setCycleDisable(true)
                setGravity(Gravity.CENTER)
                setTextColor(Color.BLACK)
                setTextSize(15f)
                setVisibleItemCount(7)

            }
            contentView.findViewById<View>(R.id.v_outside).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mPopup?.dismiss()
                    }
                })
            contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mPopup?.dismiss()
                    }
                })
            contentView.findViewById<View>(R.id.btn_confirm).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The bounds check keeps a bad selectedIndex from throwing. Index 0 shows
                        // "5分钟" and stores 5 minutes.
                        if (null != wheelView && items.isNotEmpty() && items.size > wheelView!!.selectedIndex) {
                            tv_countdown_time_value.text = "${items[wheelView!!.selectedIndex]}分钟"
                            ProtectEyeHelper.getInstance()!!.setTimeOfProtectEye(
                                MIN_TIME + wheelView!!.selectedIndex)
                        }
                        // Dismissed after the minutes are stored: the dismiss listener restarts
                        // the countdown when they changed.
                        mPopup?.dismiss()
                    }
                })
            mPopup = FixNPopup().set(contentView, applicationContext)
            mPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    // Compares with the minutes captured when the popup was last shown. Cancel or
                    // an outside tap leaves them equal, so the running countdown is not touched.
                    if (ProtectEyeHelper.getInstance()!!.getTimeOfProtectEye() - countdownValBeforeShowPopup != 0) {
                        ProtectEyeHelper.getInstance()!!.resetCounter().startCountDown()
                    }
                }
            })
        }
        mPopup?.showAtBottom(tv_set_protect_eye_time)

        // This is read right after showing and before any button can be pressed, so it holds the
        // value from before this edit.
        countdownValBeforeShowPopup = ProtectEyeHelper.getInstance()!!.getTimeOfProtectEye()

        // A stored time outside 5..120 gives an index out of range, and the wheel then keeps its
        // previous selection.
        var firstIndex = ProtectEyeHelper.getInstance()!!.getTimeOfProtectEye() - MIN_TIME
        if (items.isNotEmpty() && firstIndex >= 0 && firstIndex < items.size) {
            Logger.d("first index : $firstIndex")
            wheelView?.selectedIndex = firstIndex
        }
    }

    private var countdownValBeforeShowPopup = 0
}
