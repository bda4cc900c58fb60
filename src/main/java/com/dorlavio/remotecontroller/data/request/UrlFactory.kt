/*
 * Base class that subclasses extend to supply request URLs, query parameters, SQL text and
 * arguments, and a mapping from a Cursor to a bean for each BaseType. The shared code builds
 * "?k=v&k2=v2" query strings from a parameter map. getKeyUrl combines the post URL with the
 * parameters and turns the result into an MD5 hex string.
 */
package com.dorlavio.remotecontroller.data.request

import android.database.Cursor

import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.util.StrUtil

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okio.ByteString

abstract class UrlFactory {

    abstract fun getRequestUrl(type: BaseType): String

    abstract fun getParams(type: BaseType): Map<String, String>?

    abstract fun getPostUrl(type: BaseType): String

    abstract fun getBaseUrl(type: BaseType): String

    abstract fun getSql(type: BaseType): String?

    abstract fun getSqlArgs(type: BaseType): Array<String>?

    abstract fun <T> getBean(type: BaseType, cursor: Cursor?): T?

    fun getParmString(params: Map<String, String>?): String {
        var parmString = ""
        params?.let {
            var parms: StringBuffer? = null
            for (next in it.keys) {
                if (parms == null) {
                    parms = StringBuffer()
                    parms.append("?")
                } else {
                    parms.append("&")
                }
                parms.append(next).append("=").append(params[next])
            }
            // parms stays null when the map has no keys, and it is appended only when
            // StrUtil.isEmpty reports it non-empty.
            if (!StrUtil.isEmpty(parms)) {
                parmString += parms
            }

        }
        return parmString
    }

    /**
     * Builds the same query string as getParmString onto getPostUrl and hashes the whole text, so
     * equal URLs with parameters in the same order always give the same 32-character lowercase hex
     * key, while a different key order gives a different key.
     */
    fun getKeyUrl(type: BaseType): String {
        //url
        var keyUrl = getPostUrl(type)
        //param
        val params = getParams(type)
        if (params != null) {
            var parms: StringBuffer? = null
            for (next in params.keys) {
                if (parms == null) {
                    parms = StringBuffer()
                    parms.append("?")
                } else {
                    parms.append("&")
                }
                parms.append(next).append("=").append(params[next])
            }
            if (!StrUtil.isEmpty(parms)) {
                keyUrl += parms
            }
        }
        //MD5 加密
        keyUrl = md5Hex(keyUrl)
        Logger.i("UrlFactory", keyUrl)
        return keyUrl
    }

    /**
     * Hashes the UTF-8 bytes with MD5 and hex-encodes them with okio's ByteString.
     */
    private fun md5Hex(value: String): String {
        try {
            val hash = MessageDigest.getInstance("MD5").digest(value.toByteArray(charset("UTF-8")))
            return ByteString.of(*hash).hex()
        } catch (e: UnsupportedEncodingException) {
            // Every Java platform is required to provide UTF-8 and MD5, so these checked
            // exceptions are rethrown as AssertionError instead of being declared.
            throw AssertionError(e)
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        }

    }

}
