package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * A row of the product grid: a class header (parent) followed by its products.
 */
public class ProductBeanN {

    private String id;
    private String title;
    private boolean parent;
    private boolean expand;
    private List<ProductBeanN> childList;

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

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<ProductBeanN> getChildList() {
        return childList;
    }

    public void setChildList(List<ProductBeanN> childList) {
        this.childList = childList;
    }
}
