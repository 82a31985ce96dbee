/*
 * Stand-in for JPush's helper Logger (cn.jpush.android.helper): writes to Android's log.
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
