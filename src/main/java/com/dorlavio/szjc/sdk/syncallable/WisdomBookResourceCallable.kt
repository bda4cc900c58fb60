/*
 * Adapts the generic resource sync base class to this app. It supplies user, database and path
 * state, builds signed download URLs through UserDevManager, and performs the Retrofit calls
 * synchronously. uploadResourceData posts one resource's metadata and, when the server accepts it,
 * marks the row as synced in the book database. uploadReaourceFile defers to the base upload and
 * then sends a statistics event. The class is open, and its subclasses change the listing endpoint
 * or the success and failure handlers.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.manager.syncallable.BookResourceCallable
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.model.ResourceSaveModel
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.iterator.DeleteCookiesInterceptor
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.util.DataStatisticsUtils
import org.json.JSONException
import retrofit2.Response
import java.io.IOException

/**
 * 资源实现类
 */
open class WisdomBookResourceCallable(bookId: String) : BookResourceCallable(bookId) {
    override fun getBookDataBase(): BookDataBase {
        return WisdomApp.get().bookDataBase!!
    }

    override fun getCurrentUserId(): String {
        return WisdomApp.get().loginModel!!.user_id
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getCurrentRegName(): String {
        return WisdomApp.get().loginModel!!.reg_name
    }

    override fun getServiceType(): Int {
        return WisdomApp.get().loginModel!!.deviceBean.service_type
    }

    override fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath!!
    }

    override fun getUpdateNetResUrl(resource: Resource) =
        UserDevManager.getResDownloadUrl(resource.filePath)

    override fun getUrlSignature(resource: Resource) =
        UserDevManager.getUrlSignature(resource.filePath)

    override fun deleteCookie() {
        if (WisdomApp.get().isShangHaiApp) {
            PEPHttpManager.getInstance().addInterceptor(DeleteCookiesInterceptor())
            PEPHttpManager.getInstance().init(WisdomApp.baseUrl)
        }
    }

    override fun uploadResourceData(resource: Resource): Boolean {
        var isUploadSucess = false
        try {
            // A .png file format sets exZynrlx to "08" before the JSON is built, so the uploaded
            // metadata carries that value.
            if (resource.fileFormat == ".png") {
                resource.exZynrlx = "08"
            }
            //获取上传的josn字符串
            val resourceJson = getUploadResourceJson(resource)
            //拼接参数
            val params = HashMap<String, String>()
            // pvt_biz_type is sent only when the hook returns a non-empty string. In this class
            // the hook returns an empty string, so the parameter is omitted.
            if (getUploadResourceParamsPvtBizType().isNotEmpty()) {
                params["pvt_biz_type"] = getUploadResourceParamsPvtBizType()
            }
            params["resList"] = resourceJson
            //开始上传数据
            val response = getResourceSaveModelResponse(params)
            val saveModelResponse = response.body()
            // Acceptance needs a non-null body with opt code 110. An HTTP error status gives a
            // null body from Retrofit and so lands in the failure branch.
            if (saveModelResponse != null && saveModelResponse._APP_RESULT_OPT_CODE == 110) {
                // Both branches store the current user, the success status and position "3", then
                // persist the row. Only a non-empty listResult also replaces resourceId with the
                // first entry's id. For example, an accepted reply with an empty list still makes
                // the method return true.
                if (saveModelResponse.listResult != null && saveModelResponse.listResult.size > 0) {
                    //上传成功后存下id
                    resource.resourceId = saveModelResponse.listResult[0].id
                    resource.userId = currentUserId
                    resource.resourceStatus = Resource.ResourceType.STATE_SUCESS
                    //变原来的资源路径
                    resource.resourcePosition = "3"
                    bookDataBase.resourceDao.updateResource(resource)
                } else {
                    resource.userId = currentUserId
                    resource.resourceStatus = Resource.ResourceType.STATE_SUCESS
                    //变原来的资源路径
                    resource.resourcePosition = "3"
                    bookDataBase.resourceDao.updateResource(resource)
                }
                isUploadSucess = true
            } else {
                PEPLog.e("ERROR", "资源同步接口请求失败")
                sendSucessHandlerFailed()
            }

        } catch (e: Exception) {
            // Any exception, including an IOException from the blocking call, is reported as a
            // failure and gives a false result instead of propagating.
            sendSucessHandlerFailed()
            e.printStackTrace()
        }
        return isUploadSucess
    }

    @Throws(IOException::class)
    override fun getNetResList(params: HashMap<String, Any>): Response<ResListModel> {
        return PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getResList(params).execute()
    }

    @Throws(IOException::class)
    override fun getResourceSaveModelResponse(params: HashMap<String, String>): Response<ResourceSaveModel> {
        return PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .uploadResourceInfo(params).execute()
    }

    @Throws(IOException::class, JSONException::class)
    override fun uploadReaourceFile(resource: Resource?) {
        // This check reads resourceFormat, whereas uploadResourceData reads fileFormat. A null
        // resource skips the tag and is passed to the base upload as is.
        if (resource?.resourceFormat.equals(".png", false) && resource != null) {
            resource.exZynrlx = "08"
        }
        super.uploadReaourceFile(resource)
        // The statistics event is sent only when the resource is non-null and has a resourceId
        // after the base upload. It carries exZynrlx as its extra value.
        resource?.let {
            it.resourceId?.let { resourceId ->
                val exZynrlx = it.exZynrlx
                DataStatisticsUtils.sendAction(
                    "jx200067",
                    "上传资源",
                    resourceId,
                    exZynrlx
                )
            }
        }
    }

    override fun getUploadResourceParamsPvtBizType(): String {
        return ""
    }

}
