/*
 * Obtains the upload access token, reusing a cached response until it expires. getToken first
 * parses the token response text cached in PreInfo and returns it when it is still valid and not
 * forced. Otherwise it posts the encoded key to the token URL and copies upload interval, acks,
 * batch count, timeout and upload URL into PreInfo. It caches the new response text when its
 * errcode is 500110 and it has not expired.
 */
package com.velvalix.frame.bigdata.net;

import android.content.Context;

import com.velvalix.frame.bigdata.ums.PreInfo;

import java.net.URLEncoder;

public class TokenTools {
    private String url = "https://collector.example/data_collect/collect/service/token.json";
    private static TokenTools instance;

    private TokenTools() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static synchronized TokenTools getInstance() {
        if (instance == null) {
            instance = new TokenTools();
        }
        return instance;
    }

    public TokenBean getToken(Context context, boolean forceget) {
        TokenBean tokenBean=null;
        String result = "";
        String postContent = "";
        PreInfo preinfo = PreInfo.getInstance(context);
        String token = preinfo.getTOKEN();
        if (token != null && !token.equalsIgnoreCase("")) {
            try {
                tokenBean = new TokenBean(token);
                // A cached response that fails to parse, lacks a result or has expired falls
                // through to a new request instead of failing.
                if (tokenBean.getResult().getActive_time() > System.currentTimeMillis() && !forceget) {
                    return tokenBean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            postContent = "key=" +
                    URLEncoder.encode(preinfo.getKEY(), "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        result = NetworkUtil.getGetPost().postRequset(url, postContent, PreInfo.getInstance(context).getTimeout());

        try {
            tokenBean = new TokenBean(result);
            // Settings are copied before the errcode check, so any parseable response with a
            // result updates PreInfo. An empty or malformed response throws here, and getToken
            // then returns null.
            PreInfo.getInstance(context).setUploadInterval(tokenBean.getResult().getUploadInterval()*1000);
            PreInfo.getInstance(context).setAcks(tokenBean.getResult().getAcks());
            PreInfo.getInstance(context).setBatchCount(tokenBean.getResult().getBatchCount());
            PreInfo.getInstance(context).setTimeout(tokenBean.getResult().getTimeout() * 1000);
            PreInfo.getInstance(context).setUploadUrl(tokenBean.getResult().getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            tokenBean=null;
        }

        if (tokenBean != null&&tokenBean.getErrcode().equalsIgnoreCase("500110")) {
            if (tokenBean.getResult().getActive_time() > System.currentTimeMillis()) {
                //新TOKEN有效时缓存起来
                preinfo.setTOKEN(result);
            }
        }

        return tokenBean;
    }
}
