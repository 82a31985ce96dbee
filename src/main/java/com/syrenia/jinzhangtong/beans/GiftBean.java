/*
 * Holds one gift's id, title, image and condition text, two int flags from the list, and a select
 * flag set by the caller.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One gift offered with an order (GIFT_LIST). is_default and is_optional are 0 or 1.
 */
public class GiftBean {

    private String id;
    private String title;
    private String image;
    private String condition;
    /**
     * Both flags are ints, not booleans: test them with == 1. Missing values read as 0.
     */
    private int is_default;
    private int is_optional;
    /**
     * Nothing here copies is_default into select, so a default gift starts unselected until a
     * caller sets it.
     */
    private boolean select;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_optional() {
        return is_optional;
    }

    public void setIs_optional(int is_optional) {
        this.is_optional = is_optional;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
