package com.syrenia.jinzhangtong.beans;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One video category (code table app_video_type); a tab of the video list. id is sent as the type
 * of the list request.
 */
public class VideoTabBean implements CustomTabEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    // The tabs have no icons.
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
