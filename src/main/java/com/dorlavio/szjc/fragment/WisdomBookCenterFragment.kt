/*
 * Shows a paged grid of textbooks fetched from WisdomService, converting each WisdomTextBookModel
 * entry into a TextBookModel list entry that WisdomBookCenterAdapter draws together with a
 * separately fetched list of cloud-downloaded books. initData registers with EventBus, builds the
 * grid, derives the phase and subject filters from the login model and calls netFirstBookList,
 * which resets page to 1, replaces bookList and also reloads bookOnlineList through
 * downloadedTextbook. Load-more goes through netBookList with the shared textBookModelCallback,
 * which appends results and advances page. When PepApp.isGuangDong, getDownloadList fills
 * dataList, and checkDataGuangdong and GuangDongDownloadEvent mark matching books as downloaded.
 * The filter popup changes publish, phase and subject and reloads from page 1; orientation changes
 * only change the column count and redraw.
 */
package com.dorlavio.szjc.fragment

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.R
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter
import com.dorlavio.core.foxitpep.api.ApiService
import com.dorlavio.core.foxitpep.db.model.Book
import com.dorlavio.core.foxitpep.model.ActivationBookEvent
import com.dorlavio.core.foxitpep.model.GuangDongDownloadEvent
import com.dorlavio.core.foxitpep.model.TextBookModel
import com.dorlavio.core.foxitpep.model.UserBookListBean
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.WisdomTextBookModel
import com.dorlavio.szjc.sdk.adapter.WisdomBookCenterAdapter
import com.dorlavio.szjc.sdk.view.WisdomPopBookFilter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class WisdomBookCenterFragment : PEPBaseFragment() {

    companion object {
        val TAG: String = WisdomBookCenterFragment::class.java.simpleName
    }

    private lateinit var rvView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var viewTop: View
    lateinit var bookCenterAdapter: WisdomBookCenterAdapter

    /**
     * Book ids from getDownloadList; it stays uninitialized until that call succeeds, which is why
     * checkDataGuangdong tests isInitialized before reading it.
     */
    private lateinit var dataList: List<String>
    /**
     * Next page number to request: netFirstBookList sets it to 1, and each non-empty response adds
     * one, so after the first page loads it is 2 and the next onLoadMore asks for page 2.
     */
    var page = 1

    lateinit var tvEmpty : TextView

    lateinit var layoutManager: GridLayoutManager


    /**
     * Handed to the adapter in initData and afterwards changed only in place through clear, addAll
     * and field updates, never reassigned.
     */
    var bookList: MutableList<TextBookModel.DataBean.ListBean>? = ArrayList()
    /**
     * Filled by downloadedTextbook with the user's cloud book records parsed into Book objects.
     */
    var bookOnlineList: MutableList<Book>? = ArrayList()

    /**
     * Filter values sent with every book request; initRequestParam and the filter popup set them,
     * and showPop passes the current values to WisdomPopBookFilter.
     */
    var publish = ""
    var phase = ""
    var subject = ""

    override fun getLayoutId() = R.layout.fragment_book_center

    override fun initView() {
        rvView = findViewById(R.id.rv_view) as RecyclerView
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout
        viewTop = findViewById(R.id.view_top)
        tvEmpty = findViewById(R.id.tv_empty) as TextView
    }

    override fun initData() {
        EventBus.getDefault().register(this);
        // Two columns in portrait and three otherwise, the same rule onConfigurationChanged
        // applies when the orientation changes later.
        var spanCount = 2
        if(!ScreenUtils.isPortrait(activity)){
            spanCount = 3
        }
        // Logs and swallows an IndexOutOfBoundsException thrown during the layout pass instead of
        // letting it crash the fragment.
        layoutManager = object : GridLayoutManager(activity, spanCount) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    PEPLog.d(TAG, e.message)
                }
            }
        }
        rvView.layoutManager = layoutManager

        bookCenterAdapter = WisdomBookCenterAdapter(bookList, bookOnlineList, activity)
        rvView.adapter = bookCenterAdapter

        // The download id request and the book list request may return in either order, so
        // checkDataGuangdong is called from both responses and whichever finishes last applies the
        // marks.
        if (PepApp.isGuangDong) {
            getDownloadList();
        }

        // Has to run before netFirstBookList, because the request reads phase and subject.
        initRequestParam()
        netFirstBookList()

        // Load-more continues from the current page with the shared callback, while
        // pull-to-refresh restarts at page 1 and, in Guangdong, refetches the download ids.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                netBookList(page, publish, phase, subject, textBookModelCallback)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (PepApp.isGuangDong) {
                    getDownloadList();
                }
                netFirstBookList()
            }
        })
    }

    private fun initRequestParam() {
        // Throws if no login model is set.
        val loginModel = WisdomApp.get().loginModel!!
        // A periodId containing a comma sends an empty phase, so "1,2" gives "" and "3" gives "3".
        phase = if (loginModel.periodId.contains(",")) {
            ""
        } else {
            loginModel.periodId
        }
        // When isWuHan is true, no subject is sent.
        if (WisdomApp.get().isWuHan()) {
            subject = ""
        } else {
            // Takes the first two characters of subjectIds, so "0203" gives "02"; that value is
            // kept only when the authorized subjectIds contain it, otherwise subject is empty.
            val firstSubject = if (loginModel.subjectIds.isNotEmpty()) {
                loginModel.subjectIds.subSequence(0, 2).toString()
            } else {
                ""
            }
            subject =
                    if (loginModel.userAuthorizationInfo.subjectIds.contains(firstSubject)) {
                        firstSubject
                    } else {
                        ""
                    }
        }
    }

    /**
     * A failed call or a null body leaves dataList as it was, so books converted with download
     * false stay unmarked until a later response succeeds.
     */
    fun getDownloadList() {
        val mApiService = PEPHttpManager.getInstance().getService(ApiService::class.java)
        mApiService.getDownloadList().enqueue(object : Callback<UserBookListBean> {
            override fun onResponse(call: Call<UserBookListBean>, response: Response<UserBookListBean>) {
                try {
                    val userBookListBean = response.body()
                    if (userBookListBean != null) {
                        dataList = userBookListBean.getDataList();
                        checkDataGuangdong();
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<UserBookListBean>, t: Throwable) {
            }
        })
    }

    /**
     * Marks download = true on each book whose id appears in dataList, once getDownloadList has
     * set it; before that only the adapter is notified. The cost is bookList size times dataList
     * size comparisons.
     */
    fun checkDataGuangdong() {
        if (bookList!!.size > 0 && ::dataList.isInitialized) {
            for (i in bookList!!.indices) {
                for (j in dataList.indices) {
                    val bookId = bookList!![i].id
                    if (bookId == dataList[j]) {
                        bookList!![i].detail.download = true
                    }
                }

            }
        }
        bookCenterAdapter.notifyDataSetChanged()
    }

    /**
     * Used for load-more. When offline it shows a toast and calls callback.onFailure(null, null),
     * so the refresh and load-more indicators still stop.
     */
    fun netBookList(page: Int, publish: String, phase: String, subject: String, callback: Callback<WisdomTextBookModel>) {
        if (!NetworkUtils.isConnected(activity)) {
            PEPToast.show(activity, "当前网络未连接，请检查网络")
            callback.onFailure(null, null)
            return
        }
        // Same parameters as netFirstBookList, except that the page number comes from the
        // argument, so both maps have to be changed together; each page asks for 12 rows.
        val map: MutableMap<String?, Any?> = HashMap(6)
        map["rkxd"] = phase
        map["zxxkc"] = subject
        map["authTextbook"] = 0
        map["app_key"] = "500000002"
        map["tenantType"] = "false"
        map["_APP_P_NO"] = page
        map["_APP_P_ROW_SIZE"] = "12"
        map["publisher"] = publish
        map["detail"] = "1"
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBooksList(map).enqueue(callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData, so event delivery ends with the fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shared load-more callback. It reads and advances the fragment-level page rather than the
     * page value that was passed to netBookList.
     */
    var textBookModelCallback: Callback<WisdomTextBookModel> = object : Callback<WisdomTextBookModel> {
        override fun onResponse(call: Call<WisdomTextBookModel>, response: Response<WisdomTextBookModel>) {
            try {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (response.body() == null) {
                    return
                }
                val model = transformBookData(response.body()!!)
                // Normally page is at least 2 here, but if the first load returned nothing or
                // failed, page is still 1 and this response replaces the list instead of appending
                // to it.
                if (page == 1) {
                    bookList?.clear()
                }
                if (model.data.list == null) {
                    return
                }
                bookList?.addAll(model.data.list)

                // The empty-state text shows only when the whole accumulated list is empty, not
                // when a single page is empty.
                var size = bookList?.size ?: 0
                if(size > 0){
                    tvEmpty.visibility = View.GONE
                }else{
                    tvEmpty.visibility = View.VISIBLE
                }
                // An empty page stops further load-more and leaves page unchanged.
                if (model.data.list.size == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    bookCenterAdapter.notifyDataSetChanged()
                    return
                }
                if (PepApp.isGuangDong) {
                    checkDataGuangdong();
                } else {
                    bookCenterAdapter.notifyDataSetChanged()
                }
                // Reached only after a non-empty page.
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
     * Starts from page 1. When offline it stops the indicators directly, because no callback is
     * involved.
     */
    fun netFirstBookList() {
        page = 1
        if (!NetworkUtils.isConnected(activity)) {
            PEPToast.show(activity, "当前网络未连接，请检查网络")
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }
        val map: MutableMap<String?, Any?> = HashMap(6)
        map["rkxd"] = phase
        map["zxxkc"] = subject
        map["authTextbook"] = 0
        map["app_key"] = "500000002"
        map["tenantType"] = "false"
        map["_APP_P_NO"] = 1
        map["_APP_P_ROW_SIZE"] = "12"
        map["publisher"] = publish
        map["detail"] = "1"
        // Unlike the load-more callback, this response always replaces bookList.
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBooksList(map).enqueue(object : Callback<WisdomTextBookModel?> {
            override fun onResponse(call: Call<WisdomTextBookModel?>, response: Response<WisdomTextBookModel?>) {
                try {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    if (response.body() == null) {
                        return
                    }
                    val model = response.body()
                    if (model == null || model.data.list == null) {
                        return
                    }
                    val textbookFullModel = transformBookData(model)
                    if (textbookFullModel.data.list == null) {
                        return
                    }
                    bookList?.clear()
                    bookList?.addAll(textbookFullModel.data.list)

                    var size = bookList?.size ?: 0
                    if(size > 0){
                        tvEmpty.visibility = View.GONE
                    }else{
                        tvEmpty.visibility = View.VISIBLE
                    }
                    if (textbookFullModel.data.list.size == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        bookCenterAdapter.notifyDataSetChanged()
                        return
                    }
                    if (PepApp.isGuangDong) {
                        checkDataGuangdong();
                    } else {
                        bookCenterAdapter.notifyDataSetChanged()
                    }
                    // After the first page, page becomes 2.
                    page++
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<WisdomTextBookModel?>, t: Throwable) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
        // Runs in parallel with the book request, and only when the connectivity check passed;
        // each response redraws on its own.
        downloadedTextbook()
    }

    /**
     * Always returns false. Its real result arrives asynchronously by refilling bookOnlineList.
     */
    private fun downloadedTextbook() :Boolean{
        val map = HashMap<String, String>()
        val loginModel = WisdomApp.get().loginModel!!
        map["userId"] = loginModel.user_id
        map["delete_state"] = "1"
        try {
            PEPHttpManager.getInstance().getService(WisdomService::class.java).downloadedTextbook(map).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    if (response.isSuccessful) {
                        try {
                            val responseBody = response.body()
                            // A null body, a body without a "data" array or a JSON error all end
                            // in the catch, which only logs; because the list is cleared after the
                            // array is read, a failure at this point leaves bookOnlineList
                            // unchanged.
                            val result = responseBody?.string()
                            val data = JSONObject(result).getJSONArray("data")
                            bookOnlineList?.clear()
                            for (i in 0 until data.length()) {
                                val book = data.getJSONObject(i)
                                // Each array element is turned into a Book by Gson from its JSON
                                // text; a null result is skipped.
                                val childBook = cloudBookToDbBook(book)
                                childBook?.let { bookOnlineList?.add(it) }
                            }
                            bookCenterAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            Logger.e("MyBookFragment.kt" + "error_msg：" + "没有这个接口：tbuser/downloadedTextbook")
                        }
                    }
                }

                // On failure nothing is loaded, and the adapter is redrawn with the lists it
                // already has.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    bookCenterAdapter.notifyDataSetChanged()
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Builds a new TextBookModel with one ListBean per source book, in source order. The id goes
     * to both the entry and its detail, and urls.head serves as both the cover image and the
     * detail head URL.
     */
    private fun transformBookData(dataBeanWisdom: WisdomTextBookModel): TextBookModel {
        val model = TextBookModel()
        model.data = TextBookModel.DataBean()
        model.data.page = TextBookModel.DataBean.PageBean()
        model.data.page = dataBeanWisdom.data.page
        model.data.list = ArrayList()
        val listBean = dataBeanWisdom.data.list
        var i = 0
        for (bookBean in listBean) {
            val textBook = TextBookModel.DataBean.ListBean()
            textBook.detail = TextBookModel.DataBean.ListBean.DetailBean()
            textBook.detail.urls = TextBookModel.DataBean.ListBean.DetailBean.UrlsBean()
            textBook.cover_img_url = bookBean.urls.head
            textBook.id = bookBean.id
            textBook.detail.id = bookBean.id
            textBook.name = bookBean.name
            textBook.detail.zxxkc_name = bookBean.zxxkc_name
            textBook.detail.edition = bookBean.ed
            textBook.detail.nj_name = bookBean.nj_name

            textBook.detail.res_size = bookBean.res_size
            textBook.detail.res_count = bookBean.res_count
            textBook.detail.book_size = bookBean.mobile_size
            textBook.detail.pub_time = bookBean.s_modify_time

            textBook.detail.fascicule_name = bookBean.fascicule_name
            textBook.detail.publish_time = bookBean.publich_time
            textBook.detail.series = bookBean.series

            textBook.detail.down_times = bookBean.down_times
            textBook.detail.content = bookBean.content
            textBook.detail.folio = bookBean.folio
            textBook.detail.isbn = bookBean.isbn
            textBook.detail.publisher = bookBean.publisher
            textBook.detail.urls.head = bookBean.urls.head

            textBook.detail.urls.body1 = bookBean.urls.body1
            textBook.detail.urls.body2 = bookBean.urls.body2
            textBook.detail.urls.body3 = bookBean.urls.body3

            // An authState of 2 maps to show = 2; any other value, including 0, maps to show = 1.
            if (bookBean.authState == 2) {
                textBook.detail.show = 2
            } else {
                textBook.detail.show = 1
            }
            // Every converted book starts with download = true, except in the Guangdong build, where
            // it starts false; checkDataGuangdong and guangDongDownload only ever set it to true.
            textBook.detail.download = !PepApp.isGuangDong
            // Because i counts from 0 in step with the loop, add(i) appends.
            model.data.list.add(i, textBook)
            i++
        }
        return model
    }

    /**
     * Returns without showing anything when the fragment is not attached to an activity.
     */
    fun showPop() {
        val activity = activity
        if (activity == null) {
            return
        }

        val popBookFilter = WisdomPopBookFilter(activity, publish, phase, subject)
        popBookFilter.showAsDropDown(viewTop)
        popBookFilter.setOnBookFilterItemClickListener(object : BookFilterAdapter.OnBookFilterItemClickListener {
            // Unchecking a period also clears the subject. Any click resets the no-more-data state
            // and reloads from page 1 with the new filters.
            override fun onItemClick(type: Int, conditionContent: String, isChecked: Boolean) {
                // 1007: period, 1009: subject, 1012: publisher
                when (type) {
                    1007 -> {
                        phase = conditionContent
                        if (!isChecked) {
                            subject = ""
                        }
                    }
                    1009 -> subject = conditionContent
                    1012 -> publish = conditionContent
                }
                refreshLayout.resetNoMoreData()
                netFirstBookList()
            }
        })
    }

    private fun cloudBookToDbBook(cloudBook: JSONObject): Book? {
        return Gson().fromJson<Book>(cloudBook.toString(), Book::class.java)
    }

    @Subscribe
    fun hebeiActivation(event: ActivationBookEvent) {
        // Events with the code "activation" are ignored; every other code goes to the adapter.
        if ("activation" != event.code) {
            bookCenterAdapter.activation(event);
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The same two-or-three column rule as initData, applied to the existing layout manager.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager.setSpanCount(2)
        } else {
            layoutManager.setSpanCount(3)
        }
        bookCenterAdapter.notifyDataSetChanged()
    }

    @Subscribe
    public fun guangDongDownload(event: GuangDongDownloadEvent) {
        val bookId = event.bookId;
        if (bookList != null && bookList!!.size > 0) {
            for (i in bookList!!.indices) {
                if (bookId == bookList!![i].id) {
                    bookList!![i].detail.download = true
                    bookCenterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    fun autoRefresh(){
        // Triggers the refresh handler set in initData, so it follows the same reload path as
        // pull-to-refresh.
        refreshLayout.autoRefresh()
    }
}
