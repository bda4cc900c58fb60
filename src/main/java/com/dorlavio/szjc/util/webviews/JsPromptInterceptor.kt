/*
 * Receives each command parsed from a page's JavaScript prompt message.
 */
package com.dorlavio.szjc.util.webviews

import com.dorlavio.szjc.model.PepCommand

import org.json.JSONException

interface JsPromptInterceptor {
    @Throws(JSONException::class)
    fun intercept(cmd: PepCommand)
}
