/*
 * Gathers unrelated app helpers as companion functions on Utils: URL and date string handling,
 * JPEG recompression of bitmaps, cache size reporting and deletion, device and package
 * information, opening a local resource file in a viewer chosen by its extension, reading asset
 * text, and fetching and storing a user access token. Most helpers are stateless and take the
 * Context or Activity they need as a parameter. The only shared mutable state is lastClickTime,
 * which only isFastClick reads and writes. The cache helpers share one recursive walk
 * (getFolderSize, deleteDir) and one size formatter (getFormatSize).
 */
package com.dorlavio.szjc.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.activity.PEPVideoActivity
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.AudioPlayActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.views.SignDialog

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds only a companion object, so every helper is called as Utils.name() without an instance.
 */
class Utils {
    companion object {
        /**
         * Epoch millis of the last click that isFastClick accepted; it starts at 0, so the first
         * call always counts as a slow click.
         */
        private var lastClickTime: Long = 0

        /**
         *  判断字符串是不是url
         */
        fun isUrl(input: String?): Boolean {
            // Null, empty and blank input are rejected before the regex runs.
            if(input == null){
                return false
            }
            if (input.isEmpty() || input.isBlank()){
                return false
            }
            val pattern =
                "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?+(:\\d*)?"
            val compile = Pattern.compile(pattern)
            return compile.matcher(input).matches()
        }

        /**
         * 跟据时间获取星期数
         * @param   pTime 时间
         * @return   星期数
         */
        fun getWeek(pTime: String): String {

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val c = Calendar.getInstance()

            // If parsing fails, the calendar keeps its current time, so the weekday of today is
            // returned instead.
            try {
                c.time = sdf.parse(pTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            var mWay = ""
            // Calendar numbers the days 1 = Sunday through 7 = Saturday; each branch adds the
            // matching character after the prefix.
            if (c.get(Calendar.DAY_OF_WEEK) === 1) {
                mWay += "天"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 2) {
                mWay += "一"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 3) {
                mWay += "二"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 4) {
                mWay += "三"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 5) {
                mWay += "四"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 6) {
                mWay += "五"
            }
            if (c.get(Calendar.DAY_OF_WEEK) === 7) {
                mWay += "六"
            }
            return "星期$mWay"
        }

        fun appendUrl(url: String, data: Map<String, Any>): String {

            // Joins every entry as key=value& in map iteration order; values are converted with
            // string concatenation.
            val buffer = StringBuffer()
            for (key in data.keys) {
                buffer.append(key + "=" + data[key] + "&")
            }
            var params = buffer.toString()

            // Drops the trailing '&' added by the loop.
            params = params.substring(0, params.length - 1)

            // Uses '&' if the URL already has a query and '?' otherwise, so "a?x=1" with {k=2}
            // becomes "a?x=1&k=2".
            return url + if (url.indexOf("?") >= 0) "&$params" else "?$params"
        }

        fun getNow(): String {
            // From API N the result is zero-padded "yyyy-MM-dd HH:mm:ss"; the older branch builds
            // the string from Calendar fields with no padding and adds ".millis", so a minute of 5
            // shows as "5" rather than "05".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            } else {
                val c = Calendar.getInstance()
                return c.get(Calendar.YEAR).toString() + "-" + (c.get(Calendar.MONTH) + 1).toString() + "-" + c.get(
                    Calendar.DATE
                ).toString() + " " + c.get(Calendar.HOUR_OF_DAY).toString() + ":" + c.get(Calendar.MINUTE).toString() + ":" + c.get(
                    Calendar.SECOND
                ).toString() + "." + c.get(Calendar.MILLISECOND).toString()
            }
        }


        /**
         * 检测网络是否可用
         */
        fun isNetworkAvailable(ct: Context): Boolean {
            // The application context is used so the lookup does not depend on the caller's
            // lifetime.
            val context = ct.applicationContext
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (null != connectivity) {
                // 获取网络连接管理的对象
                val info = connectivity.allNetworkInfo
                // Returns true as soon as any reported network is in the CONNECTED state; false if
                // none is.
                if (null != info) {
                    for (i in info.indices) {
                        if (info[i].state == NetworkInfo.State.CONNECTED) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Re-encodes the bitmap as JPEG, lowering quality by 10 each pass until the output is at
         * most 512 KB, then decodes those bytes back into a new Bitmap.
         */
        fun compressBitmap(img: Bitmap): Bitmap? {

            val baos = ByteArrayOutputStream()
            var options = 100
            img.compress(Bitmap.CompressFormat.JPEG, 100, baos)//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            // Integer division by 1024 rounds down, so output of 512 KB plus a few hundred bytes
            // still counts as 512 and stops the loop.
            while (baos.toByteArray().size / 1024 > 512) {  //循环判断如果压缩后图片是否大于512kb,大于继续压缩
                baos.reset()//重置baos即清空baos
                // Each pass encodes the original bitmap again, not the previous output, so quality
                // loss does not compound.
                img.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10
            }

            val isBm = ByteArrayInputStream(baos.toByteArray())//把压缩后的数据baos存放到ByteArrayInputStream中
            return BitmapFactory.decodeStream(isBm, null, null)//把ByteArrayInputStream数据生成图片
        }

        /**
         * Same quality-reduction loop as compressBitmap, but with a 2048 KB limit.
         */
        fun compressBitmapBig(img: Bitmap): Bitmap? {

            val baos = ByteArrayOutputStream()
            var options = 100
            img.compress(Bitmap.CompressFormat.JPEG, 100, baos)//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            while (baos.toByteArray().size / 1024 > 2048) {  //循环判断如果压缩后图片是否大于2048kb,大于继续压缩
                baos.reset()//重置baos即清空baos
                img.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10
            }

            val isBm = ByteArrayInputStream(baos.toByteArray())//把压缩后的数据baos存放到ByteArrayInputStream中
            return BitmapFactory.decodeStream(isBm, null, null)//把ByteArrayInputStream数据生成图片
        }

        /**
         * 给一个日期和年份 月份返回给月最大的天数
         */
        fun getMaxDay(tmpCalendar: Calendar, yearInt: Int, monthInt: Int): Int {
            // clear() resets every field, so the month is measured from day 1 with no leftover
            // date or time.
            tmpCalendar.clear()
            tmpCalendar[Calendar.YEAR] = yearInt //年
            tmpCalendar[Calendar.MONTH] = monthInt //月从0-11
            // For example monthInt 1 (February) in a leap year gives 29.
            return tmpCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        /**
         * 获取系统版本
         */
        fun getSystemVersion(): String {
            return Build.VERSION.RELEASE
        }

        /**
         * 获取手机型号
         */
        fun getSystemModel(): String {
            return Build.MODEL
        }

        /**
         * 获取手机厂商
         */
        fun getSystemBrand(): String {
            return Build.BRAND
        }

        fun getDeviceId(context: Context): String {
            var s =""
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The permission is checked against the application context; without
                // READ_PHONE_STATE the telephony id is skipped.
                s = if (ActivityCompat.checkSelfPermission(
                        WisdomApp.wisdomApplication.applicationContext,
                        Manifest.permission.READ_PHONE_STATE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ""
                } else try { tm.deviceId } catch (e: Exception) { "" }
                if (TextUtils.isEmpty(s)) {
                    // ANDROID_ID is used whenever no telephony id was obtained.
                    s = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

                }
            } catch (e: Exception) {
                // Any other exception yields the fixed id "1".
                s = "1"
            }

            return s
        }

        fun getTotalCacheSize(context: Context): String {
            // Adds the external cache only when external storage is mounted and its cache
            // directory exists.
            var cacheSize = getFolderSize(context.cacheDir)
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                if (context.externalCacheDir != null) {
                    cacheSize += getFolderSize(context.externalCacheDir!!)
                }
            }
            return getFormatSize(cacheSize.toDouble())
        }

        fun clearAllCache(context: Context) {
            // deleteDir also deletes each cache directory itself, not only its contents.
            deleteDir(context.cacheDir)
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                deleteDir(context.externalCacheDir)
            }
        }

        private fun getFolderSize(file: File): Long {
            var size: Long = 0
            try {
                // listFiles() returns null for a non-directory or an unreadable path, and then the
                // size stays 0.
                val fileList = file.listFiles()
                if (fileList != null && fileList.isNotEmpty()) {
                    for (i in fileList.indices) {
                        // 如果下面还有文件
                        if (fileList[i].isDirectory) {
                            // Recurses into subdirectories and adds file lengths directly.
                            size = size + getFolderSize(fileList[i])
                        } else {
                            size += fileList[i].length()
                        }
                    }
                }
            } catch (e: Exception) {
                // On an exception the partial total gathered so far is returned.
                e.printStackTrace()
            }

            return size
        }

        private fun getFormatSize(size: Double): String {
            // Below 1024 bytes the result is "0K"; 1536 bytes gives 1.5 kilobytes and "1.50KB".
            val kiloByte = size / 1024
            if (kiloByte < 1) {
                return "0K"
            }

            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                // Building the BigDecimal from the double's string form keeps its shortest decimal
                // text, and the value is rounded half-up to two places.
                val result1 = BigDecimal(kiloByte.toString())
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
            }

            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val result2 = BigDecimal(megaByte.toString())
                // For example 3,145,728 bytes gives 3.0 megabytes and "3.00MB".
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
            }

            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result3 = BigDecimal(gigaByte.toString())
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            }
            val result4 = BigDecimal(teraBytes)
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
        }

        /**
         * Deletes depth-first; a null directory counts as success.
         */
        private fun deleteDir(dir: File?): Boolean {
            if (dir == null) {
                return true
            }
            if (dir.isDirectory) {
                val children = dir.list()
                if (children != null && children.isNotEmpty()) {
                    for (i in children.indices) {
                        val success = deleteDir(File(dir, children[i]))
                        // Stops at the first child that cannot be deleted and returns false,
                        // leaving the remaining entries in place.
                        if (!success) {
                            return false
                        }
                    }
                }
            }
            // Deletes the emptied directory or a plain file; File.delete() returns false if it
            // fails.
            return dir.delete()
        }

        fun openClassroomResAndJump(
            act: FragmentActivity?,
            path: String?
        ) {
            //参数为空直接返回
            if (act == null) return
            if (path == null || StrUtil.isEmpty(path)) return
            // The text after the last dot in the path becomes the suffix used to choose a viewer.
            val arr = StrUtil.split2List(path, "\\.")
            if (arr.size <= 0) return
            val suffix = "." + arr[arr.size - 1]
            val file = File(path!!)
            // A missing file shows a toast and opens nothing.
            if (!file.exists()) {
                ToastPEP.show("资源为下载")
                return
            }
            // Suffixes are compared case-insensitively, so ".MP4" and ".mp4" take the same branch.
            if (suffix.equals(".html", ignoreCase = true)) {//网页
                PEPWebBaseActivity.invoke(act, "", path)
            } else if (suffix.equals(".mp4", ignoreCase = true) || suffix.equals(
                    ".wmv",
                    ignoreCase = true
                )
            ) { //视频
                // The video screen is started with the application context rather than the
                // activity.
                PEPVideoActivity.invoke(act.applicationContext, 1, path)
            } else if (suffix.equals(".mp3", ignoreCase = true) || suffix.equals(
                    ".wav",
                    ignoreCase = true
                )
            ) { //音频
                AudioPlayActivity.invoke(act, path)
            } else if (suffix.equals(".jpg", ignoreCase = true) || suffix.equals(
                    ".jpeg",
                    ignoreCase = true
                ) ||
                suffix.equals(".png", ignoreCase = true) || suffix.equals(
                    ".gif",
                    ignoreCase = true
                ) ||
                suffix.equals(".webp", ignoreCase = true) || suffix.equals(
                    ".bmp",
                    ignoreCase = true
                ) || suffix.equals(".svg", ignoreCase = true)
            ) { //图片
                // Images are shown in a photo pager fragment attached to the activity's fragment
                // manager.
                val photoPageFragment = SDKPhotoPageFragment()
                photoPageFragment.addUrls(arrayListOf(path))
                photoPageFragment.show(act.supportFragmentManager, "PEPPhotoPageFragment")
            } else if (suffix.equals(".note", ignoreCase = true) || suffix.equals(
                    ".txt",
                    ignoreCase = true
                )
            ) {
            } else { //其他未知类型
                // Any suffix not listed above is handed to openOtherFileType, which looks for an
                // external app.
                val absolutePath = file.absolutePath
                openOtherFileType(act, absolutePath)
            }
        }

        fun openOtherFileType(act: FragmentActivity, filePath: String) {
            val file = File(filePath)
            if (!file.exists()) {
                ToastPEP.show("资源文件不存在")
                return
            }
            var intent: Intent? = null
            try {
                //把这个文件转换成Uri路径
                val uri: Uri = FileProvider.getUriForFile(act.applicationContext,act.applicationContext.packageName+".fileprovider", file)
                intent = Intent()
                // Read permission on the content URI is granted to whichever app handles the
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra("return-data", false)
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Starting with FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndNormalize(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                // If building the URI or intent fails, the intent is null and nothing is opened or
                // shown.
                intent = null
            }
            if (intent != null) {
                try {
                    // Checks that at least one activity can handle the intent before starting it;
                    // otherwise a toast is shown.
                    var list = act.packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
                    if (list.isNotEmpty()){
                        act.startActivity(intent)
                    }else {
                        ToastPEP.show("请安装wps或者office打开")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastPEP.show("请安装wps或者office打开")
                }

            }
        }


        fun readContentFromAssets(
            context: Context, fileName: String,
            charsetName: String = "utf-8"
        ): String? {
            var inputStream: InputStream? = null
            var br: BufferedReader? = null
            try {
                inputStream = context.assets.open(fileName)
                if (inputStream == null) {
                    return null
                }
                val sb = StringBuilder()
                // Reads with the given charset, UTF-8 by default.
                br = BufferedReader(InputStreamReader(inputStream, charsetName))
                var line: String? = null
                while (true) {
                    line = br.readLine()
                    if (line != null) {
                        // Every line, including the last, is followed by "\n", so CRLF endings
                        // become LF and the result always ends with a newline.
                        sb.append(line).append("\n")
                    } else {
                        break
                    }
                }
                return sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d("readContentFromAssets() failed. $e")
                return null
            } finally {
                // Both the stream and the reader are closed whether reading succeeded or not.
                inputStream?.close()
                br?.close()
            }
        }

        fun upgrade(context :Context,isToast :Boolean){
            try {
                // 按包名区分渠道，目前各分支均不做处理
                when{
                    WisdomApp.wisdomApplication.packageName.contains("gx")->{
                    }
                    WisdomApp.wisdomApplication.packageName.contains("xz")||
                            WisdomApp.wisdomApplication.packageName.contains("tj") ->{
                    }
                    WisdomApp.wisdomApplication.packageName.contains("sh")-> {
                    }
                    WisdomApp.wisdomApplication.packageName.contains("wh")->{
                    }
                    WisdomApp.wisdomApplication.packageName.contains("dev")||
                            WisdomApp.wisdomApplication.packageName.contains("launcher")||
                            WisdomApp.wisdomApplication.packageName.contains("szjc")||
                            WisdomApp.wisdomApplication.packageName.contains("xz")->{
                    }
            }}catch (e : Exception){
                e.printStackTrace()
            }
        }

        fun startPrivacy(activity: Activity, type:String){
            // Only "PRIVACY_POLICY" opens a policy page, with a separate one when isXizang() is
            // true; any other type opens the agreement page.
            if (type == "PRIVACY_POLICY"){
                if(WisdomApp.get().isXizang()){
                    PEPWebBaseActivity.invoke(activity,"ACTIVITY_POLICY_XZ")

                }else{
                    PEPWebBaseActivity.invoke(activity,"ACTIVITY_POLICY")
                }
                }
           else{
                PEPWebBaseActivity.invoke(activity,"ACTIVITY_AGREEMENT")
            }
        }
        /**
         * Shows a SignDialog for the given days value; its click listener only dismisses the
         * dialog.
         */
        fun showSignDialog(days:String,context: Context){
            var dialog = SignDialog(context)
            dialog.setSignType(days)
            dialog.setOnClickListener(object : SignDialog.OnClickListener {
                override fun onClick() {
                    dialog.dismiss()
                }

            })
            dialog.show()
        }


        fun getVersionName(context: Context): String {
            val packageManager = context.getPackageManager()
            var packInfo: PackageInfo? = null
            try {
                // Looks up this app's own package with no extra flags.
                packInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Returns "" when the package lookup fails or versionName is null.
            return packInfo?.versionName ?: ""
        }

       fun getUserAssessToken(){
           // Builds the token request from the shared HTTP manager's WisdomService; the call is
           // only made if it is non-null.
           val userToken = PEPHttpManager.getInstance().getService(WisdomService::class.java).userToken
           if (userToken != null) {
               // enqueue runs the request asynchronously, so the token is saved after this method
               // has returned.
               userToken.enqueue(object : Callback<AssessTokenInfo> {
                   override fun onResponse(call: Call<AssessTokenInfo>, response: Response<AssessTokenInfo>) {
                       if (response.isSuccessful && response.body() != null) {
                           val rt = response.body()
                           Logger.d("$rt")
                           try {
                               // Only result code 110 counts as success; the access token and user
                               // id are then saved to RCAppPref.
                               if (rt!!._APP_RESULT_OPT_CODE == 110) {
                                   RCAppPref.getInstance().saveAssessToken(rt.accesstoken)
                                   RCAppPref.getInstance().saveUserId(rt.userid)

                               } else {
                                   // On any other code the server message is logged if present,
                                   // otherwise a fixed message.
                                   if (!StrUtil.isEmpty(rt.msg))
                                       Logger.i(rt.msg)
                                   else
                                       Logger.i("获取用户的token没有成功")

                               }
                           } catch (e: Exception) {
                               // Exceptions while reading the body are logged with their message,
                               // or an empty string if there is none.
                               Logger.e(e.message ?: "")
                           }

                       }
                   }

                   override fun onFailure(call: Call<AssessTokenInfo>, t: Throwable) {
                   }
               })
           }
       }

        /**
         * Synchronized so concurrent callers read and update lastClickTime one at a time.
         */
        @Synchronized
        fun isFastClick(): Boolean {
            var flag = true
            val currentClickTime = System.currentTimeMillis()
            // Only an accepted click moves lastClickTime, so taps at 0, 300 and 600 ms after one
            // accepted click give false, true, false: the 300 ms tap does not extend the window.
            if (currentClickTime - lastClickTime >= 500) {
                flag = false
                lastClickTime = currentClickTime
            }
            return flag
        }
    }
}
