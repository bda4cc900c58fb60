/*
 * Rewrites the target of requests tagged with a "urlname" header and checks their replies for
 * token expiry. When the header is present it is stripped. A "pep" tag on an HTTPS request swaps
 * the scheme, host and port for PepApp.getBaseUrl() and keeps the path and query, while any other
 * tag keeps the URL as it is. The reply body is then peeked as JSON, and two status codes call
 * PepApp.tokenExpired(). Untagged requests pass through untouched.
 */
package com.dorlavio.core.foxitpep.iterator;

import com.dorlavio.core.foxitpep.PepApp;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 切换baseUrl
 */
public class BaseUrlIterator implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> urlnames = request.headers("urlname");
        String urlname;
        if (urlnames != null && urlnames.size() > 0) {
            // Removing the routing header keeps it off the wire; only its first value is read.
            builder.removeHeader("urlname");
            HttpUrl baseURL;
            urlname = urlnames.get(0);

            if ("pep".equals(urlname) && oldUrl.isHttps()) {
                baseURL = HttpUrl.parse(PepApp.getBaseUrl());
            } else {
                baseURL = oldUrl;
            }
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(baseURL.scheme())
                    .host(baseURL.host())
                    .port(baseURL.port())
                    .build();

            Request newRequest = builder.url(newUrl).build();
            Response response = chain.proceed(newRequest);

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // Reading from a clone leaves the buffered bytes in place, so the caller still
                // gets the full body from the returned response.
                String responseString = buffer.clone().readString(Charset.forName("UTF-8"));
                JSONObject json = new JSONObject(responseString);
                // A non-JSON body or a non-string statusCode throws, is caught below, and the
                // response is returned unchanged.
                String statusCode = (String) json.get("statusCode");
                if ("501095".equals(statusCode) ||"501096".equals(statusCode)){
                    PepApp.tokenExpired();
                }
            } catch (Exception e) {
            }

            return response;
        } else {
            return chain.proceed(request);
        }
    }
}
