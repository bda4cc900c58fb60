/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served by the registries the
 * build uses. Downloads for real: over OkHttp 3 on background threads, writing <dir>/<name>.temp and
 * renaming it to <dir>/<name> when complete, with listener calls posted to the main looper. A paused
 * download keeps its .temp file and resumes with a Range request.
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class PRDownloader {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService executor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);
    private static final AtomicInteger nextId = new AtomicInteger(1);
    // Started requests that have not finished, failed or been cancelled, by download id.
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    /**
     * The library sets up its configuration and database here at app start; the stand-in's client
     * and pool are fixed, so there is nothing to set up.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(DownloadRequest request) {
        request.cancel();
    }

    public static void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) {
            request.cancel();
        }
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.resume();
        }
    }

    /**
     * The state of a started request; UNKNOWN once it is no longer tracked (finished, failed or
     * cancelled) or for an id never given out.
     */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    // Used by DownloadRequest.

    public static OkHttpClient client() {
        return client;
    }

    public static ExecutorService executor() {
        return executor;
    }

    public static int register(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        requests.put(id, request);
        return id;
    }

    public static void unregister(int downloadId) {
        requests.remove(downloadId);
    }
}
