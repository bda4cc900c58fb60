/*
 * Callback with default bodies: errors are logged and successes ignored, so implementers override
 * only what they need.
 */
package com.dorlavio.remotecontroller.data

import android.util.Log

interface RemoteApiCallback<T> {
    fun onError(errInfo: String) {
        // Empty or whitespace-only messages are not logged.
        if (errInfo.isNotEmpty() && !errInfo.isBlank()) {
            Log.e("RemoteApiCallback", "网络错误:" + errInfo)
        }
    }

    fun onSuccess(data: T) {

    }
}
