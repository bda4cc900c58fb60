package com.app.pepapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key/value store (a SharedPreferences file), set up once by PEPApp.
 * Keys in use: "account_info" (AccountModel JSON), "login_info" (ZLLoginModel JSON, also the
 * logged-in marker) and "user_info".
 */
public class SharedData {
    private static final String FILE_NAME = "pep_shared_data";

    private static SharedData instance;

    private final SharedPreferences preferences;

    private SharedData(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from the Application's onCreate, before any getInstance.
     */
    public static void init(Context context) {
        instance = new SharedData(context.getApplicationContext());
    }

    public static SharedData getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * The change is kept once the caller commits the returned editor.
     */
    public SharedPreferences.Editor put(String key, String value) {
        return preferences.edit().putString(key, value);
    }

    /**
     * The entry is gone once the caller commits the returned editor.
     */
    public SharedPreferences.Editor remove(String key) {
        return preferences.edit().remove(key);
    }
}
