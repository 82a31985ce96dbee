package com.syrenia.jinzhangtong.jpush;

/**
 * Helpers for push message handling.
 */
public class JpushUtil {

    /** True for null, "" and text that is only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
