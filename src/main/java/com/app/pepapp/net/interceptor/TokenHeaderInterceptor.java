/*
 * Rewrites every outgoing OkHttp request so it carries the login token plus fixed tenant, app and
 * client headers. The token is read again on each request from the JSON stored under login_info in
 * SharedData and parsed with Gson, so a new login or logout affects the very next call.
 */
package com.app.pepapp.net.interceptor;

import com.app.pepapp.net.models.ZLLoginModel;
import com.app.pepapp.utils.SharedData;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {

    /**
     * 在请求头中添加登录Token及应用相关字段
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        // 基于原请求构建新请求
        Request.Builder builder=oldRequest.newBuilder();
        // Carries over the original method and body, so GET and POST requests pass through
        // unchanged.
        builder.method(oldRequest.method(),oldRequest.body());

        // 复制原请求头
        Headers headers = oldRequest.headers();
        if (headers != null) {
            for (String name : headers.names()) {
                // header() replaces rather than appends, so a name with several values ends up
                // with just one.
                builder.header(name, headers.get(name));
            }
        }

        // 添加自定义请求头
        String loginInfo = SharedData.getInstance().getString("login_info", null);
        if (loginInfo != null) {
            ZLLoginModel zlLoginModel = new Gson().fromJson(loginInfo, ZLLoginModel.class);
            // addHeader appends, so an X-Token already on the request stays next to this one.
            builder.addHeader("X-Token", zlLoginModel.getAccessToken());
        } else {
            // With no stored login info, any X-Token copied from the original request is stripped.
            builder.removeHeader("X-Token");
        }

        builder.addHeader("X-Tenant", "test");
        builder.addHeader("X-App-Id", "YOUR_APP_ID");
        builder.addHeader("X-Client-Agent", "");

        return chain.proceed(builder.build());
    }
}
