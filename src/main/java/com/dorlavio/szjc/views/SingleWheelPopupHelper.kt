/*
 * Shows a bottom popup holding one wheel of options drawn from cached metadata, and reports the
 * confirmed entry's id and label to a callback. tryShow fetches metadata through CascadeManager
 * and builds an ordered id-to-label map, taken either from a cascade entry or from a
 * static_metadata "content" map, then passes it to showSingleChoice. showSingleChoice preselects
 * the id stored in MMKV under "const_key_" plus the key and tracks the wheel position in
 * chosedWheelIndex. On confirm it walks the map to that same position to recover the id. Popup,
 * callback, wheel and index are shared object state, so one popup runs at a time and a later
 * tryShow replaces the earlier callback.
 */
package com.dorlavio.szjc.views

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.view.FixNPopup
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.util.PepCallback3
import com.tencent.mmkv.MMKV

//级联选择器
object SingleWheelPopupHelper {
    private val TAG = SingleWheelPopupHelper::class.java.simpleName
    /**
     * This holds the last popup shown. It blocks repeat shows and is used by dismiss().
     */
    private var popup: FixNPopup? = null
    /**
     * The callback is called with the target key, the item id and its label.
     */
    private var mCallback: PepCallback3<String, String, String>? = null

    //选中的wheel索引位置
    private var chosedWheelIndex = -1

    /**
     * constId picks the metadata entry. A cascadeId of "1007-1009" reads cascade_metadata;
     * anything else reads static_metadata.
     */
    fun tryShow(activity: Context?, anchor: View?, constId: Int, cascadeId: String?, callback: PepCallback3<String, String, String>) {
        // The callback is stored before the isShowing check, so a call made while a popup is open
        // still swaps the callback that popup's confirm button uses.
        mCallback = callback

        if (popup != null && popup!!.isShowing) {
            return
        }


        //获取元数据后显示选择器
        CascadeManager.getStaticMetadata(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                // Only the lookup key is remapped. For example, constId=3 reads static_metadata["1009"],
                // but the saved choice is read from "const_key_3" and "3" is reported back.
                var key = constId.toString()

                //constId 为 1~4 时取 1009 的数据
                if (constId == 1 || constId == 2 || constId == 3 || constId == 4) {
                    key = "1009"
                }

                // The flag only records whether a popup was requested, and it feeds the final log
                // line.
                var flag = false

                //级联数据
                if (!TextUtils.isEmpty(cascadeId) && "1007-1009" == cascadeId) {
                    val itemsMap = LinkedTreeMap<String, String>()

                    val cascadeMetadata = model.data.cascade_metadata
                    // This branch uses constId itself, not the remapped key, to pick the child. Each
                    // cascadeContent entry maps an id to an object whose "name" becomes the label.
                    // Any missing level or failed cast leaves itemsMap empty, and no popup is
                    // shown.
                    val json = cascadeMetadata[cascadeId!!] as? LinkedTreeMap<String, Any>

                    // For example, with constId 5,
                    // cascade_metadata["1007-1009"]["5"]["cascadeContent"] = {"a":{"name":"X"}}
                    // yields itemsMap {"a":"X"}.
                    if (json != null && json[constId.toString()] != null) {
                        //获取cascadeContent
                        val last = json[constId.toString()] as? LinkedTreeMap<String, Any>

                        if (last != null && last["cascadeContent"] != null) {
                            val cascadeContent = last["cascadeContent"] as? LinkedTreeMap<String, Any>

                            if (cascadeContent != null) {
                                for ((itemId, item) in cascadeContent) {
                                    val map = item as? LinkedTreeMap<String, String>

                                    if (map != null) {
                                        itemsMap[itemId] = map["name"]
                                    }
                                }
                            }
                        }
                    }

                    //如果itemsMap没有取到值，那么flag仍为false
                    if (itemsMap.isEmpty()) {
                        flag = false
                    } else {
                        // The saved choice is read from "const_key_" plus constId. Because
                        // cascadeId is non-empty here, the callback's first argument becomes
                        // "1007-1009".
                        showSingleChoice(activity, anchor, constId.toString(), cascadeId, itemsMap)
                        flag = true
                    }
                } else {
                    //普通情况
                    val staticMetadata = model.data.static_metadata
                    // This lookup uses the remapped key, so constIds 1 to 4 all read the "1009"
                    // entry.
                    val last = staticMetadata[key] as? LinkedTreeMap<String, Any>
                    val content = last?.get("content")
                    val itemsMap: LinkedTreeMap<String, String>? = if (content == null) {
                        null
                    } else {
                        // The as? check confirms only that content is a LinkedTreeMap. The String
                        // key and value types are not checked at runtime.
                        content as? LinkedTreeMap<String, String>
                    }
                    if (itemsMap == null || itemsMap.isEmpty()) {
                        PEPLog.d(TAG, "content is null")
                        flag = false
                    } else {
                        if (itemsMap == null) {
                            PEPLog.d(TAG, "itemsMap is null")
                            flag = false
                        } else {
                            val itemsMapReal = LinkedTreeMap<String, String>()
                            if (constId.toString() == "1012"
                                || constId.toString() == "1009"
                                || constId.toString() == "1"
                                || constId.toString() == "2"
                                || constId.toString() == "3"
                                || constId.toString() == "4"
                                || constId.toString() == "1007"
                                || constId.toString() == "1021") {
                            }
                            // Copying keeps insertion order, which both the wheel items and the
                            // confirm walk depend on.
                            itemsMapReal.putAll(itemsMap)
                            // The callback's first argument is constId only when cascadeId is
                            // empty. Any other non-empty cascadeId is passed through unchanged.
                            showSingleChoice(activity, anchor, constId.toString(), cascadeId, itemsMapReal)
                            flag = true
                        }
                    }
                }

                PEPLog.d(TAG, "CascadeManager .. flag-$flag")
            }
        })
    }

    /**
     * This can also be called directly. Wheel item order and confirm lookup both follow itemsMap's
     * iteration order.
     */
    fun showSingleChoice(activity: Context?, anchor: View?, key: String,
            cascadeId: String?, itemsMap: LinkedTreeMap<String, String>) {
        val values = itemsMap.values ?: return

        // 考虑item是否存在
        val items = ArrayList(values)
        if (items == null || items.isEmpty()) {
            return
        }

        // The empty default matches no id, so the selection falls back to index 0. For example,
        // with keys "a", "b", "c" and a saved "b", selectedIndex becomes 1.
        val chosedId = MMKV.defaultMMKV().decodeString("const_key_" + key, "")

        //显示选中的选项
        var selectedIndex = 0

        var flagIndex = 0
        loop@ for ((itemKey) in itemsMap) {
            if (itemKey == chosedId) {
                selectedIndex = flagIndex
                break@loop
            }
            flagIndex++
            continue@loop
        }
        // The index is reset here so that confirming without scrolling reports the preselected
        // entry.
        chosedWheelIndex = selectedIndex

        if (activity == null) {
            return
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.layout_popup_wheel_view, null)

        // Each show replaces the shared wheel reference.
        wheelView = view.findViewById(R.id.wheelview)

        wheelView!!.setItems(items, selectedIndex)
        wheelView!!.setUseWeight(true)
        wheelView!!.setDividerColor(ActivityCompat.getColor(WisdomApp.wisdomApplication, R.color.text_light_gray)) //分割线
        wheelView!!.setCycleDisable(true) //取消循环
        wheelView!!.setGravity(Gravity.CENTER)
        wheelView!!.setTextColor(ActivityCompat.getColor(WisdomApp.wisdomApplication, R.color.text_medium_gray)) //文字颜色
        wheelView!!.setTextSize(16f) //文字大小
        wheelView!!.setVisibleItemCount(7)//显示的文字条目数
        wheelView!!.setOnItemSelectListener { index -> chosedWheelIndex = index }

        view.findViewById<View>(R.id.v_outside).setOnClickListener {
            if (popup != null) {
                popup!!.dismiss()
            }
        }

        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        // INVISIBLE hides the cancel button but keeps its layout space.
        btnCancel.visibility = View.INVISIBLE


        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            if (popup != null) {
                popup!!.dismiss()
            }
            PEPLog.d(TAG, "confirm--->")

            // The position is counted in the same order the items were added, so chosedWheelIndex
            // 2 maps to the third entry. If no position matches, the callback is not called.
            var index = 0
            for ((itemKey, value) in itemsMap) {

                if (chosedWheelIndex != index++) {
                    continue
                }
                // cascadeId 为空时使用 key
                val realTargetkey = if (TextUtils.isEmpty(cascadeId)) key else cascadeId!!
                if (mCallback != null) {
                    mCallback!!.call(realTargetkey, itemKey, value)
                }
                break
            }
        }

        //显示
        popup = FixNPopup().set(view, WisdomApp.wisdomApplication)
        popup?.showAtBottom(anchor)

        // The selection is applied again 100 ms after showing, once the popup has laid out. With a
        // null anchor this step is skipped.
        anchor?.postDelayed({ if (wheelView != null) wheelView!!.setSelectedIndex(selectedIndex) }, 100)
    }

    /**
     * Nothing happens when no popup exists or it is already closed.
     */
    fun dismiss() {
        if (popup != null && popup!!.isShowing) {
            popup!!.dismiss()
        }
    }

    private var wheelView: WheelView? = null
}
