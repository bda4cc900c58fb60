package com.app.pepapp.net;

import android.text.TextUtils;

import com.app.pepapp.net.interceptor.TokenHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder for the ZL account server (login, user info, password, phone). Every request
 * carries the X-Token of the stored login through TokenHeaderInterceptor. getService works only
 * after init has run.
 */
public class ZLHttpManager {
    private Retrofit retrofit;

    private ZLHttpManager() {

    }

    public static ZLHttpManager getInstance() {
        return InnerObject.single;
    }

    private static class InnerObject {
        private static final ZLHttpManager single = new ZLHttpManager();
    }

    /**
     * baseUrl must end with "/", since the ZLService paths are relative.
     */
    public void init(String baseUrl) throws RuntimeException {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is null");
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new TokenHeaderInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建服务代理类
     */
    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }
}
