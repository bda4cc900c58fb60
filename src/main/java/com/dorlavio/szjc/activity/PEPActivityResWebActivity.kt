/*
 * Web activity for one resource that measures how long the screen stays open and reports that
 * reading time with the resource id when it is destroyed. startTime is taken in onCreate, resId is
 * read from the launch intent in initData, and onDestroy turns the difference into whole seconds.
 * The companion invoke builds the launch bundle with the URL, the resource id and the web options.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.core.os.bundleOf

import com.dorlavio.szjc.model.UrlOfH5
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils

import org.greenrobot.eventbus.EventBus

class PEPActivityResWebActivity : PEPWebBaseActivity() {
    /**
     * Set in onCreate before super.onCreate, so the measured time includes the base setup.
     */
    var startTime: Long = 0
    var resId: String=""

    override fun initData(){
        super.initData()
        // Read from the extra that invoke stores under resId.
        resId=intent.getStringExtra("resId")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate; the isRegistered check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)

    }
    override fun onDestroy() {
        super.onDestroy()
        val onDestroyTime = System.currentTimeMillis()
        // Whole seconds by integer division: a screen opened at 10,000 ms and destroyed at 75,500
        // ms gives 65.
        val readTime = (onDestroyTime - startTime) / 1000

        if (resId != null){
            DataStatisticsUtils.readingTimeActivity(CommentUtils.resActivityId,resId, readTime)
        }
    }
    override fun onBackPressed() {
        finishAfterTransition()
    }
    companion object {

        const val output_X = 480

        const val output_Y = 480


        /* 用来标识请求照相功能的activity */

        const val PHOTO_REQUEST_TAKEPHOTO = 3

        /* 用来标识请求gallery的activity */

        const val REQUESTCODE_PICK = 1

        /* 用来标识请求裁剪图片后的activity */

        const val REQUESTCODE_CUTTING = 2
        const val ARG_URL = "url"
        const val ARG_REAL_URL = "real_url"
        const val IS_INTERCEPTOR_TO_NEW_WINDOW = "IS_INTERCEPTOR_TO_NEW_WINDOW"
        const val NEED_REFRESH = "NEED_REFRESH"
        const val UPLOAD_TYPE = "UPLOAD_TYPE"

        operator fun invoke(
            context: Activity,
            resId: String,
            realUrl: String = "",
            isInterceptorToNewWindow: Boolean = false,
            needRefresh: Boolean = true,
            uploadType: String = ""
        ) {

            val arg = bundleOf(ARG_URL to UrlOfH5.h5url[""])
            arg.putString("resId",resId)
            // real_url is stored only when non-empty; otherwise the key is absent from the extras.
            if (!TextUtils.isEmpty(realUrl)) {
                arg.putString(ARG_REAL_URL, realUrl)
            }
            // Both flags and the upload type are always written, so the defaults true, false and
            // "" reach the activity when the caller gives none.
            arg.putBoolean(IS_INTERCEPTOR_TO_NEW_WINDOW, isInterceptorToNewWindow)
            arg.putBoolean(NEED_REFRESH, needRefresh)
            arg.putString(UPLOAD_TYPE, uploadType)
            val intent =
                Intent(context.applicationContext, PEPActivityResWebActivity::class.java)
            intent.putExtras(arg)
            context.startActivity(intent)
        }
    }
}
