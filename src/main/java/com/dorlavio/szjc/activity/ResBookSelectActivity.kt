/*
 * Shows a three-column grid of books fetched from the network and lets the user mark books,
 * keeping the marked ones in a local database under the logged-in user's id. initData wires the
 * buttons and runs the first fetch. Each of the three filter buttons loads cascade metadata, shows
 * a SelectItemFragment of labels, and on a pick stores the matching key in a filter field and
 * fetches again. netBookInfoList sends all three filter fields, flags books already stored for the
 * user, and installs a new ResBooksSelectAdapter. Tapping a row's button inserts or deletes that
 * book and redraws the grid.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.internal.LinkedTreeMap
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.FileUtil
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.db.model.SimpleBook
import com.dorlavio.szjc.fragment.SelectItemFragment
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.BookInfoListModel
import com.dorlavio.szjc.model.StaticCascadeWisModel

import kotlinx.android.synthetic.main.activity_res_book_select.*
import kotlinx.android.synthetic.main.item_books_select.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//选书页面
class ResBookSelectActivity : PEPBaseActivity() {

    /**
     * The three filter values sent with every request; they start empty and go back to empty when
     * the first option of a chooser is picked.
     */
    var filterDan = ""
    var filterSubjects = ""
    var filterPublished = ""
    /**
     * Replaced by each non-empty response; the adapter gets this same list, so flags it flips are
     * seen here too.
     */
    var simpleBooks = ArrayList<SimpleBook>()

    companion object {
        val TAG = ResBookSelectActivity::class.java.simpleName
        // Lets callers launch the screen by writing ResBookSelectActivity(activity).
        operator fun invoke(act: Activity) {
            act.startActivity(Intent(act, ResBookSelectActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_res_book_select
    }

    override fun initView() {

    }

    /**
     * The error listener reruns the same fetch, so a retry keeps whatever filters are currently
     * set.
     */
    override fun initData() {
        rv_books.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        //返回按钮
        ibn_navigation.setOnClickListener {
            finish()
        }
        //选段
        tv_dan.setOnClickListener {
            clickDa()
        }
        //选学科
        tv_subjects.setOnClickListener {
            clickSubjects()
        }
        //选出版社
        tv_published.setOnClickListener {
            clickPublished()
        }
        //加载异常重新加载
        loading_view.setOnErrorListener {
            netBookInfoList()
        }
        netBookInfoList()
    }

    /**
     * Same shape as clickDa and clickSubjects; they differ only in the metadata key read, the
     * filter field written and the default caption.
     */
    private fun clickPublished() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                // Reads entry "1012" of static_metadata, whose "content" map pairs option keys
                // with display labels.
                val tags = model.data.static_metadata["1012"] as LinkedTreeMap<*, *>
                val st = tags["content"] as LinkedTreeMap<*, *>
                val list = arrayListOf<String>()
                val items = arrayListOf<String>()
                // A leading pair is added so list and items stay index-aligned with the fragment's
                // rows. Example: content {a: X, b: Y} gives list ["", a, b] and items ["全部", X,
                // Y]; picking index 2 sets the filter to a's neighbour b and the caption to Y.
                list.add("")
                items.add("全部")
                for (entry in st.entries) {
                    list.add(entry.key.toString())
                    items.add(entry.value.toString())
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                // Only labels go to the fragment; the keys stay in this closure and are looked up
                // by the returned index.
                bundle.putSerializable("ITEM", items)
                fragment.arguments = bundle
                fragment.setOnItemSelectListener(object : SelectItemFragment.OnItemSelectListener {
                    override fun onSelect(index: Int) {
                        filterPublished = list[index]
                        tv_published.text = items[index]
                        // For the first option the button shows its default caption instead of the
                        // "全部" label.
                        if (index == 0) {
                            tv_published.text = "出版社"
                        }
                        // Every pick refetches with all three fields, so earlier choices in the
                        // other choosers still apply.
                        netBookInfoList()
                    }
                })
                fragment.show(supportFragmentManager, "SelectItemFragment")
            }

        })
    }

    /**
     * Reads metadata entry "1007" and writes filterDan and tv_dan.
     */
    private fun clickDa() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                val tags = model.data.static_metadata["1007"] as LinkedTreeMap<*, *>
                val st = tags["content"] as LinkedTreeMap<*, *>
                val list = arrayListOf<String>()
                val items = arrayListOf<String>()
                list.add("")
                items.add("全部")
                for (entry in st.entries) {
                    list.add(entry.key.toString())
                    items.add(entry.value.toString())
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM", items)
                fragment.arguments = bundle
                fragment.setOnItemSelectListener(object : SelectItemFragment.OnItemSelectListener {
                    override fun onSelect(index: Int) {
                        filterDan = list[index]
                        tv_dan.text = items[index]
                        if (index == 0) {
                            tv_dan.text = "学段"
                        }
                        netBookInfoList()
                    }
                })
                fragment.show(supportFragmentManager, "SelectItemFragment")
            }

        })

    }


    /**
     * Reads metadata entry "1009" and writes filterSubjects and tv_subjects.
     */
    private fun clickSubjects() {
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                val tags = model.data.static_metadata["1009"] as LinkedTreeMap<*, *>
                val st = tags["content"] as LinkedTreeMap<*, *>
                val list = arrayListOf<String>()
                val items = arrayListOf<String>()
                list.add("")
                items.add("全部")
                for (entry in st.entries) {
                    list.add(entry.key.toString())
                    items.add(entry.value.toString())
                }
                val fragment = SelectItemFragment()
                val bundle = Bundle()
                bundle.putSerializable("ITEM", items)
                fragment.arguments = bundle
                fragment.setOnItemSelectListener(object : SelectItemFragment.OnItemSelectListener {
                    override fun onSelect(index: Int) {
                        filterSubjects = list[index]
                        tv_subjects.text = items[index]
                        if (index == 0) {
                            tv_subjects.text = "学科"
                        }
                        netBookInfoList()
                    }
                })
                fragment.show(supportFragmentManager, "SelectItemFragment")
            }

        })

    }

    /**
     * Builds the request body from the filter fields, with fascicule always empty, and enqueues
     * it; Retrofit on Android runs these callbacks on the main thread, so they can touch views.
     */
    fun netBookInfoList() {
        // Loading type 1 is set before the request, 2 on failure, and 3 on any response, whatever
        // its status code.
        loading_view.setLoadingType(1)
        val body = HashMap<String, String>()
        body["rkxd"] = filterDan
        body["zxxkc"] = filterSubjects
        body["publisher"] = filterPublished
        body["fascicule"] = ""
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getTexBookInfoList(body)
            .enqueue(object : Callback<BookInfoListModel> {
                override fun onFailure(call: Call<BookInfoListModel>, t: Throwable) {
                    loading_view.setLoadingType(2)
                }

                override fun onResponse(call: Call<BookInfoListModel>, response: Response<BookInfoListModel>) {
                    loading_view.setLoadingType(3)
                    // Only status 200 is handled; any other code leaves the previous list and
                    // adapter showing.
                    if (response.code() == 200) {
                        val model = response.body()!!
                        val bookInfo = model._APP_RESULT_LIST
                        // An empty result shows a toast and returns early, keeping the old grid.
                        if (bookInfo.size == 0) {
                            ToastPEP.show("暂无数据,请更换筛选条件")
                            return
                        }
                        // Marks a returned book as selected when its id matches any book stored
                        // for the current user. Example: stored ids {5, 9} and returned ids [3, 5]
                        // mark only 5.
                        val simpleBookDao = WisdomApp.get().wisdomDataBase!!.simpleBookDao
                        val books = simpleBookDao.getSimpleBookAll(WisdomApp.get().loginModel!!.user_id)
                        for (simpleBook in bookInfo) {
                            for (book in books) {
                                if (simpleBook.id == book.id) {
                                    simpleBook.isSelect = true
                                }
                            }
                        }
                        simpleBooks = bookInfo as ArrayList<SimpleBook>

                        // A new adapter is built for each successful fetch, replacing the old one.
                        val adapter = ResBooksSelectAdapter(mContext as PEPBaseActivity, simpleBooks)
                        rv_books.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
                        rv_books.adapter = adapter
                        Logger.d(books)
                    }
                }
            })
    }

    /**
     * Draws each SimpleBook from the given list and reads and flips its isSelect flag in place.
     */
    class ResBooksSelectAdapter(private val mContext: PEPBaseActivity, private var simpleBooks: List<SimpleBook>) :
        RecyclerView.Adapter<ResBooksSelectAdapter.ViewHolder>() {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            /**
             * Inflated with no parent, so the row is not attached to the RecyclerView here.
             */
            val view = View.inflate(mContext, R.layout.item_books_select, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return simpleBooks.size
        }

        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            val simpleBook = simpleBooks[pos]
            holder.itemView.book_name.text = simpleBook.name
            // Both sizes are formatted by FileUtil.getFileSize and prefixed with a label.
            holder.itemView.book_size.text = "课本大小" + FileUtil.getFileSize(simpleBook.textbook_size_mobile)
            holder.itemView.resource_size.text = "资源大小" + FileUtil.getFileSize(simpleBook.resource_size_mobile)
            // A selected book is deleted by user id and the book id as a string; an unselected one
            // first gets the current user's id and is then inserted. The flag is flipped after the
            // database call, and every row is redrawn.
            holder.itemView.select.setOnClickListener {
                if (simpleBook.isSelect) {
                    val simpleBookDao = WisdomApp.get().wisdomDataBase!!.simpleBookDao
                    simpleBookDao.deleteSimpleBook(WisdomApp.get().loginModel!!.user_id, simpleBook.id.toString())
                } else {
                    simpleBook.user_id = WisdomApp.get().loginModel!!.user_id
                    WisdomApp.get().wisdomDataBase!!.simpleBookDao.insertSimpleBook(simpleBook)
                }
                simpleBook.isSelect = !simpleBook.isSelect
                notifyDataSetChanged()
            }
            // Text, selected state and colour are set on every bind because holders are reused for
            // other books.
            if (simpleBook.isSelect) {
                holder.itemView.select.text = "取消选择"
                holder.itemView.select.isSelected = true
                holder.itemView.select.setTextColor(Color.parseColor("#FF888888"))
            } else {
                holder.itemView.select.text = "选择"
                holder.itemView.select.isSelected = false
                holder.itemView.select.setTextColor(Color.parseColor("#FF03B67C"))
            }
            // The cover URL is passed through UserDevManager.getUserDev1003 before loading into
            // the icon view.
            PEPImageManager.getInstance()!!.load(
                mContext, holder.itemView.icon,
                UserDevManager.getUserDev1003(simpleBook.cover_url)
            )
        }
    }

    /**
     * Back runs finishAfterTransition instead of the default back handling.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
