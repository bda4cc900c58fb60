/*
 * Holds one process-wide Retrofit instance for calls that pass through TokenHeaderInterceptor.
 * Callers register extra interceptors and converter factories first, then call one of the init
 * overloads. init builds an OkHttp client with 10-second timeouts, the registered interceptors, a
 * BASIC logging interceptor and the token interceptor, then builds Retrofit on top of it.
 * getService then creates API proxies from that Retrofit. Registrations made after init take
 * effect only when init runs again, and getService before any init throws NullPointerException.
 */
package com.app.pepapp.net;

import android.text.TextUtils;

import com.app.pepapp.net.interceptor.TokenHeaderInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthHttpManager {
    /**
     * Replaced on every init and null until the first one.
     */
    private Retrofit retrofit;
    // 拦截器列表
    private ArrayList<Interceptor> interceptors = new ArrayList<>();
    // 网络拦截器列表
    private ArrayList<Interceptor> networkInterceptor = new ArrayList<>();
    // 转化工厂
    private ArrayList<Converter.Factory> converterFactories = new ArrayList<>();

    private AuthHttpManager() {

    }

    /**
     * single is created when InnerObject is first loaded, on the first getInstance call, and class
     * initialization runs that only once.
     */
    public static AuthHttpManager getInstance() {
        return AuthHttpManager.InnerObject.single;
    }

    private static class InnerObject {
        private static AuthHttpManager single = new AuthHttpManager();
    }

    /**
     * Rejects a null or empty baseUrl, and Retrofit also requires it to end with "/". Each call
     * adds the logging and token interceptors to the new client only, so a second init does not
     * register them twice.
     */
    public void init(String baseUrl) throws RuntimeException {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is null");
        }
        // Starts from a brand-new default client, so only the registered lists carry over between
        // init calls.
        OkHttpClient.Builder okhttpBuilder = getOkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC level logs only the request and response lines.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //设置拦截器
        setInterceptors(okhttpBuilder);
        // Registered interceptors go first, then logging, then the token interceptor. Logging
        // therefore sees each request before TokenHeaderInterceptor acts on it.
        okhttpBuilder.addInterceptor(logging);
        okhttpBuilder.addInterceptor(new TokenHeaderInterceptor());

        OkHttpClient client = okhttpBuilder.build();
        //设置基本参数
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client);

        setConverterFactorys(retrofitBuilder);

        retrofit = retrofitBuilder.build();
    }

    public void init(String baseUrl, OkHttpClient client) throws RuntimeException {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is null");
        }
        // Copies the caller's client, keeping its own interceptors and settings. Its timeouts are
        // overwritten with 10 seconds, and the interceptors added below run after the ones it
        // already has.
        OkHttpClient.Builder okhttpBuilder = client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        //设置拦截器
        setInterceptors(okhttpBuilder);
        okhttpBuilder.addInterceptor(logging);
        okhttpBuilder.addInterceptor(new TokenHeaderInterceptor());
        OkHttpClient builtClient = okhttpBuilder.build();

        //设置基本参数
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builtClient);

        setConverterFactorys(retrofitBuilder);

        retrofit = retrofitBuilder.build();
    }

    //配置okhttpbuilder的拦截器
    private void setInterceptors(OkHttpClient.Builder builder) {
        // Application interceptors are added in list order and run in that order once per call.
        // Network interceptors are added separately and see each network request.
        for (int i = 0; i < interceptors.size(); i++) {
            builder.addInterceptor(interceptors.get(i));
        }
        for (int i = 0; i < networkInterceptor.size(); i++) {
            builder.addNetworkInterceptor(networkInterceptor.get(i));
        }
    }

    //  配置retrofit的转化工厂
    private void setConverterFactorys(Retrofit.Builder builder) {
        for (int i = 0; i < converterFactories.size(); i++) {
            builder.addConverterFactory(converterFactories.get(i));
        }
        // Gson is added last. Retrofit uses the first factory that handles a type, so registered
        // factories win and Gson is the fallback.
        builder.addConverterFactory(GsonConverterFactory.create());
    }

    public OkHttpClient getOkHttpClient() {
        // Builds a fresh default client on every call; nothing is cached.
        OkHttpClient okHttpClient;
        try {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return okHttpClient;
    }

    /**
     * 添加拦截器
     */
    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }


    /**
     * 添加转化器
     */
    public void addConverterFactory(Converter.Factory converterFactory) {
        converterFactories.add(converterFactory);
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            return null;
        } else {
            return retrofit;
        }
    }

    /**
     * 创建服务代理类
     */
    public <T> T getService(Class<T> service) {
        // Throws NullPointerException if neither init has run, since retrofit is still null.
        return retrofit.create(service);
    }
}
