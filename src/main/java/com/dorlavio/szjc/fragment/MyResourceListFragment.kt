/*
 * Shows the current user's resources from a server list merged with a local database, with filters
 * for format, category, book and section, a search box and a batch-delete mode. Pull-to-refresh
 * calls netDownloadRess, which fetches the user's list, converts each item to a Resource and hands
 * it to updateData. updateData merges the stored state, writes to the database, reloads, applies
 * the filter fields and refills the list shared with the adapter. Picker dialogs and the
 * book/section tree set the filter fields and then trigger a refresh. Edit mode swaps in a second
 * list loaded from getAllResourceLocal.
 */
package com.dorlavio.szjc.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.model.BookDetailModel
import com.dorlavio.core.foxitpep.view.ConfirmDialog
import com.dorlavio.core.foxitpep.view.treehelper.adapter.TreeRecyclerViewAdapter
import com.dorlavio.core.foxitpep.view.treehelper.model.Node
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.ResBookSelectActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.MyResourceLeftAdapter
import com.dorlavio.szjc.atapter.MyResourceListAdapter
import com.dorlavio.szjc.atapter.MyResourceListDelAdapter
import com.dorlavio.szjc.atapter.OnToolItemClickListener
import com.dorlavio.szjc.atapter.ResBooksSelectAdapter
import com.dorlavio.szjc.db.model.SimpleBook
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.model.WisdomResourceBean
import kotlinx.android.synthetic.main.fragment_my_list_resource.*
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every reload goes through refreshLayout_res: code that changes a filter calls autoRefresh (or
 * netDownloadRess directly), and the refresh listener set in initData starts the request.
 */
class MyResourceListFragment : PEPBaseFragment() {
    /**
     * Built in initData over allChangeResource, so every in-place change to that list must be
     * followed by notifyDataSetChanged.
     */
    var myResourceListAdapter: MyResourceListAdapter? = null
    /**
     * Rows for edit mode, reloaded by updateResDel. The delete handler casts this list to
     * MutableList and removes entries from it in place.
     */
    private var resourceDel: List<Resource>? = null

    /**
     * An empty string means "no filter"; updateData skips any filter whose value is empty. Format
     * and category hold keys from the cascade metadata, and the book and section fields hold ids.
     */
    var filterFormat = ""
    var filterCategory = ""
    var filterBookId = ""
    var filterSectionId = ""

    /**
     * Snapshot of the last filtered result. The search box matches against it, so a search only
     * ever sees items that already pass the filters.
     */
    private var allResource: List<Resource>? = ArrayList()
    /**
     * This same instance is handed to the list adapter, so it is cleared and refilled in place,
     * never reassigned.
     */
    private var allChangeResource: MutableList<Resource>? = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_list_resource
    }

    /**
     * Order matters: the listeners and adapter are set up before autoRefresh, because the refresh
     * listener ends in updateData, which uses myResourceListAdapter!!.
     */
    override fun initData() {
        refreshLayout_res.setOnRefreshListener {
            netDownloadRess()
        }
        tv_format.setOnClickListener {
            formatFilter()
        }
        tv_category.setOnClickListener {
            categoryFilter()
        }
        ll_add_books.setOnClickListener {
            activity?.let { it1 -> ResBookSelectActivity.invoke(it1) }
        }
        // Toggles between the book list and the section tree, so exactly one of the two panels is
        // visible.
        ll_select_books.setOnClickListener {
            if (ll_books.visibility == View.GONE) {
                ll_books.visibility = View.VISIBLE
                ll_section.visibility = View.GONE
            } else {
                ll_books.visibility = View.GONE
                ll_section.visibility = View.VISIBLE
            }
        }
        // Edit mode hides the normal list and filters and fills the delete list from the database
        // through updateResDel.
        iv_edit.setOnClickListener {
            rv_view_resource_del.visibility = View.VISIBLE
            rv_view_resource.visibility = View.GONE
            ll_select.visibility = View.GONE
            ll_edit.visibility = View.VISIBLE
            updateResDel()
        }
        iv_search.setOnClickListener {
            ll_select.visibility = View.GONE
            ll_search.visibility = View.VISIBLE
        }
        tv_search_dismiss.setOnClickListener {
            ll_select.visibility = View.VISIBLE
            ll_search.visibility = View.GONE
            et_resource.setText("")
        }
        et_resource.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The match is a case-sensitive substring test on resourceName. Empty text matches
            // every item, since contains("") is true, so clearing the box restores the full
            // filtered list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s.toString()
                allChangeResource!!.clear()
                allResource!!.forEach { resource ->
                    if (resource.resourceName.contains(value)) {
                        allChangeResource!!.add(resource)
                    }
                }
                myResourceListAdapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // Leaving edit mode reloads through autoRefresh, so the main list reflects any deletions
        // made meanwhile.
        tv_edit_dismiss.setOnClickListener {
            rv_view_resource_del.visibility = View.GONE
            rv_view_resource.visibility = View.VISIBLE
            ll_edit.visibility = View.GONE
            ll_select.visibility = View.VISIBLE
            refreshLayout_res.autoRefresh()
        }
        tv_edit_delete.setOnClickListener {
            // Null and empty lists both end here with a toast, before any dialog is built.
            if (resourceDel == null || resourceDel!!.isEmpty()) {
                PEPToast.show(this@MyResourceListFragment.activity, "请选择要删除资源")
                return@setOnClickListener
            }
            var selectCount = 0
            // Only counts selected rows, so it rejects the case where rows exist but none is
            // ticked.
            for (index in resourceDel!!.size - 1 downTo 0) {
                if (resourceDel!![index].isSelect) {
                    selectCount += 1
                }
            }
            if (selectCount == 0) {
                PEPToast.show(getActivity(), "请选择要删除资源")
                return@setOnClickListener
            }
            val dialog = ConfirmDialog(activity)
            dialog.setTitle("确定要批量删除所有资源吗?")
            dialog.setMessage("批量删除只能删除本地资源")
            // The listener passed to setOnConfirmClickListener is labelled "取消" and only
            // dismisses. The deletion runs in the listener passed to setCancelClickListener,
            // labelled "确定".
            dialog.setOnConfirmClickListener("取消", object : ConfirmDialog.OnConfirmClickListener {
                override fun onConfirmClick() {
                    dialog.dismiss()
                }
            })
            dialog.setCancelClickListener("确定", object : ConfirmDialog.OnCancelClickListener {
                override fun onCancelClick() {
                    dialog.dismiss()
                    // Walks backwards so removeAt does not shift items not yet visited. For
                    // example, with five rows and indexes 1 and 3 selected, 3 is removed first and
                    // then 1, and both hit the intended rows.
                    for (index in resourceDel!!.size - 1 downTo 0) {
                        if (resourceDel!![index].isSelect) {
                            deleteResLocal(resourceDel!![index])
                            (resourceDel as MutableList).removeAt(index)
                        }
                    }
                    if (selectCount == 0) {
                        PEPToast.show(getActivity(), "请选择要删除资源")
                        return
                    }
                    PEPToast.show(getActivity(), "删除成功")
                    // Reloads the delete list from the database instead of reusing the trimmed
                    // list.
                    updateResDel()
                }
            })
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
        }

        // The adapter reads allChangeResource directly, so it starts empty and fills when
        // updateData runs.
        myResourceListAdapter = allChangeResource?.let { MyResourceListAdapter(activity as PEPBaseActivity, it) }
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_view_resource.layoutManager = staggeredGridLayoutManager
        rv_view_resource.adapter = myResourceListAdapter

        // Fires the refresh listener, which calls netDownloadRess for the first load.
        refreshLayout_res.autoRefresh()

        // Load-more is off, because the whole list arrives in one response.
        refreshLayout_res.setEnableLoadMore(false)
    }

    /**
     * The book picker is rebuilt on every resume, so it shows the books stored in simpleBookDao
     * for the logged-in user at that moment.
     */
    override fun onResume() {
        super.onResume()
        val allBooks = WisdomApp.get().wisdomDataBase!!.simpleBookDao.getSimpleBookAll(WisdomApp.get().loginModel!!.user_id)
        // Placeholder at position 0. The click handler treats a book with id 0 as "no book
        // filter".
        allBooks.add(0, SimpleBook().apply {
            name = "全部"
        })
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_books.layoutManager = staggeredGridLayoutManager
        val resBooksSelectAdapter = (activity as PEPBaseActivity).let { ResBooksSelectAdapter(it, allBooks) }
        resBooksSelectAdapter.setOnItemClickListener(object : OnToolItemClickListener, ResBooksSelectAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Changing book always clears the section filter, because a section id belongs to
                // the previously chosen book.
                filterSectionId = ""
                filterBookId = if (allBooks[position].id == 0L) "" else allBooks[position].id.toString()
                tv_book_name.text = allBooks[position].name
                ll_books.visibility = View.GONE
                ll_section.visibility = View.VISIBLE
                // For "all books", an empty section adapter clears the tree that was shown for the
                // previous book.
                if (filterBookId == "") {
                    filterSectionId = ""
                    val sectionList = ArrayList<Section>()
                    val sectionAdapter = MyResourceLeftAdapter(sectionList)
                    rv_section.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    rv_section.adapter = sectionAdapter
                    refreshLayout_res.autoRefresh()
                } else {
                    // The refresh runs at once with the new book filter and no section. The
                    // chapter tree is fetched in parallel, only to allow narrowing further.
                    refreshLayout_res.autoRefresh()
                    (activity as PEPBaseActivity).showProgress()
                    PEPHttpManager.getInstance()
                        .getService(WisdomService::class.java)
                        .getBookDetail(filterBookId).enqueue(object : Callback<BookDetailModel> {
                            override fun onFailure(call: Call<BookDetailModel>, t: Throwable) {
                                (activity as? PEPBaseActivity ?: return).dismissProgress()
                                PEPToast.show(activity, "网络错误")
                            }

                            override fun onResponse(call: Call<BookDetailModel>, response: Response<BookDetailModel>) {
                                (activity as? PEPBaseActivity ?: return).dismissProgress()
                                // Only a 200 response rebuilds the tree; any other code leaves the
                                // previous tree in place. body()!! throws if a 200 response has no
                                // body.
                                if (response.code() == 200) {
                                    val detailModel = response.body()!!
                                    val list = detailModel.chapterList
                                    val sectionAdapter = MyResourceLeftAdapter(list)
                                    // Both leaf and parent clicks set the section filter to that
                                    // node's Section id and reload directly with netDownloadRess,
                                    // showing a progress dialog that the request callbacks
                                    // dismiss.
                                    sectionAdapter.setOnLeafNodeClickListener(object : TreeRecyclerViewAdapter.OnLeafNodeClickListener {
                                        override fun onLeafNodeClick(view: View, node: Node, position: Int) {
                                            val bean = node.data as Section
                                            filterSectionId = bean.id
                                            showProgress()
                                            netDownloadRess()
                                        }
                                    })
                                    sectionAdapter.setOnParentClickListener(object : TreeRecyclerViewAdapter.OnParentNodeClickListener {
                                        override fun onParentNodeClick(view: View, node: Node, position: Int): Boolean {
                                            val bean = node.data as Section
                                            filterSectionId = bean.id
                                            showProgress()
                                            netDownloadRess()
                                            return false
                                        }
                                    })
                                    rv_section.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                                    rv_section.adapter = sectionAdapter
                                }
                            }
                        })
                }
            }
        })
        rv_books.adapter = resBooksSelectAdapter
    }

    override fun initView() {
    }

    /**
     * A new adapter is created on each call, so the delete list always reflects the current
     * database rows. If the DAO returns null, the adapter is set to null and the list shows
     * nothing.
     */
    fun updateResDel() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        resourceDel = WisdomApp.get()?.bookDataBase?.resourceDao?.getAllResourceLocal()
        rv_view_resource_del.layoutManager = staggeredGridLayoutManager
        val myResourceListDelAdapter = resourceDel?.let { MyResourceListDelAdapter(activity as PEPBaseActivity, it) }
        rv_view_resource_del.adapter = myResourceListDelAdapter
    }

    /**
     * Removes the downloaded file but keeps the database row, re-marking it as YD_RES so it is no
     * longer a local copy.
     */
    fun deleteResLocal(resource: Resource) {
        // The two parts are joined with no separator, so one of them must carry the path
        // separator.
        val filePath = getAppFilePath() + resource.loaclPath
        val file = File(filePath)
        // The result of delete() is not checked, and the row is updated whether or not a file
        // existed.
        if (file.exists()) {
            file.delete()
        }
        resource.resourcePosition = Resource.ResourceType.YD_RES
        WisdomApp.get()?.bookDataBase?.resourceDao?.updateResource(resource)
        PEPLog.d("PEP", filePath)
    }

    fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath
    }

    /**
     * Reads entry "1014" of the cascade metadata and builds parallel key and label lists, with
     * index 0 meaning "all". For example, content {a: X, b: Y} gives keys ["", a, b] and labels
     * ["全部", X, Y]; choosing index 2 sets filterFormat to "b" and shows "Y".
     */
    private fun formatFilter() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                val map = model.data.static_metadata.get("1014") as LinkedTreeMap<*, *>
                val content = map.get("content") as LinkedTreeMap<*, *>
                val keyList: MutableList<String> = ArrayList()
                val valueList: MutableList<String> = ArrayList()
                keyList.add("")
                valueList.add("全部")
                val entries: Set<Map.Entry<*, *>> = content.entries
                entries.forEach { entry ->
                    keyList.add(entry.key.toString())
                    valueList.add(entry.value.toString())
                }
                val selectItemFragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM", valueList as Serializable)
                selectItemFragment.arguments = bundle
                selectItemFragment.setOnItemSelectListener(object : SelectItemFragment.OnItemSelectListener {
                    override fun onSelect(index: Int) {
                        filterFormat = keyList[index]
                        refreshLayout_res.autoRefresh()
                        tv_format.text = valueList[index]
                        // Choosing "all" shows the heading "格式" instead of the "全部" label.
                        if (index == 0) {
                            tv_format.text = "格式"
                        }
                    }
                })
                selectItemFragment.show(activity!!.supportFragmentManager, "SelectItemFragment")
            }
        })
    }

    /**
     * Same flow as formatFilter, but reads metadata entry "1020" and sets filterCategory. For
     * "all", the heading "类别" is restored.
     */
    private fun categoryFilter() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                val map = model.data.static_metadata.get("1020") as LinkedTreeMap<*, *>
                val content = map.get("content") as LinkedTreeMap<*, *>
                val keyList: MutableList<String> = ArrayList()
                val valueList: MutableList<String> = ArrayList()
                keyList.add("")
                valueList.add("全部")
                val entries: Set<Map.Entry<*, *>> = content.entries
                entries.forEach { entry ->
                    keyList.add(entry.key.toString())
                    valueList.add(entry.value.toString())
                }
                val selectItemFragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM", valueList as Serializable)
                selectItemFragment.arguments = bundle
                selectItemFragment.setOnItemSelectListener(object : SelectItemFragment.OnItemSelectListener {
                    override fun onSelect(index: Int) {
                        filterCategory = keyList[index]
                        refreshLayout_res.autoRefresh()
                        tv_category.text = valueList[index]
                        if (index == 0) {
                            tv_category.text = "类别"
                        }
                    }
                })
                selectItemFragment.show(activity!!.supportFragmentManager, "SelectItemFragment")
            }
        })
    }

    /**
     * The request always returns the user's full list. All filtering happens afterwards in
     * updateData, against the database.
     */
    fun netDownloadRess() {
        val params: MutableMap<String, Any> = HashMap()
        // With no user id, the spinner and progress dialog are stopped without a request, so the
        // refresh indicator does not hang.
        if (WisdomApp.get().loginModel!!.user_id == "") {
            refreshLayout_res.finishRefresh()
            dismissProgress()
            return
        }
        params["userId"] = WisdomApp.get().loginModel!!.user_id
        PEPHttpManager.getInstance()
            .getService(WisdomService::class.java)
            .getDownloadRess(params).enqueue(object : Callback<ResTotalBean> {
                override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {
                    // The callback can arrive after the view is destroyed. The synthetic view
                    // properties would then fail, so it returns early.
                    if (view == null) return
                    refreshLayout_res.finishRefresh()
                    dismissProgress()
                    PEPToast.show(activity, "网络错误: ${t.message}")
                }

                override fun onResponse(call: Call<ResTotalBean>, response: Response<ResTotalBean>) {
                    if (view == null) return
                    dismissProgress()
                    refreshLayout_res.finishRefresh()
                    // A null body (for example, on a non-2xx response) stops the indicators and
                    // leaves the list unchanged.
                    val resTotalBean = response.body() ?: return
                    val resList = resTotalBean.resList
                    val wisResList = ArrayList<Resource>()
                    for (resBean in resList) {
                        val resource = WisdomResourceBean.transformToResource(resBean)
                        // Normalises rangeType: any value other than "0", including null, becomes
                        // "1".
                        if ("0" != resource.rangeType) {
                            resource.rangeType = "1"
                        }
                        // Defaults for a freshly fetched item. In updateData these are replaced by
                        // the stored values for any resourceId already in the database.
                        resource.resourcePosition = Resource.ResourceType.YD_RES
                        resource.resourceStatus = Resource.ResourceType.STATE_DOWNLOADING
                        resource.resourceType = Resource.ResourceType.WD_RES
                        wisResList.add(resource)
                    }
                    PEPLog.d("TAG", wisResList.toString())
                    updateData(wisResList)
                }

            })
    }

    /**
     * Linear search by resourceId, so the cleanup loop in updateData costs the product of both
     * list sizes.
     */
    private fun myListContains(resourceList: MutableList<out Resource>, resource: Resource): Boolean {
        if (resourceList.isEmpty()) return false
        resourceList.forEach {
            if (resource.resourceId == it.resourceId) {
                return true
            }
        }
        return false
    }


    /**
     * This local allResource hides the field of the same name, and the field is only assigned
     * through this.allResource at the end. Steps: copy stored state onto matching fetched items,
     * delete stale rows, insert, reload, filter, publish.
     */
    private fun updateData(resources: ArrayList<Resource>) {
        val filteredResources: MutableList<Resource>?
        val allResource = WisdomApp.get().bookDataBase?.resourceDao?.getAllResource(WisdomApp.get().loginModel!!.user_id)
        // keep the locally stored state of resources the server returned again
        for (i in (allResource!!.size - 1) downTo 0) {
            for (j in (resources.size - 1) downTo 0) {
                if (allResource[i].resourceId == resources[j].resourceId) {
                    resources[j].resourcePosition = allResource[i].resourcePosition
                    resources[j].resourceStatus = allResource[i].resourceStatus
                    resources[j].resourceType = allResource[i].resourceType
                    resources[j].sModifyTime = allResource[i].sModifyTime
                }
            }
        }
        // drop stored non-local entries the server no longer returns
        for (i in (allResource.size - 1) downTo 0) {
            if (!myListContains(resources, allResource[i])) {
                // Rows marked BD_RES are kept even when the server no longer lists them. Every
                // other unmatched row is deleted.
                if (allResource[i].resourcePosition != Resource.ResourceType.BD_RES) {
                    WisdomApp.get().bookDataBase?.resourceDao?.deleteResource(allResource[i])
                }
            }
        }
        WisdomApp.get().bookDataBase?.resourceDao?.insertResources(*resources.toTypedArray())
        // Reloading from the database, rather than using resources, means kept BD_RES rows appear
        // alongside the fetched ones.
        filteredResources = WisdomApp.get().bookDataBase?.resourceDao?.getAllResource(WisdomApp.get().loginModel!!.user_id)
        // Each active filter removes non-matching rows back to front, so indexes stay valid, and
        // the filters combine with AND. For example, a format filter plus a book filter keeps only
        // rows matching both dzwjlx and bookId.
        if (!TextUtils.isEmpty(filterFormat)) {
            for (i in (filteredResources!!.size - 1) downTo 0) {
                if (filterFormat != filteredResources[i].dzwjlx) {
                    filteredResources.removeAt(i)
                }
            }
        }
        if (!TextUtils.isEmpty(filterCategory)) {
            for (i in (filteredResources!!.size - 1) downTo 0) {
                if (filterCategory != filteredResources[i].exZynrlx) {
                    filteredResources.removeAt(i)
                }
            }
        }
        if (!TextUtils.isEmpty(filterBookId)) {
            for (i in (filteredResources!!.size - 1) downTo 0) {
                if (filterBookId != filteredResources[i].bookId) {
                    filteredResources.removeAt(i)
                }
            }
        }
        if (!TextUtils.isEmpty(filterSectionId)) {
            for (i in (filteredResources!!.size - 1) downTo 0) {
                if (filterSectionId != filteredResources[i].sectionId) {
                    filteredResources.removeAt(i)
                }
            }
        }
        rv_view_resource.visibility = View.VISIBLE
        tv_res_no_data.visibility = View.GONE
        // When nothing matches, the no-data view is shown and the method returns before
        // allChangeResource and allResource are touched, so both keep their previous contents.
        if (filteredResources == null || filteredResources.size == 0) {
            rv_view_resource.visibility = View.GONE
            tv_res_no_data.visibility = View.VISIBLE
            return
        }
        // Checked after the database work, so a detached fragment still updates the database but
        // does not change the adapter.
        if (activity == null) return
        allChangeResource!!.clear()
        allChangeResource!!.addAll(filteredResources)
        // The search box filters against this snapshot, so typed text is applied on top of the
        // current filters.
        this.allResource = filteredResources
        myResourceListAdapter!!.notifyDataSetChanged()
    }


}
