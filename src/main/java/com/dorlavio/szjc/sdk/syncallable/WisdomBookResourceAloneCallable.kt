/*
 * Uploads only those not-yet-uploaded resources of this book that belong to the current user and
 * match one file path, and reports the outcome to a listener. The path and the listener come from
 * the secondary constructor, and call() needs the listener to be non-null.
 */
package com.dorlavio.szjc.sdk.syncallable

import com.dorlavio.core.foxitpep.db.model.Resource
import com.velvalix.frame.bigdata.ums.UmsAgent

/**
 * 笔记单独同步
 */
class WisdomBookResourceAloneCallable(bookId: String) : WisdomBookResourceCallable(bookId) {

    private var filePath: String? = null
    private var onResourceSynAloneListener: OnResourceSynAloneListener? = null

    constructor(
        bookId: String,
        filePath: String?,
        onResourceSynAloneListener: OnResourceSynAloneListener?
    ) : this(bookId) {
        this.filePath = filePath
        this.onResourceSynAloneListener = onResourceSynAloneListener
    }


    override fun call(): Int {
        try {
            UmsAgent.onEvent("jx200061", bookId)
            // The DAO query filters by current user, book id and filePath. An empty result means
            // there is nothing local to send, which is reported as onLocalNoData.
            val myResourceNoUploadFilePath =
                bookDataBase.resourceDao.getMyResourceNoUploadFilePath(
                    currentUserId,
                    bookId,
                    filePath
                )
            if (myResourceNoUploadFilePath.size > 0) {
                //有数据
                val uploadNewNote = uploadNewNote(myResourceNoUploadFilePath)
                if (uploadNewNote) {
                    // Success reports only the first matched resource, even when the query matched
                    // several.
                    onResourceSynAloneListener!!.onSucess(myResourceNoUploadFilePath[0])
                } else {
                    onResourceSynAloneListener!!.onError()
                }
            } else {
                onResourceSynAloneListener!!.onLocalNoData()
            }
        } catch (e: Exception) {
            onResourceSynAloneListener!!.onError()
        }
        return 0
    }

    public interface OnResourceSynAloneListener {

        fun onSucess(resource: Resource)

        fun onError()

        fun onLocalNoData()
    }

}
