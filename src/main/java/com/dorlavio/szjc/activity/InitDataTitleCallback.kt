/*
 * Logs each reported page title and posts a HandleTitleRunnable to the tv_title view, so the title
 * is set on the UI thread.
 */
package com.dorlavio.szjc.activity

import android.widget.TextView

import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.webviews.TitleCallback

class InitDataTitleCallback(val activity: PEPWebBaseActivity) :
    TitleCallback {

    override fun handleTitle(title: String?) {
        PEPLog.d(this.activity.TAG, "handleTitle : $title")
        val tv: TextView = this.activity.findViewById(R.id.tv_title)
        tv.post(HandleTitleRunnable(this, title))
    }

}
