package com.syrenia.jinzhangtong.utils;

import com.syrenia.jinzhangtong.activity.MyApplication;

import io.realm.Realm;

/**
 * Gives out the app's local database (Realm), where the unsubmitted stock-check draft is kept.
 */
public class DatabaseUtils {
    private static DatabaseUtils instance = null;

    public static synchronized DatabaseUtils getInstance() {
        if (instance == null) {
            instance = new DatabaseUtils();
        }
        return instance;
    }

    /**
     * This thread's open Realm, its reference count raised by one (Realm.getDefaultInstance), so
     * callers may call this several times and close once per call.
     */
    public Realm getRealm() {
        // Pointed at the running application each time: MyApplication is made anew on each start.
        Realm.init(MyApplication.getContext());
        return Realm.getDefaultInstance();
    }
}
