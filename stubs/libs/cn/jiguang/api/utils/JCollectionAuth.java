/*
 * Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils): whether the user allowed the push
 * SDK to start. JPushInterface.init does nothing while it is false.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    /**
     * Whether collection is allowed (stand-in only; read by JPushInterface.init).
     */
    public static boolean isAuth() {
        return auth;
    }
}
