/*
 * Binds a list of Resource records to rows. Each row shows a file-type icon, name, size, type
 * label, location text and a review-state badge, plus view/download, share and "more" actions.
 * Viewing goes through openRes. Downloading and remote deletion first ask WisdomService for the
 * resource's list, then act. Local deletion goes through deleteResLocal. Every action builds
 * absolute paths by prefixing appFilePath. Every action changes the shared allResource list or the
 * resource objects in it, and then refreshes the adapter. Retrofit, download and sync callbacks
 * post progress and UI changes back through runOnUiThread where they may arrive off the main
 * thread.
 */
package com.dorlavio.szjc.atapter

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorlavio.core.foxitpep.activity.PEPVideoActivity
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.db.model.Resource.ResourceType.BD_RES
import com.dorlavio.core.foxitpep.db.model.Resource.ResourceType.LD_RES
import com.dorlavio.core.foxitpep.db.model.Resource.ResourceType.STATE_SUCESS
import com.dorlavio.core.foxitpep.db.model.Resource.ResourceType.YD_RES
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.util.PEPPdfUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ConfirmDialog
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.PEPUtils
import com.dorlavio.core.libcommon.ThreadTool
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.AudioPlayActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.fragment.ResourceShareDialogFragment
import com.dorlavio.szjc.model.ResTotalBean
import com.dorlavio.szjc.sdk.syncallable.WisdomBookResourceAloneCallable
import com.dorlavio.szjc.util.download.DownloadResourceUtil
import com.dorlavio.szjc.views.MorePopupWindow
import com.velvalix.frame.bigdata.ums.UmsAgent
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext must be a PEPBaseActivity because the adapter calls its showProgress/dismissProgress
 * and supportFragmentManager. allResource is removed from in place, so the caller's list object
 * loses the same items.
 */
class MyResourceListAdapter(val mContext: PEPBaseActivity, var allResource: MutableList<Resource>) :
    RecyclerView.Adapter<MyResourceListAdapter.ViewHolder>() {

    /**
     * Re-read from WisdomApp on every access. Resource paths are appended to it directly with no
     * separator added, so appFilePath + "/a.pdf" and appFilePath + "a.pdf" give different files.
     */
    val appFilePath: String
        get() = WisdomApp.get().appFilePath

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the RecyclerView plays no part in resolving the row root's
        // XML layout params.
        return ViewHolder(View.inflate(mContext, R.layout.item_resource_list, null))
    }

    /**
     * A single helper shared by every bind. It is used only to map a file format to a type and
     * then to an icon bitmap.
     */
    var pdfUtil: PEPPdfUtils = PEPPdfUtils()

    /**
     * Holders are recycled, so each bind sets the text, icon, badge and click listeners again for
     * the current resource. Views are looked up with findViewById on every call because ViewHolder
     * keeps no references.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = allResource[position]
        // The icon depends only on fileFormat. getResType turns the format into a type, and
        // getResBitmap turns that type into the bitmap.
        val bitmap: Bitmap = pdfUtil.getResBitmap(mContext, pdfUtil.getResType(resource.fileFormat))
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageBitmap(bitmap)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = resource.resourceName

        // fileSize is converted with toLong. Values above zero are formatted by
        // PEPUtils.getFileSize, while zero or a negative size shows the fixed "0KB" text.
        if (resource.fileSize.toLong() > 0L) {
            holder.itemView.findViewById<TextView>(R.id.tv_size).text =
                String.format("大小:%s", PEPUtils.getFileSize(resource.fileSize.toLong()))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_size).text = String.format("大小:%s", "0KB")
        }

        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed default
        // type label.
        if (TextUtils.isEmpty(resource.exZynrlxName)) {
            holder.itemView.findViewById<TextView>(R.id.tv_type).text = "教学素材"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_type).text = resource.exZynrlxName
        }


        // The location decides the row's action. BD_RES and LD_RES rows open the file, and YD_RES
        // rows start a download. For any other value, this bind sets none of tv_position, tv_down,
        // iv_down or the ll_down listener.
        val resourcePosition = resource.resourcePosition
        when {
            resourcePosition == BD_RES -> {
                holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 本地"
                holder.itemView.findViewById<TextView>(R.id.tv_down).text = "查看"
                holder.itemView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_item_resource_see)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_down).setOnClickListener {
                    openRes(resource)
                }
            }
            resourcePosition == YD_RES -> {
                holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 云端"
                holder.itemView.findViewById<TextView>(R.id.tv_down).text = "下载"
                holder.itemView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_item_resource_down)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_down).setOnClickListener {
                    // The bind-time position is passed on so that a successful download can call
                    // notifyItemChanged on this row.
                    downClick(resource, position)
                }
            }
            resourcePosition == LD_RES -> {
                holder.itemView.findViewById<TextView>(R.id.tv_position).text = "位置 : 两端"
                holder.itemView.findViewById<TextView>(R.id.tv_down).text = "查看"
                holder.itemView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_item_resource_see)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_down).setOnClickListener {
                    openRes(resource)
                }
            }
        }


        // When rangeType is null, "" or "0", the badge is shown only for sState "90". For any
        // other rangeType, the badge is made visible first and then chosen by sState. Example:
        // rangeType "1" with sState "100" shows the accept drawable, and sState "110" or anything
        // unlisted hides it.
        val rangeType = resource.rangeType
        if (TextUtils.isEmpty(rangeType) || rangeType == "0") {
            if (resource.sState == "90") {
                holder.itemView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_item_resource_refuse)
                holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
            }
        } else {
            // Set before the when so that the "90" and "100" branches need only change the image,
            // and the other branches turn it back to GONE.
            holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
            when (resource.sState) {
                "90" -> holder.itemView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_item_resource_refuse)
                "100" -> holder.itemView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_item_resource_accept)
                "110" -> holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
                else -> holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
            }
        }


        // The clicked ll_more view is passed as the anchor, so moreClick can place the popup on
        // screen relative to it.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_more).setOnClickListener {
            moreClick(it, resource, position)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {

            // BD_RES rows show a toast and return before any dialog is created.
            if (resource.resourcePosition == BD_RES) {
                ToastPEP.show("请先同步后在进行分享")
                return@setOnClickListener
            }

            // The only data given to the share dialog is resourceId, passed in its arguments
            // bundle under the key "resourceId".
            val resourceFragmentDialog = ResourceShareDialogFragment()
            val bundle = Bundle()
            bundle.putString("resourceId", resource.resourceId)
            resourceFragmentDialog.arguments = bundle
            resourceFragmentDialog.show(mContext.supportFragmentManager, "ResourceShareDialogFragment")
        }
    }


    /**
     * Builds the absolute path, may rewrite it for html, checks that the file exists, and then
     * dispatches on the extension. The existence check and the html page use the possibly
     * rewritten file. Every other branch tests and launches the unrewritten path string.
     */
    private fun openRes(resource: Resource) {

        // The analytics event is recorded before any check, so it fires even when the file is
        // missing or unsupported.
        UmsAgent.onEvent("jx200307", "所有资源预览开始")
        val path = appFilePath + resource.filePath

        var file = File(path)
        // For html resources the existence check and the page both use the rewritten file.
        // Example: appFilePath + "/book/res_12/index.html" has
        // parent "res_12". Split on "_", its first part is "res", so the check looks for
        // "/book/res/index.html". Only the part before the first underscore is kept, so "a_b_c"
        // becomes "a".
        if (path.endsWith(".html")) {

            //先返回上层目录 如果目录名有_ 取_前的部分作为目录名 重新匹配文件
            val parentFile = file.parentFile
            // The rewrite happens only when the parent directory exists and its name contains an
            // underscore; otherwise file keeps the original path.
            if (parentFile.exists()) {
                val htmlName = file.name
                val resName = parentFile.name
                if (resName.contains("_")) {
                    // split takes a regex here, and only element 0 is used, so a name that starts
                    // with "_" gives an empty directory name.
                    val resPath = resName.split("_".toRegex())
                    //返回两层 父路径不是和这个文件夹同一级
                    file = File(parentFile.parentFile, "/${resPath[0]}/${htmlName}")
                }
            }
        }

        // Every type stops here when the file is absent, including the "10" type checked below.
        if (!file.exists()) {
            ToastPEP.show("资源不存在，请同步后打开")
            return
        }

        //如果类型等于10 语音评测
        if (resource.resourceType == "10") {
            // Checked after the existence test, so a missing file of this type shows the sync
            // message rather than this toast.
            ToastPEP.show("语音评测 资源")
            return
        }

        if (path.endsWith(".html")) {
            // Only this branch launches with file.path, which is the rewritten path when a rewrite
            // happened.
            PEPWebBaseActivity.invoke(mContext, "", file.path)
            return
        }

        // The extension tests are case-sensitive, so "clip.MP4" matches none of them and falls
        // through to the external viewer in getWordFileIntent.
        if (path.endsWith(".mp4") || path.endsWith(".wmv")) {
            PEPVideoActivity.invoke(mContext, 1, path)
        } else if (path.endsWith(".mp3") || path.endsWith(".wav")) {
            AudioPlayActivity.invoke(mContext, path)
        } else if ((path.endsWith(".jpg")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".png")
                    || path.endsWith(".gif"))
        ) {

            // The image URL is rebuilt from loaclPath, or from filePath when loaclPath is null or
            // empty. It is not taken from path, which always uses filePath, so the file shown can
            // differ from the one just checked.
            val photoPageFragment = SDKPhotoPageFragment()
            val urlsTemp = ArrayList<String>()
            //本地路径可能为空,兼容处理
            val filePath =
                if (resource.loaclPath.isNullOrEmpty()) {
                    resource.filePath
                } else {
                    resource.loaclPath
                }

            urlsTemp.add(appFilePath + filePath)
            photoPageFragment.addUrls(urlsTemp)
            photoPageFragment.show(mContext.supportFragmentManager, "PEPPhotoPageFragment")
        } else if (path.endsWith(".images")) {

            // A ".images" path goes to the photo fragment as-is, without the loaclPath fallback
            // used for single images.
            val photoPageFragment = SDKPhotoPageFragment()
            val urls = arrayListOf(path)
            photoPageFragment.addUrls(urls)

            photoPageFragment.show(mContext.supportFragmentManager, "PEPPhotoPageFragment")

        } else if (path.endsWith(".note") || path.endsWith(".txt")) {
            // Both note and txt files stop with a toast and are never handed to another app.
            ToastPEP.show("note 资源不支持打开")
        } else {
            //其他类型用第三方应用打开
            getWordFileIntent(path)
        }
    }


    /**
     * Shows progress, asks the server for the resource's list by resourceId, and downloads only
     * when that list is non-empty. Every exit path dismisses the progress: request failure,
     * non-2xx, empty body, empty list, and download finish or failure. On success the row becomes
     * LD_RES.
     */
    fun downClick(resource: Resource, position: Int) {
        // Posted to the UI thread because onLocalNoData in moreClick calls downClick from the sync
        // callback, which can run on the executor thread.
        mContext.runOnUiThread { mContext.showProgress() }
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getDownloadResBeans(resource.resourceId)
            .enqueue(object : Callback<ResTotalBean> {

                override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {
                    ToastPEP.show("获取资源失败")
                    mContext.dismissProgress()
                }

                override fun onResponse(call: Call<ResTotalBean>, response: Response<ResTotalBean>) {
                    // A non-2xx response is reported as a failure. An empty body on success is
                    // treated as the resource having been deleted elsewhere, and the local copy
                    // is dropped.
                    if (!response.isSuccessful) {
                        ToastPEP.show("获取资源失败")
                        mContext.dismissProgress()
                        return
                    }
                    if (null == response.body()) {
                        // When the body is null, the local file and database row are removed, but
                        // the resource stays in allResource. The empty-list branch below is the
                        // one that also removes it from the list.
                        deleteResLocal(resource)
                        mContext.dismissProgress()
                        ToastPEP.show("数据已在其他终端删除")
                        return
                    }
                    val res = response.body()

                    res?.let {
                        if (res.resList.isEmpty()) {
                            deleteResLocal(resource)
                            mContext.dismissProgress()
                            ToastPEP.show("数据已在其他终端删除")
                            // Removed by equality, not by index, so a bind-time position that has
                            // gone stale does not matter here.
                            allResource.remove(resource)
                            notifyDataSetChanged()
                            return
                        }

                        // The fetched list is used only for the emptiness check. The download
                        // itself is driven by the local resource object.
                        DownloadResourceUtil.downloadRes(resource, object : DownloadResourceUtil.DownloadListener {
                            override fun onStart() {
                                PEPLog.d("MyResourceListAdapter", "onStart")
                            }

                            override fun onProgress(percent: Int) {
                                PEPLog.d("MyResourceListAdapter", "onProgress $percent")
                            }

                            // The listener may be called off the main thread, so the progress and
                            // row refresh are posted. The database update runs on the callback's
                            // own thread.
                            override fun onFinish(localPath: String, isSuccess: Boolean) {
                                mContext.runOnUiThread { mContext.dismissProgress() }
                                PEPLog.d(
                                    "MyResourceListAdapter",
                                    "onFinish localPath = $localPath , isSucess = $isSuccess"
                                )
                                if (isSuccess) {
                                    // After a successful download the resource is marked LD_RES
                                    // with a success status and saved. The refreshed row then
                                    // shows "查看" and opens the file instead of downloading it.
                                    resource.resourcePosition = LD_RES
                                    resource.resourceStatus = STATE_SUCESS
                                    WisdomApp.get().getBookDataBase()?.getResourceDao()
                                        ?.updateResource(resource)
                                    mContext.runOnUiThread { notifyItemChanged(position) }
                                }
                            }

                            override fun onFailure() {
                                mContext.runOnUiThread { mContext.dismissProgress() }
                                PEPLog.d("MyResourceListAdapter", "onFailure")
                            }
                        })
                    }
                }
            })
    }

    /**
     * Wraps the file in a FileProvider content URI under the authority packageName +
     * ".myfileprovider.pep" and asks other apps to view it. Any exception while building the URI
     * or the intent shows the "-1" toast and returns before launching.
     */
    private fun getWordFileIntent(dirPath: String) {
        val intent: Intent
        try {
            val file = File(dirPath)
            val parName = mContext.getPackageName()
            val uriForFile: Uri =
                FileProvider.getUriForFile(mContext, parName + ".myfileprovider.pep", file)
            intent = Intent()
            // Grants the receiving app read access to the content URI. FLAG_ACTIVITY_NEW_TASK is
            // added as well.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra("return-data", false)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // setDataAndNormalize normalizes the URI before storing it and leaves the intent with
            // no MIME type.
            intent.setDataAndNormalize(uriForFile)
        } catch (e: Exception) {
            ToastPEP.show("资源获取失败CODE:-1")
            e.printStackTrace()
            return
        }
        val packageManager: PackageManager = mContext.packageManager
        try {
            // Starts the activity only if at least one activity resolves the intent. An empty
            // result and any exception thrown while starting both give the same install hint.
            if (packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size > 0) {
                mContext.startActivity(intent)
            } else {
                ToastPEP.show("请安装wps或者office打开")
            }
        } catch (e: Exception) {
            ToastPEP.show("请安装wps或者office打开")
        }
    }

    /**
     * Shows the popup next to the anchor view and wires its delete and sync actions to this
     * resource and its bind-time position.
     */
    private fun moreClick(view: View, resource: Resource, position: Int) {
        val morePopupWindow = MorePopupWindow(mContext)
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        // If the anchor's top is within 200 px of the screen bottom, the popup goes above it;
        // otherwise it goes below. Example: with a 2000 px screen and an anchor top of 1850, 1850
        // > 1800, so y = 1850 - measureHeight. With an anchor top of 900, y = 900 + view.height. x
        // is 100 px left of the anchor in both cases.
        if (locations[1] > mContext.resources.displayMetrics.heightPixels - 200) {
            //靠近屏幕底部时显示在控件上方
            morePopupWindow.showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                locations[0] - 100,
                locations[1] - morePopupWindow.measureHeight
            )
        } else {
            //否则显示在控件下方
            morePopupWindow.showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                locations[0] - 100,
                locations[1] + view.height
            )
        }

        morePopupWindow.setMorePopupItemListener(object: MorePopupWindow.MorePopupItemListener
        {
            // The dialog's title and button labels come from the helpers below and depend on
            // resourcePosition. For LD_RES the confirm button deletes both copies and the cancel
            // button deletes only the local copy. For the other positions, cancel only closes the
            // dialog.
            override fun onDelete() {
                morePopupWindow.dismiss()
                val confirmDialog: ConfirmDialog = ConfirmDialog(mContext)
                confirmDialog.setTitle(getDialogTitle())
                confirmDialog.setOnConfirmClickListener(
                    getDialogConfirm(),
                    object: ConfirmDialog.OnConfirmClickListener {

                        override fun onConfirmClick() {
                            confirmDialog.dismiss()
                            // BD_RES removes the local copy and the list entry at once. YD_RES
                            // leaves the list to deleteResNet, which removes the entry after the
                            // server reports success. LD_RES first deletes the local file and
                            // database row, then the remote copy.
                            if (resource.resourcePosition == BD_RES) {
                                deleteResLocal(resource)
                                // Removes by the bind-time index. deleteResLocal above has already
                                // called notifyDataSetChanged before this removal, so
                                // notifyDataSetChanged runs again afterwards.
                                allResource.removeAt(position)
                                notifyDataSetChanged()
                            } else if (resource.resourcePosition == YD_RES) {
                                deleteResNet(resource, position)
                            } else if (resource.resourcePosition == LD_RES) {
                                deleteResLocal(resource)
                                deleteResNet(resource, position)
                                notifyDataSetChanged()
                            }
                        }
                    })
                confirmDialog.setCancelClickListener(getDialogCancel(), object: ConfirmDialog.OnCancelClickListener {
                        override fun onCancelClick() {
                            confirmDialog.dismiss()
                            if (resource.resourcePosition == BD_RES) {
                            } else if (resource.resourcePosition == YD_RES) {
                            } else if (resource.resourcePosition == LD_RES) {
                                // Uses the same loaclPath-or-filePath fallback as deleteResLocal
                                // to find the downloaded file.
                                val localFile = File(appFilePath + if (resource.loaclPath.isNullOrEmpty()) resource.filePath else resource.loaclPath)
                                if (localFile.exists()) {
                                    localFile.delete()
                                }
                                // The database row is updated rather than deleted, so the resource
                                // stays listed as YD_RES and can be downloaded again.
                                resource.resourcePosition = YD_RES
                                WisdomApp.get().getBookDataBase()?.getResourceDao()?.updateResource(resource)
                                notifyItemChanged(position)
                            }
                        }
                    })
                // setCanceledOnTouchOutside is applied after show, and it closes the dialog
                // without running the confirm or cancel listener.
                confirmDialog.show()
                confirmDialog.setCanceledOnTouchOutside(true)
            }

            // An unknown position falls back to the same title as BD_RES. getDialogConfirm and
            // getDialogCancel use the same fallback.
            private fun getDialogTitle(): String {
                if (resource.resourcePosition == BD_RES) {
                    return "确定删除本条资源吗?"
                } else if (resource.resourcePosition == YD_RES) {
                    return "确定删除本条云端资源吗? 删除云端资源后，其他终端上的该资源也将同步被删除"
                } else if (resource.resourcePosition == LD_RES) {
                    return "你是要将资源在本机删除还是两端（本机+云端）都删除？删除云端资源后，其他终端上的该资源也将同步被删除"
                }
                return "确定删除本条资源吗?"
            }

            private fun getDialogConfirm(): String {
                if (resource.resourcePosition == BD_RES) {
                    return "确定"
                } else if (resource.resourcePosition == YD_RES) {
                    return "确定"
                } else if (resource.resourcePosition == LD_RES) {
                    return "删除两端"
                }
                return "确定"
            }

            private fun getDialogCancel(): String {
                if (resource.resourcePosition == BD_RES) {
                    return "取消"
                } else if (resource.resourcePosition == YD_RES) {
                    return "取消"
                } else if (resource.resourcePosition == LD_RES) {
                    return "删除本地"
                }
                return "取消"
            }

            override fun onSyn() {
                // executorServiceSingle runs sync tasks one at a time, and the popup is dismissed
                // right after submitting without waiting for the result.
                ThreadTool.executorServiceSingle
                    .submit(
                        WisdomBookResourceAloneCallable(
                            resource.bookId,
                            resource.filePath,
                            object : WisdomBookResourceAloneCallable.OnResourceSynAloneListener {
                                // Copies the server-assigned ids and status into the in-memory
                                // resource on the UI thread and refreshes every row. No database
                                // update is made here.
                                override fun onSucess(res: Resource) {
                                    //同步云端ID
                                    mContext.runOnUiThread {
                                        resource.resourceId = res.resourceId
                                        resource.userId = res.userId
                                        resource.resourceStatus = STATE_SUCESS
                                        resource.resourcePosition = "3"
                                        notifyDataSetChanged()
                                    }
                                }

                                override fun onLocalNoData() {
                                    //从云端同步下来 下载到本地
                                    downClick(resource, position)
                                }

                                override fun onError() {
                                    mContext.runOnUiThread { ToastPEP.show("失败") }
                                }
                            }
                        )
                    )
                morePopupWindow.dismiss()
            }

        })
    }

    /**
     * First confirms the resource still has a non-empty list on the server. A null body or an
     * empty list deletes only the local copy. Otherwise removeResource is called, and only a
     * result code of 110 deletes the database row and the file at filePath, removes the list entry
     * and shows success.
     */
    fun deleteResNet(resource: Resource, position: Int) {
        mContext.showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getDownloadResBeans(resource.resourceId)
            .enqueue(object : Callback<ResTotalBean> {

                override fun onFailure(call: Call<ResTotalBean>, t: Throwable) {
                    ToastPEP.show("获取资源失败")
                    mContext.dismissProgress()
                }

                override fun onResponse(call: Call<ResTotalBean>, response: Response<ResTotalBean>) {
                    // This path does not remove the resource from allResource; deleteResLocal only
                    // refreshes the rows.
                    if (null == response.body()) {
                        deleteResLocal(resource)
                        mContext.dismissProgress()
                        ToastPEP.show("数据已在其他终端删除")
                        return
                    }
                    val res = response.body()
                    res?.let {
                        if (res.resList.isEmpty()) {
                            deleteResLocal(resource)
                            mContext.dismissProgress()
                            ToastPEP.show("数据已在其他终端删除")
                            return
                        }
                        val list = res.resList
                        PEPHttpManager.getInstance().getService(WisdomService::class.java)
                            .removeResource(resource.resourceId)
                            .enqueue(object : Callback<ResListModel> {
                                override fun onFailure(call: Call<ResListModel>, t: Throwable) {
                                    ToastPEP.show("删除资源失败")
                                    mContext.dismissProgress()
                                }

                                override fun onResponse(
                                    call: Call<ResListModel>,
                                    response: Response<ResListModel>
                                ) {
                                    // Progress is dismissed before the result is read, so a null
                                    // body or any code other than 110 ends here with nothing
                                    // changed and no toast.
                                    mContext.dismissProgress()
                                    val resListModel = response.body()
                                    resListModel?.let {
                                        if (resListModel._APP_RESULT_OPT_CODE == 110) {
                                            WisdomApp.get().getBookDataBase()?.getResourceDao()
                                                ?.deleteResource(resource)
                                            val file = File(appFilePath + resource.filePath)
                                            if (file.exists()) {
                                                file.delete()
                                            }
                                            // Removed by equality, so the position argument is not
                                            // used for the list change.
                                            allResource.remove(resource)
                                            notifyDataSetChanged()
                                            ToastPEP.show("删除成功")
                                        }
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * 只删除本地资源
     */
    fun deleteResLocal(resource: Resource) {
        // This uses loaclPath, while deleteResNet deletes the file at filePath. If loaclPath is
        // null or empty, filePath is used instead, as in openRes.
        val filePath = appFilePath + if (resource.loaclPath.isNullOrEmpty()) resource.filePath else resource.loaclPath
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        // The database row is deleted whether or not the file existed. allResource is not touched,
        // so callers must remove the entry themselves if the row should disappear.
        WisdomApp.get().getBookDataBase()?.getResourceDao()?.deleteResource(resource)
        PEPLog.d("PEP", filePath)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The count comes straight from allResource, so every change to the list has to be
        // followed by a notify call, as the delete and download paths do.
        return allResource.size
    }

    /**
     * Holds no view references, so onBindViewHolder finds each child view by id on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
