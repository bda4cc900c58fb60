/*
 * RecyclerView adapter that shows each CommonModel in the given list as one item_account row
 * holding its title and content text.
 */
package com.app.pepapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.pepapp.R
import com.app.pepapp.net.models.CommonModel

class AccountInfoItemAdapter(private val data: ArrayList<CommonModel>) :
    RecyclerView.Adapter<AccountInfoItemAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_account,parent,false))
    }

    /**
     * Reads the list size on each call, so changes to the backing list appear only after the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val commonModel = data[position]
        holder.title.text = commonModel.title
        holder.content.text = commonModel.content
    }

    /**
     * Finds both TextViews once when the holder is created, so binding a row only sets the two
     * texts.
     */
    class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val title = itemView.findViewById<TextView>(R.id.text_title)
        val content = itemView.findViewById<TextView>(R.id.text_content)
    }
}
