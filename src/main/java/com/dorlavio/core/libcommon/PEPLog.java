package com.dorlavio.core.libcommon;

import android.util.Log;

/**
 * Log wrapper. The tag is a String, or a Class whose simple name is used. A null message is
 * logged as "null".
 */
public class PEPLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Class<?> tag, String msg) {
        d(tag.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class<?> tag, String msg) {
        e(tag.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(Class<?> tag, String msg) {
        i(tag.getSimpleName(), msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
