/*
 * Saves the key for an id in MMKV and builds a single-quoted object from id, key and value. It
 * then posts a javascript:backConstant call carrying that object to the web view through
 * ConstantEventRunnable.
 */
package com.dorlavio.szjc.activity

import android.webkit.WebView

import com.dorlavio.szjc.util.PepCallback3
import com.tencent.mmkv.MMKV

class ConstantActionCallback constructor(val activity: PEPWebBaseActivity) : PepCallback3<String, String, String> {

    override fun call(id: String, key: String, value: String) {
        MMKV.defaultMMKV().encode("const_key_$id", key)
        val payload: String =
            "{'id': '" + escapeQuoted(id) + "', 'key': '" + escapeQuoted(key) + "', 'value': '" + escapeQuoted(value) + "'}"
        val url: String =
            "javascript:backConstant(" + "\"" + escapeJsString(payload) + "\"" + ")"
        val webView: WebView? = activity.webview
        webView?.post(ConstantEventRunnable(this, url))
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added in front of each
     * quote is not doubled again.
     */
    private fun escapeQuoted(s: String): String =
        s.replace("\\", "\\\\").replace("'", "\\'")

    private fun escapeJsString(s: String): String {
        val sb = StringBuilder(s.length)
        for (c in s) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == ' ' || c == '_' || c == '-' || c == '.' || c == ':' || c == ',' || c == '{' || c == '}') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }
}
