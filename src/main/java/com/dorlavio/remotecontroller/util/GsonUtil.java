package com.dorlavio.remotecontroller.util;

import com.google.gson.Gson;

/**
 * One shared Gson with default settings (null fields are left out of the JSON).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
