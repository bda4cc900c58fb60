package com.app.pepapp.net

import com.app.pepapp.net.models.BaseResponse
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.google.gson.Gson
import retrofit2.Response

/**
 * Shows the desc of a non-200 answer's error body, read (once) as a BaseResponse. With no body, or
 * one that is not JSON (an HTML error page, say), shows 请求错误 with the status message.
 */
fun showErrorBody(response: Response<*>) {
    val error = try {
        Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
    } catch (e: Exception) {
        null
    }
    ToastPEP.show(if (error != null) "${error.desc}" else "请求错误:${response.message()}")
}
