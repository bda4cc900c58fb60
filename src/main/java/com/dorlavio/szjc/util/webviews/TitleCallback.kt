/*
 * Callback through which a page title, possibly null, is handed back.
 */
package com.dorlavio.szjc.util.webviews

interface TitleCallback {
    fun handleTitle(title: String?)
}
