/*
 * Shows a list of example items in a RecyclerView, each row filling in its title, topic count and
 * stop time and labelling its open button from the item's state. Taps on that button go back to
 * the host through OnExampleListener.openExample, with type 1 for an item whose s_start_time is
 * null and type 2 for one already started. Items whose s_state is 20 or more only show a toast,
 * and while CommentUtils.readOnly is set no listener call is made.
 */
package com.dorlavio.szjc.atapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.event.ActivityExampleBean
import com.dorlavio.szjc.util.CommentUtils

class ActivityExampleAdapter(val mContext : PEPBaseFragment,private var exampleList : List<ActivityExampleBean.ExampleBean>,
                             private var onExampleListener : OnExampleListener):
    RecyclerView.Adapter<ActivityExampleAdapter.ViewHolder>(){

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityExampleAdapter.ViewHolder {
        val itemView = View.inflate(mContext.context, R.layout.item_activity_example_list, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ActivityExampleAdapter.ViewHolder, position: Int) {
        var example :ActivityExampleBean.ExampleBean = exampleList.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = example.title
        holder.itemView.findViewById<TextView>(R.id.tv_topic_num).text = example.topic_num.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_stop_time).text = example.s_stop_time
        // The label is picked in the same order as the click handler below, where an s_state of 20
        // or more wins over the start time. For example, s_state 10 with a null s_start_time gives
        // the start label, and s_state 25 gives the finished label whatever the start time.
        if(example.s_state>= 20){
            holder.itemView.findViewById<TextView>(R.id.tv_open).text="已完成"
        }else{
            if(example.s_start_time==null){
                holder.itemView.findViewById<TextView>(R.id.tv_open).text="开始答题"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_open).text="继续答题"
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tv_open).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(example.s_state>= 20){
                    ToastPEP.show("已完成，请到我的作业查看！")
                }else {
                    // When readOnly is true, neither branch calls the listener, so a tap on an
                    // unfinished item does nothing.
                    if (example.s_start_time == null && !CommentUtils.readOnly) {
                        onExampleListener?.openExample(example, 1)
                    } else {
                        if(!CommentUtils.readOnly) {
                            onExampleListener?.openExample(example, 2)
                        }
                    }
                }
            }
        })

    }

    override fun getItemCount(): Int {
        return exampleList.size
    }

    public interface OnExampleListener{
        fun openExample(example : ActivityExampleBean.ExampleBean, type : Int)
    }
}
