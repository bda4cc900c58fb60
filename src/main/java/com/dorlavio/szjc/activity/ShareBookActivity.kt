/*
 * Lists the logged-in user's books from the local book database in a three-column vertical
 * staggered grid backed by ShareBookAdapter. initData fills the bookList field first and then
 * creates the adapter with that same list instance. Other PEPBaseActivity screens start this one
 * through the companion invoke.
 */
package com.dorlavio.szjc.activity

import android.content.Intent

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Book
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.atapter.ShareBookAdapter

import kotlinx.android.synthetic.main.activity_book_share.*

class ShareBookActivity : PEPBaseActivity(){

    // 书籍列表
    private var bookList: MutableList<Book>? = null

    // 我的书籍列表适配器
    var myBookAdapter: ShareBookAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_book_share
    }

    override fun initData() {
        // 设置书籍列表
        setBookList()
        //支持滚动
        var layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // setBookList has already run, so the adapter gets a non-null list, which is empty when no
        // database or DAO is available.
        rv_view!!.layoutManager = layoutManager
        myBookAdapter = ShareBookAdapter(this, bookList)
        rv_view.adapter = myBookAdapter

        ibn_navigation.setOnClickListener {
            finish()
        }
    }

    override fun initView() {

    }

    /**
     * 获取用户的书籍列表
     */
    private fun setBookList() {
        val userId: String? = WisdomApp.get().getLoginModel()?.user_id
        var bookList: List<Book>? = null
        // The field is created only once; a reload clears and refills this same instance, so the
        // adapter keeps a valid reference.
        if (this.bookList == null) {
            this.bookList = ArrayList()
        }
        var bookDataBase: BookDataBase? = WisdomApp.get().bookDataBase

        if (bookDataBase!=null){
            val bookDao = bookDataBase?.bookDao
            if (bookDao!=null){
                // The query uses the current user id, which is null when there is no login model,
                // and passes false as the second argument.
                bookList = bookDao?.getBooks(userId, false)
            }
        }

        // If the database, the DAO or the query yields null, the list keeps its previous contents
        // instead of being cleared.
        if (bookList != null) {
            this.bookList!!.clear()
            this.bookList!!.addAll(bookList)
        }
    }

    override fun onBackPressed() {
        // 按返回键退出当前activity
        finishAfterTransition()
    }

    companion object {
        /**
         * 书籍分享页面
         * @param activity: Activity
         */
        operator fun invoke(activity: PEPBaseActivity) {
            val intent = Intent(activity, ShareBookActivity::class.java)
            activity.startActivity(intent)
        }

    }
}
