/*
 * Shows a paged list of the user's coursewares, filtered by textbook and by one chapter or section
 * of it. initData restores the last chosen book from MMKV, wires the refresh, filter and reset
 * controls, and starts loading; onResume fills the book picker from the local database. Every
 * filter change writes filterBookId and filterSectionId and then calls getCoursewareList, which
 * builds the request from those fields and page. CoursewareListCallback fills coursewareList in
 * place, and the adapter shows that same list. BookChapterCallback loads the chapter tree of
 * filterBookId into the section list, and clicks on that tree set filterSectionId and reload.
 */
package com.dorlavio.szjc.activity

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.model.BookDetailModel
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.treehelper.adapter.TreeRecyclerViewAdapter
import com.dorlavio.core.foxitpep.view.treehelper.model.Node
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.CoursewareAdapter
import com.dorlavio.szjc.atapter.MyResourceLeftAdapter
import com.dorlavio.szjc.atapter.OnToolItemClickListener
import com.dorlavio.szjc.atapter.ResBooksSelectAdapter
import com.dorlavio.szjc.db.model.SimpleBook
import com.dorlavio.szjc.model.CoursewareListBean
import com.dorlavio.szjc.model.CoursewareRequestBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback

class CoursewarePadActivity : PEPBaseActivity() {
    var coursewareAdapter: CoursewareAdapter? = null
    private var coursewareListBean: CoursewareListBean? = null
    private var resourceDel: List<Resource?>? = null
    var filterFormat: String = ""
    var filterCategory: String = ""
    var filterBookId: String = ""
    /**
     * A 1-based page index sent in the query. total is overwritten by each successful response,
     * and onLoadMore compares the two to stop paging.
     */
    var page: Int = 1
    var total: Int = 1
    private var bookName: String = ""
    /**
     * An empty string means no section filter, which getCoursewareList sends as an empty
     * chaptersId list; filterBookId likewise means no book filter when empty.
     */
    var filterSectionId: String = ""
    private var allResource: MutableList<Resource?> = ArrayList()
    /**
     * This exact list instance is handed to CoursewareAdapter, so the callback clears and appends
     * to it and then notifies; assigning a new list would leave the adapter showing the old one.
     */
    private var coursewareList: MutableList<CoursewareListBean.CoursewareBean>? = ArrayList()

    public override fun getLayoutId(): Int {
        return R.layout.activity_courseware_pad_list
    }

    public override fun initView() {
    }

    public override fun initData() {
        // The token is computed from the logged-in user id, so loginModel must already be set or
        // the !! throws before any request is made.
        MMKV.defaultMMKV()!!.putString(
            WisdomApp.COURSEWARE_TOKEN, RSAUtils.getToken(
                WisdomApp.get()!!
                    .loginModel!!.user_id
            )
        )

        // An empty stored id starts the screen unfiltered; otherwise the last chosen book, its
        // name and its chapter tree are restored.
        val bookBeanId = MMKV.defaultMMKV()!!.getString("COURSEWARE_BOOK_ID", "")
        if (bookBeanId == "") {
            page = 1
            filterSectionId = ""
            filterBookId = ""
        } else {
            page = 1
            filterSectionId = ""
            filterBookId = MMKV.defaultMMKV()!!.getString("COURSEWARE_BOOK_ID", "")
                .toString()

            bookName = MMKV.defaultMMKV()!!.getString("COURSEWARE_BOOK_NAME", "")
                .toString()
            findViewById<TextView>(R.id.tv_book_name).text = bookName
            getBookChapter()
            // With a restored book, the list is requested here, again below and once more by
            // autoRefresh. Each of those page-1 responses clears the list before adding, so the
            // list ends up holding only the rows of the last response to arrive.
            getCoursewareList()
        }
        findViewById<TextView>(R.id.tv_title).text = "我的课件"
        findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener { _: View? ->
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_res)
            .setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Once page reaches total, both indicators are finished so the spinner does
                    // not hang. Otherwise page advances and the callback appends the next page.
                    if (page == total) {
                        ToastPEP.show("已到底！")
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    } else {
                        page++
                        getCoursewareList()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Going back to page 1 makes the callback replace the list instead of
                    // appending to it.
                    page = 1
                    getCoursewareList()
                }
            })
        getCoursewareList()
        findViewById<LinearLayout>(R.id.ll_add_books).setOnClickListener { v: View? ->
            ResBookSelectActivity(
                this
            )
        }
        findViewById<TextView>(R.id.tv_book_name).setOnClickListener { v: View? ->
            val intent = Intent(this, WisdomCoursewareFilterActivity::class.java)
            // Request code 2 routes the filter screen's result into the branch in
            // onActivityResult; the courseware_filter button below uses the same code.
            startActivityForResult(intent, 2)
        }
        // coursewareList starts non-null, so let always runs and the adapter is always created
        // here.
        coursewareAdapter = coursewareList?.let { CoursewareAdapter(this@CoursewarePadActivity, it) }
        val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_view_resource).layoutManager =
            linearLayoutManager
        //设置适配器

        findViewById<RecyclerView>(R.id.rv_view_resource)
            .adapter = coursewareAdapter
        // autoRefresh fires onRefresh, which resets page to 1 and requests the list while showing
        // the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_res).autoRefresh()

        // Because load-more is switched off here, onLoadMore can only run if it is enabled again
        // elsewhere.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_res)
            .setEnableLoadMore(
                false
            )//是否启用上拉加载功能

        findViewById<TextView>(R.id.courseware_filter).setOnClickListener { v: View? ->
            val intent = Intent(this, WisdomCoursewareFilterActivity::class.java)
            startActivityForResult(intent, 2)
        }
        // Clearing the stored id as well as both filters means the next initData also starts
        // unfiltered; the section tree is hidden because it belongs to the dropped book.
        findViewById<TextView>(R.id.tv_coureseware_select_all).setOnClickListener { v: View? ->
            filterBookId = ""
            filterSectionId = ""
            MMKV.defaultMMKV()!!.putString("COURSEWARE_BOOK_ID", "")
            MMKV.defaultMMKV()!!.putString("COURSEWARE_BOOK_NAME", "")
            findViewById<TextView>(R.id.tv_book_name).text = "选择教材"
            findViewById<RecyclerView>(R.id.rv_section).visibility = View.GONE
            getCoursewareList()
        }
    }

    private fun getCoursewareList() {
        val coursewareRequestBean = CoursewareRequestBean()
        val coursewarePostBean = CoursewareRequestBean.ChapterBean()
        // For example, filterBookId "42" with no section sends bookId "42" and chaptersId []; with
        // section "s1" it sends chaptersId ["s1"].
        coursewarePostBean.chaptersId = if (filterSectionId == "") ArrayList() else mutableListOf(
            filterSectionId
        )
        coursewarePostBean.bookId = if (filterBookId == "") null else filterBookId
        coursewareRequestBean.chapter = coursewarePostBean
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getCourseware(
                getCoursewareListUrl(),
                WisdomApp.get()!!.coursewareToken,
                coursewareRequestBean
            )
            .enqueue(CoursewareListCallback())
    }

    /**
     * The base address comes from the system property szjc.coursewareUrl, falling back to the
     * fixed default. The user id, a page size of 20, the current page, sort 5 and isLogicDeleted=0
     * are appended as query parameters, so page 3 yields
     * "...&pageSize=20&page=3&sort=5&isLogicDeleted=0".
     */
    private fun getCoursewareListUrl(): String {
        val builder: StringBuffer = StringBuffer()
        builder.append(System.getProperty("szjc.coursewareUrl", "https://courseware.example") + "/api/physics-coursewares/fs/files/getList?")
        builder.append("_uid_=" + WisdomApp.get()!!.loginModel!!.user_id)
        builder.append("&pageSize=" + 20)//一页的数量
        builder.append("&page=" + page)
        builder.append("&sort=" + 5)
        builder.append("&isLogicDeleted=0")
        return builder.toString()
    }

    /**
     * The picker is rebuilt on every resume, so it reflects the current contents of the local book
     * table.
     */
    protected override fun onResume() {
        super.onResume()
        val allSimpleBooks = WisdomApp.get()!!.wisdomDataBase!!
            .simpleBookDao
            .getSimpleBookAll(
                WisdomApp.get()!!.loginModel!!.user_id
            )
        val simpleBook = SimpleBook()
        // This extra entry at index 0 acts as "all books": the click handler treats an id of 0 as
        // "no book filter".
        simpleBook.name = "全部"
        allSimpleBooks.add(0, simpleBook)

        val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_books)
            .layoutManager = linearLayoutManager
        //设置适配器

        val resBooksSelectAdapter = ResBooksSelectAdapter(
            this@CoursewarePadActivity, allSimpleBooks
        )
        resBooksSelectAdapter.setOnItemClickListener(object :
            OnToolItemClickListener,
            ResBooksSelectAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                filterSectionId = ""
                // A book with id 17 gives filterBookId "17", while an id of 0 gives "" and removes
                // the book filter.
                filterBookId = if (allSimpleBooks[position].id == 0L) "" else allSimpleBooks[position].id.toString()
                findViewById<TextView>(R.id.tv_book_name).text = allSimpleBooks[position].name
                findViewById<LinearLayout>(R.id.ll_section).visibility = View.VISIBLE
                // With no book, the section list gets an empty adapter and only the unfiltered
                // list is reloaded. With a book, its list is refreshed and its chapter tree is
                // fetched.
                if (filterBookId == "") {
                    filterSectionId = ""
                    val sectionTreeAdapter = MyResourceLeftAdapter(ArrayList())
                    findViewById<RecyclerView>(R.id.rv_section).layoutManager =
                        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    //设置适配器

                    findViewById<RecyclerView>(R.id.rv_section)
                        .adapter = sectionTreeAdapter
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout_res).autoRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout_res).autoRefresh()
                    getBookChapter()
                }

            }
        })
        findViewById<RecyclerView>(R.id.rv_books)
            .adapter = resBooksSelectAdapter
    }

    /**
     * showProgress here is matched by dismissProgress in both outcomes of BookChapterCallback.
     */
    private fun getBookChapter() {
        findViewById<RecyclerView>(R.id.rv_section).visibility = View.VISIBLE
        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getBookDetail(filterBookId)
            .enqueue(
                BookChapterCallback()
            )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            // getStringExtra returns null when data is null or has no "bookId" (the picker was
            // left without a choice).
            val bookId = data?.getStringExtra("bookId")
            // When no book came back, the filter, the name, the stored selection and both lists
            // are left as they were.
            if (bookId != null) {
                filterBookId = bookId
                filterSectionId = ""
                bookName = data?.getStringExtra("bookName").toString()
                findViewById<TextView>(R.id.tv_book_name).text = bookName
                // The choice is persisted so that the next initData restores this book and its
                // chapters.
                MMKV.defaultMMKV()!!.putString("COURSEWARE_BOOK_ID", filterBookId)
                MMKV.defaultMMKV()!!.putString("COURSEWARE_BOOK_NAME", bookName)
                getBookChapter()
                getCoursewareList()
            }
        }
    }

    /**
     * finishAfterTransition reverses an activity transition when one was used, and otherwise
     * simply finishes.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }


    /**
     * 课件列表
     */
    private inner class CoursewareListCallback : Callback<CoursewareListBean?> {
        /**
         * After a failure the rows and page stay as they were. Progress and both indicators are
         * stopped, and the empty label is hidden.
         */
        override fun onFailure(call: Call<CoursewareListBean?>, t: Throwable) {
            ToastPEP.show("网络错误")
            runOnUiThread {
                dismissProgress()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_res)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_res)?.finishLoadMore()
                findViewById<TextView>(R.id.tv_res_no_data).visibility = View.GONE
            }
        }

        override fun onResponse(
            call: Call<CoursewareListBean?>,
            response: retrofit2.Response<CoursewareListBean?>
        ) {
            // Both indicators are finished for every response, but only code 200 changes the data.
            if (findViewById<SmartRefreshLayout>(R.id.refreshLayout_res) != null) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_res).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_res).finishLoadMore()
            }
            if (response.code() == 200) {
                coursewareListBean = response.body()
                // total falls back to 1 when the body or its total is missing; a total of 0 shows
                // the no-data label.
                total = coursewareListBean?.total?:1
                runOnUiThread {
                    dismissProgress()
                    if (total == 0) {
                        findViewById<TextView>(R.id.tv_res_no_data).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_res_no_data).visibility = View.GONE
                    }
                }
                // Page 1 replaces the rows and later pages append: a 20-row refresh followed by
                // page 2 leaves 40 rows.
                if (page == 1) {
                    coursewareList?.clear()
                }
                coursewareListBean?.data?.let { coursewareList?.addAll(it) }
                coursewareAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取教材目录
     */
    private inner class BookChapterCallback : Callback<BookDetailModel?> {
        override fun onFailure(call: Call<BookDetailModel?>, t: Throwable) {
            dismissProgress()
            PEPToast.show(WisdomApp.wisdomApplication, "网络错误")
        }

        override fun onResponse(
            call: Call<BookDetailModel?>,
            response: retrofit2.Response<BookDetailModel?>
        ) {
            dismissProgress()
            if (response.code() == 200) {
                // The body of a 200 response is assumed to be present, since the !! throws if it
                // is not.
                val chapterList = response.body()!!.chapterList
                // Each response builds a new tree adapter, replacing any tree shown for a
                // previously chosen book.
                val sectionTreeAdapter = MyResourceLeftAdapter(chapterList)
                sectionTreeAdapter.setOnLeafNodeClickListener(object :
                    TreeRecyclerViewAdapter.OnLeafNodeClickListener {
                    override fun onLeafNodeClick(
                        v: View,
                        node: Node,
                        position: Int
                    ) {
                        // The node's data is cast to Section, and its id becomes the section
                        // filter; the list is then reloaded with the current page value. The
                        // parent-node handler below does the same.
                        val section = node.data as Section
                        filterSectionId = section.id
                        showProgress()
                        getCoursewareList()
                    }
                })
                sectionTreeAdapter.setOnParentClickListener(object :
                    TreeRecyclerViewAdapter.OnParentNodeClickListener {
                    override fun onParentNodeClick(
                        v: View,
                        node: Node,
                        position: Int
                    ): Boolean {
                        val section = node.data as Section
                        filterSectionId = section.id
                        showProgress()
                        getCoursewareList()
                        return false
                    }
                })

                findViewById<RecyclerView>(R.id.rv_section).layoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                //设置适配器
                findViewById<RecyclerView>(R.id.rv_section)
                    .adapter = sectionTreeAdapter
            }
        }
    }
}
