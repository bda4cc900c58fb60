/*
 * Sends photos and login or agreement requests through the shared Retrofit service from
 * PEPHttpManager, and reports results through callbacks, toasts and EventBus events. updateBitmap
 * compresses and encodes a bitmap and keeps a copy in the cache directory. It then reads the
 * device from WisdomApp's loginModel to choose a route: a direct upload to the device's own HTTP
 * address, or a request for a server-issued URL followed by an upload to that URL. Both routes end
 * in realUploadPhoto, which queues the upload and returns an id at once; the upload's completion
 * later arrives as an event carrying that id. login and uploadAgreement simply pass the response
 * or error text to a RemoteApiCallback.
 */
package com.dorlavio.szjc.api.repository.remote

import android.graphics.Bitmap
import android.text.TextUtils

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.FileUtil
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.model.UploadPhotoUrlBean
import com.dorlavio.szjc.model.event.UploadFinishEvent
import com.dorlavio.szjc.model.event.UploadResFinishEvent
import com.dorlavio.szjc.util.PepCallback
import com.dorlavio.szjc.util.Utils

import java.io.ByteArrayOutputStream
import java.util.HashMap
import java.util.UUID

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RemoteRepository {
    private val TAG: String = javaClass.simpleName

    /**
     * Any type other than UPLOAD_RES takes the smaller compression and ends in an
     * UploadFinishEvent.
     */
    const val UPLOAD_PHONE = "UPLOAD_PHONE"
    const val UPLOAD_RES = "UPLOAD_RES" // 上传资源

    /**
     * Returns false only when compression yields null, and then the callback is not called. Every
     * other path returns true, even when the callback will never fire.
     */
    fun updateBitmap(
        bitmap: Bitmap,
        selectPhotoPath: String?,
        type: String,
        callback: PepCallback<String>
    ): Boolean {
        var compressed = Utils.compressBitmap(bitmap)
        // UPLOAD_RES replaces the regular compression result with the compressBitmapBig result.
        if (type == UPLOAD_RES) {
            compressed = Utils.compressBitmapBig(bitmap)
        }

        if (compressed == null) {
            PEPLog.d(TAG, "updateBitmap() but call Utils.compressBitmap is null")
            return false
        }
        var id = ""
        val bos = ByteArrayOutputStream()
        // The uploaded bytes are PNG-encoded; for PNG the quality value of 100 has no effect.
        compressed.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val data = bos.toByteArray()
        // The same random name is used for the cached copy and for the remote file name.
        val thePhotoName = UUID.randomUUID().toString()
        // The !! throws if the external cache directory is unavailable.
        FileUtil.saveBitmap(
            compressed,
            WisdomApp.wisdomApplication.externalCacheDir!!.absolutePath,
            thePhotoName
        )

        val deviceBean = WisdomApp.get().loginModel?.deviceBean
        // A missing device or any service_type other than 2 takes the direct device upload; only
        // service_type 2 asks the server for a URL first.
        if (deviceBean == null || deviceBean.service_type != 2) {
            PEPLog.d(TAG, "deviceBean.service_type != 2 then, need use DUtil to upload!!!!!")
            val dBean = WisdomApp.get().loginModel?.deviceBean
            // If no device is known, this returns true without calling the callback.
            if (dBean != null) {
                if (TextUtils.isEmpty(thePhotoName)) return false
                if (TextUtils.isEmpty(selectPhotoPath)) return false
                id = realUploadPhoto(
                    type,
                    thePhotoName,
                    selectPhotoPath!!,
                    false,
                    "http://" + dBean.host + ":" + dBean.port + dBean.root_url,
                    data.size,
                    data
                )
                // Called synchronously with the id, before the queued upload finishes.
                callback.call(id)
            }
            return true
        }

        // If selectPhotoPath is null, no request is made and the callback is never called.
        if (selectPhotoPath != null) {
            // For example, "/docs/" with name "abc" gives "/docs//abc.jpg". Collapsing "//" gives
            // "/docs/abc.jpg", and removing the leading slash gives "docs/abc.jpg".
            var toPath = (selectPhotoPath + "/" + thePhotoName + ".jpg").replace("//", "/")
            if (toPath.startsWith("/")) {
                toPath = toPath.replaceFirst("/", "")
            }
            val call = PEPHttpManager.getInstance().getService(WisdomService::class.java)
                .getUrlByUploadPhoto(
                    toPath,
                    WisdomApp.get().loginModel!!.deviceBean.id,
                    "2"
                )
            call.enqueue(object : Callback<UploadPhotoUrlBean> {
                // A transport failure reports an empty id.
                override fun onFailure(call: Call<UploadPhotoUrlBean>, t: Throwable) {
                    PEPLog.d(TAG, "onFailure : " + t.message)
                    callback.call("")
                }

                override fun onResponse(
                    call: Call<UploadPhotoUrlBean>,
                    response: Response<UploadPhotoUrlBean>
                ) {
                    PEPLog.d(TAG, "response : " + response.body())
                    // With a null body the callback is not called.
                    if (response.body() == null) {
                        PEPLog.d(TAG, "onResponse success but response.body() is empty. how can?")
                        return
                    }
                    // If RESULT_URL is null, nothing is uploaded and the callback receives the
                    // empty id.
                    val url = response.body()!!.RESULT_URL
                    if (url != null) {
                        if (TextUtils.isEmpty(thePhotoName)) return
                        if (TextUtils.isEmpty(selectPhotoPath)) return
                        id = realUploadPhoto(
                            type,
                            thePhotoName,
                            selectPhotoPath,
                            true,
                            url,
                            data.size,
                            data
                        )
                    }
                    // Runs on Retrofit's callback thread after the URL request completes, so the
                    // caller receives the id later than on the direct path.
                    callback.call(id)
                }
            })
        }
        return true
    }

    /**
     * Returns a fresh UUID as soon as the request is queued. A successful server response shows
     * the completion toast and posts the matching event with this id. The event path
     * joins selectPhotoPath and the name with no separator.
     */
    internal fun realUploadPhoto(
        type: String,
        thePhotoName: String,
        selectPhotoPath: String,
        toSignedUrl: Boolean,
        url: String,
        dataSize: Int? = 0,
        data: ByteArray
    ): String {
        // This id is separate from thePhotoName, so the events carry a different UUID from the one
        // in their file path.
        val id = UUID.randomUUID().toString()
        PEPLog.d(TAG, "realUploadPhoto : toSignedUrl = $toSignedUrl, url = $url, dataSize=$dataSize")
        // The whole encoded image goes in one octet-stream body.
        val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data)
        // toSignedUrl sends to the URL the server issued, with reg_name. Otherwise the device endpoint
        // receives the name, path, extension and size as separate fields.
        if (toSignedUrl) {
            val call =
                PEPHttpManager.getInstance().getService(WisdomService::class.java).uploadPhoto(
                    url,
                    "application/octet-stream",
                    WisdomApp.get().loginModel!!.reg_name,
                    requestBody
                )
            call.enqueue(object : Callback<Void> {
                // A failure only shows a toast; no finish event is posted, so listeners waiting
                // for the id get nothing.
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    ToastPEP.show(t.message)
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // A non-2xx status shows the HTTP reason phrase and posts no event.
                    if (!response.isSuccessful) {
                        ToastPEP.show(response.message())
                        return
                    }
                    ToastPEP.show("上传完成")
                    if (type == UPLOAD_RES) {
                        EventBus.getDefault().post(
                            UploadResFinishEvent(
                                selectPhotoPath + thePhotoName + ".jpg",
                                id
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            UploadFinishEvent(
                                selectPhotoPath + thePhotoName + ".jpg",
                                id
                            )
                        )
                    }
                }
            })
        } else {
            val call =
                PEPHttpManager.getInstance().getService(WisdomService::class.java).uploadPhoto(
                    url,
                    "close",
                    "",
                    thePhotoName,
                    selectPhotoPath,
                    ".jpg",
                    dataSize.toString(),
                    "1",
                    "0",
                    dataSize.toString(),
                    requestBody
                )
            call.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    ToastPEP.show(t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (!response.isSuccessful) {
                        ToastPEP.show(response.message())
                        return
                    }
                    ToastPEP.show("上传完成")
                    if (type == UPLOAD_RES) {
                        EventBus.getDefault().post(
                            UploadResFinishEvent(
                                selectPhotoPath + thePhotoName + ".jpg",
                                id
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            UploadFinishEvent(
                                selectPhotoPath + thePhotoName + ".jpg",
                                id
                            )
                        )
                    }
                }
            })
        }
        // enqueue is asynchronous, so this toast appears before the completion toast.
        ToastPEP.show("开始上传")
        return id
    }

    /**
     * Sends the user id with the fixed value "1". The response or error body text goes to the
     * callback, and an empty string stands in for a missing body.
     */
    fun uploadAgreement(userId: String, callback: RemoteApiCallback<String>) {
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .updateAgreement(userId, "1")
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Logger.d("onFailure : ${t.message}")
                    // An empty message makes the default onError show no toast.
                    callback.onError(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    Logger.d("onResponse : ${response.body()}")
                    if (response.isSuccessful) {
                        callback.onSuccess(response.body()?.string() ?: "")
                    } else {
                        callback.onError(response.errorBody()?.string() ?: "")
                    }
                }

            })
    }

    /**
     * Posts a form map for the "android" client; remember is sent as "1" or "0", and appKey is
     * fixed to "0".
     */
    fun login(
        userName: String,
        password: String,
        remember: Boolean = true,
        callback: RemoteApiCallback<LoginModel>
    ) {
        val loginMap = HashMap<String, Any>()
        loginMap["username"] = userName
        // The password is sent only in the form produced by Base64Encoder.prjEncode.
        val passwdEncode = Base64Encoder.prjEncode(password)
        loginMap["userpassword"] = passwdEncode
        loginMap["client"] = "android"
        loginMap["remember"] = if (remember) "1" else "0"
        loginMap["appKey"] = "0"

        val call =
            PEPHttpManager.getInstance().getService(WisdomService::class.java).getSdkLogin(loginMap)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onError(t.localizedMessage ?: "")
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    // The body must be a JSON array text; anything else makes the JSONArray
                    // constructor throw inside this callback.
                    val jsonStr = JSONArray(response.body()?.string()).toString()

                    val model = Gson().fromJson(jsonStr, LoginModel::class.java)
                    // Login counts as successful only when the first entry exists and has a
                    // non-empty session_name. For example, an entry with session_name "" and msg
                    // "bad password" reaches onError with "bad password".
                    if (model.get(0) == null || model.get(0).session_name == null || TextUtils.isEmpty(
                            model.get(0).session_name
                        )
                    ) {
                        callback.onError(model.get(0)?.msg ?: "")
                    } else {
                        // The whole parsed model is passed on, not only its first entry.
                        callback.onSuccess(model)
                    }

                } else {
                    // An HTTP error passes the error body text, or an empty string, which the
                    // default onError does not show.
                    callback.onError(response.errorBody()?.string() ?: "")
                }
            }
        })
    }
}
