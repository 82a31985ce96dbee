package com.syrenia.jinzhangtong.utils;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers.
 */
public class ValidatePhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for an 11-digit number starting with 13 to 19. */
    public static boolean validateMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
