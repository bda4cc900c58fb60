/*
 * Shows one comment in detail with its paged list of replies, and lets the user post a reply
 * through a bottom-sheet dialog. initData reads the comment and its tool info from the intent,
 * fills the header views and wires pull-to-refresh and load-more to getCommentInfo. getCommentData
 * fetches one page on the IO dispatcher, parses it with Gson, recomputes pageAll and either
 * replaces or extends commentRelyList before rebinding the adapter. pageNo, pageAll, relyComment
 * and commentRelyList are shared by the refresh, paging and reply paths, and every coroutine runs
 * in this activity's scope.
 */
package com.dorlavio.szjc.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.activity.base.SDKBaseActivity
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.atapter.CommentRelyAdapter
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.model.CommentInfoBean
import com.dorlavio.szjc.model.RelyCommentBean
import com.dorlavio.szjc.util.CommentUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_comment_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/*
* 描述：评论的详情页*/
class CommentDetailActivity : SDKBaseActivity(), CoroutineScope {

    /**
     * Parent job of every coroutine launched here; onDestroy cancels it so pending requests stop
     * once the activity is gone.
     */
    private val job = Job()
    /**
     * Main dispatcher, so code after each await may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Both beans come from intent extras in initData; commentInfoBean must be present because
     * initData dereferences it with !!.
     */
    var commentListBean: CommentBean.RESULTBean.CommentListBean? = null
    var commentInfoBean: CommentInfoBean.CommentActivityBean.ToolInfoBean? = null
    private var position = 1
    private var toolType = 2102

    var relyComment: RelyCommentBean? = null
    var commentRelyList: MutableList<RelyCommentBean.RESULTBean.CommentRelyListBean>? = null
    private var adapter: CommentRelyAdapter? = null

    //评论回复的dialog
    var dialog: BottomSheetDialog? = null

    /**
     * pageNo is the 1-based page last requested; pageAll is the page count derived from the
     * server's reply count in getCommentData.
     */
    var pageNo = 1
    var pageAll = 1

    override fun initView() {}

    override fun getLayoutId() = R.layout.activity_comment_detail


    override fun initData() {
        //评论里面传递的评论对应的bean
        commentInfoBean =
            intent.getSerializableExtra("comment_info") as CommentInfoBean.CommentActivityBean.ToolInfoBean?
        commentListBean =
            intent.getSerializableExtra("comment_bean") as CommentBean.RESULTBean.CommentListBean?
        position = intent.getIntExtra("comment_position",1)
        // Falls back to the default tool type when the tool info or its type is null.
        toolType = commentInfoBean?.tool_type?:2102

        // Skips Glide's memory cache so the avatar is reloaded each time, and shows the launcher
        // icon on failure.
        Glide.with(this).load(commentListBean?.photo).skipMemoryCache(true).error(R.mipmap.ic_launcher).centerCrop().into(comment_item_logo)
        comment_item_userName.text = commentListBean?.name
        comment_item_time.text = commentListBean?.s_create_time
        comment_item_content.text = commentListBean?.content
        tv_comment_type.text = "讨论"
        // Throws if the "comment_info" extra was missing.
        tool_title.text = commentInfoBean!!.talk_name
        detail_tool.text = commentInfoBean!!.talk_detail

        // A refresh goes back to page 1; getCommentInfo clears the list before fetching again.
        refreshLayout.setOnRefreshListener {
            pageNo = 1
            getCommentInfo()
            adapter?.notifyDataSetChanged()

            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advances the page optimistically and reverts it when past the last page, so pageNo
            // never exceeds pageAll.
            pageNo++
            if (pageNo > pageAll) {
                pageNo--
                ToastPEP.show("已到底部")
            } else {
                getCommentInfo()
                adapter?.notifyDataSetChanged()
            }
            refreshLayout.finishLoadMore()
        }
        // Fires the refresh listener above, which itself starts a page-1 fetch.
        refreshLayout.autoRefresh()

        //评论列表
        getCommentData()

        val linearLayoutManager = LinearLayoutManager(this)
        comment_rely_recycler_view.layoutManager = linearLayoutManager

        back_iv.setOnClickListener {
            finish()
        }

    }

    /**
     * Page 1 means a reload, so old replies are cleared first; later pages keep them so
     * getCommentData can append.
     */
    private fun getCommentInfo() {
        if (pageNo != 1) {
            getCommentData()
        } else {
            commentRelyList?.clear()
            getCommentData()
        }
    }

    fun initExpandableListView(commentList:List<RelyCommentBean.RESULTBean.CommentRelyListBean>?) {
        adapter = CommentRelyAdapter(this, commentList)
        comment_rely_recycler_view.adapter = adapter
    }

    /*
        *  做耗时任务时，异步请求
        * */
    private fun commentOnWork(commentContent: String, commentId: String, creatorId: String) {
        // Sends the reply on the IO dispatcher, then stores the parsed response in relyComment,
        // the field getCommentData also writes; the reply list itself is not reloaded here.
        launch {
            val commentInfoTask = async(Dispatchers.IO) {
                // 耗时任务需要在Dispatchers.IO环境中执行
                CommentUtils.sendCommentContent(
                    commentContent, commentId, commentInfoBean?.tool_type.toString(), creatorId
                )
            }
            val result = commentInfoTask.await()
            val gson = Gson()
            relyComment = gson.fromJson(result, RelyCommentBean::class.java)

        }
    }

    /*
    * @position 点击回复的位置*/
    private fun showReplyDialog(position: Int,commentId: String, creatorId: String) {
        dialog = BottomSheetDialog(this, R.style.BottomSheetEdit)
        val commentView =
            LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null)
        val commentText: EditText = commentView.findViewById<View>(R.id.dialog_comment_et) as EditText
        val bt: Button = commentView.findViewById<View>(R.id.dialog_comment_bt) as Button
        // Needs commentRelyList loaded and position inside it, otherwise this throws.
        commentText.hint = "回复 " + commentRelyList!![position].name.toString() + " 的评论:"
        dialog?.setContentView(commentView)
        val mDialogBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(commentView.parent as View)
        // Measuring with unspecified specs (0, 0) gives the content's natural height, so the sheet
        // opens fully showing the input.
        commentView.measure(0, 0)
        mDialogBehavior.setPeekHeight(commentView.measuredHeight)
        //获取评论内容
        bt.setOnClickListener(View.OnClickListener {
            // Trims every character up to and including space, so whitespace-only input counts as
            // empty.
            val strContent: String = commentText.text.toString().trim { it <= ' ' }
            //点击发表，隐藏输入框
            if (!TextUtils.isEmpty(strContent)) {
                dialog!!.dismiss()
                val replyBean =
                    CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean()
                replyBean.name = WisdomApp.get().loginModel?.name ?: "张三"
                replyBean.content = strContent
                val sdf = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")
                replyBean.s_create_time = sdf.format(Date(System.currentTimeMillis()))

                detail_page_lv_comment.expandGroup(position)

                commentOnWork(strContent,commentId,creatorId)

                // Shown right after the request is launched, not after the server answers.
                ToastPEP.show("回复成功")

            } else {
                ToastPEP.show("回复内容不能为空")
            }
        })

        //监听EditText输入
        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Highlights the button only beyond two characters, while the click handler
                // accepts any non-empty trimmed text.
                if (!TextUtils.isEmpty(s) && s.length > 2) {
                    bt.setBackgroundColor(Color.parseColor("#FFB568"))
                } else {
                    bt.setBackgroundColor(Color.parseColor("#D8D8D8"))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        dialog!!.show()

    }

    private fun getCommentData() {
        launch {
            var commentInfoTask = async(Dispatchers.IO) {
                CommentUtils.getCommentRelyContent(commentListBean?.id?:"12",
                    commentInfoBean?.tool_type.toString(),commentListBean?.user_id?:"12",pageNo.toString())
            }
            val result = commentInfoTask.await()
            val gson = Gson()
            relyComment = gson.fromJson(result, RelyCommentBean::class.java)
            // Five replies per page: a count of 12 gives ceil(2.4) = 3 pages; a missing count
            // falls back to 5, giving one page.
            pageAll = Math.ceil((relyComment?.RESULT?.commentRelyCount ?:5) * 1.0 / 5).toInt()

            // Page 1 takes the response's list as the new list; later pages append to it only when
            // the response has one.
            if (pageNo == 1) {
                commentRelyList = relyComment?.RESULT?.commentRelyList
            } else {
                if (relyComment?.RESULT?.commentRelyList != null)
                    commentRelyList?.addAll(relyComment?.RESULT?.commentRelyList!!)
            }
            // A new adapter is bound after every fetch rather than notifying the old one.
            initExpandableListView(commentRelyList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Lets any shared-element exit transition play before the activity closes.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
