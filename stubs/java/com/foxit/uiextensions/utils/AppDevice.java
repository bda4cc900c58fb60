// Stand-in for com.foxit.uiextensions.utils.AppDevice of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts.
 */
public class AppDevice {
    /**
     * The device's Android ID, or "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
