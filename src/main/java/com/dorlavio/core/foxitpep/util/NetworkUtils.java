/*
 * Checks connectivity and hands work from worker threads to the main thread.
 */
package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Connectivity check and a main-thread post for code running on the worker pools.
 */
public class NetworkUtils {

    /**
     * Created once at class load on the main looper; each runOnUiThread call queues its runnable
     * there rather than running it inline.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network (null) counts as disconnected.
        return info != null && info.isConnected();
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
