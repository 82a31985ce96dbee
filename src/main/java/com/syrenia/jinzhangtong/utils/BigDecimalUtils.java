package com.syrenia.jinzhangtong.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal sums and products on numbers kept as text (prices, quantities), and progress
 * percentages for the upload dialogs.
 */
public class BigDecimalUtils {

    /** a + b rounded half-up to scale decimals; null or empty counts as 0. */
    public static String add(String a, String b, int scale) {
        return decimal(a).add(decimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a × b rounded half-up to scale decimals; null or empty counts as 0. */
    public static String mul(String a, String b, int scale) {
        return decimal(a).multiply(decimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** current out of total as a whole percentage, e.g. "42%"; "0%" when total is 0. */
    public static String percent(long current, long total) {
        if (total <= 0) {
            return "0%";
        }
        return BigDecimal.valueOf(current).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(total), 0, RoundingMode.DOWN).toPlainString() + "%";
    }

    private static BigDecimal decimal(String s) {
        return TextUtils.isEmpty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }
}
