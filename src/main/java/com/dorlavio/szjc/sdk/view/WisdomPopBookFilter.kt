/*
 * Builds a popup with three horizontal rows of filter chips for publisher, phase and subject, each
 * with a leading all entry. After the rows are inflated, it fetches static metadata through
 * CascadeManager and fills each row from the metadata, keeping only the ids listed in the
 * logged-in user's authorization info. The ids given to the constructor decide which chip starts
 * selected. Chip clicks come back through onItemClick: a phase click rebuilds the subject row from
 * the phase-to-subject cascade, and every click is passed on to the listener set by the caller.
 */
package com.dorlavio.szjc.sdk.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.R
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter.OnBookFilterItemClickListener
import com.dorlavio.core.foxitpep.model.ContentBean
import com.dorlavio.core.foxitpep.model.StaticCascadeModel
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.CascadeManager.OnCascadaDataListener
import com.dorlavio.szjc.model.StaticCascadeWisModel

/**
 * The three id parameters pick the chips that start selected; an empty string selects each row's
 * all entry instead.
 */
class WisdomPopBookFilter(
    private val context: Context,
    publish: String,
    phaseId: String,
    subjectId: String
) : PopupWindow(context), OnBookFilterItemClickListener {
    private lateinit var rvPublish //出版社
            : RecyclerView
    private lateinit var rvLevel //年级
            : RecyclerView
    private lateinit var rvSubject //科目
            : RecyclerView
    /**
     * Adapters stay null until the metadata callback creates them, so the !! uses later only hold
     * once data has arrived.
     */
    private var itemAdapterPublish: BookFilterAdapter? = null
    private var itemAdapterLevel: BookFilterAdapter? = null
    private var itemAdapterSubject: BookFilterAdapter? = null
    private var staticCascadeModelData: StaticCascadeModel? = null
    private var onBookFilterItemClickListener: OnBookFilterItemClickListener? = null
    /**
     * Kept from the metadata callback so getSubjectFromLevel can read cascade and static metadata
     * again when the phase changes.
     */
    private var staticCascadeWisModel: StaticCascadeWisModel? = null
    /**
     * These initializers must come before the init block, because Kotlin runs initializers in
     * declaration order; otherwise the empty defaults would overwrite the constructor values.
     */
    private var publish = ""
    private var phaseId = ""
    private var subjectId = ""
    private var subjectList: MutableList<ContentBean> = ArrayList()
    private var publishList: MutableList<ContentBean> = ArrayList()
    private var phaseList: MutableList<ContentBean> = ArrayList()
    /**
     * Must run before initData, because the callback assigns adapters to these lateinit
     * RecyclerViews and would throw if they were not bound yet.
     */
    private fun initView() {
        // Both layouts must contain rv_publish, rv_level and rv_subject, since the lookups below
        // take whichever layout was inflated.
        val contentView = if (PepApp.isPrimaryStudent()) {
            LayoutInflater.from(context).inflate(R.layout.view_pupil_book_filter, null, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_book_filter, null, false)
        }
        this.contentView = contentView
        rvPublish = contentView.findViewById(R.id.rv_publish)
        rvLevel = contentView.findViewById(R.id.rv_level)
        rvSubject = contentView.findViewById(R.id.rv_subject)
        rvPublish.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvLevel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvSubject.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Fills the three lists inside the CascadeManager callback, marks the preselected chips, then
     * creates one adapter per row that reports clicks back to this popup.
     */
    private fun initData() {
        CascadeManager.getStaticMetadata(object : OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                staticCascadeWisModel = model
                publishList.clear()
                phaseList.clear()
                var publishMap: LinkedTreeMap<String, Any>? = LinkedTreeMap<String, Any>()
                // The value at this key is only used if it is a LinkedTreeMap, and its "content"
                // map holds id-to-name pairs for publishers.
                val publishMetadata = model.data.static_metadata["1012"]
                if (publishMetadata is LinkedTreeMap<*, *>) {
                    publishMap = publishMetadata["content"] as? LinkedTreeMap<String, Any>
                    // The all entry is added first, so it is always index 0 when the publisher
                    // metadata is present.
                    publishList.add(ContentBean("", "全部"))
                    val user = WisdomApp.get().loginModel
                    val userAuthorizationInfoBean = user?.userAuthorizationInfo
                    val publisher = userAuthorizationInfoBean?.publisher
                    // For example, a publisher value of "3,7" splits into ["3","7"]; with content
                    // keys "3", "5" and "7", the list becomes all, 3, 7.
                    val publishers = publisher?.split(",")
                    if (publishMap != null) {
                        if (publishers != null) {
                            for ((key, value) in publishMap) {
                                if (publishers.contains(key)) {
                                    publishList.add(ContentBean(key, value as String))
                                }
                                // a leading "10000" grants every entry
                                if (publishers[0] == "10000") {
                                    publishList.add(ContentBean(key, value as String))
                                }
                            }
                        } else {
                            for ((key, value) in publishMap) {
                                publishList.add(ContentBean(key, value as String))
                            }
                        }
                    }
                }
                // Subject chips are built the same way from the "1009" content map, filtered by
                // the user's subjectIds.
                val subjectMetadata = model.data.static_metadata["1009"]
                if (subjectMetadata is LinkedTreeMap<*, *>) {
                    val subjectMap = subjectMetadata["content"] as? LinkedTreeMap<String, Any>
                    subjectList.add(ContentBean("", "全部"))
                    val user = WisdomApp.get().loginModel
                    val userAuthorizationInfoBean = user?.userAuthorizationInfo
                    // This local and the phaseId local below exist only inside their if blocks, so
                    // the selection checks further down read the fields set in init.
                    val subjectId = userAuthorizationInfoBean?.subjectIds
                    val subjectIdStrs = subjectId?.split(",")
                    if (subjectMap != null) {
                        if (subjectIdStrs != null) {
                            for ((key, value) in subjectMap) {
                                if (subjectIdStrs.contains(key)) {
                                    subjectList.add(ContentBean(key, value as String))
                                }
                                if (subjectIdStrs[0] == "10000") {
                                    subjectList.add(ContentBean(key, value as String))
                                }
                            }
                        } else {
                            for ((key, value) in subjectMap) {
                                subjectList.add(ContentBean(key, value as String))
                            }
                        }
                    }
                }
                // Phase chips come from the "1007" content map, filtered by the user's periodId.
                val phaseMetadata = model.data.static_metadata["1007"]
                if (phaseMetadata is LinkedTreeMap<*, *>) {
                    val phaseMap = phaseMetadata["content"] as? LinkedTreeMap<String, Any>
                    val user = WisdomApp.get().loginModel
                    val userAuthorizationInfoBean = user?.userAuthorizationInfo
                    val phaseId = userAuthorizationInfoBean?.periodId
                    val phaseIdStrs = phaseId?.split(",")
                    phaseList.add(ContentBean("", "全部"))
                    if (phaseMap != null) {
                        if (phaseIdStrs != null) {
                            for ((key, value) in phaseMap) {
                                if (phaseIdStrs.contains(key)) {
                                    phaseList.add(ContentBean(key, value as String))
                                }
                                if (phaseIdStrs[0] == "10000") {
                                    phaseList.add(ContentBean(key, value as String))
                                }
                            }
                        } else {
                            for ((key, value) in phaseMap) {
                                phaseList.add(ContentBean(key, value as String))
                            }
                        }
                    }
                }
                // With a preset id, every chip is cleared and only the one whose id matches is
                // marked; if none matches, nothing in the row is selected. For example, publish
                // "7" selects the chip with id "7" and leaves all unselected.
                if (!TextUtils.isEmpty(publish)) {
                    var j = 0
                    val size = publishList.size
                    while (j < size) {
                        publishList[j].isSelect = false
                        if (publishList[j].id == publish) {
                            publishList[j].isSelect = true
                        }
                        j++
                    }
                } else {
                    // With no preset, index 0, the all entry, is selected.
                    publishList[0].isSelect = true
                }
                if (!TextUtils.isEmpty(phaseId)) {
                    var j = 0
                    val size = phaseList.size
                    while (j < size) {
                        phaseList[j].isSelect = false
                        if (phaseList[j].id == phaseId) {
                            phaseList[j].isSelect = true
                        }
                        j++
                    }
                } else {
                    phaseList[0].isSelect = true
                }
                if (!TextUtils.isEmpty(subjectId)) {
                    var j = 0
                    val size = subjectList.size
                    while (j < size) {
                        subjectList[j].isSelect = false
                        if (subjectList[j].id == subjectId) {
                            subjectList[j].isSelect = true
                        }
                        j++
                    }
                } else {
                    subjectList[0].isSelect = true
                }
                // Each adapter receives the same type id that onItemClick later switches on, which
                // routes a click to the row it came from.
                itemAdapterPublish = BookFilterAdapter(context, 1012, publishList)
                itemAdapterLevel = BookFilterAdapter(context, 1007, phaseList)
                itemAdapterSubject = BookFilterAdapter(context, 1009, subjectList)
                itemAdapterPublish!!.setOnBookFilterItemClickListener(this@WisdomPopBookFilter)
                itemAdapterLevel!!.setOnBookFilterItemClickListener(this@WisdomPopBookFilter)
                itemAdapterSubject!!.setOnBookFilterItemClickListener(this@WisdomPopBookFilter)
                rvLevel.adapter = itemAdapterLevel
                rvPublish.adapter = itemAdapterPublish
                rvSubject.adapter = itemAdapterSubject
            }
        })
    }

    /**
     * Refills subjectList in place for the chosen phase. A non-empty level with matching cascade
     * data yields the subjects under that phase, filtered by the user's subjectIds. An empty
     * level, or missing cascade metadata, falls back to the full static subject list without the
     * user filter.
     */
    private fun getSubjectFromLevel(level: String): Boolean {
        subjectList.clear()
        val levelMap = LinkedTreeMap<String, Any?>()
        // Dereferences the saved model; clicks reach here only through adapters that are created
        // after the model is stored in onData.
        val levelSubjectMetadata = staticCascadeWisModel!!.data.cascade_metadata["1007-1009"]
        if (levelSubjectMetadata is LinkedTreeMap<*, *> && level != "") {
            val levelContent = levelSubjectMetadata[level] as? LinkedTreeMap<*, *>
            // If this phase has no entry or no cascadeContent, the list is left empty, with no all
            // entry.
            if (levelContent != null && levelContent["cascadeContent"] != null) {
                val levels = levelContent["cascadeContent"] as? LinkedTreeMap<String, Any>
                if (levels != null) {
                    subjectList.add(ContentBean("", "全部"))
                    val user = WisdomApp.get().loginModel
                    val userAuthorizationInfoBean = user?.userAuthorizationInfo
                    val subjectId = userAuthorizationInfoBean?.subjectIds
                    val subjectIdStrs = subjectId?.split(",")
                    for ((key, value) in levels) {
                        // Only map values are used, and the chip label comes from their "name"
                        // field.
                        if (value is LinkedTreeMap<*, *>) {
                            levelMap[key] = value["name"]
                            if (subjectIdStrs != null && subjectIdStrs.contains(key)) {
                                subjectList.add(ContentBean(key, value["name"] as String?))
                            }
                            // A null subjectIds lists every subject, like the null checks used
                            // elsewhere.
                            if (subjectIdStrs == null || subjectIdStrs[0] == "10000") {
                                subjectList.add(ContentBean(key, value["name"] as String?))
                            }
                        }
                    }
                }
            }
        } else {
            // The fallback adds the all entry and then every id-name pair from the static subject
            // content.
            val subjectMetadata = staticCascadeWisModel!!.data.static_metadata["1009"]
            if (subjectMetadata is LinkedTreeMap<*, *>) {
                val subjectMap = subjectMetadata["content"] as? LinkedTreeMap<String, Any>
                subjectList.add(ContentBean("", "全部"))
                if (subjectMap != null) {
                    for ((key, value) in subjectMap) {
                        subjectList.add(ContentBean(key, value as String))
                    }
                }
            }
        }
        // Returns false only when nothing was added, for example when the phase has no cascade
        // entry.
        return subjectList.size > 0
    }

    /**
     * Without this listener, onItemClick does nothing at all, including the subject refresh on a
     * phase change.
     */
    fun setOnBookFilterItemClickListener(onBookFilterItemClickListener: OnBookFilterItemClickListener) {
        this.onBookFilterItemClickListener = onBookFilterItemClickListener
    }

    /**
     * Handles clicks from all three adapters and passes them on to the external listener, with a
     * flag saying whether the current subject still applies.
     */
    override fun onItemClick(typeId: Int, bookId: String, isContainCurrentSubject: Boolean) {
        PEPLog.d(WisdomPopBookFilter::class.java, "typeid = $typeId###### bookId = $bookId")
        if (onBookFilterItemClickListener != null) {
            if (typeId == 1007) {
                // A phase change rebuilds the subject chips first, so the subject adapter shows
                // the new list when it is notified below.
                getSubjectFromLevel(bookId)
                // The old subject may not exist under the new phase, so it is cleared and the
                // listener is told false.
                subjectId = ""
                onBookFilterItemClickListener!!.onItemClick(typeId, bookId, false)
                itemAdapterSubject!!.notifyDataSetChanged()
            } else if (typeId == 1009) {
                // The chosen subject is remembered, and the listener is told the current subject
                // still applies.
                subjectId = bookId
                onBookFilterItemClickListener!!.onItemClick(typeId, bookId, true)
            } else {
                // Publisher and any other type ids are forwarded unchanged with true.
                onBookFilterItemClickListener!!.onItemClick(typeId, bookId, true)
            }
        }
    }

    /**
     * Copies the constructor ids into the fields, sets a full-width popup that wraps its content
     * and closes on an outside touch, then builds the views before loading data.
     */
    init {
        this.publish = publish
        this.phaseId = phaseId
        this.subjectId = subjectId
        height = LayoutParams.WRAP_CONTENT
        width = LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        initView()
        initData()
    }
}
