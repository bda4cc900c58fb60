/*
 * Downloads a resource file over HTTP, writes it to local storage and reports progress to an
 * optional listener. downloadRes records the resource, works out a local directory and a download
 * URL from the last host, and enqueues a Retrofit call whose response goes to saveDataToFile.
 * saveDataToFile keeps one DownlaodMetaData per resource id and gives each accepted response to a
 * lazily created single-thread executor, where writeData copies the body to disk. writeData moves
 * the status string through INIT, START, DOWNLOADING and then SUCCESS or FAIL, and saveDataToFile
 * reads that status to turn away a repeat request for an id that is still pending or running.
 */
package com.dorlavio.szjc.util.download

import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.DownloadResourceManager
import com.dorlavio.szjc.mamager.UserDevManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.annotation.AnnotationRetention
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class DownloadResourceUtil private constructor() {

    /**
     * Holds one download's target file, its listener and its live status; saveDataToFile submits
     * writeData once per instance to the executor thread.
     */
    class DownlaodMetaData(var mResId: String, var mUrl: String, private var mLocalFilePath: String, private var mFileName: String, private var mListener: DownloadListener?) {

        private val TAG = DownlaodMetaData::class.java.simpleName

        /**
         * Volatile because writeData sets it on the executor thread while saveDataToFile reads it
         * on whichever thread delivers the HTTP response.
         */
        @Volatile
        @DownloadStatus
        var downlaodStatus: String = DOWNLOAD_STATUS_INIT

        private var totalLength: Long = 0// 总长度
        private var curLength: Long = 0 // 当前长度
        private var progress: Int = 0

        @Retention(AnnotationRetention.SOURCE)
        annotation class DownloadStatus

        /**
         * When the response has no body this returns before the try, after setting the status to
         * FAIL and calling onFailure and then onFinish with success false.
         */
        fun writeData(response: Response<ResponseBody>) {
            var success = false
            // onStart fires before the body check, so even a response with no body produces
            // onStart, then onFailure, then onFinish(false).
            mListener?.run { onStart() }
            downlaodStatus = DOWNLOAD_STATUS_START
            val body = response.body() ?: run {
                response.errorBody()?.close()
                downlaodStatus = DOWNLOAD_STATUS_FAIL
                mListener?.run { onFailure() }
                mListener?.run { onFinish(File(File(mLocalFilePath), mFileName).absolutePath, false) }
                return
            }
            val inputStream = body.byteStream()
            totalLength = body.contentLength()// 文件总长度
            val path = File(mLocalFilePath)
            val file = File(path, mFileName)

            // If the directory still can't be made, FileOutputStream throws below and the catch
            // block reports the failure.
            if (file.parentFile != null && !file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }

            var os: OutputStream? = null
            var bis: BufferedInputStream? = null
            var bos: BufferedOutputStream? = null

            try {
                os = FileOutputStream(file)
                bis = BufferedInputStream(inputStream)
                bos = BufferedOutputStream(os)
                // Reads 1024-byte chunks until read returns -1; curLength grows by the bytes
                // actually read, not by the buffer size.
                val temp = ByteArray(1024)
                var length = bis.read(temp)
                while (length >= 0) {
                    bos.write(temp, 0, length)
                    curLength += length.toLong()
                    PEPLog.d(TAG, "curLength : $curLength")
                    downlaodStatus = DOWNLOAD_STATUS_DOWNLOADING
                    // Example: 512 of 2048 bytes gives 25. When contentLength is -1 or 0, no
                    // onProgress is sent, though the status still becomes DOWNLOADING.
                    if (totalLength > 0) {
                        val progress = (1.0 * curLength / totalLength * 100).toInt()
                        this.progress = progress
                        mListener?.run { onProgress(progress) }
                    }
                    length = bis.read(temp)
                }
                // success is only set after the final flush, so a write error in the flush still
                // counts as a failure.
                bos.flush()
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
                PEPLog.d(TAG, e.message)
                downlaodStatus = DOWNLOAD_STATUS_FAIL
                mListener?.run { onFailure() }
            } finally {
                // The streams close in reverse order of wrapping; an IOException from one close
                // skips the closes after it in this block.
                try {
                    bos?.close()
                    os?.close()
                    bis?.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Any status other than FAIL becomes SUCCESS, including START when the body had
                // zero bytes and the loop never ran.
                if (downlaodStatus != DOWNLOAD_STATUS_FAIL) {
                    downlaodStatus = DOWNLOAD_STATUS_SUCCESS
                }
                mListener?.run { onFinish(file.absolutePath, success) }
            }
        }

    }

    /**
     * In writeData the order is onStart, any onProgress calls, onFailure on error, then onFinish
     * last. The network-failure path in downloadRes skips onStart.
     */
    interface DownloadListener {
        fun onStart()
        fun onProgress(percent: Int)
        fun onFinish(localPath: String, isSuccess: Boolean)
        fun onFailure()
    }

    /**
     * saveDataToFile uses this when the caller passes no listener; it only logs each callback
     * under the outer TAG.
     */
    class DownloadListenerAdapter : DownloadListener {
        override fun onStart() {
            PEPLog.d(TAG, "onStart()")
        }

        override fun onProgress(percent: Int) {
            PEPLog.d(TAG, "onProgress($percent)")
        }

        override fun onFinish(localPath: String, isSuccess: Boolean) {
            PEPLog.d(TAG, "onFinish($localPath, $isSuccess)")
        }

        override fun onFailure() {
            PEPLog.d(TAG, "onFailure()")
        }
    }

    companion object {

        val TAG = DownloadResourceUtil::class.java.simpleName

        const val DOWNLOAD_STATUS_INIT = "INIT"
        const val DOWNLOAD_STATUS_START = "START"
        const val DOWNLOAD_STATUS_DOWNLOADING = "DOWNLOADING"
        const val DOWNLOAD_STATUS_SUCCESS = "SUCCESS"
        const val DOWNLOAD_STATUS_FAIL = "FAIL"

        /**
         * Both are created on the first saveDataToFile call. Entries are only replaced and never
         * removed here, so an id keeps its last status.
         */
        private var metaDatas: HashMap<String, DownlaodMetaData>? = null
        private var threadExecutor: ExecutorService? = null

        fun downloadRes(resourceBean: Resource, listener: DownloadListener? = null) {

            DownloadResourceManager.setResourceBeanWhenStartDownload(resourceBean)

            val bookDataBase = WisdomApp.get().getBookDataBase()
            // The resource is stored before the host check, so it stays in the database even if
            // the method returns early below.
            bookDataBase?.getResourceDao()?.run { insertResource(resourceBean) }

            val dev_hosts = DownloadResourceManager.getHostsByType("10002")//TODO 怎么根据当前资源对应的类型取值

            // Returning here calls no listener callback, so a caller waiting for onFinish gets
            // nothing.
            if (dev_hosts.isNullOrEmpty()) {
                PEPLog.v(TAG, "tryDownloadRes() but devHosts is null or empty...")
                return
            }

            // Always uses the last host in the list.
            val currentHost = dev_hosts[dev_hosts.size - 1] // 1-1.选择当前用户的worker节点
            val loaclPath = resourceBean.loaclPath
            // Example: "/books/a/b.pdf" gives partPath "/books/a" and fileName "b.pdf". With no
            // "/" in the path, both values equal the whole string.
            val partPath = loaclPath.substringBeforeLast("/")
            val fileName = loaclPath.substringAfterLast("/")
            PEPLog.d(TAG, "partPath : $partPath, name : $fileName")
            // Collapses the double slash made when the app path ends with "/" and partPath starts
            // with one.
            val localFilePath = (WisdomApp.get().getAppFilePath() + partPath).replace("//", "/")

            val localFilePathFile = File(localFilePath)
            if (!localFilePathFile.exists())
                localFilePathFile.mkdirs()


            var downloadUrl = UserDevManager.getDownloadUrl(currentHost, resourceBean.filePath, true)
            if (downloadUrl.contains(".html"))
                downloadUrl = downloadUrl.substringBeforeLast("/") + ".ppub"
            PEPLog.d(TAG, "getDownloadUrl : $downloadUrl")

            // 服务类型为 5，或为 2 且 bucket 为私有时
            if (currentHost.service_type == 5 || (currentHost.service_type == 2 && currentHost.bucketAcl == "private")) {
                PEPHttpManager.getInstance().getService(WisdomService::class.java).download(downloadUrl).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        saveDataToFile(resourceBean.resourceId, downloadUrl, localFilePath, fileName, response, listener)
                    }

                    // A transport failure never reaches saveDataToFile, so no metadata entry is
                    // made and a retry of the same id is not blocked.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        listener?.run { onFailure() }
                        listener?.run { onFinish(File(localFilePath, fileName).absolutePath, false) }
                    }
                })
            } else {
                PEPHttpManager.getInstance().getService(WisdomService::class.java).download(downloadUrl).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        saveDataToFile(resourceBean.resourceId, downloadUrl, localFilePath, fileName, response, listener)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        listener?.run { onFailure() }
                        listener?.run { onFinish(File(localFilePath, fileName).absolutePath, false) }
                    }
                })
            }
        }

        fun saveDataToFile(resid: String, url: String, mLocalFilePath: String, mFileName: String,
                           response: Response<ResponseBody>, mListener: DownloadListener? = null) {


            if (metaDatas == null) {
                metaDatas = HashMap()
            }

            if (threadExecutor == null) {
                threadExecutor = Executors.newSingleThreadExecutor()
            }

            // Built before the duplicate check and starting in INIT; it replaces any earlier entry
            // unless the request is rejected below.
            val data = DownlaodMetaData(resid, url, mLocalFilePath, mFileName, mListener ?: DownloadListenerAdapter())

            // An earlier entry in INIT, START or DOWNLOADING rejects this response. FAIL shows a
            // toast and downloads again, and SUCCESS downloads again silently.
            if (metaDatas?.containsKey(resid) == true) {
                val existing = metaDatas?.get(resid)
                existing?.run {
                    when (downlaodStatus) {
                        DOWNLOAD_STATUS_INIT -> {
                            PEPToast.show(WisdomApp.getWisdomApplication(), "正在下载中，请稍后")
                            // The body is closed because it will not be read, which frees the
                            // response.
                            response.body()?.close()
                            return
                        }
                        DOWNLOAD_STATUS_START -> {
                            PEPToast.show(WisdomApp.getWisdomApplication(), "正在下载中，请稍后")
                            response.body()?.close()
                            return
                        }
                        DOWNLOAD_STATUS_DOWNLOADING -> {
                            PEPToast.show(WisdomApp.getWisdomApplication(), "正在下载中，请稍后")
                            response.body()?.close()
                            return
                        }
                        DOWNLOAD_STATUS_FAIL -> PEPToast.show(WisdomApp.getWisdomApplication(), "重新下载")
                        DOWNLOAD_STATUS_SUCCESS -> {
                        }
                    }
                }
            }

            metaDatas?.run { put(resid, data) }

            // With one thread, downloads run one at a time in the order they are submitted. A
            // queued entry reads INIT until its turn, so repeats that arrive in the meantime are
            // rejected.
            threadExecutor?.run { execute { data.writeData(response) } }
        }
    }
}
