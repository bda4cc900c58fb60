/*
 * Adapts BookFdfCallable to this app by supplying the user's login fields, signed download URLs
 * and local paths. The annotation list is located as TextBookAnnot.json inside the book's upload
 * folder.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.manager.syncallable.BookFdfCallable
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.iterator.DeleteCookiesInterceptor
import com.dorlavio.szjc.mamager.UserDevManager

class WisdomBookFdfCallable (bookId: String?) : BookFdfCallable(bookId) {
    override fun getServiceType(): Int {
        return WisdomApp.get().loginModel!!.deviceBean.service_type
    }

    override fun getUrlSignature(urlpath: String): String {
        return UserDevManager.getUrlSignature(urlpath)
    }

    override fun getFdfDeownloadUrl(urlpath: String): String {
        return UserDevManager.getResDownloadUrl(urlpath)
    }

    override fun getFdfUrl(): String {
        return UserDevManager.getResDownloadUrl(bookFdflist)
    }

    override fun getCurrentUserId(): String {
        return WisdomApp.get().loginModel!!.user_id
    }

    override fun getCurrentRegName(): String {
        return WisdomApp.get().loginModel!!.reg_name
    }

    override fun getBookFdflist(): String {
        // The list path is the book's upload folder followed by TextBookAnnot.json, and getFdfUrl
        // turns that path into a download URL.
        return WisdomApp.get().getUploadBookPath(bookId) + "TextBookAnnot.json"
    }

    override fun getUploadBookPath(): String {
        return WisdomApp.get().getUploadBookPath(bookId)!!
    }

    override fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath!!
    }

    override fun deleteCookie() {
        // Only the ShangHai build adds DeleteCookiesInterceptor and then re-initialises the HTTP
        // manager with WisdomApp.baseUrl, and other builds do nothing here.
        if (WisdomApp.get().isShangHaiApp) {
            PEPHttpManager.getInstance().addInterceptor(DeleteCookiesInterceptor())
            PEPHttpManager.getInstance().init(WisdomApp.baseUrl)
        }
    }

    override fun getAccessToken(): String {
        return ""
    }

}
