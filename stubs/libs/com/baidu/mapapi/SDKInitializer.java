/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which Maven Central does not
 * serve. It keeps the privacy answer and the application context that the search classes
 * (GeoCoder) work with; no Baidu service is reached.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /**
     * The context given to initialize, or null before it (stand-in only).
     */
    public static Context getContext() {
        return context;
    }
}
