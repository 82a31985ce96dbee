package com.syrenia.jinzhangtong.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus helpers. Registering twice and unregistering a subscriber that never registered are
 * both harmless, as the base classes unregister every screen.
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Unregisters a subscriber that took sticky events. */
    public static void unRegisterSticky(Object subscriber) {
        unRegister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
