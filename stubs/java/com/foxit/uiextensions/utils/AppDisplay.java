// Stand-in for com.foxit.uiextensions.utils.AppDisplay of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen measurements.
 */
public class AppDisplay {
    private static AppDisplay instance;
    private final Context context;

    private AppDisplay(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppDisplay getInstance(Context context) {
        if (instance == null) {
            instance = new AppDisplay(context);
        }
        return instance;
    }

    /**
     * Full screen width in pixels, system bars included.
     */
    public int getRawScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
