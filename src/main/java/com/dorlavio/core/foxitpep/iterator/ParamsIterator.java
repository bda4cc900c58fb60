/*
 * Adds client identity and a signature to requests whose URL contains one of two SDK path
 * segments; every other request passes through unchanged. For GET, urlCommonParams appends the
 * parameters to the query string. A form body is rebuilt with its original fields followed by
 * access_token (when logged in), clientId, appId and sign; any other body is forwarded as it is.
 * Each call draws a fresh appId, and sign is an MD5 over that appId and secretKey.
 */
package com.dorlavio.core.foxitpep.iterator;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.libcommon.MD5Util;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamsIterator implements Interceptor {
    public static final String secretKey = "YOUR_SECRET_KEY";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String oldUrl = oldRequest.url().toString();
        Response response = null;
        if(oldUrl.contains("/jxw-sdk-web/") || oldUrl.contains("/jxw-sdk-access-demo/")){
        } else {
            return chain.proceed(chain.request());
        }

        if ("GET".equals(oldRequest.method())) {
            String nowUrl = urlCommonParams(oldUrl);
            Request.Builder builder = oldRequest.newBuilder();
            builder.get().url(nowUrl);
            response = chain.proceed(builder.build());
        } else {
            FormBody.Builder builder = new FormBody.Builder();

            if (oldRequest.body() instanceof FormBody) {
                FormBody oldBody = (FormBody) (oldRequest.body());
                for (int i = 0; i < oldBody.size(); i++) {
                    builder.add(oldBody.name(i), oldBody.value(i));
                }

                if (PepApp.isLogin()) {
                    builder.add("access_token", PepApp.getAccessTokenModel().dataMap.access_token.access_token);
                }
                String appId = getAppId();
                builder.add("clientId", PepApp.getAppKey());
                builder.add("appId", appId);
                builder.add("sign", getSign(appId));
            }


            Request nowRequest = oldRequest.body() instanceof FormBody
                    ? oldRequest.newBuilder().url(oldUrl).method(oldRequest.method(), builder.build()).build()
                    : oldRequest;
            response = chain.proceed(nowRequest);

        }
        return response;
    }

    /**
     * 公共参数统一添加
     */
    public static String urlCommonParams(String oldUrl) {
        String nowUrl;
        if (oldUrl.contains("?")) {
            // The access-token endpoint never gets access_token. With an existing '?', parameters
            // are joined with '&', e.g. /x?a=1 becomes
            // /x?a=1&access_token=T&clientId=K&appId=A&sign=S.
            if (PepApp.isLogin()&&!oldUrl.contains("/jxw-sdk-web/saas/auth/accessToken.json")) {
                nowUrl = oldUrl + "&access_token=" + PepApp.getAccessTokenModel().dataMap.access_token.access_token;
            } else {
                nowUrl = oldUrl;
            }
            String appId = getAppId();
            nowUrl +=  "&clientId=" + PepApp.getAppKey() +"&appId="+appId+ "&sign=" + getSign(appId);
        } else {

            // Without a query string the first appended parameter must open with '?', so which one
            // comes first depends on whether access_token is added.
            if (PepApp.isLogin()&&!oldUrl.contains("/jxw-sdk-web/saas/auth/accessToken.json")) {
                nowUrl = oldUrl + "?access_token=" + PepApp.getAccessTokenModel().dataMap.access_token.access_token;
                //拼接 clientId、sign参数
                String appId = getAppId();
                nowUrl +=  "&clientId=" + PepApp.getAppKey() +"&appId="+appId+ "&sign=" + getSign(appId);

            } else {
                String appId = getAppId();
                //拼接 clientId、sign参数
                nowUrl = oldUrl + "?clientId=" + PepApp.getAppKey() +"&appId="+appId+ "&sign=" + getSign(appId);
            }
        }
        return nowUrl;
    }

    private static String getAppId() {
        String appId = "";
        try {
            // nextInt(89) yields 0..88, so the two digits after 'a' run 10..98. The stored
            // timeStamp offset (0 if never set) is added to the current millis, e.g. random 42,
            // offset 5 and clock 1000 give "a421005".
            int random = new Random().nextInt(89) + 10;
            long timeStamp = MMKV.defaultMMKV().getLong("timeStamp", 0);
            appId = "a" + random;
            String timeS = String.valueOf(timeStamp + System.currentTimeMillis());
            appId = appId + timeS;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Callers pass the appId here. The MD5 input is "appId=<appId>&secretKey=" followed by
     * secretKey, and any failure yields an empty sign.
     */
    private static String getSign(String timestamp) {
        String sign = "";
        try {
            sign = MD5Util.md5(String.format("appId=%s&secretKey=" + secretKey, timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}
