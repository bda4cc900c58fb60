/*
 * Holds one grid cell: it looks up the aiv ImageView once, registers itself as the click handler
 * for the whole item view, and forwards each click with its adapter position and tag 0. setData
 * loads a path into the image with Glide.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.remotecontroller.R
import com.dorlavio.remotecontroller.base.MyItemClickListener

class PicViewHolder(context: Context, itemview: View, itemClickListener: MyItemClickListener?) : RecyclerView.ViewHolder(itemview), View.OnClickListener {

    var mContext: Context = context
    private var myItemClickListener: MyItemClickListener? = itemClickListener
    private var aiv: ImageView? = null

    init {
        aiv = itemView.findViewById(R.id.aiv)
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // adapterPosition is -1 when the holder is not bound, so the listener must check the
        // range.
        myItemClickListener?.onItemClick(v, adapterPosition, 0)
    }

    fun setData(path: String) {
        // If the layout has no aiv view, setData does nothing.
        if(aiv != null) {
            Glide.with(mContext)
                    .load(path)
                    .apply(RequestOptions())
                    .into(aiv!!)
        }
    }
}
