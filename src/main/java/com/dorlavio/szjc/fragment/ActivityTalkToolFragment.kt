/*
 * Shows a discussion tool's comment thread. It fetches pages of comments through CommentUtils on
 * the IO dispatcher, parses them with Gson into CommentBean and rebuilds an expandable list in
 * which each comment is a group and its replies are children. Pull-to-refresh resets to page 1 and
 * load-more moves pageNo up to pageAll; both go through getCommentInfo and getCommentData, which
 * share pageNo, pageAll, commentsList and commentBean. Bottom-sheet dialogs let the user post a
 * comment or a reply: the new entry goes into the adapter at once while the request runs in a
 * coroutine tied to the fragment's job. initView and initData need the view to exist, since every
 * lookup goes through view!!.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Color
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.CommentDetailActivity
import com.dorlavio.szjc.atapter.CommentExpandAdapter
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.model.CommentInfoBean
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils
import com.dorlavio.szjc.util.EmojiInputFilter
import com.dorlavio.szjc.views.CommentExpandableListView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The class is open so subclasses can replace initTool (the header text) and refresh (a hook run
 * after every pull-to-refresh). The constructor argument only seeds commentInfoBean.
 */
open class ActivityTalkToolFragment(commentInfo: CommentInfoBean.CommentActivityBean.ToolInfoBean) : PEPBaseFragment(),
    CoroutineScope {
    /**
     * All requests launched here share this job, so cancelling its children in onDestroyView stops
     * pending callbacks from touching the view once it is gone.
     */
    private val job: CompletableJob = Job()
    /**
     * Main is the dispatcher, so code after each await runs on the UI thread and may touch views
     * and the adapter, while the network calls run on Dispatchers.IO inside async.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    //评论信息
    var commentInfoBean: CommentInfoBean.CommentActivityBean.ToolInfoBean? = commentInfo
    /**
     * Replaced by a new CommentExpandAdapter every time a page arrives, which is why
     * initExpandableListView sets its listener again each time.
     */
    var adapter: CommentExpandAdapter? = null
    /**
     * Shared by the comment dialog and the reply dialog; it holds whichever sheet was opened last.
     */
    var dialog: BottomSheetDialog? = null
    /**
     * The last parsed server response; every page load, post or reply overwrites it.
     */
    private var commentBean: CommentBean? = null
    /**
     * All comments loaded so far. Page 1 replaces it with the response list and later pages append
     * to it; it stays null until a response with a list arrives.
     */
    var commentsList: MutableList<CommentBean.RESULTBean.CommentListBean>? = null
    /**
     * One-based page that getCommentData requests next.
     */
    private var pageNo = 1
    /**
     * Page count recomputed after each load; load-more stops once pageNo would go past it.
     */
    private var pageAll = 1
    /**
     * Sent with likes and deletes. It stays 2102 until initData copies tool_type from the bean.
     */
    private var toolType: Int = 2102


    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_talk
    }

    override fun initView() {


        // In read-only mode the bottom input bar is hidden, so showCommentDialog can't be reached
        // from it; group clicks are guarded separately in initExpandableListView.
        if (CommentUtils.readOnly) {
            view!!.findViewById<LinearLayout>(R.id.comment_bottom).visibility = View.GONE

        }

        view!!.findViewById<TextView>(R.id.detail_page_do_comment).setOnClickListener {
            showCommentDialog()
        }
    }

    override fun initData() {
        // Falls back to 2102 when there is no bean or no tool_type.
        toolType = commentInfoBean?.tool_type ?: 2102
        //下拉刷新上拉加载更多监听
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Going back to page 1 makes getCommentInfo clear commentsList and getCommentData
            // replace it with the first page.
            pageNo = 1
            getCommentInfo()
            // Both calls run before the launched request returns: notifyDataSetChanged acts on the
            // current adapter, and the list is redrawn later when getCommentData builds a new
            // adapter.
            adapter?.notifyDataSetChanged()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // Lets a subclass reload its own data on every pull.
            refresh()

        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page number is advanced first and undone if it passes the last page. Example:
            // commentCount 12 gives pageAll 3; from page 3, pageNo becomes 4, which is more than
            // 3, so it drops back to 3 and a bottom-reached toast shows without any request.
            pageNo++
            if (pageNo > pageAll) {
                pageNo--
                ToastPEP.show("已到底部")
            } else {
                getCommentInfo()
                adapter?.notifyDataSetChanged()
            }
            // Like finishRefresh, this stops the load-more indicator before the new page has
            // arrived.
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        // Requests page 1 directly (pageNo is still 1), so the list fills in without a pull
        // gesture.
        getCommentData()
        // Runs after toolType is set, so an overriding initTool can rely on it.
        initTool()
    }

    open fun refresh() {
    }

    /**
     * Fills the header from talk_name and talk_detail under a fixed label. Subclasses override it
     * to show other tools.
     */
    open fun initTool() {
        //顶置标签
        view!!.findViewById<TextView>(R.id.tv_comment_type).text = "讨论"
        //详情标题
        view!!.findViewById<TextView>(R.id.tool_title).text = commentInfoBean?.talk_name
        //工具对应的详情
        view!!.findViewById<TextView>(R.id.detail_tool).text = commentInfoBean?.talk_detail


    }

    /**
     * Both branches fetch. Page 1 first empties the current list so that earlier comments are not
     * kept next to the fresh first page.
     */
    private fun getCommentInfo() {
        if (pageNo != 1) {
            getCommentData()
        } else {
            commentsList?.clear()
            getCommentData()
        }
    }


    /**
     * Builds a fresh adapter over the given list and routes its like, open and delete callbacks to
     * this fragment's request methods. It is called after every page load with the whole
     * accumulated list, and commentList must not be null.
     */
    fun initExpandableListView(commentList: List<CommentBean.RESULTBean.CommentListBean>?) {
        // Removes the expand arrow; the groups are expanded below anyway.
        view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment).setGroupIndicator(null)
        adapter = CommentExpandAdapter(activity, commentList)
        adapter!!.setOnCommentListener(object : CommentExpandAdapter.OnCommentListener {
            override fun sendLike(commentId: String?, type: String?) {
                // A like is sent only when the adapter supplies both an id and a type.
                if (commentId != null && type != null) {
                    sendLikes(commentId, type)
                }
            }

            override fun openMore(position: Int) {
                // The detail screen gets the tool info, the tapped comment and its index as
                // Serializable extras. The index is looked up in commentsList, the same list
                // getCommentData gave the adapter.
                val intent = Intent(activity, CommentDetailActivity::class.java)
                intent.putExtra("comment_info", commentInfoBean as Serializable?)
                intent.putExtra("comment_bean", commentsList?.get(position) as Serializable?)
                intent.putExtra("comment_position", position)
                activity?.startActivity(intent)
            }

            override fun delete(id: String, position: Int) {
                sendDeleteComment(id, position)
            }
        })
        view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment).setAdapter(adapter)
        // Expands every group so replies show without a tap.
        for (i in commentList!!.indices) {
            view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment).expandGroup(i)
        }
        view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment)
            .setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, pos, id ->
                if (!CommentUtils.readOnly) {
                    val groupExpanded = parent.isGroupExpanded(pos)
                    Log.e("CommentFragment", "onGroupClick: 当前的评论id>>>" + commentList[pos].id)
                    // Any failure while opening the reply sheet becomes a toast asking for a
                    // refresh, for example a position that no longer exists because a refresh
                    // cleared commentsList.
                    try {
                        showReplyDialog(pos, commentList[pos].id, commentList[pos].user_id)
                    } catch (e: Exception) {
                        ToastPEP.show("请刷新！")
                    }
                } else {
                    val groupExpanded = parent.isGroupExpanded(pos)
                    Log.e("CommentFragment", "onGroupClick: 当前的评论id>>>" + commentList[pos].id)
                }
                // Returning true consumes the click, so tapping a comment never collapses its
                // replies; it only opens the reply sheet.
                true
            })
        // Returning false leaves child clicks to the list's default handling.
        view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment).setOnChildClickListener(
            ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->

                false

            })
        view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment)
            .setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { })

    }


    fun showCommentDialog() {

        // The !! throws if the fragment has no context, as when it is detached.
        dialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetEdit) }!!
        val commentView: View =
            LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null)
        val commentText = commentView.findViewById<View>(R.id.dialog_comment_et) as EditText
        val bt_comment = commentView.findViewById<View>(R.id.dialog_comment_bt) as Button
        dialog?.setContentView(commentView)
        // After setContentView, the content view's parent is the bottom sheet container, which
        // BottomSheetBehavior.from needs.
        val parent = commentView.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        // measure(0, 0) passes UNSPECIFIED specs, which gives the layout's natural height. Using
        // that height as peekHeight opens the sheet tall enough to show the whole input row.
        commentView.measure(0, 0)
        behavior.peekHeight = commentView.measuredHeight

        bt_comment.setOnClickListener {
            // Trimming every char <= ' ' removes spaces and control characters, so input made only
            // of whitespace counts as empty.
            val commentContent = commentText.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(commentContent)) {
                // The request starts here, but the local entry is added to the adapter and the
                // success toast shows without waiting for the server's answer.
                taskOnWork(commentContent)
                dialog?.dismiss()
                val commentListBean = CommentBean.RESULTBean.CommentListBean()
                // Uses the logged-in name, or a placeholder when there is no login model.
                commentListBean.name = WisdomApp.get().loginModel?.name ?: "张三"
                commentListBean.content = commentContent
                // The yyyy-MM-dd-HH:mm:ss pattern joins the date and the time with a hyphen.
                commentListBean.s_create_time =
                    SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date(System.currentTimeMillis()))
                adapter?.addTheCommentData(commentListBean)
                ToastPEP.show("评论成功")
            } else {
                ToastPEP.show("评论内容不能为空")
            }
        }

        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit, including a deletion, sets this colour; nothing here sets it back.
                bt_comment.setBackgroundColor(Color.parseColor("#FFB568"))

            }

            override fun afterTextChanged(editable: Editable) {
            }

        })
        // Assigning filters replaces any filters set earlier, such as those from the layout, with
        // the emoji filter alone.
        commentText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        dialog?.show()
    }

    //任务作答
    private fun taskOnWork(commentContent: String) {

        // Launched on Main; only the async block runs on IO, and the parsing and toast after await
        // run on the UI thread.
        launch {
            val result = async(Dispatchers.IO) {
                if (commentInfoBean != null) {
                    // A statistics action is reported only for tools of type 2102 that have a
                    // tool_id.
                    if (commentInfoBean!!.tool_type == 2102) {
                        commentInfoBean?.tool_id?.let { DataStatisticsUtils.sendActivityAction(it) }
                    }
                }


                // A missing tool_id is sent as "12".
                CommentUtils.sendTaskContent(
                    commentContent,
                    commentInfoBean?.tool_id ?: "12",
                    commentInfoBean?.tool_type.toString()
                )
            }.await()

            val gson = Gson()
            commentBean = gson.fromJson(result, CommentBean::class.java)
            // equals on a null String? returns false, so a missing code shows nothing; only code
            // "70" shows the server's msg.
            if (commentBean?._APP_RESULT_OPT_CODE.equals("70")) {
                ToastPEP.show(commentBean?.msg)
            }
        }
    }

    //评论上传
    private fun commentOnWork(commentContent: String, commentId: String, creatorId: String) {
        // Same flow as taskOnWork, but the text is posted as a reply to commentId along with
        // creatorId; the parsed response only updates commentBean.
        launch {
            val result = async(Dispatchers.IO) {
                if (commentInfoBean != null) {
                    if (commentInfoBean!!.tool_type == 2102) {
                        commentInfoBean?.tool_id?.let { DataStatisticsUtils.sendActivityAction(it) }
                    }
                }


                CommentUtils.sendCommentContent(
                    commentContent,
                    commentId,
                    commentInfoBean?.tool_type.toString(),
                    creatorId
                )
            }.await()

            val gson = Gson()
            commentBean = gson.fromJson(result, CommentBean::class.java)

        }
    }

    /**
     * position indexes both commentsList and the adapter's groups; commentId and creatorId come
     * from the tapped group.
     */
    private fun showReplyDialog(
        position: Int, commentId: String,
        creatorId: String
    ) {

        dialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetEdit) }
        val commentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null)
        val commentText = commentView.findViewById<View>(R.id.dialog_comment_et) as EditText
        val bt_comment = commentView.findViewById<View>(R.id.dialog_comment_bt) as Button
        // The hint names the comment's author. It throws if commentsList is null or position is
        // out of range, and the caller's try turns that into a toast.
        commentText.hint = "回复 " + commentsList!![position].name.toString() + " 的评论:"
        dialog?.setContentView(commentView)
        val parent = commentView.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        commentView.measure(0, 0)
        behavior.peekHeight = commentView.measuredHeight
        bt_comment.setOnClickListener {
            val commentContent = commentText.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(commentContent)) {
                dialog!!.dismiss()
                val replyCommentList = CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean()
                replyCommentList.name = WisdomApp.get().loginModel?.name ?: "张三"
                replyCommentList.content = commentContent
                replyCommentList.photo = UserDevManager.getUserDev1002()
                replyCommentList.s_create_time =
                    SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date(System.currentTimeMillis()))
                // The reply is appended locally under its group, and the group is expanded so the
                // new child shows, all before commentOnWork sends it.
                adapter!!.addTheReplyData(replyCommentList, position)
                view!!.findViewById<CommentExpandableListView>(R.id.detail_page_lv_comment)
                    .expandGroup(position)
                commentOnWork(commentContent, commentId, creatorId)


                ToastPEP.show("回复成功")
            } else {
                ToastPEP.show("回复内容不能为空")
            }
        }
        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                bt_comment.setBackgroundColor(Color.parseColor("#FFB568"))

            }

            override fun afterTextChanged(editable: Editable) {
            }

        })

        dialog!!.show()
    }


    //获取评论数据
    private fun getCommentData() {
        //每页展示评论个数
        val line = 5
        // pageNo is read when the IO block runs and read again after await to choose between
        // replacing and appending.
        launch {
            val result = async(Dispatchers.IO) {
                CommentUtils.getCommentContent(
                    commentInfoBean?.tool_id ?: "12",
                    commentInfoBean?.tool_type.toString(),
                    pageNo.toString()
                )
            }.await()
            val gson = Gson()
            commentBean = gson.fromJson(result, CommentBean::class.java)
            // A missing commentCount counts as 5.0, which makes one page.
            val commentCount = commentBean?.RESULT?.commentCount?.toDouble() ?: 5.0
            // Five comments per page, rounded up: 12 gives 2.4, so 3 pages; 10 gives 2; 0 gives 0,
            // so load-more never moves past page 1.
            pageAll = ceil((commentCount / line)).toInt()
            // Page 1 takes the response's list object itself; later pages are appended only when
            // the response has a list.
            if (pageNo == 1) {
                commentsList = commentBean?.RESULT?.commentList
            } else {
                if (commentBean?.RESULT?.commentList != null) commentsList?.addAll(commentBean?.RESULT?.commentList!!)
            }
            // Rebuilds the adapter from the whole accumulated list after every page, which also
            // expands every group again.
            if (commentsList != null) {
                initExpandableListView(commentsList)
            }

        }
    }


    //点赞
    private fun sendLikes(commentId: String, type: String) {
        launch {
            // user_id is read on Main before the IO call. The !! throws inside the coroutine when
            // no one is logged in.
            val user_id = WisdomApp.get().loginModel!!.user_id
            val result = async(Dispatchers.IO) {
                // Sends the toolType field, not the bean's tool_type.
                CommentUtils.sendPraise(
                    user_id,
                    commentId, toolType.toString(), type
                )
            }.await()
        }
    }

    //删除评论
    private fun sendDeleteComment(commentId: String, position: Int) {
        launch {
            val user_id = WisdomApp.get().loginModel!!.user_id
            val result = async(Dispatchers.IO) {
                // Deletes on the server only; nothing here removes the entry from the adapter or
                // from commentsList.
                CommentUtils.deleteComment(commentId, toolType.toString())
            }.await()
        }


    }


    override fun onDestroyView() {
        // Cancels the requests still running but keeps job active, so a recreated view can launch
        // new ones.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled job can't run new children, so this fragment instance can't start requests
        // after this.
        job.cancel()
    }

}
