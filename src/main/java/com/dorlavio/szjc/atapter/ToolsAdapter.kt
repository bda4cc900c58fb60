/*
 * Shows a grid or list of tool entries, each pairing an icon resource with a label at the same
 * index, and reports taps to one registered listener. The click listener must be set before rows
 * are bound, because binding only attaches a handler when one is already set.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.szjc.R

class ToolsAdapter(val mContext: Context,val imageId:IntArray ,val names:Array<String>): RecyclerView.Adapter<ToolsAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnToolItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view:View = View.inflate(mContext,R.layout.item_applications,null)
        // This reads the theme's borderless selectable background so that taps show touch
        // feedback; the TypedArray is recycled right after use.
        val array = mContext.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackgroundBorderless))
        view.setBackgroundDrawable(array.getDrawable(0))
        array.recycle()
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = names.get(position)
        holder.image.setImageResource(imageId.get(position))
        holder.tv_name.text = name
        // Rows bound before setOnItemClickListener get no click handler until they are bound
        // again.
        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // layoutPosition is read at tap time, so it reflects the row's current place.
                mOnItemClickListener!!.onItemClick(holder.itemView,holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // The count comes from imageId, so names must have at least as many entries or binding
        // throws.
        return imageId.size
    }

    fun setOnItemClickListener(mOnItemClickListener: OnToolItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        var image:ImageView = itemView.findViewById(R.id.image)
        var tv_name:TextView = itemView.findViewById(R.id.tv_name)

    }
}
