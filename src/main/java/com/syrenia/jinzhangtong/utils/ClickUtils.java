package com.syrenia.jinzhangtong.utils;

/**
 * Guards buttons against a second tap that follows the first too quickly.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the previous tap was less than half a second ago. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
