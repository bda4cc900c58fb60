package com.dorlavio.remotecontroller.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Light status bar (dark icons on a light bar).
 */
public class RCStatusBarUtil {
    /**
     * Returned type: the light status bar of Android 6.0 and later is used.
     */
    private static final int TYPE_ANDROID_M = 3;

    /**
     * Turns on the light status bar where the system supports it and returns the type used, or 0
     * when it is not supported.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return 0;
    }

    /**
     * Turns on the light status bar of the given type, as returned by StatusBarLightMode(Activity).
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
