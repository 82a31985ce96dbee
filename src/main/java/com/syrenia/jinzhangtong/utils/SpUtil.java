/*
 * Reads and writes string and boolean settings in the private SharedPreferences file
 * "jinzhangtong", fetched through the application context on each call. A missing boolean reads as
 * false.
 */
package com.syrenia.jinzhangtong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrenia.jinzhangtong.activity.MyApplication;

/**
 * Key-value settings kept in the app's SharedPreferences; a missing string reads as "".
 */
public class SpUtil {
    private static final String NAME = "jinzhangtong";
    private static volatile SpUtil instance;

    public static SpUtil getInstance() {
        // Double-checked locking on the volatile field gives every thread the same single
        // instance.
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        // apply writes to disk in the background and returns at once; a read right after it
        // already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
