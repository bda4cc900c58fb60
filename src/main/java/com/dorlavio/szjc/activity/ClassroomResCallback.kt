/*
 * Receives the Retrofit result of a classroom resource request. A failure shows a toast, and a
 * response is passed to DownloadResourceUtil.saveDataToFile with a ClassroomResDownloadListener
 * that reaches the activity through this callback.
 */
package com.dorlavio.szjc.activity

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.szjc.util.download.DownloadResourceUtil

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassroomResCallback(val activity: PEPWebBaseActivity, val name: String, private val downloadUrl: String, private val parentPath: Ref.ObjectRef<*>)
    : Callback<ResponseBody> {


    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ToastPEP.show("资源没有下载成功")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        DownloadResourceUtil.saveDataToFile(
            name, downloadUrl, parentPath.element as String, name, response,
            ClassroomResDownloadListener(this)
        )
    }
}
