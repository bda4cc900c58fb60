/*
 * Shows a list of comment tasks, one title line each, and passes taps on that line to a registered
 * listener by adapter position. A null list shows nothing. The listener can be set or replaced at
 * any time, because it is read only when a tap happens.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.CommentInfoBean

class CommentTaskAdapter(
    val mContext: Context,
    private val dataList: List<CommentInfoBean.CommentActivityBean>?
) :
    RecyclerView.Adapter<CommentTaskAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_task, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int           {
        // A null list reports zero items.
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        val nameText = mHolder.itemView.findViewById(R.id.tool_title_tv) as TextView
        // Joins the order and the name with the ideographic comma: task_order 3 and name "Read"
        // give "3、Read". A null name shows as an empty string after the comma.
        nameText.text =
                "${dataList?.get(position)?.task_order}、${dataList?.get(position)?.name ?: ""}"
        nameText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reports the position captured when the row was bound.
                listener?.onClick(position)
            }
        })
    }

    fun setOnItemClickListener(listener:
                               CommentTaskAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

}
