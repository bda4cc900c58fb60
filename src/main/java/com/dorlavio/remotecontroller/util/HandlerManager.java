package com.dorlavio.remotecontroller.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerManager {
    private static volatile HandlerManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HandlerManager() {
    }

    public static HandlerManager getInstance() {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the task to the main thread after delay milliseconds.
     */
    public void runOnUiThreadDelay(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }
}
