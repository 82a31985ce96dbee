package com.syrenia.jinzhangtong.activity;

import android.app.Activity;

import com.syrenia.jinzhangtong.utils.MyAppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, so that exit and logout can close them all. activity.BaseActivity
 * screens add themselves here; every other screen is reached through MyAppManager, which
 * MyApplication keeps for all activities.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity. */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        MyAppManager manager = MyAppManager.getAppManager();
        Activity top;
        while ((top = manager.currentActivity()) != null) {
            manager.removeActivity(top);
            if (!top.isFinishing()) {
                top.finish();
            }
        }
    }
}
