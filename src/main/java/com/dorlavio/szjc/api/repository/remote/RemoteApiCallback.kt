/*
 * Callback whose default onError shows a network-error toast for non-blank text, while onSuccess
 * does nothing.
 */
package com.dorlavio.szjc.api.repository.remote

import com.dorlavio.core.foxitpep.util.ToastPEP

interface RemoteApiCallback<T> {

    fun onError(errInfo: String) {
        if (errInfo.isNotEmpty() && !errInfo.isBlank()) {
            ToastPEP.show("网络错误:$errInfo")
        }
    }

    fun onSuccess(data: T) {
    }
}
