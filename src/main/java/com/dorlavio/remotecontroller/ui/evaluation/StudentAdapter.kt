/*
 * Binds a growing list of EvaluationStudentInfo items to grid cells, creating one
 * StudentViewHolder per cell that shares the click listener.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.MyItemClickListener
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo

class StudentAdapter(private var mContext: Context , private val myItemClickListener: MyItemClickListener) : RecyclerView.Adapter<StudentViewHolder>() {

    /**
     * Public so the activity can read and change items by the clicked position.
     */
    var items = ArrayList<EvaluationStudentInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.rc_layout_evaluation_student_item, parent, false)
        return StudentViewHolder(mContext, itemView , myItemClickListener)

    }

    /**
     * Appends rather than replaces, so calling it with 3 and then 4 students leaves 7 items. The
     * whole list is redrawn afterwards.
     */
    fun noditfyData(moreItems: List<EvaluationStudentInfo>){
        Logger.d("notifyData(moreItems)")
        items.addAll(moreItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        val info = items[position]
        holder.setData(info)
    }
}
