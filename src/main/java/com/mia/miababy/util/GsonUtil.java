package com.mia.miababy.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the screens that write request bodies as JSON.
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
