package com.syrenia.jinzhangtong.utils;

/**
 * Request permission type
 */
public class RequestPermissionType {
    
    /** Request code : Apply to the CALL_PHONE */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 110;
    public static final int REQUEST_CODE_ASK_ACCESS_FINE_LOCATION = 111;
    public static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 112;
    public static final int REQUEST_CODE_ASK_READ_EXTERNAL_STORAGE = 113;
}
