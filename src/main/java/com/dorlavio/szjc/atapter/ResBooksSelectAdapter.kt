/*
 * Lists SimpleBook names and reports a tap on a name to onItemClickListener, passing the row's
 * itemView and the bound position. The listener can be set through the field or the setter. It
 * must be non-null before any name is tapped, because the click handler dereferences it with !!.
 */
package com.dorlavio.szjc.atapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.db.model.SimpleBook

class ResBooksSelectAdapter(private val mContext: PEPBaseActivity, private var simpleBooks: List<SimpleBook>) :
    RecyclerView.Adapter<ResBooksSelectAdapter.ViewHolder>() {

    @JvmField var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(mContext, R.layout.item_res_books, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return simpleBooks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = simpleBooks[position]

        holder.itemView.findViewById<TextView>(R.id.book_name).text = book.name

        // Only the book_name TextView takes the click, not the whole row. The position reported is
        // the one captured at bind time.
        holder.itemView.findViewById<TextView>(R.id.book_name).setOnClickListener {
            onItemClickListener!!.onItemClick(holder.itemView, position)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * A callback for a tapped book that receives the row view and its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
