/*
 * Lists courseware entries with a title, a book name and an icon. Tapping an entry notifies the
 * registered listener and also opens the courseware preview in a web activity. The preview address
 * and the icon address share one base, read from the system property szjc.coursewareUrl, with a
 * fixed default when the property is unset. The host activity is nullable: without it, taps still
 * reach the listener but no page opens.
 */
package com.dorlavio.szjc.atapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.activity.PEPCoursewareWebActivity
import com.dorlavio.szjc.model.CoursewareListBean

class CoursewareAdapter(val mContext: FragmentActivity?, private val dataList: List<CoursewareListBean.CoursewareBean>) :
    RecyclerView.Adapter<CoursewareAdapter.ViewHolder>() {
    private var listener: CoursewareAdapter.OnItemClickListener? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_courseware, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        val courseware = dataList[position]
        val nameText = mHolder.itemView.findViewById(R.id.tool_title) as TextView
        nameText.text = courseware.title
        val detailText =
            mHolder.itemView.findViewById(R.id.detail_tool) as TextView
        detailText.text = courseware.pepCoursewareInfo.bookName
        (mHolder.itemView.findViewById(R.id.constraint_courseware) as ConstraintLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //点击条目回调
                    listener?.onClick(position)
                    // Runs only when the activity is present, and passes it as the context for
                    // starting the preview screen.
                    mContext?.apply {
                        // getCouresewareUrl returns a non-null String, so this block runs on every
                        // tap that has an activity.
                        getCouresewareUrl(courseware.id)?.run {
                            PEPCoursewareWebActivity.invoke(this@apply, courseware.title, this)
                        }
                    }

                }

            })

        val imageView = mHolder.itemView.findViewById<ImageView>(R.id.iv_coureseware)
            // Starts an icon load only when resource data exists. Otherwise no image load is
            // started for this row.
            if (courseware.properties.icon.resourceData != null) {
                PEPImageManager.getInstance().loadRoundedCrop(mContext, imageView, getImageUrl(courseware.properties.icon.resourceData.url))
            }

        imageView.background = null

    }


    //课件预览地址
    private fun getCouresewareUrl(courseId: String): String {
        // For course id "abc", this gives the base followed by
        // "/#/player/abc?page=0&isplayer=true&ispepClass=False&mobile=true".
        return System.getProperty("szjc.coursewareUrl", "https://courseware.example") + "/#/player/$courseId?page=0&isplayer=true&ispepClass=False&mobile=true"
    }

    //获取image完整地址
    private fun getImageUrl(imageUrl: String): String {
        // Appends the image path to the base unchanged, so any slash between them has to come from
        // imageUrl.
        return System.getProperty("szjc.coursewareUrl", "https://courseware.example") + imageUrl
    }

    fun setOnItemClickListener(listener: CoursewareAdapter.OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }
}
