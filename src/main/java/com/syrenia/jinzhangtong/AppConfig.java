/*
 * Holds one process-wide AppConfig, reached through getInstance. The access token and group id are
 * not fields: each get and set goes straight to SpUtil under its own key, so they outlast a
 * restart. Phone, name, customer id, permissions, push text, location and bd_map are plain fields
 * that end with the process. clearLoginInfo resets both kinds.
 */
package com.syrenia.jinzhangtong;

import com.syrenia.jinzhangtong.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's state. The token and group id are kept in SharedPreferences (through
 * SpUtil) so that a restart finds the user still logged in; the rest lives for the process only.
 */
public class AppConfig {
    /**
     * Preference keys for the two stored values; renaming either means a value saved under the old
     * key is no longer found.
     */
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_GROUP_ID = "group_id";

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference
     * whose construction it cannot yet see.
     */
    private static volatile AppConfig instance;

    private boolean updating;
    private boolean front;
    private String pushContent = "";
    private String pushExtra = "";
    private double lat;
    private double lng;
    private Map<String, Object> bd_map = new HashMap<>();
    private String phone = "";
    private String userName = "";
    private String customer_id = "";
    private int store_tour_permission;
    private int activity_permission;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance; only the first thread in creates it.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Read through SpUtil on every call and not cached here, so the getter and setter always go to
     * the same stored entry.
     */
    public String getAccess_token() {
        return SpUtil.getInstance().getStringValue(KEY_TOKEN);
    }

    public void setAccess_token(String access_token) {
        SpUtil.getInstance().setStringValue(KEY_TOKEN, access_token);
    }

    public String getGroup_id() {
        return SpUtil.getInstance().getStringValue(KEY_GROUP_ID);
    }

    public void setGroup_id(String group_id) {
        SpUtil.getInstance().setStringValue(KEY_GROUP_ID, group_id);
    }

    /** Forgets the signed-in user: token, group, user details and any pending push. */
    public void clearLoginInfo() {
        // Token and group are set to empty strings through SpUtil rather than removed; lat, lng,
        // bd_map, updating and front are left as they are.
        setAccess_token("");
        setGroup_id("");
        phone = "";
        userName = "";
        customer_id = "";
        store_tour_permission = 0;
        activity_permission = 0;
        pushContent = "";
        pushExtra = "";
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** True while one of the app's activities is started (set by MyApplication). */
    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushExtra() {
        return pushExtra;
    }

    public void setPushExtra(String pushExtra) {
        this.pushExtra = pushExtra;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Map<String, Object> getBd_map() {
        return bd_map;
    }

    /**
     * Swaps in the caller's map itself, so later changes the caller makes to it show up through
     * getBd_map.
     */
    public void setBd_map(Map<String, Object> bd_map) {
        this.bd_map = bd_map;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public int getStore_tour_permission() {
        return store_tour_permission;
    }

    public void setStore_tour_permission(int store_tour_permission) {
        this.store_tour_permission = store_tour_permission;
    }

    public int getActivity_permission() {
        return activity_permission;
    }

    public void setActivity_permission(int activity_permission) {
        this.activity_permission = activity_permission;
    }
}
