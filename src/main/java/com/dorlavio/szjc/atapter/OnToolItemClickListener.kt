package com.dorlavio.szjc.atapter

import android.view.View

/**
 * Callback for a tap on a tool item. The view may be null.
 */
interface OnToolItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
