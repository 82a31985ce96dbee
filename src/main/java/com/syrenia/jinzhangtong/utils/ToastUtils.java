/*
 * Shows short toasts through the application-wide context; null or empty messages are skipped.
 */
package com.syrenia.jinzhangtong.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.syrenia.jinzhangtong.activity.MyApplication;

public class ToastUtils {
    public static void toast(String msg) {
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
