package com.dorlavio.core.libnet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the process-wide Retrofit. Interceptors added with addInterceptor take effect at the next
 * init, in the order they were added. init may run again (with a new interceptor or base URL); it
 * rebuilds the client and Retrofit. The client keeps no cookie jar: cookies are sent and removed
 * by the interceptors the app adds (for example AddCookiesInterceptor/DeleteCookiesInterceptor,
 * fed from PepCookieStore), and a jar would overwrite their Cookie headers.
 */
public class PEPHttpManager {
    private volatile Retrofit retrofit;
    private final List<Interceptor> interceptors = new ArrayList<>();

    private PEPHttpManager() {
    }

    public static PEPHttpManager getInstance() {
        return InnerObject.single;
    }

    private static class InnerObject {
        private static final PEPHttpManager single = new PEPHttpManager();
    }

    /**
     * Adds an application interceptor. Only one interceptor of each class is kept, so callers that
     * add theirs before every re-init don't grow the chain.
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        for (Interceptor added : interceptors) {
            if (added.getClass() == interceptor.getClass()) {
                return;
            }
        }
        interceptors.add(interceptor);
    }

    /**
     * Builds the client (10 s timeouts, the interceptors so far) and Retrofit on baseUrl, with the
     * scalars converter (String bodies) ahead of Gson (models, JsonObject).
     */
    public synchronized void init(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is null");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建服务代理类. init must have run.
     */
    public <T> T getService(Class<T> service) {
        Retrofit current = retrofit;
        if (current == null) {
            throw new IllegalStateException("PEPHttpManager.init(baseUrl) has not run");
        }
        return current.create(service);
    }
}
