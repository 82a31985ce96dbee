package com.syrenia.jinzhangtong.utils;

import android.os.Build;

/**
 * The phone's brand, model and Android version, as sent at login.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
