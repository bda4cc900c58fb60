package com.velvalix.frame.bigdata.ums;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts for the log records. init keeps the application context the getters use.
 */
class DeviceInfo {
    private static Context context;

    static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The subscriber id of the SIM, "" when there is none or the app may not read it.
     */
    @SuppressLint("MissingPermission")
    static String getIMSI() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID, "" when unavailable.
     */
    static String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
