/*
 * Puts a received page title into the activity's tv_title view when run. A null or empty title
 * leaves the current text unchanged.
 */
package com.dorlavio.szjc.activity

import android.widget.TextView

import com.dorlavio.szjc.R

class HandleTitleRunnable(private val owner: InitDataTitleCallback, private val title: String?): Runnable {

    override fun run() {
        if (title != null && !title.isEmpty()) {
            val tv: TextView = owner.activity.findViewById(R.id.tv_title)
            tv.setText(title)
        }
    }
}
