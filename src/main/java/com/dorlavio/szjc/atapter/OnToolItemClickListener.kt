package com.dorlavio.szjc.atapter

import android.view.View

/**
 * Callback for a tap on a tool item, with the tapped row's view.
 */
interface OnToolItemClickListener {
    fun onItemClick(view: View, position: Int)
}
