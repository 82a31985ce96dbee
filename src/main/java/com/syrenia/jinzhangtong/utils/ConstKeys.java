package com.syrenia.jinzhangtong.utils;

public class ConstKeys {
    /** Base of the H5 pages; login replaces it with the server's app_page_url unless isDebug. */
    public static String CSURL = Contains.HOST + "h5/";
    public static boolean isDebug = false;
    /** Version check (UpdateManager). */
    public static String V获取版本号 = Contains.BASE_URL + "versions";
}
