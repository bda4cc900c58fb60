/*
 * Drives a three-wheel picker for province, city and county, shown as a bottom popup. init() must
 * run first: it stores the province tree, fills three position-keyed maps with all provinces, the
 * default province's cities and the default city's counties, and records the default indices and
 * selections. showSelectAddressPopup() builds one wheel per map. Each wheel's listener rebuilds
 * the lower maps and wheels from the stored tree, so both methods share the maps, indices and
 * selected areas. Confirm hands the current selections to the caller's listener.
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
import com.dorlavio.szjc.model.Area
import com.dorlavio.szjc.model.City
import com.dorlavio.szjc.model.Country
import com.dorlavio.szjc.model.Province

@SuppressWarnings("unused")
class AddressPopupHelper {
    /**
     * Source tree set by init(). The wheel listeners index into it by province and city position,
     * so its order must match provincesMap and citiesMap.
     */
    var mProvince: Array<Province>? = null
    private var selectedProvince: Area? = null
    private var selectedCity: Area? = null
    private var selectedCountry: Area? = null
    private var selectAddressPopup: FixNPopup? = null
    /**
     * Keys are positions in the list currently shown. Entries are inserted in ascending key order,
     * and mutableMapOf keeps insertion order, so values iterate in wheel order.
     */
    private val provincesMap = mutableMapOf<Int, Area>()
    private val citiesMap = mutableMapOf<Int, Area>()
    private val countiesMap = mutableMapOf<Int, Area>()
    private val TAG = AddressPopupHelper::class.java.simpleName

    /**
     * -1 means no selection yet. About 200 ms after the popup shows, these three values are pushed
     * onto the wheels.
     */
    var initProvinceIndex = -1  //默认省份下标
    var initCityIndex = -1 //默认城市下标
    var initCountryIndex = -1 //默认区县下标

    /**
     * 显示选择所在地区弹窗
     */
    fun showSelectAddressPopup(
        activity: Activity,
        anchor: View?,
        listener: OnConfirmClickListener
    ) {
        val layoutSelectDistrict =
            LayoutInflater.from(activity).inflate(R.layout.layout_popup_wheel_view_address, null)
        // The order matters: position 0 is province, 1 is city and 2 is county, matching listMap
        // and the when branches in the listener.
        val wheelViews = arrayOf(
            layoutSelectDistrict.findViewById<WheelView>(R.id.wheelview1),
            layoutSelectDistrict.findViewById<WheelView>(R.id.wheelview2),
            layoutSelectDistrict.findViewById<WheelView>(R.id.wheelview3)
        )
        val listMap = arrayOf(provincesMap, citiesMap, countiesMap)
        for (i in wheelViews.indices) {
            // Null names become empty strings. The wheel keeps its own current index here, and the
            // real start position is applied later by the delayed post.
            wheelViews[i].setItems(mutableListOf<String>().apply {
                listMap[i].forEach {
                    add(it.value.areaName ?: "")
                }
            }, wheelViews[i].selectedIndex)
            wheelViews[i].setUseWeight(true)
            wheelViews[i].setDividerColor(
                ActivityCompat.getColor(
                    WisdomApp.wisdomApplication,
                    R.color.text_light_gray
                )
            )
            wheelViews[i].setCycleDisable(true)
            wheelViews[i].setGravity(Gravity.CENTER)
            wheelViews[i].setTextColor(
                ActivityCompat.getColor(
                    WisdomApp.wisdomApplication,
                    R.color.text_medium_gray
                )
            )
            wheelViews[i].setTextSize(16F)
            wheelViews[i].setVisibleItemCount(7)
            // The shared listener code uses this to tell which wheel fired.
            val wheelIndex = i
            wheelViews[i].setOnItemSelectListener(object : WheelView.OnItemSelectListener {

                override fun onSelected(index: Int) {
                    when (wheelIndex) {
                        0 -> { //地区
                            selectedProvince = provincesMap[index]
                            initProvinceIndex = index
                            // A new province selects its first city and the first county of that
                            // city.
                            initCityIndex = 0
                            initCountryIndex = 0
                            // Clearing is needed because a shorter list would otherwise keep old
                            // keys. For example, moving from a province with 16 cities to one with
                            // 3 would leave keys 3 to 15 on the city wheel.
                            citiesMap.clear()
                            countiesMap.clear()
                            //更新城市集合
                            mProvince!![index].cities!!.forEachIndexed { cityIndex, city ->
                                citiesMap[cityIndex] = Area(city.areaId, city.areaName)
                            }
                            // Null when the province has no cities. In that case getOrNull below
                            // also leaves the county map empty.
                            selectedCity = citiesMap[0]
                            wheelViews[1].setItems(citiesMap.values.map { it.areaName }, initCityIndex)
                            // 县区列表填充为第一个城市的县区
                            mProvince!![index].cities?.getOrNull(0)?.counties?.forEachIndexed { countyIndex, country ->
                                countiesMap[countyIndex] = Area(country.areaId, country.areaName)
                            }
                            // Null when the first city has no counties.
                            selectedCountry = countiesMap[0]
                            wheelViews[2].setItems(countiesMap.values.map { it.areaName }, initCountryIndex)
                        }
                        1 -> { //城市选择
                            selectedCity = citiesMap[index]
                            initCityIndex = index
                            initCountryIndex = 0
                            countiesMap.clear()
                            //更新县区集合
                            val city = mProvince!![initProvinceIndex].cities?.get(index)
                            for ((countyIndex, country) in city!!.counties?.withIndex()!!) {
                                countiesMap[countyIndex] = Area(country.areaId, country.areaName)
                            }
                            selectedCountry = countiesMap[0]
                            wheelViews[2].setItems(countiesMap.values.map { it.areaName }, initCountryIndex)
                        }
                        2 -> {//县选择
                            // Only this wheel leaves the other maps unchanged.
                            selectedCountry = countiesMap[index]
                            initCountryIndex = index
                        }
                    }

                }
            })
        }

        // Tapping the outside area or Cancel closes the popup without calling the listener.
        // Selections made while it was open stay in the helper's fields.
        layoutSelectDistrict.findViewById<View>(R.id.v_outside).setOnClickListener {
            selectAddressPopup?.dismiss()
        }
        layoutSelectDistrict.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            selectAddressPopup?.dismiss()
        }
        layoutSelectDistrict.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Dismisses before reporting, so the listener runs with the popup already closed.
            selectAddressPopup?.dismiss()
            PEPLog.d(TAG, "confirm--->")
            // The county may be null here, either when the city has no counties or when init()
            // found no default county.
            listener.onConfirm(selectedProvince, selectedCity, selectedCountry)
        }
        //底部弹窗
        selectAddressPopup =
            FixNPopup().set(layoutSelectDistrict, WisdomApp.wisdomApplication)
        selectAddressPopup?.showAtBottom(anchor)
        // With a null anchor this post never runs, and the wheels stay at their own indices. The
        // 200 ms delay lets the popup be shown before the positions are set.
        anchor?.postDelayed({
            wheelViews[0]?.selectedIndex = initProvinceIndex
            wheelViews[1]?.selectedIndex = initCityIndex
            wheelViews[2]?.selectedIndex = initCountryIndex
        }, 200)
    }

    /**
     * Closes the popup only while it is showing, so it can be called when no popup exists.
     */
    fun dismiss() {
        selectAddressPopup?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * 传入地区数据
     */
    fun init(
        provinces: Array<Province>,
        defaultProvinceName: String = "北京市",
        defaultCityName: String = "市辖区",
        defaultCountryName: String = "海淀区"
    ): AddressPopupHelper {
        mProvince = provinces
        provincesMap.clear()
        citiesMap.clear()
        countiesMap.clear()
        // Null ids and names are stored as empty strings.
        provinces.forEachIndexed { index, province ->
            provincesMap[index] = Area(
                province.areaId ?: "",
                province.areaName ?: ""
            )
        }
        //默认省
        val initProvinceList = provinces.filterIndexed { index, province ->
            if (province.areaName == defaultProvinceName) {
                // The index is recorded as a side effect of the filter, and a match makes the list
                // non-empty.
                initProvinceIndex = index
                return@filterIndexed true
            }
            return@filterIndexed false
        }
        if (initProvinceList.isEmpty() || initProvinceIndex < 0) {
            throw Exception("AddressPopupHelper.init() failed because defaultProvinceName is not exists")
        }
        // Throws if the default province has a null city list.
        selectedProvince = initProvinceList[0]
        //默认市
        var initCityList: List<City>? = null
        initProvinceList[0].cities!!.forEachIndexed { index, city ->
            citiesMap[index] = Area(city.areaId ?: "", city.areaName ?: "")
        }
        initCityList = initProvinceList[0].cities?.filterIndexed { index, it ->
            if (it.areaName == defaultCityName) {
                initCityIndex = index
                return@filterIndexed true
            }
            return@filterIndexed false
        }
        if (initCityList.isNullOrEmpty() || initCityIndex < 0) {
            throw Exception("AddressPopupHelper.init() failed because defaultCityName is not exists")
        }
        selectedCity = initCityList[0]
        //默认县
        var initCountryList: List<Country>? = null
        // Reset so that a county chosen by an earlier call cannot survive when this call finds no
        // default county.
        initCountryIndex = -1
        selectedCountry = null
        initCityList[0].counties!!.forEachIndexed { index, area ->
            countiesMap[index] = Area(area.areaId ?: "", area.areaName ?: "")
        }
        initCountryList = initCityList[0].counties?.filterIndexed { index, it ->
            if (it.areaName == defaultCountryName) {
                initCountryIndex = index
                return@filterIndexed true
            }
            return@filterIndexed false
        }
        // Here countiesMap is filled, but selectedCountry and initCountryIndex stay null and -1.
        if (initCountryList.isNullOrEmpty() || initCountryIndex < 0) {
            // Returns with the province and city chosen and the county map filled.
            Logger.d("AddressPopupHelper.init()  defaultCountyName is not empty")
            return this
        }
        selectedCountry = initCountryList[0]
        return this
    }

    /**
     * Receives the helper's current selections. Each argument is null when its level had nothing
     * selected.
     */
    interface OnConfirmClickListener {
        fun onConfirm(province: Area?, city: Area?, country: Area?)
    }
}
