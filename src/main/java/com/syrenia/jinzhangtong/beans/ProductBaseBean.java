package com.syrenia.jinzhangtong.beans;

/**
 * One product base of the product centre.
 */
public class ProductBaseBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
