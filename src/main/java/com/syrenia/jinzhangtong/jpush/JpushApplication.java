/*
 * Starts the push SDK when the application process is created, with debug logging off. Any
 * exception during startup is swallowed, so the app launches anyway.
 */
package com.syrenia.jinzhangtong.jpush;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

public class JpushApplication extends Application {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onCreate() {
        Logger.d(TAG, "[JpushApplication] onCreate");
        super.onCreate();
        try {
            //极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        } catch (Exception e) {
        }
    }
}
