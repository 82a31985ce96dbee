package com.syrenia.jinzhangtong.utils;

import android.content.Context;

import com.syrenia.jinzhangtong.R;

/**
 * Tells the web containers which addresses are ads, from the host list R.array.ad_filter_hosts.
 */
public class ADFilterTool {

    /** True when url points at one of the listed ad hosts. */
    public static boolean hasAd(Context context, String url) {
        if (url == null) {
            return false;
        }
        String[] hosts = context.getResources().getStringArray(R.array.ad_filter_hosts);
        for (String host : hosts) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
