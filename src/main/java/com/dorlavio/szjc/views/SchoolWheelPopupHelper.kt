/*
 * Shows a bottom popup with a wheel picker of organization names and passes the chosen OrgReg to a
 * callback when the user confirms. init must come first: it copies the array into mOrgRegs and
 * maps each array index to that entry's name, so the wheel index and the list index match.
 * chosedWheelIndex survives between shows on the same helper, so reopening starts on the last
 * pick.
 */
package com.dorlavio.szjc.views

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.view.FixNPopup
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.model.OrgReg
import com.dorlavio.szjc.util.PepCallback

class SchoolWheelPopupHelper {

    private var popup: FixNPopup ?= null
    private var wheelView: WheelView ?= null
    private val TAG = SchoolWheelPopupHelper::class.java.simpleName
    private var mCallback: PepCallback<OrgReg> ?= null
    private val mOrgRegs:MutableList<OrgReg> = mutableListOf()
    /**
     * LinkedHashMap keeps insertion order, so its values come out in index order 0..n-1, matching
     * mOrgRegs.
     */
    private val schoolNames = LinkedHashMap<Int, String>()
    private var chosedWheelIndex = 0

    /**
     * Returns null for a null or empty array and leaves earlier state as it was; otherwise returns
     * this for chaining. chosedWheelIndex is not reset here.
     */
    fun init(orgRegs: Array<OrgReg>?, callback: PepCallback<OrgReg>?): SchoolWheelPopupHelper? {
        if(orgRegs.isNullOrEmpty()) return null
        mOrgRegs.clear()
        mOrgRegs.addAll(orgRegs)
        schoolNames.clear()
        val names = mutableListOf<String>()
        // A null orgName becomes an empty string, so every index gets an entry.
        orgRegs!!.forEachIndexed { index, it ->
            schoolNames[index] = it.orgName ?: ""
        }
        mCallback = callback
        return this
    }

    fun showSingleChoice(activity: Activity?, anchor: View?) {
        if(activity == null) return

        val popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_wheel_view, null)
        wheelView = popupView.findViewById(R.id.wheelview)!!
        val items = schoolNames.map { it.value ?: "" }.toMutableList()
        // The second argument selects chosedWheelIndex when the wheel opens.
        wheelView!!.setItems(items, chosedWheelIndex)
        wheelView!!.isUseWeight = true
        wheelView!!.setDividerColor(ActivityCompat.getColor(WisdomApp.wisdomApplication, R.color.text_light_gray))
        wheelView!!.isCycleDisable = true
        wheelView!!.setGravity(Gravity.CENTER)
        wheelView!!.setTextColor(ActivityCompat.getColor(WisdomApp.wisdomApplication, R.color.text_medium_gray))
        wheelView!!.setTextSize(16f)
        wheelView!!.setVisibleItemCount(7)
        // Each scroll records the selection, so the stored index follows the wheel even if the
        // popup is closed without confirming.
        wheelView!!.setOnItemSelectListener { selectedIndex -> chosedWheelIndex = selectedIndex }

        popupView.findViewById<View>(R.id.v_outside).setOnClickListener { popup?.dismiss() }
        (popupView.findViewById<View>(R.id.btn_cancel) as Button).visibility = View.INVISIBLE
        (popupView.findViewById<View>(R.id.btn_confirm) as Button).setOnClickListener{ view: View? ->
            popup?.dismiss()
            PEPLog.d(TAG, "confirm--->")
            // On confirm the wheel's current index is read directly and replaces any value the
            // listener stored.
            chosedWheelIndex = if(wheelView != null) wheelView!!.selectedIndex else chosedWheelIndex
            Logger.d("showSingleChoice() chosedWheelIndex = $chosedWheelIndex, schoolNames= ${schoolNames.toString()}")
            // Guards against a stale index: if a later init supplied 3 schools while
            // chosedWheelIndex was 5, the callback is not called.
            if(chosedWheelIndex >= 0 && chosedWheelIndex < schoolNames.size) mCallback?.call(mOrgRegs[chosedWheelIndex])
        }
        popup = FixNPopup().set(popupView, WisdomApp.wisdomApplication)
        popup?.showAtBottom(anchor)
        // Reapplies the stored index to the wheel 100 ms after the popup is shown; nothing is
        // scheduled when anchor is null.
        anchor?.postDelayed(object:Runnable{
            override fun run() {
                wheelView?.selectedIndex = chosedWheelIndex
            }
        }, 100);
    }

    /**
     * Does nothing when no popup was created or the popup is already hidden.
     */
    fun dismiss() {
        popup?.let{
            if (it.isShowing) it.dismiss()
        }
    }
}
