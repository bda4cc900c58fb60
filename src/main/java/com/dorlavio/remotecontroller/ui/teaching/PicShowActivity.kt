/*
 * Shows the image paths passed in the "pics" extra as a three-column grid, using a landscape
 * layout in pad mode. Tapping a cell opens MultiPicsCompareActivityNew with that path and its
 * position. A ReDoodlePicEvent delivered on the main thread swaps the path at its index and
 * refreshes just that cell through PicAdapter.updateItemData.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.remotecontroller.R
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.base.BaseRcPresent
import com.dorlavio.remotecontroller.base.MyItemClickListener
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivityNew
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.remotecontroller.view.FixNPopWindow

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PicShowActivity : BaseModelActivity<BaseRcPresent<PicShowActivity>>() {

    /**
     * The same list object is handed to PicAdapter, so writes here change what the adapter reads.
     */
    private var picItems: ArrayList<String> = ArrayList<String>()
    private var picAdapter: PicAdapter? = null
    private var popup: FixNPopWindow? = null

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return if (RCAppPref.getInstance().isPadMode) {
            R.layout.rc_activity_show_pics_landscape
        } else {
            R.layout.rc_activity_show_pics
        }
    }

    override fun initData() {
        var textTitle = findViewById<TextView>(R.id.tv_middle_title)
        textTitle.text = "图片"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(applicationContext, 3)
        findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = DefaultItemAnimator()

        var intent = getIntent()
        // A missing intent or extra yields null, and an empty list leaves the grid empty.
        var listPics = if (intent != null) intent.getStringArrayListExtra("pics") else null
        if (listPics != null && listPics.size > 0 ) {
            picItems!!.addAll(listPics)
        }
        picAdapter = PicAdapter(applicationContext, picItems!!, object : MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int, tag: Int) {
                // The tapped position comes from adapterPosition, which can be -1 when the holder
                // is not bound, so it is checked against the list bounds before use.
                if (picItems!!.size > 0 && postion >= 0 && postion < picItems!!.size) {
                    var intent = Intent(applicationContext, MultiPicsCompareActivityNew::class.java)
                    intent.putExtra("picPath", picItems!![postion])
                    // index is always 0 here, while reEditIndex carries the tapped grid position;
                    // onReDoodleEvent later takes an index into this same list.
                    intent.putExtra("index", 0)
                    intent.putExtra("reEditIndex", postion)
                    intent.putExtra("isShowLocal", true)
                    startActivity(intent)
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview).adapter = picAdapter
    }

    /**
     * Each call builds a fresh FixNPopWindow that replaces the field, loads picItems at postion
     * with no bounds check, and dismisses the popup when the image is tapped.
     */
    private fun showImgPopup(postion: Int) {
        var view = LayoutInflater.from(this).inflate(R.layout.rc_layout_popup_show_pic, null)
        var aiv = view.findViewById<ImageView>(R.id.aiv)
        aiv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (popup != null) {
                    popup!!.dismiss()
                }
            }
        })
        Glide.with(applicationContext)
                .load(picItems!!.get(postion))
                .apply(RequestOptions())
                .into(aiv)
        popup = FixNPopWindow()
        if(popup != null) {
            popup!!.set(view, applicationContext)
        }
        if(popup != null) {
            popup!!.showAtBottom(findViewById(R.id.recyclerview))
        }

    }

    /**
     * Main-thread delivery is required because the handler notifies the RecyclerView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReDoodleEvent(event: ReDoodlePicEvent) {
        // Example: an event with index 2 and path p sets picItems[2] to p, then updateItemData
        // writes p to the same shared slot again and redraws row 2; an index of 5 with three items
        // is ignored.
        if(event.reDoodleIndex >= 0 && event.reDoodleIndex < picItems.size) {
            picItems[event.reDoodleIndex] = event.picPath
            if(picAdapter != null) {
                picAdapter!!.updateItemData(event.reDoodleIndex, event.picPath)
            }
        }
    }
}
