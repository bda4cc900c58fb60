/*
 * Supplies the note sync base class with app state and synchronous Retrofit calls, and uploads the
 * metadata of a single note. uploadResourceData serialises the resource and posts it through
 * uploadResourceInfo. When the reply is accepted, it marks the resource as synced and writes it
 * back to the book database. The getters read WisdomApp.get() with !!, so they throw before login
 * or database setup.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.manager.syncallable.BookNoteCallable
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.model.ResourceSaveModel
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.iterator.DeleteCookiesInterceptor
import com.dorlavio.szjc.mamager.UserDevManager
import retrofit2.Response
import java.io.IOException

/**
 * 笔记实现类
 */
class WisdomBookNoteCallable(bookId: String) : BookNoteCallable(bookId) {
    override fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath!!
    }

    override fun getCurrentUserId(): String {
        return WisdomApp.get().loginModel!!.user_id
    }

    override fun getUrlSignature(resource: Resource) =
        UserDevManager.getUrlSignature(resource.filePath)

    override fun getCurrentRegName(): String {
        return WisdomApp.get().loginModel!!.reg_name
    }

    override fun getServiceType(): Int {
        return WisdomApp.get().loginModel!!.deviceBean.service_type
    }

    override fun getBookDataBase(): BookDataBase {
        return WisdomApp.get().bookDataBase!!
    }

    @Throws(IOException::class)
    override fun uploadResourceData(resource: Resource) {
        // The resList parameter carries a list, so the single resource is wrapped in a one-element
        // list before gson serialises it.
        val resourceList = ArrayList<Resource>()
        resourceList.add(resource)
        val resJson: String = gson.toJson(resourceList)
        val params = HashMap<String, String>()
        params["pvt_biz_type"] = "1"
        params["resList"] = resJson
        params["session_name"] = WisdomApp.get().session
        val response = uploadResourceInfo(params)
        // An HTTP error status is reported through sendSucessHandlerFailed and leaves the resource
        // unchanged. A network exception propagates as IOException instead.
        if (!response.isSuccessful) {
            sendSucessHandlerFailed()
            return
        }
        val saveModel = response.body()
        // A reply counts as accepted only with opt code 110. Any other code, or a null body,
        // returns without changing the resource.
        if (saveModel != null && saveModel._APP_RESULT_OPT_CODE == 110) {
            // If the server returns no entries, the resource keeps its existing resourceId but is
            // still marked successful below.
            if (saveModel.listResult != null && saveModel.listResult.size > 0) {
                //上传成功后存下id
                resource.resourceId = saveModel.listResult[0].id
            }
            resource.resourcePosition = "3"
            resource.resourceStatus = Resource.ResourceType.STATE_SUCESS
            bookDataBase.resourceDao.updateResource(resource)
        }
    }

    override fun getUpdateNetNoteUrl(resource: Resource) =
        UserDevManager.getResDownloadUrl(resource.filePath)

    override fun getAccessToken(): String {
        return ""
    }

    override fun deleteCookie() {
        if (WisdomApp.get().isShangHaiApp) {
            PEPHttpManager.getInstance().addInterceptor(DeleteCookiesInterceptor())
            PEPHttpManager.getInstance().init(WisdomApp.baseUrl)
        }
    }

    @Throws(IOException::class)
    override fun uploadResourceInfo(params: HashMap<String, String>): Response<ResourceSaveModel> {
        // execute() runs the request synchronously, so it blocks the calling thread and must not
        // run on the Android main thread.
        return PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .uploadResourceInfo(params).execute()
    }

    @Throws(IOException::class)
    override fun getNetResList(params: HashMap<String, Any>): Response<ResListModel> {
        return PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getResList(params).execute()
    }
}
