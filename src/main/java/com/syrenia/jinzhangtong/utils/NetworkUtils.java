/*
 * True only when there is an active network that is connected; with no ConnectivityManager or no
 * active network it returns false.
 */
package com.syrenia.jinzhangtong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrenia.jinzhangtong.activity.MyApplication;

/**
 * Whether the phone has a network connection.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
