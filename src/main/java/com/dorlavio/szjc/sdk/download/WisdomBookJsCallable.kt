/*
 * Downloads subject tool and JS packages for books, filling in the app-specific database, root
 * path and tool URLs for BookJsCallable. downloadJs works through jsNameLists one head item at a
 * time: it picks a target directory, file name, tool type and URL from that name, downloads the
 * file, and unzips it on ThreadTool's fixed pool. It then removes the head and calls itself again,
 * so the list is consumed in order until it is empty. The static BookJsCallable.IS_JS_UNZIP flag
 * is shared across instances; it is set on download progress and cleared when the last item
 * completes or any item fails.
 */
package com.dorlavio.szjc.sdk.download

import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.leo618.zip.IZipCallback
import com.leo618.zip.ZipManager
import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookJsCallable
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.ThreadTool
import com.dorlavio.core.libnet.PEPDownloadManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.UserDevManager
import com.tencent.mmkv.MMKV

import java.io.File

import org.json.JSONObject

class WisdomBookJsCallable : BookJsCallable {

    constructor(bookId: String) : super(bookId)

    constructor(rely: List<String>, bookIdList: List<String>, isUpdate: Boolean) : super(rely, bookIdList, isUpdate)


    override fun getBookDataBase(): BookDataBase {
        return WisdomApp.get().bookDataBase!!
    }

    override fun getRootPath(): String {
        return WisdomApp.get().rootPath!!
    }

    /**
     * getExternalFilesDir(null) returns null when external storage is unavailable, and the !! then
     * throws.
     */
    override fun getExternalFilesDir(): File {
        return WisdomApp.getWisdomApplication().getExternalFilesDir(null)!!
    }
    override fun getToolUrl(hostRes: String, secondPartUrl: String?): String {
        // With a path, hostRes is ignored and the host is chosen by comparing WisdomApp.baseUrl;
        // without a path, the base class builds the URL from hostRes.
        if (secondPartUrl != null) {
            // 该地址使用1003，其余使用1000
            return if(WisdomApp.baseUrl != "http://192.168.186.15") {
                UserDevManager.getUserDev1000(secondPartUrl)
            } else {
                UserDevManager.getUserDev1003(secondPartUrl);
            }
        } else {
            return super.getToolUrl(hostRes, secondPartUrl)
        }
    }

    /**
     * Runs a blocking call with execute(), so it must not run on the main thread. It returns ""
     * when the response has no body. A body without RESULT_URL makes getString throw a
     * JSONException.
     */
    fun getUrlSignature(fileName: String): String {
        var paramsMap = HashMap<String, Any>()
        paramsMap["devId"] = "10000"
        paramsMap["signType"] = "0"
        paramsMap["fileName"] = fileName
        val call = PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getUrlSignature(paramsMap)
        val response = call.execute()
        if (response.body() == null) {
            return ""
        }
        val jsonObject = JSONObject(response.body().toString())
        val url = jsonObject.getString("RESULT_URL")
        return url
    }

    override fun downloadJs() {
        // An empty or null list is the end of the chain of recursive downloadJs calls.
        if (jsNameLists == null || jsNameLists.size == 0) {
            return
        }

        // The branch is chosen from the head name, ignoring case; for example, "CartTool.zip"
        // matches here and is saved as cartTool.zip with the Hanzi tool type.
        if (jsNameLists.getFirst().equals("charactercarttool.zip", true)
            || jsNameLists.getFirst().equals("carttool.zip", true)
        ) {
            jsType = SubjectToolsManager.TYPE_HANZI
            path = "${rootPath}/resource/pub_cloud/110/download/"
            downloadFileName = "cartTool.zip"
            url =
                    getToolUrl("10001", "/pub_cloud/110/1003/applyZip/cartTool.zip")
        } else if ("VoiceToolApp.zip".equals(jsNameLists.getFirst(), true)) {
            if (bookIdList != null) {
                // The index depends on how many names remain; for example, with two names left it
                // reads bookIdList[1]. bookIdList must have at least that many entries, or get
                // throws.
                bookId = bookIdList.get(jsNameLists.size - 1)
            }
            jsType = SubjectToolsManager.TYPE_VOICE_EVA
            path = "${rootPath}/resource/pub_cloud/110/download/"
            downloadFileName = "$bookId.zip"
            url =
                    getToolUrl("10001", "/pub_cloud/110/1004/applyZip/$bookId.zip")
        } else if (jsNameLists.getFirst().equals("GGB.tool", true)) {
            // GGB.tool is saved as GGB.zip, so the ".zip" check after download sends it to
            // unSTZip.
            jsType = SubjectToolsManager.TYPE_VOICE_EVA
            path = "${rootPath}/resource/pub_cloud/110/download/"
            downloadFileName = "GGB.zip"
            url =
                    getToolUrl("10000", "/pub_cloud/110/1001/applyZip/GGB.tool")
        } else {
            // Any other name is fetched unchanged under pub_cloud/20; for example, "a.zip" comes
            // from /pub_cloud/20/a.zip and is unzipped with unJsZip, while a name without ".zip"
            // is only downloaded.
            jsType = SubjectToolsManager.TYPE_NORMAL
            path = "${rootPath}/resource/pub_cloud/20/"
            downloadFileName = jsNameLists.get(0)
            url = getToolUrl("10000", "/pub_cloud/20/${jsNameLists.get(0)}")
        }

        // This concatenation relies on every path above ending with "/".
        val file = File("$path$downloadFileName")

        val dir = File(path)

        // When isUpdate is false, nothing is downloaded and the list is not advanced, so the chain
        // stops here.
        if (isUpdate) {
            val request = PEPDownloadManager.downLoad(
                url,
                path,
                downloadFileName
            )
            request.setOnProgressListener(object : OnProgressListener {
                override fun onProgress(progress: Progress) {
                    if (jsDownloadProgressListener != null) {
                        // For example, 512 of 2048 bytes gives 25.0, which is floored below. A
                        // totalBytes of 0 produces a float NaN or infinity rather than an
                        // exception.
                        val percent =
                            progress.currentBytes.toFloat() / progress.totalBytes.toFloat() * 100
                        // Passes the number of names still queued, the base class's total and the
                        // floored percent.
                        jsDownloadProgressListener.onProgress(
                            jsNameLists.size.toLong(),
                            total.toLong(),
                            Math.floor(percent.toDouble()).toFloat(),
                            ""
                        )
                    }
                    // The first progress callback sets the shared flag to true; later callbacks
                    // find it already set.
                    if (BookJsCallable.IS_JS_UNZIP) return
                    BookJsCallable.IS_JS_UNZIP = true
                }
            })?.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Unzipping and starting the next download run on the fixed pool rather than
                    // on the downloader's callback thread. Each downloadJs call returns once the
                    // next download has started, so the stack does not grow with the list length.
                    ThreadTool.executorServiceFixed.submit(Runnable {
                        if (downloadFileName.contains(".zip")) {
                            if (jsType == SubjectToolsManager.TYPE_NORMAL) {
                                unJsZip(file)
                            } else {
                                unSTZip(file)
                            }
                        }

                        // onFinish fires only when the item just finished was the last one queued.
                        if (jsDownloadProgressListener != null && jsNameLists.size == 1) {
                            jsDownloadProgressListener.onFinish()
                        }
                        // 去下个js文件
                        if (jsNameLists.size <= 1) {
                            // After the last item, the shared flag is cleared and an MMKV boolean
                            // under bookId + JS_VERSION records that the tools are present.
                            BookJsCallable.IS_JS_UNZIP = false
                            MMKV.defaultMMKV()
                                .encode(
                                    bookId + SubjectToolsManager.JS_VERSION,
                                    true
                                )
                        }

                        //下载完成js后直接从List中删除元素
                        jsNameLists.removeFirst()
                        downloadJs()
                    })
                }

                // A failed item still clears the shared flag and advances the queue. When the
                // failed item was the last one, onFinish fires, but the MMKV flag is not written.
                override fun onError(error: com.downloader.Error) {
                    ThreadTool.executorServiceFixed.submit(Runnable {
                        BookJsCallable.IS_JS_UNZIP = false
                        if (jsDownloadProgressListener != null && jsNameLists.size == 1) {
                            jsDownloadProgressListener.onFinish()
                        }
                        // 有一个文件错误之后 执行下一个文件下载
                        jsNameLists.removeFirst()
                        downloadJs()
                    })
                }
            })
        }

    }

    /**
     * Extracts into SubjectToolsManager.getJsPath(). Any exception is printed and swallowed, so
     * downloadJs still removes the item and moves on to the next one.
     */
    override fun unJsZip(file: File) {
        val unZipPath = SubjectToolsManager.getJsPath()
        try {
            val success =
                ZipManager.unzip(
                    file.absolutePath,
                    unZipPath,
                    object : IZipCallback {
                        override fun onStart() {
                        }

                        override fun onProgress(percentDone: Int) {

                        }

                        override fun onFinish(success: Boolean) {
                            PEPLog.i(
                                "unZip",
                                "success" + ":" + file.absolutePath
                            )
                        }
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
