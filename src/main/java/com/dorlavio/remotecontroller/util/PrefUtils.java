/*
 * Static wrappers that read and write booleans and strings in the default MMKV store, returning
 * the given default when a key is absent.
 */
package com.dorlavio.remotecontroller.util;

import com.tencent.mmkv.MMKV;

/**
 * Small settings kept in the default MMKV store (the host initializes MMKV).
 */
public class PrefUtils {

    /**
     * Each call looks up the default instance again.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return MMKV.defaultMMKV().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static String getString(String key, String defValue) {
        return MMKV.defaultMMKV().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }
}
