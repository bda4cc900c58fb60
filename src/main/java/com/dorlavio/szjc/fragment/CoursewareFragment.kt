/*
 * Shows the user's courseware as a paged, pull-to-refresh list that can be limited to one book.
 * initData stores a courseware token and restores any book filter saved in MMKV. It then wires the
 * RecyclerView, the refresh listeners and the filter buttons, and loads page 1. getCoursewareList
 * builds the request body from bookId and the URL from page; its callback either replaces the list
 * (page 1) or appends to it. The fields page, total and bookId are shared by the listeners, the
 * request and onActivityResult, so each caller sets page and bookId before it calls
 * getCoursewareList.
 */
package com.dorlavio.szjc.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorlavio.core.foxitpep.util.RSAUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.WisdomCoursewareFilterActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.CoursewareAdapter
import com.dorlavio.szjc.model.CoursewareListBean
import com.dorlavio.szjc.model.CoursewareRequestBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoursewareFragment : PEPBaseFragment() {

    /**
     * Created in initData over coursewareList; the response callback changes that same list and
     * then notifies this adapter.
     */
    private lateinit var coursewareAdapter: CoursewareAdapter

    private var coursewareListBean: CoursewareListBean? = null
    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives and extended for later
     * pages.
     */
    private var coursewareList: MutableList<CoursewareListBean.CoursewareBean>? = arrayListOf()

    /**
     * getCoursewareListUrl reads this when the request is built, so it must be updated before each
     * getCoursewareList call.
     */
    var page = 1 //page=当前页面
    /**
     * Taken from the response's total field, or 1 if that is absent, and compared with page in
     * onLoadMore; a value of 0 switches to the empty view.
     */
    var total = 1 //总页数

    /**
     * Empty means no book filter; otherwise it is sent as the chapter's bookId in the request
     * body.
     */
    private var bookId = "" //书id
    private var bookName = "" //书名

    companion object {
        /**
         * MMKV keys that hold the chosen book id and name, so the filter is still there when the
         * fragment is created again.
         */
        const val COURSEWARE_BOOK_ID = "COURSEWARE_BOOK_ID"
        const val COURSEWARE_BOOK_NAME = "COURSEWARE_BOOK_NAME"
        /**
         * Request code used to start the filter activity and recognised in onActivityResult.
         */
        const val COURSEWARE_SELECT = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_courseware
    }

    override fun initView() {
        val mIbnReturn = requireView().findViewById<ImageButton>(R.id.ibn_navigation)
        mIbnReturn.visibility = View.GONE

        //我的课件固定title
        val mTitle = requireView().findViewById<TextView>(R.id.tv_title)
        mTitle.text = "我的课件"

    }

    override fun initData() {

        //对课件的Token进行处理
        MMKV.defaultMMKV().putString(
            WisdomApp.COURSEWARE_TOKEN,
            RSAUtils.getToken(WisdomApp.get().loginModel!!.user_id)
        )

        // An empty stored id means no filter; otherwise the saved id and name are restored, and
        // the name label is shown before the first request.
        if (MMKV.defaultMMKV().getString(COURSEWARE_BOOK_ID, "") == "") {
            page = 1
            bookId = ""

        } else {
            page = 1
            bookId = MMKV.defaultMMKV().getString(COURSEWARE_BOOK_ID, "").toString()

            val mCoursewareBookName = requireView().findViewById<TextView>(R.id.courseware_book_name)
            mCoursewareBookName.visibility = View.VISIBLE

            val mCoursewareBookNameString = requireView().findViewById<TextView>(R.id.courseware_book_name)
            mCoursewareBookNameString.text = MMKV.defaultMMKV().getString(COURSEWARE_BOOK_NAME, "").toString()
        }

        // Three columns on tablets, one column otherwise.
        val layoutManager = if (ScreenUtils.isTabletDevice(activity)) {
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        } else {
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        }

        //瀑布流布局
        val mRvCourseware = requireView().findViewById<RecyclerView>(R.id.rv_courseware)
        mRvCourseware.layoutManager = layoutManager

        //适配器
        coursewareAdapter = CoursewareAdapter(activity, coursewareList!!)
        val mRvCoursewareAdapter = requireView().findViewById<RecyclerView>(R.id.rv_courseware)
        mRvCoursewareAdapter.adapter = coursewareAdapter

        //下拉刷新与上拉加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Stops at the last page: with total 3 and page 3, a swipe shows the toast and
                    // ends the load-more state without sending a request.
                    if (page >= total){
                        ToastPEP.show("已到底！")
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }else {
                        page++
                        getCoursewareList()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh always restarts from page 1, which makes the callback clear the list
                    // before it adds the new data.
                    page = 1
                    getCoursewareList()
                }
            })

        //获取列表
        getCoursewareList()

        //跳转目录
        requireView().findViewById<TextView>(R.id.courseware_filter).setOnClickListener {
            val intent = Intent(context, WisdomCoursewareFilterActivity::class.java)
            // The chosen book comes back through onActivityResult.
            startActivityForResult(intent, COURSEWARE_SELECT)
        }
        
        //重置课程
        requireView().findViewById<TextView>(R.id.courseware_filter_all).setOnClickListener {
            // Clears the filter both in memory and in MMKV; getCoursewareList then hides the book
            // name label because bookId is empty.
            page = 1
    
            MMKV.defaultMMKV().putString(COURSEWARE_BOOK_ID, "")
            MMKV.defaultMMKV().putString(COURSEWARE_BOOK_NAME, "")
            
            bookId = ""
            
            // 重新获取课程列表
            getCoursewareList()
        }
    }

    private fun getCoursewareList() {
        var coursewareListRequestBean = CoursewareRequestBean()
        var chapterBean = CoursewareRequestBean.ChapterBean()

        //判断是否选择了目录
        coursewareListRequestBean = if (bookId == "") {
            val mCoursewareBookNameString = requireView().findViewById<TextView>(R.id.courseware_book_name)
            mCoursewareBookNameString.visibility = View.GONE
            CoursewareRequestBean().apply {
                chapter = CoursewareRequestBean.ChapterBean().apply {
                    bookId = null
                    chaptersId = arrayListOf()
                }
            }

        } else {
            CoursewareRequestBean().apply {
                chapter = CoursewareRequestBean.ChapterBean().apply {
                    bookId = this@CoursewareFragment.bookId
                    chaptersId = arrayListOf()
                }
            }
        }

        //请求
        val url = getCoursewareListUrl()
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getCourseware(url, WisdomApp.get().coursewareToken, coursewareListRequestBean)
            .enqueue(object : Callback<CoursewareListBean> {
                override fun onResponse(
                    call: Call<CoursewareListBean>,
                    response: Response<CoursewareListBean>
                ) {
                     //关闭刷新
                    val mRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) ?: return
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()

                    // Only HTTP 200 updates total and the list; any other code just ends the
                    // refresh and load-more states.
                    if (response.code() == 200) {
                        coursewareListBean = response.body()
                        total = coursewareListBean?.total ?: 1
                        // Page 1 replaces the contents and later pages append, so after a refresh
                        // the list is emptied here and refilled below.
                        if (page == 1) {
                            coursewareList?.clear()
                        }

                        activity!!.runOnUiThread {
                            //判断是否还有
                            if (total == 0){
                                val mRvCoursewareNoData = requireView().findViewById<RecyclerView>(R.id.rv_courseware)
                                mRvCoursewareNoData.visibility = View.GONE
    
                                val mRecyclerViewNoData = requireView().findViewById<TextView>(R.id.tv_res_no_data)
                                mRecyclerViewNoData.visibility = View.VISIBLE
                                
                            }else{
                                val mRvCoursewareNoData = requireView().findViewById<RecyclerView>(R.id.rv_courseware)
                                mRvCoursewareNoData.visibility = View.VISIBLE
    
                                val mRecyclerViewNoData = requireView().findViewById<TextView>(R.id.tv_res_no_data)
                                mRecyclerViewNoData.visibility = View.GONE
                            }
                        }
                        coursewareList?.addAll(coursewareListBean?.data!!)
                        coursewareAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<CoursewareListBean>, t: Throwable) {
                    ToastPEP.show("网络错误")
                }
            })
    }

    private fun getCoursewareListUrl(): String {
        // Asks for 20 items per page; page is read at call time, so the URL carries whatever value
        // the caller set.
        return "https://courseware-api.example/api/physics-coursewares/fs/files/getList?" +
                "_uid_=${WisdomApp.get().loginModel!!.user_id}" +
                "&pageSize=20" +
                "&page=$page" +
                "&sort=5" +
                "&isLogicDeleted=0"
    }

    /**
     * 目录选择结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing extras become the string "null", which the checks below treat as no selection.
        if (requestCode == COURSEWARE_SELECT) {
            // 如果 requestCode = 2 则为目录返回
            val selectedBookId = data?.getStringExtra("bookId") ?: "null"
            bookName = data?.getStringExtra("bookName") ?: "null"

            // A returned name is shown and saved even if no id comes back.
            if (bookName != "null") {
                val mCoursewareBookNameString = requireView().findViewById<TextView>(R.id.courseware_book_name)
                mCoursewareBookNameString.visibility = View.VISIBLE
                mCoursewareBookNameString.text = bookName

                MMKV.defaultMMKV().putString(COURSEWARE_BOOK_NAME, bookName)
            }

            // Only a returned id changes the filter: it resets to page 1, reloads the list and
            // saves the id.
            if (selectedBookId != "null") {
                bookId = selectedBookId
                page = 1
                getCoursewareList()

                MMKV.defaultMMKV().putString(COURSEWARE_BOOK_ID, bookId)
            }
        }
    }

}
