package com.syrenia.jinzhangtong.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this device that stays the same across launches.
 */
public class DeviceUtil {
    private static final String KEY = "unique_id";

    /** The system's ANDROID_ID; when it has none, a random id kept in SpUtil. */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SpUtil.getInstance().getStringValue(KEY);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtil.getInstance().setStringValue(KEY, id);
        }
        return id;
    }
}
