/*
 * Holds one upload as five strings: an id, a url, a name, a path and a thumbnail URL, each stored
 * unchanged with no checks.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One uploaded file (picture or video).
 */
public class UploadBean {

    private String id;
    private String url;
    private String name;
    /**
     * path is kept apart from url; nothing here fills one from the other, so a bean may carry
     * either alone.
     */
    private String path;
    private String thumb_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
