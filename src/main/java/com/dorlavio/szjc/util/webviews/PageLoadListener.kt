/*
 * Callbacks for page load start, finish, error and URL override.
 */
package com.dorlavio.szjc.util.webviews

interface PageLoadListener {
    fun onReceivedError()
    fun onPageFinished()
    fun onPageStarted()
    fun shouldOverrideUrlLoading(url: String)
}
