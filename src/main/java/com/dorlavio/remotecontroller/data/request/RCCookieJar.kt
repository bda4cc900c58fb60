/*
 * Connects OkHttp to PepCookieStore. Response cookies are saved under the response URL's host,
 * while every request is served the cookies stored for one fixed login URL built from RCAppPref.
 */
package com.dorlavio.remotecontroller.data.request

import android.content.Context
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.util.RCAppPref
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Application间通用的CookieJar
 */
class RCCookieJar constructor(mContext: Context) :
    CookieJar {
    private val mContext: Context = mContext
    override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
        for (cookie in cookies) {
            Logger.i("saveFromResponse: ",url.host()+", cookie:"+cookie.toString())
            PepCookieStore.getInstance(mContext).add(url, cookie)
        }
    }

    /**
     * The request's own url is not consulted. If the store has no live cookies for the login URL,
     * the cookies kept in RCAppPref are saved to the store and returned. If the URL fails to
     * parse, an empty list is returned.
     */
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        val httpUrl = HttpUrl.parse(
            RCAppPref.getInstance().getmBaseUrl() +
                    RCAppPref.getInstance().urlSubProject +
                    RCAppPref.getInstance().urlSubLogin)
            if(httpUrl!=null){
                val loadCookies =PepCookieStore.getInstance(mContext).get(httpUrl)
                if(loadCookies.isEmpty()){
                    // 本地没有缓存时，使用RCAppPref中保存的cookie
                    val cookies = RCAppPref.getInstance().cookie 
                    if(cookies!=null&&cookies.size!=0){
                        for (cookie in cookies){
                            PepCookieStore.getInstance(mContext).add(httpUrl, cookie)
                            loadCookies.add(cookie)
                        }
                    }
                }
                return loadCookies
            }
        return arrayListOf();
    }

}
