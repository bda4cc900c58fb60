/*
 * Shows replies to a comment as rows of author name and text. A null list counts as empty. Each
 * row is inflated against the parent without being attached, and the holder finds both text views
 * once, so binding only sets text.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.RelyCommentBean

class CommentRelyAdapter(val mContext: Context, private val mCommentBeanList: List<RelyCommentBean.RESULTBean.CommentRelyListBean>?) : RecyclerView.Adapter<CommentRelyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.comment_reply_item_layout, parent, false)
        val holder = ViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        return if (mCommentBeanList != null) mCommentBeanList.size else 0
    }

    override fun onBindViewHolder(mHolder: ViewHolder, childPosition: Int) {
        val contentBean = mCommentBeanList?.get(childPosition)
        val name = contentBean?.name
        // A null or empty name falls back to a fixed placeholder label; otherwise a colon is
        // added, so "abc" shows as "abc:".
        if (!TextUtils.isEmpty(name)) {
            mHolder.tv_name.setText(name + ":")
        } else {
            mHolder.tv_name.setText("无名:")
        }
        mHolder.tv_content.setText(contentBean?.content)
    }

    /**
     * The position doubles as the id, so a row's id changes when it moves.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_name: TextView = view.findViewById<View>(R.id.reply_item_user) as TextView

        val tv_content: TextView = view.findViewById<View>(R.id.reply_item_content) as TextView

    }

}
