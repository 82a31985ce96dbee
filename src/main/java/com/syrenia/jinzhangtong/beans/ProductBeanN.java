/*
 * Holds one entry of a two-level list: the same class serves as a header and as a product, told
 * apart by the parent flag, and a header keeps its products in childList of the same type. expand
 * is a plain flag stored for the list; nothing here changes childList when it flips.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * A row of the product grid: a class header (parent) followed by its products.
 */
public class ProductBeanN {

    private String id;
    private String title;
    private String img_url;
    private String market_price;
    /**
     * Defaults to false, so an entry never marked reads as a product, not a header.
     */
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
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
