/*
 * Sets the static instance and HttpUtils up first, then, only if the AGREE flag is stored, starts
 * the push, share and map SDKs. One lifecycle callback keeps AppConfig's front flag and
 * MyAppManager's activity list up to date for the life of the process.
 */
package com.syrenia.jinzhangtong.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.mob.MobSDK;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.MyAppManager;
import com.syrenia.jinzhangtong.utils.SpUtil;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: gives HttpUtils and ToastUtils the context, binds HttpUtils' handler to
 * the main thread, and tracks which activity is on top and whether the app is in front. Once the
 * user has agreed to the privacy policy (WelcomeActivity), each launch starts the SDKs again.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance and getContext return null before then.
     */
    private static MyApplication instance;
    /**
     * Count of activities between onStart and onStop; lifecycle callbacks run on the main thread,
     * so no locking is used.
     */
    private int startedActivities;

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpUtils.getInstance().initOkGo();
        // Without the stored AGREE flag none of these SDKs is started on this launch.
        if (SpUtil.getInstance().getBooleanValue("AGREE")) {
            MobSDK.submitPolicyGrantResult(true);
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.setAgreePrivacy(this, true);
            SDKInitializer.initialize(this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: opening B over A runs B's start (count 2) before A's stop (count 1), so
                // front stays true; pressing Home then stops B, the count drops to 0 and front
                // turns false.
                startedActivities++;
                AppConfig.getInstance().setFront(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Added on resume and removed only on destroy, so MyAppManager sees each activity
                // that has come to the front and keeps it until it is destroyed.
                MyAppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                AppConfig.getInstance().setFront(startedActivities > 0);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyAppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
