/*
 * Requests a user access token over HTTP and, when the reply carries result code 110, stores the
 * token and user id in RCAppPref; any other code shows a toast and bumps a counter the screen can
 * observe to offer a retry. showLoading is posted true before the request and false in both
 * callbacks. It also clears an images folder on external storage from a background thread,
 * deleting children before their directory.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner

import android.app.Application
import android.content.Context
import android.os.Environment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.base.BaseRcPresent
import com.dorlavio.remotecontroller.data.RCServiceApi
import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.remotecontroller.util.StrUtil

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GuideScannerPresenter(lifecycle: Lifecycle, applicationContext: Context, application: Application) : BaseRcPresent<GuideScannerActivity>(lifecycle, applicationContext, application) {

    val TAG = "GuideScannerPresenter"

    /**
     * Null until the first failed lookup; each successful HTTP reply with a body whose code is not
     * 110 posts the previous value plus one, while onFailure and non-successful replies leave it
     * unchanged.
     */
    var showRetryDialog: MutableLiveData<Int> = MutableLiveData()

    fun reqUserAssessToken()
    {
        showLoading.postValue(true)
        Logger.d("reqUserAssessToken()")
        // Parts are joined with no separator added, so each preference value must already end or
        // start with the slashes the path needs.
        val url = RCAppPref.getInstance().mBaseUrl + RCAppPref.getInstance().urlSubProject + "/p/user/accesstoken"
        val service = PEPHttpManager.getInstance().getService(RCServiceApi::class.java)
        var call = service.access_token(url)
        // enqueue returns at once; postValue is used in the callbacks because it can be called
        // from any thread.
        if (call != null) {
            call.enqueue(object : Callback<AssessTokenInfo> {
                override fun onFailure(call: Call<AssessTokenInfo>, t: Throwable) {
                    showLoading.postValue(false)
                }

                override fun onResponse(call: Call<AssessTokenInfo>, response: Response<AssessTokenInfo>) {
                    showLoading.postValue(false)

                    if (response.isSuccessful && response.body() != null) {
                        val resultInfo = response.body()!!
                        Logger.d(resultInfo.toString())

                        try {
                            // Code 110 is the only success case, and the return skips the retry
                            // counter below.
                            if (resultInfo._APP_RESULT_OPT_CODE == 110) {
                                RCAppPref.getInstance().saveAssessToken(resultInfo.accesstoken)
                                RCAppPref.getInstance().saveUserId(resultInfo.userid)
                                return
                            } else {
                                if (!StrUtil.isEmpty(resultInfo.msg)) {
                                    PEPToast.atCenter(applicationContext, resultInfo.msg)
                                } else {
                                    PEPToast.atCenter(applicationContext, "获取用户的token没有成功")
                                }
                            }
                        } catch (e: Exception) {
                            Logger.e(e.message ?: "")
                        }
                        //获取用户失败,弹窗
                        var iShowRetryDialog = showRetryDialog.value
                        if (iShowRetryDialog == null) {
                            iShowRetryDialog = 0
                        }
                        Logger.d("iShowRetryDialog : $iShowRetryDialog")
                        showRetryDialog.postValue(iShowRetryDialog + 1)
                    }
                }
            })
        }
    }

    /**
     * File I/O runs on a new thread so the caller returns at once; nothing reports when deletion
     * finishes.
     */
    fun clearImgs() {
        var t = object : Thread() {
            override fun run() {
                val dir = Environment.getExternalStorageDirectory()
                var filepath = dir.path + File.separator + "phonecontrol" + File.separator + "images"
                delete(filepath)
            }
        }
        t.start()
    }

    fun delete(filePath: String) {
        delete(File(filePath))
    }

    fun delete(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        if (file.isFile) {
            // The file is renamed to its path plus the current millisecond count and then that new
            // name is deleted, so the original path is freed before the delete.
            val dst = File(file.absolutePath + System.currentTimeMillis())
            file.renameTo(dst)
            dst.delete()

        } else if (file.isDirectory) { // 处理目录
            // listFiles can return null on an I/O error; children go first because File.delete
            // removes only empty directories.
            val files = file.listFiles()
            if (files != null) {
                for (i in files.indices) {
                    delete(files[i].absolutePath)
                }
            }
            file.delete()
        }
    }
}
