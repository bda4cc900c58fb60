package com.dorlavio.remotecontroller.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class BarUtils {

    /**
     * Shows or hides the status bar by leaving or entering full screen.
     */
    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
