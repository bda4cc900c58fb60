/*
 * Builds a bottom popup with three wheels for picking a birth year, month and day, and passes the
 * chosen labels to a listener as strings. The init block fills three index-to-label maps. Each
 * wheel shows one map's labels, and a wheel's selected index is the key used to read its label
 * back. Changing the year or month wheel rebuilds the month and day maps, so the latest year stops
 * at the end date and each month lists only its valid days. The maps are fields, so the rebuilt
 * lists carry over to the next time the popup is shown.
 */
package com.dorlavio.szjc.views

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.dorlavio.core.foxitpep.view.FixNPopup
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.util.Utils
import java.util.Calendar

class BirthdayPopupHelper {

    private val TAG: String = BirthdayPopupHelper::class.java.simpleName
    /**
     * Earliest selectable year: year key k holds label 1950+k, so key 0 is "1950" and key 50 is
     * "2000".
     */
    private val startYear = 1950
    /**
     * Zero-based like Calendar.MONTH, so month key k holds label k+1 and key 0 is "1".
     */
    private val startMonth = 0
    private val startDay = 1
    private val curCalendar = Calendar.getInstance()
    /**
     * The end date fields are only assigned in init and stay fixed for the helper's lifetime.
     */
    private var endYear: Int
    private var endMonth: Int
    private var endDay: Int
    /**
     * Keys are inserted in ascending order, so the map's values iterate in the same order as the
     * wheel positions 0, 1, 2 and so on.
     */
    private val yearsMap = LinkedHashMap<Int, String>()
    private val monthsMap = LinkedHashMap<Int, String>()
    private val daysMap = LinkedHashMap<Int, String>()
    private var selectBirthdayPopup: FixNPopup? = null

    init {
        // 可选的最晚日期为当前日期往前 6 年
        curCalendar.timeInMillis = System.currentTimeMillis()
        curCalendar.set(Calendar.YEAR, curCalendar[Calendar.YEAR] - 6)
        endYear = curCalendar[Calendar.YEAR]
        endMonth = curCalendar[Calendar.MONTH]
        endDay = curCalendar[Calendar.DAY_OF_MONTH]

        // With endYear 2019 this gives 70 keys, from 0 → "1950" up to 69 → "2019".
        for (index in startYear..endYear) {
            yearsMap[index - startYear] = index.toString()
        }
        for (index in startMonth + 1..12) {
            monthsMap[index - (startMonth + 1)] = "$index"

        }
        // Starts with all 31 days; the select listener narrows this list for each chosen month.
        for (index in startDay..31) {
            daysMap[index - startDay] = "$index"
        }
    }

    fun showSelectBirthdayPopup(activity: Activity, anchor: View?, listener: OnConfirmClickListener) {

        val popupLayout =
            LayoutInflater.from(activity).inflate(R.layout.layout_popup_wheel_view_date, null)

        val wheels = arrayOf(
            popupLayout.findViewById<WheelView>(R.id.wheelview1),
            popupLayout.findViewById<WheelView>(R.id.wheelview2),
            popupLayout.findViewById<WheelView>(R.id.wheelview3)
        )

        val tmpCalendar = Calendar.getInstance()

        wheels.forEachIndexed { index, view ->
            view.apply {
                // Wheels 0, 1 and 2 take the year, month and day labels, copied into a new list.
                // Here selectedIndex is the wheel's own current index.
                setItems(ArrayList(listOf(*arrayOf(yearsMap, monthsMap, daysMap))[index].values),
                    selectedIndex)
                setUseWeight(true)
                setDividerColor(ActivityCompat.getColor(
                    WisdomApp.getWisdomApplication(),
                    R.color.text_light_gray
                ))
                setCycleDisable(true)
                setGravity(Gravity.CENTER)
                setTextColor(ActivityCompat.getColor(
                    WisdomApp.getWisdomApplication(),
                    R.color.text_medium_gray
                ))
                setTextSize(16f)
                setVisibleItemCount(7)
                setOnItemSelectListener(object : WheelView.OnItemSelectListener {
                    override fun onSelected(selectedIndex: Int) {
                        // For the day wheel (index 2) both indices stay -1, so the range check
                        // below skips it and picking a day changes nothing else.
                        var selectYearIndex = -1
                        var selectMonthIndex = -1
                        var isUpdateMonths = false
                        when (index) {
                            0 -> {
                                selectYearIndex = selectedIndex
                                // A year change keeps the current month index, but the month list
                                // may still be rebuilt below.
                                selectMonthIndex = wheels[1].selectedIndex
                                isUpdateMonths = true
                            }
                            1 -> {
                                selectYearIndex = wheels[0].selectedIndex
                                selectMonthIndex = selectedIndex
                            }
                        }

                        if (selectYearIndex in 0 until yearsMap.size && selectMonthIndex >= 0
                            && selectMonthIndex < monthsMap.size
                        ) {
                            val year = yearsMap[selectYearIndex]!!.toInt()
                            // Month labels are 1-based; subtracting one gives the zero-based month
                            // passed to Utils.getMaxDay.
                            val month = monthsMap[selectMonthIndex]!!.toInt() - 1

                            var maxDays = Utils.getMaxDay(tmpCalendar, year, month)

                            // On the latest year, months are cut to 1..endMonth+1 (endMonth 3
                            // gives 1..4); leaving it restores 1..12. Either way the month wheel
                            // returns to its first entry, and the days follow that month.
                            if (isUpdateMonths && (selectYearIndex == yearsMap.size - 1 || monthsMap.size < 12)) {
                                monthsMap.clear()
                                for (index in startMonth + 1..(if (selectYearIndex == yearsMap.size - 1) endMonth + 1 else 12)) {
                                    monthsMap[index - (startMonth + 1)] = "$index"
                                }
                                wheels[1].setItems(monthsMap.values.toList())
                                wheels[1].selectedIndex = 0
                                // The month wheel was reset to its first entry, so the day count
                                // is taken for January (startMonth 0) of the chosen year.
                                maxDays = Utils.getMaxDay(tmpCalendar, year, startMonth)
                            }

                            daysMap.clear()
                            var daysCount = maxDays
                            val curSelectMonthIndex = wheels[1].selectedIndex
                            // Compares the zero-based wheel index with the zero-based endMonth.
                            // With endMonth 3 and endDay 15, choosing the latest year and month
                            // "4" lists days 1..15.
                            if (selectYearIndex == yearsMap.size - 1 && curSelectMonthIndex == endMonth) {
                                daysCount = endDay
                            }

                            for (index in startDay..daysCount) {
                                daysMap[index - startDay] = "$index"
                            }
                            wheels[2].setItems(daysMap.values.toList())
                            // After any year or month change, the day selection always returns to
                            // day "1".
                            wheels[2].selectedIndex = 0
                        }
                    }
                })
            }
        }

        popupLayout.findViewById<View>(R.id.v_outside).setOnClickListener {
            selectBirthdayPopup?.dismiss()
        }
        popupLayout.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            selectBirthdayPopup?.dismiss()
        }
        popupLayout.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            selectBirthdayPopup?.dismiss()
            PEPLog.d(TAG, "confirm--->")
            // Each wheel's index is the key into its map. A missing key gives null, which is sent
            // as an empty string.
            val year = yearsMap[wheels[0].selectedIndex]
            val month = monthsMap[wheels[1].selectedIndex]
            val day = daysMap[wheels[2].selectedIndex]
            PEPLog.d(TAG, "year : $year, month : $month, day : $day")
            listener.onConfirm(year ?: "", month ?: "", day ?: "")
        }

        // Every call replaces the stored popup with a new one, so dismiss() only reaches the
        // latest popup.
        selectBirthdayPopup = FixNPopup().set(popupLayout, WisdomApp.getWisdomApplication())
        selectBirthdayPopup?.showAtBottom(anchor)

        // After 200 ms the year wheel moves to key 50 (1950+50 = 2000), and the month and day
        // wheels move to their first entries. With a null anchor, no default selection is applied.
        anchor?.postDelayed({
            wheels[0]?.selectedIndex = 50
            wheels[1]?.selectedIndex = 0
            wheels[2]?.selectedIndex = 0
        }, 200)
    }

    fun dismiss() {
        // Does nothing when no popup has been shown or when it is already closed.
        selectBirthdayPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Receives the labels exactly as displayed, e.g. "2000", "1", "1", with no zero padding.
     */
    interface OnConfirmClickListener {
        fun onConfirm(year: String, month: String, day: String)
    }
}
