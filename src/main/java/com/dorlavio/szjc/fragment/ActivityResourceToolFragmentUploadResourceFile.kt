/*
 * Uploads a resource through a callable on a single-thread executor and, on success, links the
 * resource id to the task and reloads the resource list.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.libcommon.ThreadTool
import com.dorlavio.szjc.sdk.syncallable.WisdomActivityResourceCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun ActivityResourceToolFragment.uploadResourceFile(resource: Resource) {
    coroutineScope {
        async(Dispatchers.IO) {
            // The await covers only the submit call; the upload itself runs later on the executor,
            // so this function can return before onSuccess fires.
            ThreadTool.executorServiceSingle
                .submit(WisdomActivityResourceCallable(book_id, resource,
                    object : WisdomActivityResourceCallable.OnActivityResourceSynAloneListener {
                        override fun onSuccess(resource: Resource) {
                            updateResForTask(resource.resourceId)
                            getMyRefreshResourceData()
                        }

                        override fun onError() {
                            TODO("Not yet implemented")
                        }
                    }))

        }.await()
    }
}
