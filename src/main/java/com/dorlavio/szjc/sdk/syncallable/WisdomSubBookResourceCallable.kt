/*
 * Runs a resource sync for this book against a different listing endpoint and reports the outcome
 * to an optional listener instead of the inherited handlers. The user id comes from the userId
 * property, which callers set before call(). The overridden handlers also receive failures raised
 * by the inherited uploadResourceData.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.model.ResListModel
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.api.WisdomService
import com.velvalix.frame.bigdata.ums.UmsAgent
import retrofit2.Response
import java.io.IOException

/**
 * 外框功能
 */
open class WisdomSubBookResourceCallable(bookId: String) : WisdomBookResourceCallable(bookId) {
    var onWisdomSubBookResourceListener: OnWisdomSubBookResourceListener? = null
    var userId: String? = null

    /**
     * Fetches server resources and diffs them against local ones only when the server returns any.
     * Errors are logged, and in finally the listener gets onFailed after a failure and onSucess
     * otherwise. Always returns 0.
     */
    override fun call(): Int {
        var failed = false
        try {
            UmsAgent.onEvent("jx200061", bookId)
            val netResList = netRes
            // The local list is always loaded, even when the server list is empty and no diff
            // follows.
            val locaResList = getLocaRes(false)
            if (netResList.size > 0) {
                // 如果服务器有数据,用于跟本地数据进行比较
                diffNetRes(netResList, locaResList)
            }
        } catch (e: Exception) {
            PEPLog.e("SYN-ERROR", e.toString())
            failed = true
        } finally {
            if (failed) {
                sendSucessHandlerFailed()
            } else {
                sendSucessHandler()
            }
        }
        return 0
    }


    /**
     * When no listener is set, both handlers do nothing and the outcome is dropped.
     */
    override fun sendSucessHandler() {
        onWisdomSubBookResourceListener?.onSucess()
    }

    override fun sendSucessHandlerFailed() {
        onWisdomSubBookResourceListener?.onFailed()
    }

    @Throws(IOException::class)
    override fun getNetResList(params: HashMap<String, Any>): Response<ResListModel> {
        // Calls getDYResList instead of the parent's getResList, so only the listing endpoint
        // differs.
        return PEPHttpManager.getInstance().getService(WisdomService::class.java).getDYResList(params).execute()
    }

    override fun getCurrentUserId(): String {
        return userId.toString()
    }

    interface OnWisdomSubBookResourceListener {
        fun onSucess()
        fun onFailed()
    }
}
