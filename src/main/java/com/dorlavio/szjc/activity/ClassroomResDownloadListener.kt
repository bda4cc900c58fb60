/*
 * Follows a classroom resource save, where start and progress are only logged. A successful finish
 * opens the saved file through Utils.openClassroomResAndJump, using the activity of the owning
 * ClassroomResCallback, and a failure also shows a toast.
 */
package com.dorlavio.szjc.activity

import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.download.DownloadResourceUtil

class ClassroomResDownloadListener(private val owner: ClassroomResCallback) : DownloadResourceUtil.DownloadListener {

    override fun onStart() {
        Logger.d("onStart")
    }

    override fun onProgress(percent: Int) {
        Logger.d("onProgress $percent")
    }

    override fun onFinish(localPath: String, isSuccess: Boolean) {
        Logger.d("onFinish localPath = $localPath , isSucess = $isSuccess")
        if (isSuccess) {
            Utils.openClassroomResAndJump(owner.activity, localPath)
        }
    }

    override fun onFailure() {
        Logger.d("onFailure")
        ToastPEP.show("资源没有下载成功")
    }
}
