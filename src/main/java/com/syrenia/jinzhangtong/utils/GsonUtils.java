/*
 * Shares one Gson behind a singleton. fromJson takes a raw Class and returns Object, so callers
 * cast the result.
 */
package com.syrenia.jinzhangtong.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final GsonUtils INSTANCE = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    public Object fromJson(String json, Class cls) {
        return gson.fromJson(json, cls);
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
