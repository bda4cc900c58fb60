/*
 * Holds one student cell, showing the name, a like count in brackets and a round avatar. Taps on
 * the whole cell go to the listener as the view, the adapter position and tag 0. setData runs on
 * each bind and resets every view before filling it, because the holder may be reused for another
 * student.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.MyItemClickListener
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo
import com.dorlavio.remotecontroller.util.AppPreference
import com.dorlavio.remotecontroller.util.StrUtil

class StudentViewHolder(var context: Context, itemview: View , private var myItemClickListener: MyItemClickListener?) : RecyclerView.ViewHolder(itemview), View.OnClickListener{
    private var tvName: TextView? = null
    private var tvScore: TextView? = null
    private var ivHeader: ImageView? = null

    /**
     * Views are looked up once here. If an id is missing, its field stays null and setData skips
     * that view.
     */
    init {
        tvName = itemView.findViewById(R.id.tv_name)
        tvScore = itemView.findViewById(R.id.tv_score)
        ivHeader = itemView.findViewById(R.id.iv_head)
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (myItemClickListener != null) {
            // The position may be -1 while the item is changing, and the listener is left to check
            // it.
            myItemClickListener!!.onItemClick(v, adapterPosition , 0)
        }
    }

    fun setData(info: EvaluationStudentInfo){
        Logger.d("info.name : ${info.targetName}")
        if(tvName != null){
            tvName!!.setText(
                if(StrUtil.isEmpty(info.targetName)) "" else info.targetName
            )
        }
        // A zero or null score shows blank text. When set, a score of 3 shows as "(3)".
        if(info.score != null && info.score!! > 0 && tvScore != null){
            tvScore!!.setText("(${info.score})")
        } else if(tvScore != null){
            tvScore!!.setText("")
        }

        // The photo value is turned into a URL by getDownloadUrl. If either value is empty, the
        // image view shows the launcher drawable.
        if(ivHeader != null){
            // Clearing any pending load first keeps an image requested for a previously bound
            // student from landing in this reused view.
            Glide.with(context).clear(ivHeader!!)
            ivHeader!!.setImageResource(R.drawable.rc_user_photo_launcher)
        }
        if(StrUtil.isNotEmpty(info.photo)){
            val headUrl = AppPreference.getInstance().getDownloadUrl(
                context,
                info.photo
            )
            // Placeholder and error both use the launcher drawable, so a failed load looks the
            // same as having no photo.
            if(StrUtil.isNotEmpty(headUrl) && ivHeader!= null){
                Glide.with(context)
                    .load(headUrl)
                    .apply(
                        RequestOptions.bitmapTransform(CircleCrop())
                            .error(R.drawable.rc_user_photo_launcher)
                            .placeholder(R.drawable.rc_user_photo_launcher)
                    )
                    .into(ivHeader!!)
            }
        }
    }
}
