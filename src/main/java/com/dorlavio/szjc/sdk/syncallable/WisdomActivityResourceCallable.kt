/*
 * Uploads one user resource in two steps, giving the shared BookResourceCallable base the app's
 * login data, paths, URL signing and Retrofit calls. call() first posts the resource metadata
 * through uploadResourceData. Only when the server answers with code 110 does it write the
 * returned id and state to the local book database and then upload the file. The listener reports
 * the outcome, and the base class's success handler runs in every case through finally.
 */
package com.dorlavio.szjc.sdk.syncallable

import android.text.TextUtils

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.manager.syncallable.BookResourceCallable
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.model.ResourceSaveModel
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.util.DataStatisticsUtils

import java.io.IOException

import org.json.JSONException

import retrofit2.Response

/**
 * Sends the resource metadata and, only if that succeeds, the file. onSuccess fires after the file
 * upload returns and onError when the metadata request or the file upload fails.
 */
open class WisdomActivityResourceCallable(bookId: String?, resource: Resource, var onActivityResourceSynAloneListener: OnActivityResourceSynAloneListener?) :
    BookResourceCallable(bookId) {
    /**
     * Stored as a mutable nullable property, so Kotlin cannot smart-cast it after a null check,
     * which is why call() uses !! on it.
     */
    var resource: Resource? = resource

    @Throws(Exception::class)
    override fun call(): Int? {
        try {
            // The same png rule is applied in call, uploadResourceData and uploadReaourceFile, so
            // the field is set whichever entry point runs, and repeating it has no further effect.
            if (resource?.resourceFormat == ".png") {
                resource?.exZynrlx = "08"
            }
            val isUpdateResourceSuccess = uploadResourceData(resource)
            //如果接口请求成功开始同步上传文件
            if (isUpdateResourceSuccess) {
                // An exception thrown by the file upload skips onSuccess and goes to the catch
                // below, which reports onError.
                uploadReaourceFile(resource)
                if(resource!= null){
                    onActivityResourceSynAloneListener?.onSuccess(resource!!)
                }
            } else {
                onActivityResourceSynAloneListener?.onError()
            }
        } catch (e: Exception) {
            PEPLog.e("SYN-ERROR", e.toString())
            onActivityResourceSynAloneListener?.onError()
        } finally {
            // Runs on failure as well, and because uploadResourceData has already called
            // sendSucessHandlerFailed on its failure paths, both handlers then fire.
            sendSucessHandler()
        }
        // Always returns 0, so callers learn the outcome only through the listener.
        return 0
    }

    /**
     * An empty value means uploadResourceData leaves pvt_biz_type out of the request.
     */
    override fun getUploadResourceParamsPvtBizType(): String {
        return ""
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getServiceType(): Int {
        // Throws if no login model is set, and inside call() that throw ends up as onError.
        return WisdomApp.get().loginModel!!.deviceBean.service_type
    }

    override fun getUrlSignature(resource: Resource): String {
        return UserDevManager.getUrlSignature(resource.filePath)
    }

    override fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath!!
    }

    override fun getCurrentRegName(): String {
        return WisdomApp.get().loginModel!!.reg_name
    }

    @Throws(IOException::class)
    override fun getResourceSaveModelResponse(params: HashMap<String, String>): Response<ResourceSaveModel> {
        return PEPHttpManager.getInstance().getService(WisdomService::class.java).uploadResourceInfo(params).execute()
    }

    override fun getUpdateNetResUrl(resource: Resource): String? {
        return UserDevManager.getResDownloadUrl(resource.filePath)
    }

    override fun getCurrentUserId(): String {
        return WisdomApp.get().loginModel!!.user_id
    }

    @Throws(IOException::class)
    override fun getNetResList(params: HashMap<String, Any?>): Response<ResListModel> {
        return PEPHttpManager.getInstance().getService(WisdomService::class.java).getResList(params).execute()
    }

    override fun getBookDataBase(): BookDataBase {
        return WisdomApp.get().bookDataBase!!
    }


    /**
     *  上传资源文件
     */
    @Throws(IOException::class, JSONException::class)
    override fun uploadReaourceFile(resource: Resource?) {
        if (resource?.resourceFormat == ".png") {
            resource?.let {
                it.exZynrlx = "08"
            }
        }
        super.uploadReaourceFile(resource)
        if (resource != null) {
            val resourceID = resource.resourceId
            if (resourceID != null) {
                // The statistics event is sent only when the metadata step stored a server id on
                // the resource.
                DataStatisticsUtils.sendAction("jx200067", "上传资源", resourceID, resource.exZynrlx)
            }
        }
    }

    override fun uploadResourceData(resource: Resource?): Boolean {
        var isUpdateResourceSuccess = false
        try {
            if (resource?.resourceFormat == ".png") {
                resource?.let {
                    it.exZynrlx = "08"
                }
            }
            val resList = getUploadResourceJson(resource)
            val paramVaules = HashMap<String, String>()
            if (!TextUtils.isEmpty(getUploadResourceParamsPvtBizType())) {
                paramVaules["pvt_biz_type"] = getUploadResourceParamsPvtBizType()
            }
            paramVaules["resList"] = resList
            val resourceSaveModelResponse = getResourceSaveModelResponse(paramVaules)
            val resourceSaveModel = resourceSaveModelResponse.body()
            // A null body, such as from an HTTP error, counts as failure in the same way as any
            // code other than 110.
            if (resourceSaveModel != null && resourceSaveModel._APP_RESULT_OPT_CODE == 110) {
                // Only the first returned id is used, and an empty list still counts as success
                // but leaves resourceId unchanged.
                if (resourceSaveModel.listResult != null && resourceSaveModel.listResult.size > 0) {
                    resource?.resourceId = resourceSaveModel.listResult[0].id
                    resource?.userId = currentUserId
                    resource?.resourceStatus = Resource.ResourceType.STATE_SUCESS
                    resource?.resourcePosition = "3"
                    getBookDataBase().resourceDao.updateResource(resource)
                } else {
                    resource?.userId = currentUserId
                    resource?.resourceStatus = Resource.ResourceType.STATE_SUCESS
                    resource?.resourcePosition = "3"
                    getBookDataBase().resourceDao.updateResource(resource)
                }
                isUpdateResourceSuccess = true
            } else {
                PEPLog.e("ERROR", "资源同步接口请求失败")
                sendSucessHandlerFailed()
            }
        } catch (e: Exception) {
            // Any exception, including an IOException from execute(), makes the method return
            // false.
            sendSucessHandlerFailed()
            e.printStackTrace()
        }
        return isUpdateResourceSuccess
    }


    interface OnActivityResourceSynAloneListener {
        //上传资源接口成功
        fun onSuccess(resource: Resource)

        // 上传接口失败，终止流程
        fun onError()
    }

}
