/*
 * Supplies the bookmark sync base class with this app's state: the logged-in user's id, reg_name
 * and service_type, the shared book database and file path, and the path and URLs of the book's
 * bookmark list. Every getter reads WisdomApp.get() and uses !!, so it throws if login or the
 * database has not been set yet.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.manager.syncallable.BookMarkCallable
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.iterator.DeleteCookiesInterceptor
import com.dorlavio.szjc.mamager.UserDevManager

/**
 * 书签操作类
 */
class WisdomBookMarkCallable(bookId: String) : BookMarkCallable(bookId) {
    override fun getCurrentUserId(): String {
        return WisdomApp.get().loginModel!!.user_id
    }

    override fun getBookDataBase(): BookDataBase {
        return WisdomApp.get().bookDataBase!!
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getAppFilePath(): String {
        return WisdomApp.get().appFilePath!!
    }

    override fun getUploadBookPath(): String {
        return WisdomApp.get().getUploadBookPath(bookId) + "TextBookmarkList.json"
    }

    /**
     * Returns the same path as getUploadBookPath, and both getUrlSignature and getNetMarksUrl
     * build on this value.
     */
    override fun getBookMarklist(): String {
        return WisdomApp.get().getUploadBookPath(bookId) + "TextBookmarkList.json"
    }

    override fun getCurrentRegName(): String {
        return WisdomApp.get().loginModel!!.reg_name
    }

    override fun getServiceType(): Int {
        return WisdomApp.get().loginModel!!.deviceBean.service_type
    }

    override fun getUrlSignature() = UserDevManager.getUrlSignature(getBookMarklist())

    override fun getNetMarksUrl() = UserDevManager.getResDownloadUrl(getBookMarklist())

    override fun deleteCookie() {
        // A DeleteCookiesInterceptor is added and the HTTP manager is re-initialised against
        // WisdomApp.baseUrl only when isShangHaiApp is true. Otherwise nothing happens.
        if (WisdomApp.get().isShangHaiApp) {
            PEPHttpManager.getInstance().addInterceptor(DeleteCookiesInterceptor())
            PEPHttpManager.getInstance().init(WisdomApp.baseUrl)
        }
    }
}
