/*
 * Shows the signed-in user's books in a staggered grid and keeps that list in step with the
 * server. Every reload goes through setBookList, which starts an async request; its callbacks
 * refill the shared bookList from the local database, append cloud books not yet present, then
 * keep only entries the server lists, and finally notify the adapter. Reloads come from initData,
 * pull-to-refresh after an update check, download-status events on EventBus, the adapter's
 * update-finish callback, autoRefresh and a short delay after opening a book. The fragment
 * registers with EventBus in initData and unregisters in onDestroy.
 */
package com.dorlavio.szjc.fragment

import android.os.Handler
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.adapter.MyBookAdapter
import com.dorlavio.core.foxitpep.db.model.Book
import com.dorlavio.core.foxitpep.fragment.MyBookFragment
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager
import com.dorlavio.core.foxitpep.model.BookDownRunStatusEvent
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.sdk.activity.WisdomBookActivity
import com.dorlavio.szjc.sdk.adapter.WisdomMyBookAdapter
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager
import com.velvalix.frame.bigdata.ums.UmsAgent
import java.io.IOException
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_book_my.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WisdomMyBookFragment : PEPBaseFragment() {

    /**
     * Long-press and add-book taps from the adapter are forwarded here; while it is null they are
     * dropped.
     */
    private var listener: MyBookFragment.OnItemClickListener? = null
    private var myBookAdapter: WisdomMyBookAdapter? = null
    /**
     * Created once in setBookList and afterwards only cleared and refilled in place, so the
     * reference handed to the adapter stays the same one the fragment updates.
     */
    private var bookList: MutableList<Book>? = null

    fun setOnItemClickListener(listener: MyBookFragment.OnItemClickListener) {
        this.listener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_my
    }

    override fun initView() {
    }

    override fun initData() {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs before the adapter is built so bookList is already non-null when passed to it; the
        // list is filled later, when the request returns.
        setBookList()

        // Tablets get three columns, phones two.
        val layoutManager = if (ScreenUtils.isTabletDevice(activity))
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        else
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_view.layoutManager = layoutManager
        myBookAdapter = WisdomMyBookAdapter(bookList, activity, this)
        rv_view.adapter = myBookAdapter
        // Pull-to-refresh first runs the download manager's update check and reloads only from its
        // success callback; the spinner is stopped in the request callbacks.
        refreshLayout.setOnRefreshListener {
            WisdomBookDownLoadManager.getInstance().bookUpdateCheck(object : BookDownLoadManager.OnBookUpdateListener {
                override fun onLoadDataSucess() {
                    setBookList()
                }
            })
        }
        myBookAdapter!!.setOnItemClickListener(object : MyBookAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                //删除状态下，禁止 item click进入电子书
                if (isDelete()) {
                    return
                }
                bookList?.let {

                    // Position indexes straight into bookList, so it must line up with the
                    // adapter's positions.
                    val currentBook = it[position];
                    val currentBookId = currentBook.bookId
                    val bookDownLoadStatus = WisdomBookDownLoadManager.getInstance().getBookStatus(activity, currentBookId);
                    // Only status values 2, 3 and 4 open the reader; any other value shows a toast
                    // and does nothing else.
                    if (bookDownLoadStatus == 2 || bookDownLoadStatus == 3 || bookDownLoadStatus == 4) {
                        //埋点：   含教材ID
                        UmsAgent.onEventSyn("jx200001", currentBookId)
                        // Stamps and saves the read time before opening the reader, so the
                        // database row reflects this open.
                        currentBook.lastReadTime = System.currentTimeMillis()

                        val bookDao = WisdomApp.get().bookDataBase?.getBookDao()
                        bookDao?.updateBook(currentBook)
                        activity?.let { it1 -> WisdomBookActivity.invoke(it1, currentBookId, "") }

                        // After 300 ms the list is reloaded and delete mode is switched off; the
                        // Handler is bound to the calling thread's looper.
                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            setBookList()
                            myBookAdapter!!.setDelete(false)
                        }, 300)

                    } else {
                        ToastPEP.show("请先下载书籍")
                        return
                    }
                }
            }

            override fun onLongClick() {
                listener?.onLongClick()
            }

            override fun onAddBookClick() {
                listener?.onAddBookClick()
            }

            override fun onUpdateFinish() {
                setBookList()
            }
        })
    }

    /**
     * Delivered on the main thread so the adapter can be touched; any exception thrown by the
     * reload is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bookDownRunStatusEvent(bookDownRunStatusEvent: BookDownRunStatusEvent) {
        try {
            setBookList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //刷新列表数据
    private fun downloadedTextbook(): Boolean {
        // Request parameters are the user's id and delete_state set to "1"; a null loginModel
        // fails here before anything is sent.
        val map = HashMap<String, String>()
        val loginModel = WisdomApp.get().loginModel
        map["userId"] = loginModel!!.user_id
        map["delete_state"] = "1"
        try {
            PEPHttpManager.getInstance().getService(WisdomService::class.java).downloadedTextbook(map)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val endTime = System.currentTimeMillis()

                        // Local rows are loaded first on both paths, so a failed request or
                        // non-success response leaves the list holding exactly what the database
                        // returned.
                        getLocalBooks()

                        if (response.isSuccessful) {
                            try {
                                // The body is expected to be a JSON object whose "data" array
                                // holds the cloud books.
                                val cloudBooksJsonUnit = JSONObject(response.body()?.string())
                                val cloudBooksJsonDataArray = cloudBooksJsonUnit.getJSONArray("data")
                                //服务端返回的电子书列表
                                val len = cloudBooksJsonDataArray.length()
                                for (i in 0 until len) {
                                    val cloudBookJsonData = cloudBooksJsonDataArray.getJSONObject(i)
                                    //转为本地数据类型Book
                                    val dbBook = cloudBookToDbBook(cloudBookJsonData)
                                    //直接添加第一个
                                    if (bookList == null || bookList!!.size == 0) {
                                        if (dbBook != null) {
                                            bookList!!.add(dbBook)
                                        }
                                    } else {
                                        //去重判断后添加
                                        val isNew = bookList!!.none { it.bookId == dbBook?.bookId }
                                        if (isNew && dbBook != null) {
                                            bookList!!.add(dbBook)
                                        }
                                    }
                                }
                                // Continuing the example, filtering [A, B, C] against cloud [B, C]
                                // leaves [B, C], so after a success only books the server lists
                                // remain.
                                getLocalAndOnline(cloudBooksJsonDataArray)

                            } catch (e: Exception) {
                                Logger.e(
                                    "MyBookFragment.kt" + "error_msg：" + "没有这个接口：tbuser/downloadedTextbook"
                                )
                            }
                        }
                        // Both callbacks end by notifying the adapter and stopping the refresh
                        // indicator.
                        myBookAdapter!!.notifyDataSetChanged()
                        refreshLayout?.finishRefresh()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        getLocalBooks()
                        myBookAdapter!!.notifyDataSetChanged()
                        refreshLayout?.finishRefresh()
                    }
                })
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return false
    }
    /**
     * Does nothing when the synthetic refreshLayout lookup returns null, such as before the view
     * exists; otherwise scrolls to the top and reloads.
     */
    fun autoRefresh() {
        if (refreshLayout == null) {
            return
        }
        rv_view.scrollToPosition(0)
        setBookList()
    }

    private fun getLocalBooks() {
        val bookDao = WisdomApp.get().bookDataBase?.getBookDao()
        // Reads the current user's books from the DAO; a null loginModel throws here.
        val bookList = bookDao?.getBooks(WisdomApp.get().loginModel!!.user_id, false)
        if (bookList != null) {
            println("bookList===" + this.bookList?.size)
            // Refills in place rather than assigning a new list; a null DAO result leaves the
            // current contents untouched.
            this.bookList!!.clear()
            this.bookList!!.addAll(bookList)
        }

    }

    /**
     * For each list entry the whole cloud array is scanned, each element converted through Gson,
     * stopping at the first matching bookId; cost is list size times array length conversions.
     * Entries with no match are dropped, and the list is rewritten in place.
     */
    private fun getLocalAndOnline(cloudBooksJsonDataArray: JSONArray) {
        val bookTemp = mutableListOf<Book>()
        val startTime = System.currentTimeMillis()
        for (i in 0 until bookList!!.size) {
            var have = false
            for (j in 0 until cloudBooksJsonDataArray.length()) {
                val cloudBookJsonData = cloudBooksJsonDataArray.getJSONObject(j)
                //转为本地数据类型Book
                val dbBook = cloudBookToDbBook(cloudBookJsonData)
                if (bookList == null || bookList!!.size == 0) {
                    have = false
                } else {
                    //当前列表中 是否存在 在线
                    have = bookList!![i].bookId == dbBook?.bookId
                    if (have) {
                        break
                    }
                }
            }
            if (have) {
                bookTemp.add(bookList!![i])
            }

        }
        bookList!!.clear()
        bookList!!.addAll(bookTemp)
    }

    private fun getLocalBookDelete(cloudBooksJsonDataArray: JSONArray) {
        val bookTemp = mutableListOf<Book>()
        for (i in 0 until bookList!!.size) {
            var localDelete = false
            for (j in 0 until cloudBooksJsonDataArray.length()) {
                val cloudBookJsonData = cloudBooksJsonDataArray.getJSONObject(j)
                //转为本地数据类型Book
                val dbBook = cloudBookToDbBook(cloudBookJsonData)
                if (bookList == null || bookList!!.size == 0) {
                    localDelete = false
                } else {
                    //当前列表中 是否存在 在线
                    localDelete = bookList!![i].bookId == dbBook?.bookId
                    if (localDelete) {


                        val userId = WisdomApp.get().loginModel?.user_id
                        val bookDao = WisdomApp.get().bookDataBase?.getBookDao()
                        val localBook = bookDao?.getBook(userId, dbBook?.bookId)
                        if (localBook!= null && localBook?.status != 3) {
                            localBook.status  = 3
                            val bookDao2 = WisdomApp.get().bookDataBase?.getBookDao()
                            bookDao2?.updateBook(localBook)
                        }
                        break
                    }

                }
            }

        }
    }
    /**
     * 云端book转为DbBook
     */
    private fun cloudBookToDbBook(cloudBook: JSONObject): Book? {
        // Gson maps the JSON object's fields onto Book by field name.
        val json = cloudBook.toString()
        return Gson().fromJson(json, Book::class.java)
    }




    /**
     * Reports false until initData has created the adapter.
     */
    fun isDelete(): Boolean {
        if (myBookAdapter != null) {
            return myBookAdapter!!.isDelete()
        }
        return false;
    }

    /**
     * Has no effect before initData builds the adapter.
     */
    fun setAdapterState(delete: Boolean) {
        myBookAdapter?.setDelete(delete)
    }

    internal fun setBookList() {
        val loginModel = WisdomApp.get().loginModel
        if (loginModel==null) {
            loginModel?.user_id
        } else {
            loginModel.user_id
        }
        // Created lazily on the first call; later calls reuse the same instance.
        if (bookList == null) {
            bookList = ArrayList()
        }
        // The returned value is ignored; the list is filled asynchronously in the request
        // callbacks.
        downloadedTextbook()
    }

}
