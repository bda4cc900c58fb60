/*
 * Binds each Resource to a row that shows a file-type icon, name, size, type label, location
 * label, state icon and a checkbox. Selection is stored in each Resource's isSelect flag, not in
 * the views. A row tap flips that flag in allResource and calls notifyItemChanged, so
 * onBindViewHolder runs again and redraws the checkbox from the flag. Because the state sits in
 * the data, a recycled row always shows the checked state of the resource it is bound to.
 */
package com.dorlavio.szjc.atapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.util.PEPPdfUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPUtils
import com.dorlavio.szjc.R

class MyResourceListDelAdapter(private val mContext: PEPBaseActivity, private var allResource: List<Resource>) :
        RecyclerView.Adapter<MyResourceListDelAdapter.ViewHolder>() {
    private var pdfUtil: PEPPdfUtils = PEPPdfUtils()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(mContext, R.layout.item_resource_list_del, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = allResource[position]
        // fileFormat is first mapped to a resource type by getResType, and that type then picks
        // the bitmap.
        val resBitmap = pdfUtil.getResBitmap(mContext, pdfUtil.getResType(resource.fileFormat))
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageBitmap(resBitmap)

        holder.itemView.findViewById<TextView>(R.id.tv_name).text = resource.resourceName

        // The size is read as a Long. Zero or a negative value skips getFileSize and shows the
        // fixed "0KB" text.
        if (resource.fileSize.toLong() > 0)
            holder.itemView.findViewById<TextView>(R.id.tv_size).text =
                    String.format("大小:%s", PEPUtils.getFileSize(resource.fileSize.toLong()))
        else
            holder.itemView.findViewById<TextView>(R.id.tv_size).text = String.format("大小:%s", "0KB")



        // The field tested is zxxkcName, but the field shown is exZynrlxName. When zxxkcName is
        // empty, a fixed label is shown instead.
        if (TextUtils.isEmpty(resource.zxxkcName)) {
            holder.itemView.findViewById<TextView>(R.id.tv_type).text = "教学素材"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_type).text = resource.exZynrlxName
        }
        // Only the three ResourceType values write a location label. Any other value leaves the
        // TextView's text unchanged.
        if (resource.resourcePosition == Resource.ResourceType.BD_RES) {
            holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 本地"
        } else if (resource.resourcePosition == Resource.ResourceType.YD_RES) {
            holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 云端"
        } else if (resource.resourcePosition == Resource.ResourceType.LD_RES) {
            holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 两端"
        }
        // When rangeType is not "0", the icon is made visible first, so the "90" and "100" cases
        // only need to swap the drawable. "110" and every other state hide it.
        if (resource.rangeType != "0") {
            holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
            when (resource.sState) {
                "90" -> holder.itemView.findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.drawable.ic_item_resource_refuse)
                "110" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
                }
                "100" -> holder.itemView.findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.drawable.ic_item_resource_accept)
                else -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
                }
            }
        } else {
            // When rangeType is "0", only state "90" shows an icon, the refuse drawable. All other
            // states hide it.
            when (resource.sState) {
                "90" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_state)
                            .setImageResource(R.drawable.ic_item_resource_refuse)
                    holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
                }
                else -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
                }
            }
        }

        // The checkbox does not take taps, so every tap reaches the row listener, and the flag
        // stays the only source of selection.
        holder.itemView.findViewById<CheckBox>(R.id.cb_select).isClickable = false
        // The listener is replaced on each bind and captures the position given to this bind.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<CheckBox>(R.id.cb_select).isChecked = !resource.isSelect
            // resource is the same object as allResource[position], so this flips its flag.
            // notifyItemChanged then rebinds the row, which sets the checkbox from the new value.
            allResource[position].isSelect = !resource.isSelect
            notifyItemChanged(position)
        }
        // The checkbox is set on every bind, so a reused row never shows the previous resource's
        // check.
        holder.itemView.findViewById<CheckBox>(R.id.cb_select).isChecked = resource.isSelect
    }

    override fun getItemCount(): Int {
        return allResource.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
