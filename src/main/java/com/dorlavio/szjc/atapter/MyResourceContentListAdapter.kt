/*
 * Lists resources in a RecyclerView and lets the user preview or download each one. Binding fills
 * a row from a CenterResourceModel.ResListBean, turns its score into stars, and resolves its
 * content-type code through CascadeManager's static metadata. The preview button opens a web page
 * built from the resource id. The download button calls downClick, which reports a download count,
 * fetches the full resource record and hands it to DownloadResourceUtil. When the file arrives it
 * is saved as a local resource in the app database and the row is refreshed, with UI work from
 * download callbacks posted through the hosting activity's runOnUiThread.
 */
package com.dorlavio.szjc.atapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.util.PEPPdfUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.PEPUtils
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.model.CenterResourceModel
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.model.WisdomResourceBean
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.download.DownloadResourceUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host must be a PEPBaseActivity, because download callbacks use its runOnUiThread and
 * dismissProgress; allResource is read directly by position and by getItemCount.
 */
class MyResourceContentListAdapter(val mContext: PEPBaseActivity,var allResource:MutableList<CenterResourceModel.ResListBean>):RecyclerView.Adapter<MyResourceContentListAdapter.ViewHolder>() {
    /**
     * One PEPPdfUtils instance is shared by all bindings to map each file_format to its icon
     * bitmap.
     */
    private var pdfUtil=PEPPdfUtils()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= View.inflate(mContext,R.layout.item_resource_content_list,null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val resource=allResource[position]
        // The format string is first turned into a type by getResType, and that type picks the
        // icon bitmap.
        val bitmap=pdfUtil.getResBitmap(mContext,pdfUtil.getResType(resource.file_format))
        holder.itemView.apply {
            findViewById<ImageView>(R.id.iv_icon).setImageBitmap(bitmap)
            findViewById<TextView>(R.id.tv_name).text=resource.title
            // A size of zero or below skips PEPUtils.getFileSize and shows the fixed text 0KB
            // instead.
            if(resource.file_size>0){
                findViewById<TextView>(R.id.tv_size).text = String.format("大小:%s", PEPUtils.getFileSize(resource.file_size))
            }else{
                findViewById<TextView>(R.id.tv_size).text = String.format("大小:%s", "0KB")
            }
            findViewById<TextView>(R.id.tv_user_name).text = resource.s_creator_name
            findViewById<TextView>(R.id.tv_time).text = resource.s_create_time
            findViewById<TextView>(R.id.tv_count).text = String.format("下载:%s次", resource.down_numb)

            // score is out of 100, the rating bar shows 5 stars
            var rat= resource.score
            // Multiplying by 1f first makes the division floating point, so a score of 80 gives
            // 0.8 and then 4 stars rather than 0.
            var ra=1f*rat/100
            var ratNum=ra*5
            findViewById<RatingBar>(R.id.rb_source).rating=ratNum
            findViewById<RatingBar>(R.id.rb_source).setClickable(false)
            findViewById<TextView>(R.id.tv_form).text = resource.org_name
            // Rows are recycled, and an earlier binding may have hidden this label, so it is made
            // visible again before being filled.
            findViewById<TextView>(R.id.tv_type).visibility=View.VISIBLE
            // A resource with no type code gets the default label straight away, with no metadata
            // lookup.
            if(TextUtils.isEmpty(resource.ex_zynrlx)){
                findViewById<TextView>(R.id.tv_type).text = "教学素材"
            }else{
                // The code is looked up in the "content" map under key "1020" of the static
                // metadata, and that map's value for the code becomes the label text.
                CascadeManager.getStaticMetadata(object :CascadeManager.OnCascadaDataListener{
                    override fun onData(model: StaticCascadeWisModel?) {
                        // If the holder has been rebound to another row by the time the data
                        // arrives, the result belongs to a stale row and is dropped.
                        if (holder.adapterPosition != position) return
                        var dataMap= model!!.data.static_metadata["1020"] as LinkedTreeMap<*, *>
                        var contentMap=dataMap["content"] as LinkedTreeMap<*, *>
                        // A code with no entry hides the label with INVISIBLE, so the row keeps
                        // its layout space.
                        if(contentMap[resource.ex_zynrlx]==null){
                            findViewById<TextView>(R.id.tv_type).visibility=View.INVISIBLE
                        }else{
                            findViewById<TextView>(R.id.tv_type).text = contentMap[resource.ex_zynrlx].toString()
                        }
                    }
                })

            }
        }
        // The listener captures the bind-time position, which downClick later passes to
        // notifyItemChanged once the download succeeds.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_down).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                downClick(resource.id,position)
            }
        })
        holder.itemView.findViewById<LinearLayout>(R.id.ll_preview).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The preview URL carries the resource id and resFlag 1; if appendUrl returns
                // null, the click does nothing.
                val params: MutableMap<String, String> = java.util.HashMap<String, String>()
                params.put("id", resource.id)
                params.put("resFlag", "1")
                val url = Utils.appendUrl(WisdomApp.baseUrl+"/jxw-web/p/resource/resPreview", params) ?: return
                PEPWebBaseActivity.invoke(mContext, "", url)
            }
        })
    }
    /**
     * Sends two independent requests: a download-count report with no result handling, and a fetch
     * of the downloadable record that drives the actual download. Both use the current login, so a
     * user must be logged in.
     */
    private fun downClick(resourceId:String,position: Int){
        val params=HashMap<String,Any>()
        val loginModel = WisdomApp.get().getLoginModel()
        // A null login model throws here, before either request is sent.
        params["userid"]=loginModel!!.user_id
        params["type"]="1320"
        params["num"]="1"
        params["id"]=resourceId
        PEPHttpManager.getInstance()
                .getService(WisdomService::class.java)
                .addResourceCountDownload(params).enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    }
                })
        PEPHttpManager
                .getInstance()
                .getService(WisdomService::class.java)
                .getDownloadResBeans(resourceId).enqueue(object:Callback<ResTotalBean>{
                    override fun onResponse(
                        call: Call<ResTotalBean>,
                        response: Response<ResTotalBean>
                    ) {
                        // A response without a body ends the flow silently, with no toast.
                        val bean=response.body() ?: return
                        val list =bean.resList
                        if (list==null||list.isEmpty()) {
                            ToastPEP.show("获取资源失败")
                            return
                        }
                        // Only the first record of the returned list is downloaded.
                        val resourceListBean = list[0]
                        val resource =
                            WisdomResourceBean.transformToResource(resourceListBean)
                        DownloadResourceUtil.downloadRes(
                            resource,
                            object : DownloadResourceUtil.DownloadListener {
                                override fun onStart() {
                                    PEPLog.d("MyResourceListAdapter", "onStart")
                                }

                                override fun onProgress(percent: Int) {
                                    PEPLog.d("MyResourceListAdapter", "onProgress " + percent)
                                }
                                override fun onFinish(localPath: String, isSucess: Boolean) {
                                    // The progress indicator is dismissed on the UI thread whether
                                    // or not the download succeeded.
                                    mContext.runOnUiThread { mContext.dismissProgress() }
                                    PEPLog.d(
                                        "MyResourceListAdapter", "onFinish localPath = " + localPath + " , isSucess = " + isSucess
                                    )
                                    // On success the record is marked as a local resource in the
                                    // success state, with resourceId set to -1 and owner and
                                    // creator fields taken from the current login.
                                    if (isSucess) {
                                        resource.resourcePosition =
                                            Resource.ResourceType.BD_RES
                                        resource.resourceStatus =
                                            Resource.ResourceType.STATE_SUCESS
                                        resource.resourceId = "-1"
                                        resource.userId = WisdomApp.get().getLoginModel()!!.user_id
                                        resource.sCreator = WisdomApp.get().getLoginModel()?.user_id
                                        resource.sCreatorName = WisdomApp.get().getLoginModel()?.name
                                        resource.sModifier = WisdomApp.get().getLoginModel()?.user_id
                                        resource.sModifierName = WisdomApp.get().getLoginModel()?.name
                                        resource.rangeType = "0"
                                        if (TextUtils.isEmpty(resource.exZynrlx)) {
                                            resource.exZynrlxName = "教学素材"
                                        } else {
                                            // The type name is resolved the same way as in
                                            // binding, and it is only set when the metadata
                                            // contains the code.
                                            CascadeManager.getStaticMetadata(object :
                                                CascadeManager.OnCascadaDataListener {
                                                override fun onData(model: StaticCascadeWisModel?) {
                                                    val dataMap =
                                                        model!!.data.static_metadata["1020"] as LinkedTreeMap<*, *>
                                                    val contentMap = dataMap["content"] as LinkedTreeMap<*, *>
                                                    contentMap[resource.exZynrlx]?.let {
                                                        resource.exZynrlxName = it.toString()
                                                    }
                                                }
                                            })
                                        }
                                        // The modify time is stamped before the update; if the
                                        // database or its DAO is null, the write is skipped.
                                        resource.sModifyTime = Utils.getNow()
                                        WisdomApp.get().bookDataBase?.getResourceDao()?.updateResource(resource)
                                        // Adapter notifications must run on the main thread, so
                                        // the row refresh is posted through the activity.
                                        mContext.runOnUiThread(Runnable {
                                            this@MyResourceContentListAdapter.notifyItemChanged(position)
                                        })
                                    }
                                }

                                // A failed download only dismisses progress and logs, with no
                                // message to the user.
                                override fun onFailure() {
                                    mContext.runOnUiThread(Runnable { mContext.dismissProgress() })
                                    PEPLog.d("MyResourceListAdapter", "onFailure")
                                }
                            })
                        // The local download counter and the success toast run as soon as the
                        // download has been started, not when it finishes; a null source_id skips
                        // the counter.
                        val resource_id = resourceListBean.source_id
                        if (resource_id != null) {
                            MMKVKeys.plusDownTimesNum(resource_id)
                        }
                        ToastPEP.show("已加入下载")
                    }

                    override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {

                    }
                })
    }

    /**
     * Returns the application's file path from WisdomApp.
     */
    fun getAppFilePath(): String {
        return WisdomApp.get().getAppFilePath()
    }

    /**
     * The count is read from allResource on every call.
     */
    override fun getItemCount(): Int {
       return allResource.size
    }

    /**
     * The holder caches no views, so onBindViewHolder looks up each child by id on every bind.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
    }
}
