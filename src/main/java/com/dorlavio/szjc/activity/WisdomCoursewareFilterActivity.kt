/*
 * Shows a paged grid of textbooks fetched from a books-list service and filtered by the publish,
 * phase and subject fields. initData registers with EventBus, builds the grid and adapter around
 * bookList, seeds the filter from the login model and loads page 1. Pull-to-refresh and filter
 * picks go back through netFirstBookList, while load-more goes through netBookList with
 * textBookModelCallback. Both paths map the response with transformBookData, write the items into
 * bookList, notify the adapter, and advance page only after a non-empty page. In the Guangdong
 * build, a separate download list and download events mark matching books as downloaded.
 */
package com.dorlavio.szjc.activity

import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter
import com.dorlavio.core.foxitpep.api.ApiService
import com.dorlavio.core.foxitpep.model.ActivationBookEvent
import com.dorlavio.core.foxitpep.model.GuangDongDownloadEvent
import com.dorlavio.core.foxitpep.model.TextBookModel
import com.dorlavio.core.foxitpep.model.UserBookListBean
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.WisdomTextBookModel
import com.dorlavio.szjc.sdk.adapter.WisdomBookCenterFilterAdapter
import com.dorlavio.szjc.sdk.view.WisdomPopBookFilter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WisdomCoursewareFilterActivity : PEPBaseActivity() {

    companion object {
        val TAG = WisdomCoursewareFilterActivity::class.java.simpleName
    }
    private lateinit var viewTop: View
    private lateinit var rvView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var layoutManager: GridLayoutManager
    lateinit var tvEmpty: TextView
    /**
     * Next page number to request. netFirstBookList resets it to 1, and each non-empty response
     * adds one, so a first load of page 1 leaves 2 for the next load-more.
     */
    var page: Int = 1
    /**
     * This is the list handed to the adapter in initData. The code only clears and refills it in
     * place and never reassigns it, then calls notifyDataSetChanged so the grid shows the change.
     */
    var bookList: MutableList<TextBookModel.DataBean.ListBean>? = arrayListOf()
    lateinit var bookCenterAdapter: WisdomBookCenterFilterAdapter
    /**
     * Book ids from the download list. It is assigned only when that response arrives, so
     * checkDataGuangdong checks isInitialized before reading it.
     */
    private lateinit var dataList: List<String>

    /**
     * Filter values sent as publisher, rkxd and zxxkc. Empty string is the value initRequestParam
     * uses when no single value is chosen.
     */
    var publish: String = ""
    var phase: String = ""
    var subject: String = ""

    override fun initView() {
        rvView = findViewById(R.id.rv_view)
        refreshLayout = findViewById(R.id.refreshLayout)
        viewTop = findViewById(R.id.view_top)
        tvEmpty = findViewById(R.id.tv_empty)

        val tvFilter = findViewById<TextView>(R.id.book_filter)
        tvFilter.setOnClickListener {
            showPop()
        }
        findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText("教材选择")


    }

    override fun initData() {
        // Needed for the two @Subscribe handlers below; onDestroy unregisters to match.
        EventBus.getDefault().register(this)
        // Two columns in portrait and three otherwise; onConfigurationChanged applies the same
        // rule after rotation.
        var spanCount = 2
        if (!ScreenUtils.isPortrait(this)) {
            spanCount = 3
        }

        // Catches an IndexOutOfBoundsException thrown during layout and only logs it, so that
        // layout pass ends instead of crashing the activity.
        layoutManager = object : GridLayoutManager(this, spanCount) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    PEPLog.d(TAG, e.message)
                }
            }

        }
        rvView.layoutManager = layoutManager

        bookCenterAdapter = WisdomBookCenterFilterAdapter(bookList , this)
        rvView.adapter = bookCenterAdapter
        // The download list is requested alongside the first page. Both callbacks call
        // checkDataGuangdong, so the download flags are applied whichever response arrives second.
        if (PepApp.isGuangDong) {
            getDownloadList()
        }

        // Must run before netFirstBookList, because the request reads phase and subject.
        initRequestParam()
        netFirstBookList()

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more requests the current page with textBookModelCallback, which appends to
                // bookList unless page is 1.
                netBookList(page, publish, phase, subject, textBookModelCallback)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (PepApp.isGuangDong) {
                    getDownloadList()
                }
                netFirstBookList()
            }
        })
    }

    /**
     * A single id becomes the filter value, while a comma-separated value such as "3,4" leaves
     * that field empty. The !! on loginModel throws if no login model is set.
     */
    private fun initRequestParam() {
        if (!WisdomApp.get().loginModel!!.periodId.contains(",")) {
            phase = WisdomApp.get().loginModel!!.periodId
        } else {
            phase = ""
        }

        if (!WisdomApp.get().loginModel!!.subjectIds.contains(",")) {
            subject = WisdomApp.get().loginModel!!.subjectIds
        } else {
            subject = ""
        }
    }
    fun getDownloadList() {
        val inteApi = PEPHttpManager.getInstance().getService(ApiService::class.java)
        inteApi.downloadList.enqueue(object : Callback<UserBookListBean?> {
            override fun onResponse(call: Call<UserBookListBean?>, response: Response<UserBookListBean?>) {
                try {
                    val bean = response.body()
                    if (bean != null) {
                        dataList = bean!!.dataList
                        checkDataGuangdong()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<UserBookListBean?>, t: Throwable) {
            }
        })

    }

    /**
     * Compares every book id with every downloaded id and sets download to true on a match. It
     * never sets a flag back to false, and it notifies the adapter even when it skips the loop
     * because either list is missing.
     */
    fun checkDataGuangdong() {
        if (bookList!!.size > 0 && ::dataList.isInitialized) {
            for (i in 0 until bookList!!.size) {
                for (j in 0 until dataList.size) {
                    if (bookList!![i].id == dataList.get(j))
                        bookList!![i].detail.download = true

                }
            }
        }
        bookCenterAdapter.notifyDataSetChanged()

    }

    /**
     * 获取图书列表
     */
    fun netBookList(page: Int, publish : String , phase : String , subject : String , callback : Callback<WisdomTextBookModel>) {
        // When offline no request is sent, and the callback's failure path runs directly so the
        // refresh and load-more indicators stop.
        if (!NetworkUtils.isConnected(this)) {
            PEPToast.show(this, "当前网络未连接，请检查网络")
            callback.onFailure(null, null)
            return
        }
        // Builds a request for 12 rows per page, with the page number, the detail flag and the
        // three filters. isWuHan picks one of two fixed sets of tenantType, appKey and
        // authTextbook values.
        val params: MutableMap<String, Any> = HashMap(6)
        params["_APP_P_ROW_SIZE"] = "12"
        params["_APP_P_NO"] = page
        params["detail"] = "1"
        params["publisher"] = publish
        params["rkxd"] = phase
        params["zxxkc"] = subject
        if (WisdomApp.get().isWuHan) {
            params["tenantType"] = "false"
            params["appKey"] = "420000001"
            params["authTextbook"] = 0
        } else {
            params["tenantType"] = "true"
            params["appKey"] = "110000006"
            params["authTextbook"] = 1
        }

        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBooksList(params).enqueue(callback)

    }

    /**
     * Result handler for load-more. It finishes both indicators before anything else, so they stop
     * even when the body is null or an exception is caught. On page 1 it clears bookList before
     * adding, and on later pages it appends.
     */
    var textBookModelCallback: Callback<WisdomTextBookModel> = object : Callback<WisdomTextBookModel> {
        override fun onResponse(call: Call<WisdomTextBookModel>, response: Response<WisdomTextBookModel>) {
            try {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (response.body() == null) {
                    return
                }
                var textBookModel = transformBookData(response.body()!!)
                if (page == 1) {
                    bookList?.clear()
                }
                if (textBookModel.data.list == null) {
                    return
                }
                bookList?.addAll(textBookModel.data.list)
                // The empty-state text shows only when bookList holds nothing after the merge. An
                // empty later page leaves it hidden, because earlier items remain.
                if (bookList != null) {
                    if (bookList!!.size > 0) {
                        tvEmpty.visibility = View.GONE
                    } else {
                        tvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    tvEmpty.visibility = View.VISIBLE
                }

                // An empty page turns off load-more and returns before page++. For example, with
                // pages 1 and 2 full and page 3 empty, page stays 3 until a refresh or a filter
                // change resets it.
                if (textBookModel.data.list.size == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    bookCenterAdapter.notifyDataSetChanged()
                    return
                }
                // In the Guangdong build, checkDataGuangdong applies the download flags and then
                // does the adapter notify itself.
                if (PepApp.isGuangDong) {
                    checkDataGuangdong()
                } else {
                    bookCenterAdapter.notifyDataSetChanged()

                }
                page++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // netBookList calls this with nulls when there is no network
        override fun onFailure(call: Call<WisdomTextBookModel>?, t: Throwable?) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * 刷新时获取网络数据
     */
    fun netFirstBookList() {
        // Reset before the network check, so even when offline the next load-more asks for page 1,
        // and textBookModelCallback then clears the list first.
        this@WisdomCoursewareFilterActivity.page = 1
        if (!NetworkUtils.isConnected(this)) {
            PEPToast.show(this, "当前网络未连接，请检查网络")
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }
        val params: MutableMap<String, Any> = HashMap(6)
        params["_APP_P_ROW_SIZE"] = "12"
        params["_APP_P_NO"] = this@WisdomCoursewareFilterActivity.page
        params["detail"] = "1"
        params["publisher"] = publish
        params["rkxd"] = phase
        params["zxxkc"] = subject
        if (WisdomApp.get().isWuHan) {
            params["tenantType"] = "false"
            params["appKey"] = "420000001"
            params["authTextbook"] = 0
        } else {
            params["tenantType"] = "true"
            params["appKey"] = "110000006"
            params["authTextbook"] = 1
        }
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBooksList(params)
            .enqueue(object : Callback<WisdomTextBookModel> {
                override fun onResponse(call: Call<WisdomTextBookModel>, response: Response<WisdomTextBookModel>) {
                    try {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        if (response.body() == null) {
                            return
                        }
                        val wisdomModel = response.body()
                        // A null list returns before the clear, so whatever was shown before stays
                        // on screen.
                        if (wisdomModel == null || wisdomModel!!.data.list == null) {
                            return
                        }
                        var textBookModel = transformBookData(wisdomModel)
                        if (textBookModel.data.list == null) {
                            return
                        }
                        // This path always replaces the whole list, unlike textBookModelCallback,
                        // which keeps earlier pages.
                        bookList?.clear()
                        bookList?.addAll(textBookModel.data.list)
                        if (bookList != null) {
                            if (bookList!!.size > 0) {
                                tvEmpty.visibility = View.GONE
                            } else {
                                tvEmpty.visibility = View.VISIBLE
                            }
                        } else {
                            tvEmpty.visibility = View.VISIBLE
                        }

                        if (textBookModel.data.list.size == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                            bookCenterAdapter.notifyDataSetChanged()
                            return
                        }
                        if (PepApp.isGuangDong) {
                            checkDataGuangdong()
                        } else {
                            bookCenterAdapter.notifyDataSetChanged()

                        }

                        // After page 1 loads with items, page becomes 2, ready for the first
                        // load-more.
                        this@WisdomCoursewareFilterActivity.page++
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<WisdomTextBookModel>, t: Throwable) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * This maps the wisdom response onto TextBookModel. The cover image and detail.urls.head both
     * come from urls.head. show is 2 only when authState is 2; a null or any other value gives 1.
     * Every mapped book starts with download set to true, except in the Guangdong build, where it
     * starts false and is set from the download list.
     */
    private fun transformBookData(dataBeanWisdom: WisdomTextBookModel): TextBookModel {
        var model = TextBookModel()
        model.data = TextBookModel.DataBean()
        model.data.page = TextBookModel.DataBean.PageBean()
        // The PageBean created on the line above is replaced here by the response's own page
        // object.
        model.data.page = dataBeanWisdom.data.page
        // The list starts empty, so a response with no items maps to an empty list and not to
        // null.
        model.data.list = arrayListOf()
        for (i in 0 until dataBeanWisdom.data.list.size) {
            var listBean =  TextBookModel.DataBean.ListBean()
            listBean.detail = TextBookModel.DataBean.ListBean.DetailBean()
            listBean.detail.urls = TextBookModel.DataBean.ListBean.DetailBean.UrlsBean()
            listBean.cover_img_url = dataBeanWisdom.data.list[i].urls.head
            listBean.id = dataBeanWisdom.data.list[i].id
            listBean.name = dataBeanWisdom.data.list[i].name
            listBean.detail.zxxkc_name = dataBeanWisdom.data.list[i].zxxkc_name
            listBean.detail.edition = dataBeanWisdom.data.list[i].ed
            listBean.detail.nj_name = dataBeanWisdom.data.list[i].nj_name
            listBean.detail.res_size = dataBeanWisdom.data.list[i].res_size
            listBean.detail.res_count = dataBeanWisdom.data.list[i].res_count
            listBean.detail.book_size = dataBeanWisdom.data.list[i].mobile_size
            listBean.detail.pub_time = dataBeanWisdom.data.list[i].s_modify_time
            listBean.detail.fascicule_name = dataBeanWisdom.data.list[i].fascicule_name
            listBean.detail.publish_time = dataBeanWisdom.data.list[i].publich_time
            listBean.detail.series = dataBeanWisdom.data.list[i].series
            listBean.detail.down_times = dataBeanWisdom.data.list[i].down_times
            listBean.detail.content = dataBeanWisdom.data.list[i].content
            listBean.detail.folio = dataBeanWisdom.data.list[i].folio
            listBean.detail.isbn = dataBeanWisdom.data.list[i].isbn
            listBean.detail.publisher = dataBeanWisdom.data.list[i].publisher
            listBean.detail.urls.head = dataBeanWisdom.data.list[i].urls.head
            listBean.detail.urls.body1 = dataBeanWisdom.data.list[i].urls.body1
            listBean.detail.urls.body2 = dataBeanWisdom.data.list[i].urls.body2
            listBean.detail.urls.body3 = dataBeanWisdom.data.list[i].urls.body3

            if (null != dataBeanWisdom.data.list[i].authState && dataBeanWisdom.data.list[i].authState == 2) {
                listBean.detail.show = 2
            } else {
                listBean.detail.show = 1
            }
            listBean.detail.download = !PepApp.isGuangDong
            // Index i always equals the list's current size, so this appends and keeps the
            // response order.
            model.data.list.add(i, listBean)
        }

        return model
    }


    /**
     * 智慧版显示popupWindows
     */
    fun showPop() {

        // The popup gets the current filter values and is anchored under viewTop. Each pick
        // changes one field and reloads from page 1.
        val popBookFilter = WisdomPopBookFilter(this, publish, phase, subject)
        popBookFilter.showAsDropDown(viewTop)
        popBookFilter.setOnBookFilterItemClickListener(object : BookFilterAdapter.OnBookFilterItemClickListener {

            override fun onItemClick(type: Int, id: String?, selected: Boolean) {
                when (type) {
                    // Type 1007 sets phase to the id. When the item arrives unselected, subject is
                    // cleared as well. The !! on id throws if the popup passes null.
                    1007->{
                        //学段判断是否点击了全部
                        if (!selected) {
                            subject = ""
                        }
                        phase = id!!
                    }
                    1012->{
                        publish = id!!
                    }
                    1009->{
                        subject = id!!
                    }
                }
                // Needed because an earlier empty page may have turned off load-more, and a new
                // filter should allow paging again.
                refreshLayout.resetNoMoreData()
                this@WisdomCoursewareFilterActivity.netFirstBookList()

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_select
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Back press finishes with the exit transition instead of the default back handling.
        finishAfterTransition()
    }

    @Subscribe
    fun hebeiActivation(event: ActivationBookEvent) {
        // Hands every ActivationBookEvent to the adapter, except one whose code equals
        // "activation".
        if ("activation" != event.code) bookCenterAdapter.activation(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the same span rule as initData. The adapter is notified so the items are bound
        // again under the new column count.
        if (newConfig!!.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager.setSpanCount(2)
            bookCenterAdapter.notifyDataSetChanged()
        } else {
            layoutManager.setSpanCount(3)
            bookCenterAdapter.notifyDataSetChanged()
        }
    }


    // 广东下载完成后改变state
    @Subscribe
    fun guangDongDownload(event: GuangDongDownloadEvent) {
        // Sets download to true on each book whose id matches the event and notifies once per
        // match. Nothing changes when bookList is empty or has no match.
        val bookId = event.bookId
        if (bookList != null) {
            if (bookList!!.size > 0) {
                for (i in 0 until bookList!!.size) {
                    if (bookId == bookList!![i].id) {
                        bookList!![i].detail.download = true
                        bookCenterAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }


}
