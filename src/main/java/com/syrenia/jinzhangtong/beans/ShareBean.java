/*
 * Holds nine text values, each with a getter that turns null into an empty string and a setter
 * that stores the value unchanged, null included. Numeric-looking values such as counts and a
 * price are kept as strings, so arithmetic needs parsing first.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String customer_name;
    private String customer_address;
    private String customer_mobile;
    private String follow_persons;
    private String like_persons;
    /**
     * order_quantity is text; compared as strings, "12" sorts before "9".
     */
    private String order_quantity;
    private String product_img_url;
    private String product_name;
    /**
     * An unset price reads as "" through the getter, and parsing "" as a number throws
     * NumberFormatException.
     */
    private String product_price;

    /**
     * After setCustomer_name(null) this returns "", so display code can concatenate it without a
     * null check, while the field itself still holds null.
     */
    public String getCustomer_name() {
        return customer_name == null ? "" : customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_address() {
        return customer_address == null ? "" : customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_mobile() {
        return customer_mobile == null ? "" : customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getFollow_persons() {
        return follow_persons == null ? "" : follow_persons;
    }

    public void setFollow_persons(String follow_persons) {
        this.follow_persons = follow_persons;
    }

    public String getLike_persons() {
        return like_persons == null ? "" : like_persons;
    }

    public void setLike_persons(String like_persons) {
        this.like_persons = like_persons;
    }

    public String getOrder_quantity() {
        return order_quantity == null ? "" : order_quantity;
    }

    public void setOrder_quantity(String order_quantity) {
        this.order_quantity = order_quantity;
    }

    public String getProduct_name() {
        return product_name == null ? "" : product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img_url() {
        return product_img_url == null ? "" : product_img_url;
    }

    public void setProduct_img_url(String product_img_url) {
        this.product_img_url = product_img_url;
    }

    public String getProduct_price() {
        return product_price == null ? "" : product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }
}
