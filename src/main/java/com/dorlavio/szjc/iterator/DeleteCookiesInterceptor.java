/*
 * OkHttp interceptor that removes the Cookie header from a request when the cookie store holds
 * cookies for the call's original URL, then sends the request on. Requests to URLs with no stored
 * cookies keep their Cookie headers.
 */
package com.dorlavio.szjc.iterator;

import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.util.webviews.PepCookieStore;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeleteCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // As in AddCookiesInterceptor, the store is looked up by the original call's URL, which
        // can differ from the chain's request after rewriting.
        Request realRequest = chain.call().request();
        HttpUrl url = realRequest.url();
        if (url != null) {
            List<Cookie> cookies = PepCookieStore.Companion.getInstance(WisdomApp.wisdomApplication).get(url);
            if (cookies != null && cookies.size() > 0) {
                //移除增加的cookie
                for (Cookie cookie:cookies) {
                    builder.removeHeader("Cookie");
                }
            }
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
