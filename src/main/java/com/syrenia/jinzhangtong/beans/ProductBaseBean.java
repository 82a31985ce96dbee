/*
 * Holds one product base as an id, a title and an image URL string, each stored and returned
 * unchanged with no checks or defaults.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One product base of the product centre.
 */
public class ProductBaseBean {

    private String id;
    private String title;
    private String img_url;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
