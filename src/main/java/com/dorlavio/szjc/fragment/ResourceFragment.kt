/*
 * Shows a paged list of shared resources from the server that the user can filter. The
 * pull-to-refresh and load-more gestures both call netDownloadRes. That call sends every current
 * filter field plus pageno, and updateData puts the result into allChangeResource, which the list
 * adapter displays. Format, category and source filters come from cascade metadata through a
 * SelectItemFragment picker. Book and section filters come from the locally stored book list and
 * the chosen book's chapter tree, which onResume rebuilds each time. Typing in the search box
 * narrows the shown list by title against allResource without a network call.
 */
package com.dorlavio.szjc.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.model.BookDetailModel
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.treehelper.adapter.TreeRecyclerViewAdapter
import com.dorlavio.core.foxitpep.view.treehelper.model.Node
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.ResBookSelectActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.MyResourceContentListAdapter
import com.dorlavio.szjc.atapter.MyResourceLeftAdapter
import com.dorlavio.szjc.atapter.OnToolItemClickListener
import com.dorlavio.szjc.atapter.ResBooksSelectAdapter
import com.dorlavio.szjc.db.model.SimpleBook
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.model.CenterResourceModel
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.google.gson.internal.LinkedTreeMap
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_content_list_resource.*

import java.io.Serializable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourceFragment : PEPBaseFragment() {

    var myResourceListAdapter: MyResourceContentListAdapter? = null
    /**
     * Filter fields are sent unchanged as request parameters; every "全部" choice stores an empty
     * string here, while the source filter has no such choice.
     */
    var filterFormat: String = ""
    var filterCategory: String = ""
    var filterWhere: String = ""
    var filterBookId: String = ""
    /**
     * Holds the chosen section id, sent as ori_tree_code; choosing a different book always clears
     * it.
     */
    var filterSectionId: String = ""
    /**
     * Holds the next page to request. Refresh and section clicks reset it to 1, and it is
     * incremented only after a non-empty page arrives.
     */
    var pageno: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_content_list_resource
    }

    override fun initView() {

    }


    /**
     * Search source list; updateData replaces it with each received batch, and an empty first page
     * also replaces it.
     */
    private var allResource: List<CenterResourceModel.ResListBean> = arrayListOf()
    /**
     * Backs the resource adapter; it is only ever changed in place with clear/add/addAll, followed
     * by notifyDataSetChanged.
     */
    private var allChangeResource: MutableList<CenterResourceModel.ResListBean> = arrayListOf()

    override fun initData() {
        // Refresh empties the shown list and restarts from page 1, so the first page replaces the
        // old results instead of adding to them.
        refreshLayout_res.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageno = 1
                allChangeResource.clear()
                myResourceListAdapter?.notifyDataSetChanged()
                netDownloadRes()
            }
        })
        // Load-more requests pageno as it stands, which the previous non-empty response already
        // advanced.
        refreshLayout_res.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                netDownloadRes()
            }
        })
        myResourceListAdapter = allChangeResource?.let {
            MyResourceContentListAdapter(
                activity!! as PEPBaseActivity,
                it
            )
        }
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_view_resource.setLayoutManager(staggeredGridLayoutManager)
        rv_view_resource.setAdapter(myResourceListAdapter)
        // autoRefresh triggers the refresh listener registered above, so the first load goes
        // through the same page-1 path as a manual pull.
        refreshLayout_res.autoRefresh()
        refreshLayout_res.setEnableLoadMore(true)
        tv_format.setOnClickListener {
            formatFilter()
        }
        tv_category.setOnClickListener {
            categoryFilter()
        }
        // These package builds hide the source filter and always use "01"
        if (context?.applicationInfo?.packageName!!.contains("gx") || context?.applicationInfo?.packageName!!.contains(
                "szjc"
            )
        ) {
            tv_where.visibility = View.GONE
            filterWhere = "01"
        }
        tv_where.setOnClickListener {
            whereFilter()
        }
        ll_add_books.setOnClickListener {
            activity?.let { it1 ->
                ResBookSelectActivity.invoke(it1)
            }
        }
        // Toggles between the book list and the section tree, so exactly one of ll_books and
        // ll_section is visible after each tap.
        ll_select_books.setOnClickListener {
            if (ll_books.visibility == View.GONE) {
                ll_books.visibility = View.VISIBLE
                ll_section.visibility = View.GONE
            } else {
                ll_books.visibility = View.GONE
                ll_section.visibility = View.VISIBLE
            }
        }
        iv_search.setOnClickListener {
            ll_select.visibility = View.GONE
            ll_search.visibility = View.VISIBLE
        }
        // Clearing the text runs the TextWatcher with an empty key, and every title contains "",
        // so all of allResource is shown again.
        tv_search_dismiss.setOnClickListener {
            ll_select.visibility = View.VISIBLE
            ll_search.visibility = View.GONE
            et_resource.setText("")
        }

        et_resource.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Rebuilds the shown list on every keystroke with a case-sensitive substring match;
            // for example, key "ab" keeps "Lab 1" but drops "AB test".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchKey = s.toString()
                allChangeResource.clear()
                for (resAllListBean: CenterResourceModel.ResListBean in allResource) {
                    val title: String = resAllListBean.title
                    if (title.contains(searchKey)) {
                        allChangeResource.add(resAllListBean)
                    }
                }
                myResourceListAdapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loads the books saved for the logged-in user from the local database each time the
        // fragment resumes, so books added in ResBookSelectActivity appear on return.
        val allBookIdList = WisdomApp.get().wisdomDataBase!!.getSimpleBookDao()
            .getSimpleBookAll(WisdomApp.get().getLoginModel()!!.user_id)
        val simpleBook = SimpleBook()
        simpleBook.name = "全部"
        // Position 0 holds a placeholder book with only a name set, and positions in the adapter
        // map straight to indices in allBookIdList.
        allBookIdList.add(0, simpleBook)
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_books.setLayoutManager(staggeredGridLayoutManager)
        val adapter = ResBooksSelectAdapter(activity as PEPBaseActivity, allBookIdList)
        adapter.setOnItemClickListener(object :
            OnToolItemClickListener, ResBooksSelectAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Any book choice drops the previous section filter, because sections belong to a
                // single book.
                filterSectionId = ""
                // A book whose id is 0L is treated as "all books" and sends an empty tbId.
                filterBookId = if (allBookIdList[position].id == 0L)
                    ""
                else allBookIdList[position].id.toString()
                tv_book_name.text = allBookIdList[position].name
                ll_books.visibility = View.GONE
                ll_section.visibility = View.VISIBLE
                // In the "all books" case, an empty section adapter replaces any previous chapter
                // tree before the list reloads.
                if (filterBookId == "") {
                    filterSectionId = ""
                    val sectionList: ArrayList<Section> = arrayListOf()
                    val adapter = MyResourceLeftAdapter(sectionList)
                    rv_section.layoutManager =
                        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    rv_section.adapter = adapter
                    refreshLayout_res.autoRefresh()
                } else {
                    // The resource list reloads right away with the new book and no section, while
                    // the chapter tree loads in parallel behind a progress indicator.
                    refreshLayout_res.autoRefresh()
                    var activity = getActivity() as? PEPBaseActivity
                    activity?.showProgress()
                    PEPHttpManager.getInstance().getService(WisdomService::class.java)
                        .getBookDetail(filterBookId).enqueue(object : Callback<BookDetailModel> {
                            override fun onFailure(call: Call<BookDetailModel>, t: Throwable) {
                                var activity = getActivity() as? PEPBaseActivity
                                activity?.dismissProgress()
                                ToastPEP.show("网络错误")
                            }

                            override fun onResponse(
                                call: Call<BookDetailModel>,
                                response: Response<BookDetailModel>
                            ) {
                                // Stops if the fragment is no longer attached to an activity by
                                // the time the response arrives.
                                var activity = getActivity() as? PEPBaseActivity ?: return
                                activity?.dismissProgress()
                                // On any status other than 200, the progress is dismissed and the
                                // previous section tree stays in place.
                                if (response.code() == 200) {
                                    val sectionList = response.body()!!.chapterList
                                    val adapter = MyResourceLeftAdapter(sectionList)
                                    adapter.setOnLeafNodeClickListener(object :
                                        TreeRecyclerViewAdapter.OnLeafNodeClickListener {
                                        override fun onLeafNodeClick(
                                            view: View?,
                                            node: Node,
                                            position: Int
                                        ) {
                                            // Calls netDownloadRes directly instead of
                                            // autoRefresh, so the list is not cleared first;
                                            // updateData clears it instead because pageno is 1.
                                            val section = node.data as Section
                                            filterSectionId = section.id
                                            pageno = 1
                                            showProgress()
                                            netDownloadRes()
                                        }
                                    })
                                    adapter.setOnParentClickListener(object :
                                        TreeRecyclerViewAdapter.OnParentNodeClickListener {
                                        override fun onParentNodeClick(
                                            view: View?,
                                            node: Node,
                                            position: Int
                                        ): Boolean {
                                            // Clicking a parent chapter filters the same way a
                                            // leaf click does, using that chapter's id.
                                            val section = node.data as Section
                                            filterSectionId = section.id
                                            pageno = 1
                                            showProgress()
                                            netDownloadRes()
                                            return false
                                        }
                                    })
                                    rv_section.layoutManager =
                                        StaggeredGridLayoutManager(
                                            1,
                                            StaggeredGridLayoutManager.VERTICAL
                                        )
                                    rv_section.adapter = adapter
                                }
                            }
                        })
                }
            }
        })
        rv_books.adapter = adapter
    }

    /**
     * Picks the format filter from the "content" map under metadata key "1014". Choosing position
     * 0 sends an empty code and puts back the "格式" label.
     */
    private fun formatFilter() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel?) {
                val static_metadata = model!!.data.static_metadata
                // The metadata must contain this key with a nested "content" map, or the cast
                // fails when the data arrives.
                val staticMetadata = static_metadata.get("1014") as LinkedTreeMap<*, *>
                val pathware: LinkedTreeMap<*, *> = staticMetadata.get("content") as LinkedTreeMap<*, *>
                var keyList:MutableList<String> = ArrayList()
                var valueList:MutableList<String> = ArrayList()
                // Index 0 is "全部" with an empty code, which keeps keyList (codes sent to the server)
                // and valueList (labels shown) aligned by index. For example, picking index 2 sends
                // keyList[2] and displays valueList[2].
                keyList.add("")
                valueList.add("全部")
                for (entry in pathware.entries) {
                    keyList.add(entry.key.toString())
                    valueList.add(entry.value.toString())
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                // The picker receives only the labels and reports back a position, which keyList
                // turns into the code to send.
                bundle.putSerializable("ITEM",valueList as Serializable)
                fragment.setArguments(bundle)
                fragment.setOnItemSelectListener(object :SelectItemFragment.OnItemSelectListener{
                    override fun onSelect(postion: Int) {
                        filterFormat = keyList[postion]
                        refreshLayout_res.autoRefresh()
                        tv_format.text = valueList[postion]
                        if (postion==0){
                            tv_format.text = "格式"
                        }
                    }
                })
                fragment.show(activity!!.supportFragmentManager,"SelectItemFragment")
            }
        })
    }

    /**
     * Picks the source filter from metadata key "1021". This list has no "全部" entry, so a choice
     * always sends a concrete source code.
     */
    private fun whereFilter() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel?) {
                val static_metadata = model!!.data.static_metadata
                val staticMetadata = static_metadata.get("1021") as LinkedTreeMap<*, *>
                val pathware: LinkedTreeMap<String, String> =
                    staticMetadata.get("content") as LinkedTreeMap<String, String>
                // Copies the entries into a new LinkedTreeMap, which keeps insertion order, so the
                // key and label lists built from it stay aligned.
                val strings = LinkedTreeMap<String, String>()
                for (entry in pathware.entries) {
                    // Drops labels by app build and always drops labels containing "人教云"; for
                    // example, with three entries where one is dropped, position 1 sends the key
                    // of the second remaining entry.
                    if (WisdomApp.get().isShangHaiApp() && entry.value.contains("人教资源")) {
                        continue
                    }
                    if (WisdomApp.get().isGuangXiApp() && entry.value.contains("平台资源")) {
                        continue
                    }
                    if (entry.value.contains("人教云")) {
                        continue
                    }
                    strings[entry.key] = entry.value
                }
                var keyList:MutableList<String> = ArrayList()
                var valueList:MutableList<String> = ArrayList()
                for (entry in strings.entries) {
                    keyList.add(entry.key)
                    valueList.add(entry.value)
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM",valueList as Serializable)
                fragment.setArguments(bundle)
                fragment.setOnItemSelectListener(object :SelectItemFragment.OnItemSelectListener{
                    override fun onSelect(postion: Int) {
                        filterWhere = keyList[postion]
                        refreshLayout_res.autoRefresh()
                        tv_where.text = valueList[postion]

                    }

                })
                fragment.show(activity!!.supportFragmentManager,"SelectItemFragment")
            }
        })
    }

    /**
     * Picks the category filter from metadata key "1020" in the same way as the format filter.
     * Choosing position 0 puts back the "类别" label.
     */
    private fun categoryFilter() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel?) {

                val static_metadata = model!!.data.static_metadata
                val staticMetadata = static_metadata.get("1020") as LinkedTreeMap<*, *>
                val pathware = staticMetadata.get("content") as LinkedTreeMap<*, *>
                var keyList:MutableList<String> = ArrayList()
                var valueList:MutableList<String> = ArrayList()
                keyList.add("")
                valueList.add("全部")
                for (entry in pathware.entries) {
                    keyList.add(entry.key.toString())
                    valueList.add(entry.value.toString())
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM",valueList as Serializable)
                fragment.setArguments(bundle)
                fragment.setOnItemSelectListener(object :SelectItemFragment.OnItemSelectListener{
                    override fun onSelect(postion: Int) {
                        filterCategory = keyList[postion]
                        refreshLayout_res.autoRefresh()
                        tv_category.text = valueList[postion]
                        if (postion==0){
                            tv_category.text = "类别"
                        }
                    }
                })
                fragment.show(activity!!.supportFragmentManager,"SelectItemFragment")

            }
        })
    }


    /**
     * Sends all filters with a fixed page size of 20 and the current page number. The response is
     * handled asynchronously, and each gesture's spinner is ended whether the call fails or
     * succeeds.
     */
    fun netDownloadRes() {
        var requestHashMap = HashMap<String, Any>()
        requestHashMap["tbId"] = filterBookId
        requestHashMap["ori_tree_code"] = filterSectionId
        requestHashMap["ex_zynrlx"] = filterCategory
        requestHashMap["dzwjlx"] = filterFormat
        requestHashMap["sch_res_flag"] = filterWhere
        requestHashMap["pagesize"] = 20
        requestHashMap["pageno"] = pageno
        requestHashMap["userid"] = WisdomApp.get().getLoginModel()!!.user_id
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .shareRes(requestHashMap)
            .enqueue(object : Callback<CenterResourceModel> {

                override fun onFailure(call: Call<CenterResourceModel>, t: Throwable) {
                    // The synthetic view reference is null once the fragment's view is gone, so
                    // late callbacks skip all UI work.
                    if (refreshLayout_res == null)
                        return
                    // Both states are finished because the same request serves both refresh and
                    // load-more.
                    refreshLayout_res.finishRefresh()
                    refreshLayout_res.finishLoadMore()
                    dismissProgress()
                    ToastPEP.show("网络错误: " + t.message)
                }

                override fun onResponse(
                    call: Call<CenterResourceModel>,
                    response: Response<CenterResourceModel>
                ) {
                    if (refreshLayout_res == null)
                        return
                    dismissProgress()
                    refreshLayout_res.finishRefresh()
                    refreshLayout_res.finishLoadMore()
                    response.body()?.let {
                        val results = it.resList
                        // An empty page shows the empty state only when it is page 1. On later
                        // pages nothing changes and pageno stays, so the next load-more asks for
                        // the same page again; for example, pages of 20, 20 and 5 leave pageno at
                        // 4.
                        if (results.isEmpty()) {
                            if (pageno == 1) {
                                allResource = results
                                updateData(results as ArrayList<CenterResourceModel.ResListBean>)
                            }
                            return
                        } else {
                            // updateData runs before the increment, so inside it pageno is still
                            // the number of the page just received.
                            updateData(results as ArrayList<CenterResourceModel.ResListBean>)
                            pageno++
                        }
                    }
                }
            })
    }

    /**
     * Shows the no-data view for an empty batch. Otherwise page 1 replaces the shown list and
     * later pages are appended to it.
     */
    private fun updateData(resources: ArrayList<CenterResourceModel.ResListBean>) {
        rv_view_resource.visibility = View.VISIBLE
        tv_res_no_data.visibility = View.GONE
        // For an empty batch, it returns before touching allChangeResource, so whatever list was
        // shown before stays behind the hidden RecyclerView.
        if (resources.size == 0) {
            rv_view_resource.visibility = View.GONE
            tv_res_no_data.visibility = View.VISIBLE
            return
        }
        if (activity == null)
            return
        if (pageno == 1)
            allChangeResource.clear()
        allChangeResource?.addAll(resources)
        allResource = resources
        myResourceListAdapter!!.notifyDataSetChanged()
    }
}
