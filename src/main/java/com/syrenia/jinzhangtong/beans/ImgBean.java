/*
 * Describes one grid tile: either a placeholder marked by type, or an uploaded file with a url, an
 * id, an optional name and an is_video flag. Three constructors cover these cases. The int
 * constructor sets only type, and the other two leave type at 0.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One tile of a photo/video grid: type 1 is the "add" tile, type 0 an uploaded file
 * (is_video 1 for a video).
 */
public class ImgBean {

    private int type;
    private String url;
    private String id;
    private String name;
    private int is_video;

    /**
     * Only type is set; url and id stay null, so this tile does not stand for a file.
     */
    public ImgBean(int type) {
        this.type = type;
    }

    /**
     * type and is_video stay 0, so this builds a non-video file tile with no name.
     */
    public ImgBean(String url, String id) {
        this.url = url;
        this.id = id;
    }

    /**
     * type stays 0, marking an uploaded file.
     */
    public ImgBean(String url, String id, String name, int is_video) {
        this.url = url;
        this.id = id;
        this.name = name;
        this.is_video = is_video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }
}
