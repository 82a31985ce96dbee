/*
 * Gives the display's width and height in pixels from the application context's metrics, which are
 * read anew on each call rather than cached.
 */
package com.syrenia.jinzhangtong.utils;

import android.util.DisplayMetrics;

import com.syrenia.jinzhangtong.activity.MyApplication;

/**
 * The screen's width and height in pixels.
 */
public class ScreenDimenUtil {
    private static final ScreenDimenUtil INSTANCE = new ScreenDimenUtil();

    public static ScreenDimenUtil getInstance() {
        return INSTANCE;
    }

    public int getScreenWdith() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }
}
