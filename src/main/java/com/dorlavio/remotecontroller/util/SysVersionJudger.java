package com.dorlavio.remotecontroller.util;

import android.os.Build;

/**
 * Android version checks.
 */
public class SysVersionJudger {

    /**
     * Android 6.0 (API 23) or later, where dangerous permissions are asked at run time.
     */
    public static boolean isMarshmallowOrBetter() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
