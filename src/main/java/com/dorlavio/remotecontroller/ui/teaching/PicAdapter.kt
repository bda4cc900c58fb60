/*
 * Binds a list of image paths to grid cells, one PicViewHolder per row built from
 * rc_layout_show_pic_item, with every holder sharing the one click listener. The items list is the
 * caller's own instance, so PicShowActivity and this adapter see the same entries.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.remotecontroller.R
import com.dorlavio.remotecontroller.base.MyItemClickListener

import java.util.ArrayList

class PicAdapter(var mContext: Context, private val items: ArrayList<String>, private val myItemClickListener: MyItemClickListener) : RecyclerView.Adapter<PicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        val inflater = LayoutInflater.from(mContext).inflate(R.layout.rc_layout_show_pic_item, parent, false)
        return PicViewHolder(mContext, inflater, myItemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val item = items[position]
        holder.setData(item)
    }

    /**
     * Out-of-range positions are ignored; a valid one replaces the path and redraws only that row.
     */
    fun updateItemData(position: Int, picPath: String) {
        if(position >=0 && position < items.size) {
            items[position] = picPath
            notifyItemChanged(position)
        }
    }
}
