/*
 * Thin static wrappers over android.util.Log for the debug, error, info, verbose, warn and wtf
 * levels, all written under the one tag in TAG. Each wrapper first checks the shared isOpenLog
 * switch and returns without logging when it is false. Calling isOpenLog(false) therefore silences
 * every level at once for the whole process.
 */
package com.syrenia.jinzhangtong.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Global on/off switch read by every wrapper; it is public, so it can be changed directly as
     * well as through isOpenLog(boolean).
     */
    public static boolean isOpenLog = true;
    /**
     * Every message from this class goes to logcat under this tag, so filter on it to see them.
     */
    public static final String TAG = "tag";
    
    public static void isOpenLog(boolean isOpen) {
        LogUtils.isOpenLog = isOpen;
    }
    
    public static void d(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.d(TAG, content);
    }
    
    public static void d(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.d(TAG, content, tr);
    }
    
    public static void e(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.e(TAG, content);
    }
    
    public static void e(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.e(TAG, content, tr);
    }
    
    public static void i(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.i(TAG, content);
    }
    
    public static void i(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.i(TAG, content, tr);
    }
    
    public static void v(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.v(TAG, content);
    }
    
    public static void v(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.v(TAG, content, tr);
    }
    
    public static void w(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.w(TAG, content);
    }
    
    public static void w(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.w(TAG, content, tr);
    }
    
    /**
     * Logs only the throwable and its stack trace, with no message text.
     */
    public static void w(Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.w(TAG, tr);
    }
    
    public static void wtf(String content) {
        if (!isOpenLog) {
            return;
        }
        Log.wtf(TAG, content);
    }
    
    public static void wtf(String content, Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.wtf(TAG, content, tr);
    }
    
    public static void wtf(Throwable tr) {
        if (!isOpenLog) {
            return;
        }
        Log.wtf(TAG, tr);
    }
}
