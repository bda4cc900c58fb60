/*
 * Keeps OkHttp cookies in memory per URL host and mirrors them into the MMKV store "cookiestore",
 * so they survive restarts. In storage, each host key holds a comma-separated list of cookie
 * tokens (name@domain), and each token key holds the cookie wrapped in SerializableOKHttpCookies,
 * written with Java object streams and stored as uppercase hex. init rebuilds the map from
 * storage, add and remove update both copies, get filters out expired cookies, and removeAll wipes
 * both. getInstance hands out one shared store and reruns init on every call.
 */
package com.dorlavio.remotecontroller.data.request

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.dorlavio.core.libcommon.PEPLog
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl

class PepCookieStore private constructor() {
    /**
     * Maps host to (token to cookie). It is null until init or add creates it, and removeAll,
     * remove and getCookies dereference it with !!, so one of those two must run first.
     */
    private var cookies: MutableMap<String, ConcurrentHashMap<String, Cookie>>? = null

    fun init(context: Context) {
        val sharedPreferences = MMKV.mmkvWithID("cookiestore")
        if (cookies == null) {
            cookies = HashMap()
        }
        val listKey = sharedPreferences.allKeys()
        if (listKey.isNullOrEmpty()) {
            return
        }
        // Every stored key is read as a host whose value lists token names. Token entries are
        // visited too, and their hex values are then looked up as token names. Loaded cookies
        // overwrite in-memory entries with the same host and token.
        for (key in listKey) {
            val encodedCookieTokens = sharedPreferences.getString(key, "")?.let {
                TextUtils.split(
                    it,
                    ","
                )
            }
            if (encodedCookieTokens != null) {
                for (tokenName in encodedCookieTokens) {
                    val encodedCookie = sharedPreferences.getString(tokenName, null)
                    if (encodedCookie != null) {
                        val decodedCookie = decodeCookie(encodedCookie)
                        if (decodedCookie != null) {
                            if (!cookies!!.containsKey(key)) {
                                cookies!![key] = ConcurrentHashMap()
                            }
                            cookies!![key]!![tokenName] = decodedCookie
                        }
                    }
                }
            }
        }
    }

    /**
     * The token identifies a cookie within a host and is also its storage key, so the same
     * name@domain stored for two hosts shares one persisted entry.
     */
    private fun getCookieToken(cookie: Cookie): String {
        return cookie.name() + "@" + cookie.domain()
    }

    fun add(url: HttpUrl, cookie: Cookie) {
        if(url.host()==null){
            return
        }
        if (cookies == null) {
            cookies = HashMap()
        }
        val name = getCookieToken(cookie)
        if (!cookies!!.containsKey(url.host())) {
            cookies!![url.host()] = ConcurrentHashMap()
        }
        cookies!![url.host()]!![name] = cookie

        val sharedPreferences = MMKV.mmkvWithID("cookiestore")
        val keys = cookies!![url.host()]?.keys()
        // Rewrites the host's full token list after every add. For example, tokens a@x and b@x
        // give "a@x,b@x,", and the trailing comma is cut just below.
        val builder=StringBuilder()
        while (keys!=null &&keys.hasMoreElements()){
            keys.nextElement()?.let {
                builder.append(it)
                builder.append(",")
            }
        }
        val longStr= if(builder.isNotEmpty()) builder.substring(0,builder.length-1) else ""
        sharedPreferences.encode(url.host(), longStr)
        sharedPreferences.encode(name, encodeCookie(SerializableOKHttpCookies(cookie)))
    }

    /**
     * Returns a new list, so callers may append to it. Expired cookies are skipped here but stay
     * in memory and in storage, and a host with no entry yields an empty list.
     */
    fun get(url: HttpUrl): MutableList<Cookie> {
        val ret = arrayListOf<Cookie>()
        cookies?.let {
            if(it.containsKey(url.host())){
                val cookies = it[url.host()]!!.values
                if (cookies.isNotEmpty()) {
                    for (cookie in cookies) {
                        if (cookie.expiresAt() >= System.currentTimeMillis()) ret.add(cookie)
                    }
                }
            }
        }
        ret.forEach {
            Log.i("Cookie", it.toString())
        }
        return ret
    }

    fun removeAll(): Boolean {
        val sharedPreferences = MMKV.mmkvWithID("cookiestore")
        sharedPreferences.clearAll()
        sharedPreferences.close()
        cookies!!.clear()
        return true
    }

    /**
     * Returns false when the host or token is unknown. Otherwise it drops the cookie from memory
     * and storage and rewrites the host's token list, which may become empty.
     */
    fun remove(url: HttpUrl, cookie: Cookie): Boolean {
        val name = getCookieToken(cookie)
        if (cookies!!.containsKey(url.host()) && cookies!![url.host()]!!.containsKey(name)) {
            cookies!![url.host()]!!.remove(name)
            val sharedPreferences = MMKV.mmkvWithID("cookiestore")
            if (sharedPreferences.containsKey(name)) {
                sharedPreferences.removeValueForKey(name)
            }
            sharedPreferences.encode(url.host(), TextUtils.join(",", cookies!![url.host()]!!.keys))
            return true
        }
        return false
    }

    /**
     * Collects every cookie of every host, expired ones included.
     */
    fun getCookies(): MutableList<Cookie> {
        val ret = arrayListOf<Cookie>()
        for (key in cookies!!.keys) ret.addAll(cookies!![key]!!.values)
        return ret
    }

    private fun encodeCookie(cookie: SerializableOKHttpCookies?): String? {
        if (cookie == null) return null
        val os = ByteArrayOutputStream()
        try {
            val outputStream = ObjectOutputStream(os)
            outputStream.writeObject(cookie)
        } catch (e: IOException) {
            Log.d("PersistentCookieStore", "IOException in encodeCookie : " + e.message)
        }
        val bytes: ByteArray = os.toByteArray()
        return byteArrayToHexString(bytes)
    }

    /**
     * Reverses encodeCookie and returns null when the bytes cannot be read as an object stream or
     * the class is not found.
     */
    private fun decodeCookie(cookieString: String): Cookie? {
        val bytes: ByteArray = hexStringToByteArray(cookieString)
        val byteArrayInputStream = ByteArrayInputStream(bytes)
        var cookie: Cookie? = null
        try {
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            cookie = (objectInputStream.readObject() as SerializableOKHttpCookies).getCookies()
        } catch (e: IOException) {
            PEPLog.d("CookieStore", "IOException in decodeCookie :" + e.message)
        } catch (e: ClassNotFoundException) {
            PEPLog.d(
                "CookieStore",
                "ClassNotFoundException in decodeCookie : " + e.message
            )
        }
        return cookie
    }

    companion object {
        private var cookieStore: PepCookieStore? = null

        fun getInstance(cxt: Context): PepCookieStore {
            if (cookieStore == null) {
                cookieStore = PepCookieStore()
            }
            // init reruns on every call, reloading storage into the shared map.
            cookieStore!!.init(cxt)
            return cookieStore!!
        }

        /**
         * Each byte becomes two uppercase digits: -1 masks to 255 and gives "FF", while 10 gives
         * "a", which is padded and uppercased to "0A".
         */
        fun byteArrayToHexString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (element in bytes) {
                val v = element.toInt() and 0xff
                if (v < 16) {
                    sb.append('0')
                }
                sb.append(Integer.toHexString(v))
            }
            return sb.toString().uppercase(Locale.US)
        }

        /**
         * Expects an even-length hex string, since each step reads index i+1. For example, "0A"
         * gives (0 shl 4) + 10 = 10.
         */
        fun hexStringToByteArray(hexString: String): ByteArray {
            val len = hexString.length
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                data[i / 2] =
                    ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }
    }
}
