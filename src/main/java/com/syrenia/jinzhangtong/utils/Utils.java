package com.syrenia.jinzhangtong.utils;

import android.text.TextUtils;

/**
 * Small shared helpers.
 */
public class Utils {

    /** True for null, "" and text that is only blanks. */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().isEmpty();
    }
}
