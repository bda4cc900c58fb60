/*
 * Keeps OkHttp cookies in memory, grouped by request host, and mirrors them into an MMKV store
 * named cookiestore so they survive restarts. Under each host key, MMKV holds a comma-joined list
 * of cookie tokens (name@domain). Each token key holds its cookie, serialized with Java object
 * streams and written as uppercase hex. getInstance builds one shared instance and reloads it from
 * MMKV on every call. add and remove change the map first, then rewrite the host's token list and
 * the token entry. get filters by exact host and expiry, while getCookies returns everything held.
 */
package com.dorlavio.szjc.util.webviews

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
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl

class PepCookieStore private constructor() {
    //cookie集合
    private var cookies: MutableMap<String, ConcurrentHashMap<String, Cookie>>? = null

    /**
     * 初始化cookiestore对象
     *
     * @param context
     */
    fun init(context: Context){
        val kv = MMKV.mmkvWithID("cookiestore")
        if(cookies == null){
            cookies = HashMap()
        }
        // Each key is treated as a host whose value is a comma-joined token list. A key holding
        // anything else yields names with no stored value, which the null check below skips.
        val allKeys = kv.allKeys()
        if(allKeys?.isNotEmpty() == true){
            for(host in allKeys){
                val cookieNames = TextUtils.split(kv.getString(host, ""), ",")
                for(name in cookieNames){
                    val cookieString = kv.getString(name, null)
                    if(cookieString != null) {
                        val decodedCookie = decodeCookie(cookieString)
                        if(decodedCookie != null){
                            if(!cookies!!.containsKey(host)){
                                cookies!![host] = ConcurrentHashMap<String,Cookie>()
                            }
                            // Running init again merges into the existing map, so a token that is
                            // read again overwrites the in-memory cookie with that token.
                            cookies!![host]?.put(name, decodedCookie)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取cookie key
     */
    private fun getCookieToken(cookie: Cookie): String {
        return cookie.name()+"@"+cookie.domain()
    }

    /**
     *添加cookie
     *
     * @param url
     * @param cookie
     */
    fun add(url: HttpUrl,cookie: Cookie){
        if(url.host()!=null){
            if(cookies == null){
                cookies = HashMap()
            }
            // The token is both the in-memory key and the MMKV key, so every host that stores a
            // cookie with this name and domain shares one persisted entry.
            val cookieToken = getCookieToken(cookie!!)
            if(!cookies!!.containsKey(url.host())){
                cookies!![url.host()] = ConcurrentHashMap<String,Cookie>()
            }
            cookies!![url.host()]?.put(cookieToken, cookie!!)
            val kv = MMKV.mmkvWithID("cookiestore")
            // The host's list is rebuilt from all current tokens rather than appended to, so
            // adding a token again does not duplicate it. The trailing comma is trimmed below, and
            // an empty map would give an empty string.
            val updateHostCookies = StringBuilder()
            cookies!![url.host()]?.let {
                for(cookieName in it.keys()!!){
                    if(cookieName != null) {
                        updateHostCookies.append(cookieName); updateHostCookies.append(",")
                    }
                }
                var value = if(updateHostCookies.isNotEmpty()) updateHostCookies.substring(0, updateHostCookies.length-1) else ""
                kv.encode(url.host(), value)
            }
            // The cookie is wrapped in SerializableOKHttpCookies before serialization, because
            // decodeCookie reads that wrapper back and unwraps it.
            kv.encode(cookieToken, encodeCookie(SerializableOKHttpCookies(cookie!!)))
        }
    }

    /**
     * 获取指定url的所有cookie
     *
     * @param url
     * @return
     */
    operator fun get(url: HttpUrl): List<Cookie>{
        val ret = ArrayList<Cookie>()
        // Only an exact host match is used, with no parent-domain or path matching. Expired
        // cookies are filtered out here but stay in the map and in MMKV.
        cookies?.let {
            if(it.containsKey(url.host())){
                val cookies = it[url.host()]!!.values
                if(cookies.isNotEmpty()){
                    for(cookie in cookies){
                        // expiresAt is in epoch milliseconds, so a cookie expiring at exactly the
                        // current millisecond is still returned.
                        if(cookie.expiresAt() >= System.currentTimeMillis()) ret.add(cookie)
                    }
                }
            }
        }
        return ret
    }

    /**
     * 删除所有cookie
     *
     * @return
     */
    fun removeAll(): Boolean {
        // Clears every key of the cookiestore MMKV and closes that handle, then empties the map.
        // It throws if the map was never created.
        val kv = MMKV.mmkvWithID("cookiestore")
        kv.clearAll()
        kv.close()
        cookies!!.clear()
        return true
    }

    /**
     * 删除指定cookie
     *
     * @param url
     * @param cookie
     * @return
     */
    fun remove(url: HttpUrl, cookie: Cookie): Boolean {
        val cookieToken = getCookieToken(cookie!!)
        // Returns false without touching MMKV when the host or token is absent. Otherwise the
        // in-memory entry is removed first, so the host list written below no longer contains the
        // token.
        if(cookies!!.containsKey(url.host())
            && cookies!![url.host()]!!.containsKey(cookieToken)){
            cookies!![url.host()]!!.remove(cookieToken)
            val kv = MMKV.mmkvWithID("cookiestore")
            if(kv.containsKey(cookieToken)){
                kv.removeValueForKey(cookieToken)
            }
            kv.encode(url.host(), TextUtils.join(",", cookies!![url.host()]!!.keys))
            return true
        }
        return false
    }

    /**
     * 获取所有cookie
     *
     * @return
     */
    fun getCookies(): List<Cookie> {
        val cookies: MutableList<Cookie> = ArrayList()
        // Flattens all hosts, including expired cookies, and a cookie kept under two hosts appears
        // twice.
        for (key in this.cookies!!.keys) {
            cookies.addAll(this.cookies!![key]!!.values)
        }
        return cookies
    }

    /**
     * cookie序列化成string
     *
     * @param cookie 要序列化的cookie
     * @return 序列化之后的string
     */
    private fun encodeCookie(cookie: SerializableOKHttpCookies?): String? {
        if (cookie == null) return null
        val os = ByteArrayOutputStream()
        try {
            val outputStream = ObjectOutputStream(os)
            outputStream.writeObject(cookie)
        } catch (e: IOException) {
            Log.d("PersistentCookieStore", "IOException in encodeCookie : " + e.message)
        }
        return byteArrayToHexString(os.toByteArray())
    }

    /**
     * 将字符串反序列化成cookie
     *
     * @param cookieString cookie的字符串
     * @return cookie对象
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
            PEPLog.d("CookieStore", "ClassNotFoundException in decodeCookie : " + e.message)
        }
        return cookie
    }

    companion object {
        private var cookieStore: PepCookieStore? = null
        /**
         * The instance is created once, but init runs on every call, so each getInstance re-reads
         * all of MMKV into the map.
         */
        fun getInstance(cxt: Context): PepCookieStore{
            if (cookieStore == null) {
                cookieStore = PepCookieStore()
            }
            cookieStore!!.init(cxt)
            return cookieStore!!
        }

        fun byteArrayToHexString(bytes: ByteArray): String{
            val sb = StringBuilder(bytes.size*2)
            for(element in bytes){
                // Masking with 0xFF turns a signed byte into 0..255, and values below 16 get a
                // leading zero so each byte takes two digits. For example, byte -1 becomes FF and
                // byte 10 becomes 0A.
                var v: Int = element.toInt() and 0xFF
                if(v < 16){
                    sb.append('0')
                }
                sb.append(Integer.toHexString(v))
            }
            return sb.toString().uppercase(Locale.US)
        }

        fun hexStringToByteArray(hexString: String): ByteArray {
            val len = hexString.length
            val bytes = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                // Expects an even-length string such as byteArrayToHexString produces. Each pair
                // is the high digit shifted left four plus the low digit, so "0A" gives 0*16+10 =
                // 10. An odd length would read past the end at i+1.
                bytes[i / 2] = ((Character.digit(hexString[i], 16) shl 4)
                        + Character.digit(hexString[i+1], 16)).toByte()
                i += 2
            }
            return bytes
        }

    }
}
