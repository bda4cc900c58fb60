/*
 * Fills a textbook activity card from the tool bean and lets its cover image open the book.
 * initTool writes the bean's texts and cover into the layout and stores the tool id in
 * CommentUtils. It then wires a click handler that checks read-only mode, logs the action, asks
 * the download manager for the book's status, and either opens WisdomBookActivity or shows a
 * toast.
 */
package com.dorlavio.szjc.fragment

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.CommentInfoBean
import com.dorlavio.szjc.sdk.activity.WisdomBookActivity
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils

import kotlinx.coroutines.launch

class ActivityBookToolFragment(commentInfo: CommentInfoBean.CommentActivityBean.ToolInfoBean) :
    ActivityTalkToolFragment(commentInfo) {

    override fun getLayoutId() = R.layout.fragment_activity_book

    override fun initTool() {
        requireView().findViewById<TextView>(R.id.tv_comment_type).text = "教材"
        requireView().findViewById<TextView>(R.id.tool_title).text = commentInfoBean?.teacherbook_name ?: ""
        requireView().findViewById<TextView>(R.id.detail_tool).text = commentInfoBean?.teacherbook_detail ?: ""
        // Shared field, so code reading CommentUtils.bookActivityId sees this card's tool; a null
        // tool_id becomes an empty string.
        CommentUtils.bookActivityId = commentInfoBean!!.tool_id ?: ""
        // Each load bypasses Glide's memory cache; a failed load shows the launcher icon.
        Glide.with(requireContext()).load(commentInfoBean?.a_book_path)
            .skipMemoryCache(true)
            .error(R.mipmap.ic_launcher)
            .centerCrop().into(requireView().findViewById<ImageView>(R.id.iv_book))
        requireView().findViewById<TextView>(R.id.tv_name).text = commentInfoBean?.a_book_name ?: ""
        requireView().findViewById<TextView>(R.id.tv_capter).text = commentInfoBean?.a_chapter_name ?: ""
        // Captured once, so every click uses the book id present when initTool ran.
        val bookId = commentInfoBean ?.a_book_id ?: ""
        requireView().findViewById<ImageView>(R.id.iv_book).setOnClickListener {
            // In read-only mode the click stops here, before any statistics call or status lookup.
            if (CommentUtils.readOnly) {
                PEPToast.show(activity, "已完成活动，教材无法查看！")
                return@setOnClickListener
            }
            launch {
                commentInfoBean?.let {
                    it.tool_id?.let { toolId -> DataStatisticsUtils.sendActivityAction(toolId) }
                }
                val status = WisdomBookDownLoadManager.getInstance().getBookStatus(activity, bookId)
                // only statuses 2, 3 and 4 allow opening the book
                if (status == 2 ||
                    status == 3 ||
                    status == 4
                ) {
                    // A detached fragment has no activity, so nothing opens; a missing chapter id
                    // is passed as an empty string.
                    activity?.let {
                        WisdomBookActivity.invoke(it, bookId, commentInfoBean?.a_chapter_id?: "")
                    }
                } else {
                    PEPToast.show(activity, "请先下载书籍")
                }
            }
        }
    }
}
