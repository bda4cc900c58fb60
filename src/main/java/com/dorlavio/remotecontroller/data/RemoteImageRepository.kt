/*
 * Uploads a bitmap in two network steps and counts the uploads still in flight. updateBitmap
 * shrinks the image, saves a copy to the external cache dir, and asks the server to sign a key
 * built from the folder and a random UUID. It then PUTs the JPEG bytes to that signed URL through
 * realUploadPhoto and passes a file name to the callback. The shared counter sendPicNum starts at
 * -1, goes up for each PUT started and down for each one finished or failed. Each decrease posts a
 * SendImageOnlineStateEvent, which is false only when the counter is back at -1.
 */
package com.dorlavio.remotecontroller.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.data.bean.UploadPhotoUrlBean
import com.dorlavio.remotecontroller.data.bean.event.SendImageOnlineStateEvent
import com.dorlavio.remotecontroller.util.AppUtils
import com.dorlavio.remotecontroller.util.RCAppPref
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object RemoteImageRepository {
    private val TAG = RemoteImageRepository::class.java.simpleName
    /**
     * -1 means no upload is pending.
     */
    private var sendPicNum = -1

    /**
     * Returns false only when compression gives no bitmap. true means the signing request was
     * queued, or that nothing was sent because selectPhotoPath is null. The callback fires later,
     * only after a signed URL arrives, and never on failure.
     */
    fun updateBitmap(bitmap: Bitmap, selectPhotoPath: String?, callback: PepCallback<String>): Boolean {
        val compressedBitmap = compressBitmapBig(bitmap)
        if (compressedBitmap == null) {
            PEPLog.d(TAG, "updateBitmap() but call Utils.compressBitmap is null")
            return false
        }
        var theUrl = ""
        val baos = ByteArrayOutputStream()
        // These JPEG bytes, not the cached PNG, are what realUploadPhoto sends.
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val data = baos.toByteArray()
        // 把图片写入本地并获得文件名
        val thePhotoName = UUID.randomUUID().toString()
        // The cached file is named with the bare UUID and no extension. Its size is ignored, and
        // write errors are only logged, so the upload goes ahead anyway.
        saveBitmap(compressedBitmap, AppUtils.ExternalCacheDirAbsolutePath, thePhotoName)
        if (selectPhotoPath != null) {
            val uuid = thePhotoName
            // Builds the object key: selectPhotoPath "/photos/" with uuid "abc" gives
            // "/photos//abc.jpg", then "/photos/abc.jpg", then "photos/abc.jpg" once the leading
            // slash is removed.
            val photoName = (selectPhotoPath + "/" + uuid + ".jpg").replace("//", "/").let {
                if (it.startsWith("/"))
                    it.replaceFirst("/", "")
                else
                    it
            }
            val service = PEPHttpManager.getInstance().getService(RCServiceApi::class.java)
            // The device id is read from the stored login, and the !! throws if no login is
            // stored.
            val call = service.getUrlByUploadPhoto(photoName, RCAppPref.getInstance().loginInfo!!.deviceBean.id, "2")
            call?.enqueue(object : retrofit2.Callback<UploadPhotoUrlBean> {
                override fun onResponse(call: Call<UploadPhotoUrlBean>, response: Response<UploadPhotoUrlBean>) {
                    PEPLog.d(TAG, "response : ${response.body()}")
                    if (response.body() == null) {
                        PEPLog.d(TAG, "onResponse success but response.body() is empty. how can?")
                        return
                    }
                    val url = response.body()!!.RESULT_URL
                    if (url != null) {
                        // URL 必须是有效的，否则后面一步无意义且不起作用
                        //上报真实的url
                        if (TextUtils.isEmpty(uuid)){return}
                        // A non-null but empty selectPhotoPath stops here, so neither the upload
                        // nor the callback happens.
                        if (TextUtils.isEmpty(selectPhotoPath)){return}
                        // Only queues the PUT; the callback below runs without waiting for it.
                        theUrl=realUploadPhoto(uuid,selectPhotoPath,url,data.size,data)
                    }
                    if (url == null) {
                        PEPLog.d(TAG, "onResponse success but RESULT_URL is null")
                        return
                    }
                    val fileName = url.split(".jpg")[0] + ".jpg"
                    callback.call(fileName)
                }

                // A failed signing request is only logged, and the caller's callback is never
                // invoked.
                override fun onFailure(call: Call<UploadPhotoUrlBean>, t: Throwable) {
                    PEPLog.d(TAG, "onFailure : ${t.message}")
                }

            })
        }

        return true
    }


    /**
     * Returns right away, before the PUT finishes, with selectPhotoPath + name + ".jpg" joined as
     * given: "photos/" and "abc" give "photos/abc.jpg". dataSize is only logged.
     */
    fun realUploadPhoto(
            thePhotoName: String,
            selectPhotoPath:String,
            url: String,
            dataSize: Int? = 0,
            data: ByteArray
    ): String {
        PEPLog.d(TAG, "realUploadPhoto :  url = $url, dataSize=$dataSize")
        val theEncoding = "application/octet-stream"
        // The same media type is passed again as the explicit Content-Type header of the PUT.
        val requestBody = RequestBody.create(MediaType.parse(theEncoding), data)
        // Counted before the request is queued, so the counter stays at 0 or above while this
        // upload is pending.
        sendPicNum++
        val loginInfo = RCAppPref.getInstance().loginInfo
        val service = PEPHttpManager.getInstance().getService(RCServiceApi::class.java)
        // The login's reg_name goes into the x-oss-meta-author header.
        val response = service.uploadPhoto(url, theEncoding, loginInfo.reg_name, requestBody)
        if (response != null) {
            response.enqueue(object : retrofit2.Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Retrofit calls onResponse for error statuses too, so any HTTP reply counts
                    // as finished.
                    sendPicNum--
                    if (sendPicNum == -1) {
                        EventBus.getDefault().post(SendImageOnlineStateEvent(false))
                    } else {
                        EventBus.getDefault().post(SendImageOnlineStateEvent(true))
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A failed upload releases its count the same way, so the counter can return
                    // to -1 even when requests fail.
                    sendPicNum--
                    if (sendPicNum == -1) {
                        EventBus.getDefault().post(SendImageOnlineStateEvent(false))
                    } else {
                        EventBus.getDefault().post(SendImageOnlineStateEvent(true))
                    }
                }
            })
        }
        return selectPhotoPath + thePhotoName + ".jpg"
    }

    /**
     * 压缩大图片
     * 建议不大于500K
     *
     * @param img
     * @return
     */
    fun compressBitmapBig(img: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        img.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Quality steps down by 10 each pass: 90, 80, 70 and so on.
        var options = 90
        // Integer division lets up to 513,023 bytes pass, since 513,023 / 1024 is 500; 513,024
        // bytes gives 501 and triggers another pass.
        while (baos.toByteArray().size / 1024 > 500) {    //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset()   //重置baos即让下一次写入的数据覆盖之前的
            img.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10
        }
        // Decoding the final JPEG returns a new bitmap that carries the JPEG loss. decodeStream
        // returns null for bytes it cannot decode, and updateBitmap treats that as failure.
        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
        return bitmap
    }


    /**
     * Writes the bitmap as PNG to path/name and replaces any existing file. PNG is lossless, so
     * the 90 quality value is ignored. Returns 0 when the file cannot be opened or written,
     * because those errors are only logged.
     */
    fun saveBitmap(bm: Bitmap, path: String?, name: String?): Long {
        var saveSizes = 0L
        val f = File(path, name)
        if (f.exists()) {
            f.delete()
        }
        try {
            val out = FileOutputStream(f)
            bm.compress(Bitmap.CompressFormat.PNG, 90, out)
            saveSizes = f.length()
            out.flush()
            out.close()

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return saveSizes
    }
}
