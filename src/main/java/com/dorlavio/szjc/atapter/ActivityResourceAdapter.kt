/*
 * Binds a list of activity resources into rows showing title, creator and creation time, each with
 * open and delete buttons. Opening is handed to an OnResourceListener set through
 * setOnCommentListener. Deleting chains two Retrofit calls: it first asks the server for the
 * resource's entries, and only if some remain does it request removal. Local files are found by
 * prefixing appFilePath to the resource's file_path, and every delete is gated by isInsideAppDir.
 * The host PEPBaseFragment supplies the context for inflation, the activity for navigation and the
 * progress indicator.
 */
package com.dorlavio.szjc.atapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.foxitpep.activity.PEPVideoActivity
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.util.PEPPdfUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.PEPActivityResWebActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.ActivityResourceBean
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.util.Utils

import java.io.File
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * allResource is the live backing list; a successful server delete removes the item from it in
 * place.
 */
class ActivityResourceAdapter(val mContext: PEPBaseFragment, var allResource: MutableList<ActivityResourceBean.ResourceBean>) :
    RecyclerView.Adapter<ActivityResourceAdapter.ViewHolder>() {

    /**
     * Null until setOnCommentListener is called; while null, the open button does nothing.
     */
    private var onResourceListener: OnResourceListener? = null
    var pdfUtil = PEPPdfUtils()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null root means the layout params on the item layout's root are not
        // applied.
        val view = View.inflate(mContext.context, R.layout.item_activity_resource_list, null)
        return ViewHolder(view)
    }

    /**
     * Views are looked up on every bind and the click listeners are replaced each time, so a
     * recycled row acts on the resource bound to it now.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = allResource[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = resource.title
        holder.itemView.findViewById<TextView>(R.id.tv_creator).text = resource.s_creator_name
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = resource.s_create_time
        holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        holder.itemView.findViewById<TextView>(R.id.tv_open).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Online opening is left to the listener; the adapter passes only the row's
                // resource.
                if (null != onResourceListener) onResourceListener!!.openOnline(resource)
            }
        })
        holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The resource is checked against the server before anything is removed.
                deleteResNet(resource,position)
            }
        })
    }
    private fun downClick(resource: ActivityResourceBean.ResourceBean,position: Int){

    }

    private fun openResOnline(resource: ActivityResourceBean.ResourceBean) {
        val params =  HashMap<String,String>()
        params.put("id",resource.id)
        params.put("resFlag","1")
        // The map holding id and resFlag "1" goes to Utils.appendUrl; a null result skips
        // navigation.
        val  url =   WisdomApp.baseUrl + "/jxw-web/p/resource/resPreview"
        val previewUrl = Utils.appendUrl(url,params)
        if (previewUrl != null) {
            // The activity is null when the fragment is detached, and then nothing opens.
            mContext.activity?.let { PEPWebBaseActivity.invoke(it,"",previewUrl) }
        }
    }
    private fun openOnline(resource: ActivityResourceBean.ResourceBean) {
        val params =  HashMap<String,String>()
        params.put("id",resource.id)
        params.put("resFlag","1")
        val  url =   WisdomApp.baseUrl + "/jxw-web/p/resource/resPreview"
        val previewUrl = Utils.appendUrl(url,params)
        if (previewUrl != null) {
            // Unlike openResOnline, this opens PEPActivityResWebActivity and passes the resource
            // id instead of an empty title.
            mContext.activity?.let {
                PEPActivityResWebActivity.invoke(it,resource.id,previewUrl) }
        }
    }

    /**
     * Resolves the local copy under appFilePath and picks a viewer by the path's extension. For
     * .html the file may be redirected, but the extension tests still use the unchanged
     * resourceFilePath.
     */
    private fun openRes(resource: ActivityResourceBean.ResourceBean) {
        var resourceFilePath = appFilePath + resource.file_path
        var file = File(resourceFilePath)
        if (resourceFilePath.endsWith(".html")) {
            val parent = file.parentFile
            if (parent.exists()){
                val name = file.name
                val htmlName = parent.name
                // "name_suffix" folders map to the "name" folder beside them
                if (htmlName.contains("_")) {
                    // Only the first segment is kept, so a folder "b_2" or "b_2_x" both map to
                    // "b"; for example, "a/b_2/index.html" is checked as "a/b/index.html".
                    val parentName = htmlName.split("_".toRegex()).toTypedArray()
                    file = File(parent.parentFile, "/" + parentName[0] + "/" + name)
                }
            }
        }
        // A missing file shows a toast asking for a sync and returns before any extension
        // handling.
        if (!file.exists()){
            ToastPEP.show("资源不存在，请同步后打开")
            return
        }
        if (resourceFilePath.endsWith(".html")) {
            ToastPEP.show("html 资源")
        }

        if (resourceFilePath.endsWith(".mp4") || resourceFilePath.endsWith(".wmv")) {
            // The original path is passed, not the redirected file.
            PEPVideoActivity.invoke(mContext.context, 1, resourceFilePath)
        }
        if (resourceFilePath.endsWith(".mp3") || resourceFilePath.endsWith(".wav")) {
            ToastPEP.show("mp3")
        }
        if (resourceFilePath.endsWith(".jpg") || resourceFilePath.endsWith(".jpeg") || resourceFilePath.endsWith(".png") || resourceFilePath.endsWith(
                ".gif"
            )
        ) {
            // Images open in a dialog fragment with a one-item URL list and the resource id.
            var pepPhotoFragment = SDKPhotoPageFragment()

            var listUrl = arrayListOf<String>()
            listUrl.add(appFilePath + resource.file_path)

            pepPhotoFragment.addUrls(listUrl)
            pepPhotoFragment.setResId(resource.id)
            mContext.activity?.supportFragmentManager?.let { pepPhotoFragment.show(it, "PEPPhotoPageFragment") }

        }
        if (resourceFilePath.endsWith(".images")) {
            ToastPEP.show("images 资源")
        }
        if (resourceFilePath.endsWith(".note") || resourceFilePath.endsWith(".txt")) {
            ToastPEP.show("note 资源")
        }
    }

    /**
     * Read from the application instance on every access rather than cached.
     */
    val appFilePath:String
        get() {
            return  WisdomApp.get().appFilePath
        }
    /**
     * Shows progress and queries getDownloadResBeans. A null body or an empty resList counts as
     * already deleted remotely, so only the local file goes. Otherwise removeResource runs, and on
     * code 110 the local file, the list item and the row are removed.
     */
    private fun deleteResNet(resource: ActivityResourceBean.ResourceBean,position: Int){
        mContext.showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getDownloadResBeans(resource.id)
            .enqueue(object : Callback<ResTotalBean> {
                override fun onResponse(call: Call<ResTotalBean>, resp: Response<ResTotalBean>) {
                    // removeResource is not called on this path; only the local copy is removed.
                    if(resp.body() == null){
                        deleteResLocal(resource);
                        mContext.dismissProgress()
                        ToastPEP.show("数据已在其他终端删除")
                        return;
                    }
                    val data = resp.body()
                    if (data != null) {
                        if (data.resList.isEmpty()){
                            deleteResLocal(resource);
                            mContext.dismissProgress()
                            ToastPEP.show("数据已在其他终端删除")
                            return;
                        }
                           PEPHttpManager.getInstance().getService(WisdomService::class.java)
                            .removeResource(resource.id)
                            .enqueue(object : Callback<ResListModel> {
                                override fun onFailure(call: Call<ResListModel>, t: Throwable) {
                                    ToastPEP.show("删除资源失败")
                                    mContext.dismissProgress()
                                }
                                override fun onResponse(
                                    call: Call<ResListModel>,
                                    response: Response<ResListModel>
                                ) {
                                    mContext.dismissProgress()
                                    response.body()?.let {
                                        // Only code 110 counts as success; any other code, or a
                                        // null body, just dismisses progress with no message.
                                        if (it._APP_RESULT_OPT_CODE == 110) {
                                            var localRes = File(appFilePath + resource.file_path)
                                            if (localRes.exists() && isInsideAppDir(localRes)){
                                                localRes.delete();
                                            }
                                            // Removed by equality with the resource, not by the
                                            // position captured at bind time.
                                            allResource.remove(resource)
                                            notifyDataSetChanged()
                                            ToastPEP.show("删除成功")
                                        }
                                    }
                                }
                            })
                    }
                }
                // A failed lookup leaves the local file and the list untouched.
                override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {
                    ToastPEP.show("获取资源失败")
                    mContext.dismissProgress()
                }
            })
    }

     /**
      * Removes only the local file; the item stays in allResource, so notifyDataSetChanged just
      * rebinds the same rows.
      */
     fun deleteResLocal(resource: ActivityResourceBean.ResourceBean){
        var resourceFilePath = appFilePath + resource.file_path
        val file = File(resourceFilePath)
        if (file.exists() && isInsideAppDir(file)) {
            file.delete()
        }
         PEPLog.d("PEP",resourceFilePath)
        notifyDataSetChanged()
    }

    /**
     * Replaces the shown list with this one.
     */
    fun set(list: MutableList<ActivityResourceBean.ResourceBean>) {
        // The caller's list is kept by reference, so later removals during delete change that same
        // list.
        allResource = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allResource.size
    }

    /**
     * Compares each ancestor of the canonical file's parent with the canonical appFilePath, after
     * "..", symlinks and the like are resolved. Example: with base /data/app, /data/app/res/a.mp4
     * reaches /data/app and returns true, while /data/app itself stops at /data and returns false.
     * An IOException answers false, so nothing is deleted.
     */
    private fun isInsideAppDir(file: File): Boolean {
        return try {
            val base = File(appFilePath).canonicalFile
            var current: File? = file.canonicalFile.parentFile
            while (current != null) {
                if (current == base) return true
                current = current.parentFile
            }
            false
        } catch (e: java.io.IOException) {
            false
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Callback for the open button, implemented by the host.
     */
    interface OnResourceListener {
        fun openOnline(resource: ActivityResourceBean.ResourceBean)
    }

    /**
     * Sets the listener that the open button calls, replacing any earlier one.
     */
    fun setOnCommentListener(onResourceListener: OnResourceListener) {
        this.onResourceListener = onResourceListener
    }

}
