/*
 * Holds one video as an id, a title and a video URL string, each stored and returned unchanged;
 * all are null on a new instance.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One training video (VIDEOS).
 */
public class VideoBean {

    private String id;
    private String title;
    private String video_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
