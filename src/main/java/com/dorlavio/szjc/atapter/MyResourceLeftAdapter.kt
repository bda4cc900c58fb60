/*
 * Shows a tree of Section items as a RecyclerView list, passing the data to
 * TreeRecyclerViewAdapter in init and binding each Node it hands back into a SimpleTreeHolder.
 * Each bind draws three things from the node's state: an arrow icon for leaf, expanded or
 * collapsed; a text colour for selection; and a left padding that grows with depth.
 */
package com.dorlavio.szjc.atapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.view.treehelper.adapter.TreeRecyclerViewAdapter
import com.dorlavio.core.foxitpep.view.treehelper.adapter.holder.TreeViewHolder
import com.dorlavio.core.foxitpep.view.treehelper.model.Node
import com.dorlavio.szjc.R

class MyResourceLeftAdapter(
    datas: List<Section>
) : TreeRecyclerViewAdapter<MyResourceLeftAdapter.SimpleTreeHolder, Section>() {

    /**
     * The list goes to the base class once, at construction. This adapter keeps no copy of its
     * own.
     */
    init {
        setData(datas)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTreeHolder {
        return SimpleTreeHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_res_chapter, parent, false)
        )
    }

    /**
     * Both node and holder are forced non-null. Every branch sets the icon's visibility and the
     * text colour, because holders are reused and would otherwise keep another node's look.
     */
    override fun onBindViewHolder(node: Node?, holder: SimpleTreeHolder?, position: Int) {
        // 是否有下层树, 不是的话设置为透明
        if (node!!.isLeaf) {
            // INVISIBLE rather than GONE keeps the icon's space, so leaf names line up with
            // siblings that show an arrow.
            holder!!.imageView.visibility = View.INVISIBLE
        } else {
            // 是否是展开的树,是设置成下展开图标
            if (node.isExpand) {
                holder!!.imageView.visibility = View.VISIBLE
                holder.imageView.setImageResource(R.drawable.screen_down)
            } else {
                // 不是展开的树,设置成折叠树的图标
                holder!!.imageView.visibility = View.VISIBLE
                holder.imageView.setImageResource(R.drawable.screen_right)
            }
        }

        // 选中状态
        if (node.isSelect) {
            holder.textView.setTextColor(Color.parseColor("#008577"))
        } else {
            holder.textView.setTextColor(Color.parseColor("#888888"))
        }

        // Indent is 40 px per level plus 30. For example, a level-2 node gets 2*40+30 = 110 left
        // padding.
        holder.rootView.setPadding(node.level * 40 + 30, 30, 30, 30)

        holder.textView.text = node.name
    }

    class SimpleTreeHolder(itemView: View) : TreeViewHolder(itemView) {

        var rootView: View = itemView

        var textView: TextView = itemView.findViewById(R.id.item_chapter_res_name)

        var imageView: ImageView = itemView.findViewById(R.id.item_chapter_res_img)

    }
}
