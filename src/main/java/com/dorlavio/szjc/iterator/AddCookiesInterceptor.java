/*
 * OkHttp interceptor that copies the cookies stored for a request's URL into Cookie headers before
 * the request is sent. It also replaces the User-Agent with the system agent plus a device,
 * project and version tag. Cookies come from the PepCookieStore instance bound to the application.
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

public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The URL is read from the call's original request rather than chain.request(), while the
        // headers still go onto the chain's request.
        Request realRequest = chain.call().request();
        HttpUrl url = realRequest.url();
        if (url != null) {
            List<Cookie> cookies = PepCookieStore.Companion.getInstance(WisdomApp.wisdomApplication).get(url);
            if (cookies != null && cookies.size() > 0) {
                // 以请求头方式添加cookie
                for (Cookie cookie:cookies) {
                    // Each cookie becomes its own Cookie header holding only name=value, without
                    // path or expiry attributes.
                    builder.addHeader("Cookie", cookie.name() + "=" + cookie.value());
                }
            }
        }

        //动态配置UA
        builder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent());
        Request request = builder.build();
        return chain.proceed(request);
    }

    private static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();

        // 获取本机原生SystemUserAgent
        String ua = System.getProperty("http.agent");

        // 转换成标准的字符串
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            // Keeps the range 0x20 to 0x7e inclusive, space through tilde.
            if (c > '\u001f' && c < '\u007f') {
                buffer.append(c);
            } else {
                buffer.append(String.format("\\u%04x", (int) c));
            }
        }

        // 末尾追加设备类型、项目ID和版本号
        String device = "DEVICE=Android";// 设备类型
        String projector_id = "PROJECT_ID=" + WisdomApp.CheckUpdateId;// 服务id
        String project_version = "VERSION_NAME=";// 版本号
        // The result looks like <escaped agent>#DEVICE=Android PROJECT_ID=<CheckUpdateId>
        // VERSION_NAME=.
        buffer.append("#").append(device).append(" ").append(projector_id).append(" ").append(project_version);
        return buffer.toString();
    }
}
