/*
 * Shows the user's resources in a RecyclerView and handles opening and deleting them. Each row
 * shows the title, creator and creation time, and its delete button is visible only when s_creator
 * equals the logged-in user's user_id. Opening builds a preview URL and starts
 * PEPActivityResWebActivity. Deleting first asks the server for the resource through
 * getDownloadResBeans, and only when entries remain does it call removeResource, then drop the
 * local file under appFilePath and the row from allResource. The fragment's progress indicator is
 * shown when a delete starts and dismissed on every path that ends it.
 */
package com.dorlavio.szjc.atapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.PEPActivityResWebActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.model.event.ActivityMyResourceBean
import com.dorlavio.szjc.util.Utils

import java.io.File
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityMyResourceAdapter(val mContext : PEPBaseFragment, public var allResource : MutableList<ActivityMyResourceBean.MyResourceBean>):
    RecyclerView.Adapter<ActivityMyResourceAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = View.inflate(mContext.context, R.layout.item_activity_my_resource_list, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var resource : ActivityMyResourceBean.MyResourceBean = allResource.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = resource.title
        holder.itemView.findViewById<TextView>(R.id.tv_creator).text = resource.s_creator_name
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = resource.s_create_time
        if(resource.s_creator.equals(WisdomApp.get().loginModel?.user_id)) {
            holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

            }
        });
        holder.itemView.findViewById<TextView>(R.id.tv_open).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openOnline(resource)
            }
        })
        holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteResNet(resource,position)
            }
        });
    }

    /**
     * Builds the preview URL from WisdomApp.baseUrl, the resPreview path and the parameters id and
     * resFlag=0, joined by Utils.appendUrl. Nothing is opened if that returns null, or if the
     * fragment is no longer attached to an activity.
     */
    private fun openOnline(resource: ActivityMyResourceBean.MyResourceBean) {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = resource.id
        params["resFlag"] = "0"
        val resUrl: String? = Utils.appendUrl(WisdomApp.baseUrl+"/jxw-web/p/resource/resPreview", params)
        if (resUrl != null) {
            mContext.activity?.let { PEPActivityResWebActivity.invoke(it,resource.id , resUrl) }
        }
    }

    /**
     * Read again from WisdomApp on each access. resource.file_path is appended to it with no
     * separator, so any separator has to come from one of the two strings.
     */
    val appFilePath: String
        get() {
            return WisdomApp.get().getAppFilePath();
        }

    /**
     * Makes two chained calls: the first checks that the resource still exists on the server, and
     * the second removes it. A null body or an empty resList from the first call means the server
     * no longer has it, so only the local file is handled and a toast reports that.
     */
    private fun deleteResNet(resource: ActivityMyResourceBean.MyResourceBean,position: Int) {
        mContext.showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getDownloadResBeans(resource.id ).enqueue(object : Callback<ResTotalBean?> {
            override fun onFailure(call: Call<ResTotalBean?>, t: Throwable) {
                ToastPEP.show("获取资源失败")
                mContext.dismissProgress()
            }
            override fun onResponse(call: Call<ResTotalBean?>, response: Response<ResTotalBean?>) {
                if (response?.body() === null) {
                    deleteResLocal(resource)
                    mContext.dismissProgress()
                    ToastPEP.show("数据已在其他终端删除")
                    return
                }
                val resTotalBean: ResTotalBean? = response.body()
                if (resTotalBean != null) {
                    // Nothing left on the server: only the local copy is removed
                    if (resTotalBean.resList.isEmpty()) {
                        deleteResLocal(resource)
                        mContext.dismissProgress()
                        ToastPEP.show("数据已在其他终端删除")
                        return
                    }
                    resTotalBean.resList
                    PEPHttpManager.getInstance().getService(WisdomService::class.java).removeResource(resource.id).enqueue(object : Callback<ResListModel?> {
                        override fun onFailure(call: Call<ResListModel?>, t: Throwable) {
                            ToastPEP.show("删除资源失败")
                            mContext.dismissProgress()
                        }
                        override fun onResponse(
                            call: Call<ResListModel?>,
                            response: Response<ResListModel?>
                        ) {
                            mContext.dismissProgress()
                            if(response.body() != null){
                                val resListModel = response.body()!!
                                // Only a result code of 110 counts as success. Any other code, or
                                // a null body, leaves the file and the list unchanged and shows no
                                // message.
                                if(resListModel._APP_RESULT_OPT_CODE == 110){
                                    val file = File(appFilePath + resource.file_path)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    // Matches by identity rather than by the bound position, so
                                    // the right row is removed even if the list changed while the
                                    // requests were running. If the item is no longer in the list,
                                    // nothing is removed.
                                    val index = allResource.indexOfFirst { it === resource }
                                    if (index >= 0) allResource.removeAt(index)
                                    notifyDataSetChanged()
                                    ToastPEP.show("删除成功")
                                }
                            }
                        }
                    })
                }
            }

        });
    }

     /**
      * Deletes the stored file for the resource if it exists, logs its path and redraws the list.
      * allResource itself is left as it is.
      */
     fun deleteResLocal(resource: ActivityMyResourceBean.MyResourceBean) {
        val file = File(appFilePath + resource.file_path)
        if (file.exists()) {
            file.delete()
        }
        PEPLog.d("PEP", appFilePath + resource.file_path)
        notifyDataSetChanged()
    }

    /**
     * Replaces the shown list with this one.
     */
    fun set(list: MutableList<ActivityMyResourceBean.MyResourceBean>) {
        allResource = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allResource.size
    }
}
