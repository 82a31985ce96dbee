package com.syrenia.jinzhangtong.utils;

/**
 * Text helpers.
 */
public class StringUtil {

    /** Joins the parts in order, as string concatenation does (a null part gives "null"). */
    public static String contact(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** True when s is a whole number, e.g. "12" or "-3". */
    public static boolean isInt(String s) {
        return s != null && s.matches("-?\\d+");
    }
}
