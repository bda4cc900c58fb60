/*
 * Shows a grid of launcher-style tool icons and opens the matching app when one is tapped. The
 * icon, label and package arrays are parallel by index. Position 0 uses the still-image camera
 * intent, while other positions start the launch intent for their package. Any exception while
 * launching is caught and reported with a toast naming the tool.
 */
package com.dorlavio.szjc.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.atapter.OnToolItemClickListener
import com.dorlavio.szjc.atapter.ToolsAdapter

class ApplicationsFragment : PEPBaseFragment()  {
    override fun getLayoutId(): Int {
        return  R.layout.fragment_applications
    }

    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * The adapter is built once the activity is created, since initAdapter needs the fragment view
     * through requireView and findViewById.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initAdapter();
    }

    private fun initAdapter() {
        // 图片数组
        val images = intArrayOf(R.drawable.lancher_photo_selector, R.drawable.lancher_picture_selector,
            R.drawable.lancher_calculator_selector, R.drawable.lancher_recorder_selector,
            R.drawable.lancher_clock_selector, R.drawable.lancher_calendar_selector,
            R.drawable.lancher_music_selector)
        // 图片文字数组
        val texts = arrayOf( "相机","相册","计算器","录音", "时钟", "日历","音乐")

        // Parallel to images and texts by index; entry 0 is never read because position 0 takes
        // the camera-intent branch.
        val packageName = arrayOf( "com.mediatek.camera","com.android.gallery3d","com.android.calculator2",
                                            "com.android.soundrecorder", "com.android.deskclock", "com.android.calendar",
                                            "com.android.music")
        //初始化adapter
        val gridLayoutManager = GridLayoutManager(context, 8)
        val recyclerView = findViewById(R.id.rv_icon) as RecyclerView
        // Sets an eight-column layout on the same rv_icon found above; with seven tools, all icons
        // fit in one row.
        requireView().findViewById<RecyclerView>(R.id.rv_icon).layoutManager = gridLayoutManager
        val adapter = context?.let { ToolsAdapter(it, images, texts) }
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : OnToolItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                    try {
                        // 拍照
                        if (position==0){
                            val intent = Intent("android.media.action.STILL_IMAGE_CAMERA")
                            // Starts the camera only when some activity resolves the intent, so a
                            // device without a camera app gets no launch attempt.
                            if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                                startActivity(intent)
                            }
                        }else{
                            context?.let { invokeToolsByPackageName(packageName[position], it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(activity?.applicationContext, "打开" + texts[position] + "失败", Toast.LENGTH_SHORT).show()
                    }

            }
        })
    }

    fun invokeToolsByPackageName(packageName:String,context: Context){
        // getLaunchIntentForPackage returns null when the package has no launcher activity;
        // starting with it then fails, and the catch in onItemClick shows the failure toast.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        context.startActivity(intent)
    }
}
