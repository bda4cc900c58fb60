/*
 * Shows one activity bean's tool entries as RecyclerView rows. Each row's title, detail and type
 * label come from the bean fields that match the entry's tool_type code. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. A tap on a row's constraint view passes that
 * row's position to a listener registered through setOnItemClickListener.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.CommentInfoBean
import kotlinx.android.synthetic.main.item_learn_tool.view.*

class LearnToolAdapter(val mContext:Context? ,private val dataList: CommentInfoBean.CommentActivityBean) : RecyclerView.Adapter<LearnToolAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tool, parent, false)
        return ViewHolder(view)
    }

    // Item ids equal positions, so row 3 gets id 3 whatever it holds.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    // Stays null until setOnItemClickListener is called, so taps before that do nothing.
    private var listener: ToolOnItemClickListener? = null

    override fun getItemCount(): Int {
        // Throws if tool_info is null; an empty list gives zero rows.
        return dataList.tool_info!!.size
    }

    override fun onBindViewHolder(mHolder : ViewHolder, position: Int) {
        var item = dataList.tool_info?.get(position)
        if (item != null) {

            // Each known code reads its own name and detail pair and sets a fixed type label, with
            // null fields shown as empty text.
            when(item.tool_type){
                2102 -> {
                    mHolder.itemView.tool_title.text = item.talk_name ?: ""
                    mHolder.itemView.detail_tool.text = item.talk_detail ?: ""
                    mHolder.itemView.tool_type.text = "讨论工具"
                }
                2103 -> {
                    mHolder.itemView.tool_title.text = item.teacherbook_name ?: ""
                    mHolder.itemView.detail_tool.text =item.teacherbook_detail ?: ""
                    mHolder.itemView.tool_type.text = "教材工具"
                }
                2104 -> {
                    mHolder.itemView.tool_title.text =item.ziyuan_name ?: ""
                    mHolder.itemView.detail_tool.text =item.ziyuan_detail ?: ""
                    mHolder.itemView.tool_type.text = "资源工具"
                }
                2105 -> {
                    mHolder.itemView.tool_title.text =item.xiti_name ?: ""
                    mHolder.itemView.detail_tool.text =item.xiti_detail ?: ""
                    mHolder.itemView.tool_type.text = "习题工具"
                }
                else ->{
                    // Unknown codes show the code itself in all three views, so 2106 appears three
                    // times.
                    println("type===${item.tool_type}")
                    mHolder.itemView.tool_title.text =item.tool_type.toString()
                    mHolder.itemView.detail_tool.text =item.tool_type.toString()
                    mHolder.itemView.tool_type.text = item.tool_type.toString()
                }
            }
            
        }


        // The listener is read at tap time and gets the position captured when the row was bound.
        mHolder.itemView.constraint.setOnClickListener {
            listener?.onClick(position)
        }
    }

    // Replaces any earlier listener.
    fun setOnItemClickListener(listener: ToolOnItemClickListener) {
        this.listener = listener
    }



    interface ToolOnItemClickListener {
        fun onClick(position: Int)

    }
}
