/*
 * Resource list fragment wired to Wisdom services: it installs WisdomPEPPdfUtils before base
 * initialisation and reads the database, file path and user id from WisdomApp.
 */
package com.dorlavio.szjc.sdk.fragment

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.fragment.MyResourceFragment
import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.foxitpep.view.PEPFoxitView
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.sdk.utils.WisdomPEPPdfUtils

import retrofit2.Call

class WisdomMyResourceFragment(viewPepFoxit: PEPFoxitView?, bookId: String?, currentPage: Int) :
    MyResourceFragment(viewPepFoxit, bookId, currentPage) {
    override fun initData() {
        // Set before super.initData() so the base initialisation finds pepPdfUtils already
        // assigned.
        pepPdfUtils = WisdomPEPPdfUtils()
        super.initData()
    }

    override fun getBookDataBase(): BookDataBase = WisdomApp.get().bookDataBase!!
    override fun getResListModelCall(params: HashMap<String, Any>?): Call<ResListModel> {
        val wisdomService = PEPHttpManager.getInstance().getService(
            WisdomService::class.java
        )
        // Only the id entry of params is sent, via toString(); a null map throws, and a missing id
        // becomes the string "null".
        return wisdomService.removeResource(
            params!!["id"].toString()
        )
    }

    override fun getAppFilePath() = WisdomApp.get().appFilePath!!

    override fun getCurrentUserId() = WisdomApp.get().loginModel!!.user_id
}
