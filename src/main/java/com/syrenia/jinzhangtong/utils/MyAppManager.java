package com.syrenia.jinzhangtong.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, newest last; MyApplication keeps it in step with their lifecycles.
 */
public class MyAppManager {
    private static final MyAppManager INSTANCE = new MyAppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static MyAppManager getAppManager() {
        return INSTANCE;
    }

    /** Adds the activity, or moves it to the top if it is already there. */
    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top, or null when none is alive. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
