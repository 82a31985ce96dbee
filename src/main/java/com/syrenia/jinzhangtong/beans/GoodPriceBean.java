/*
 * Holds a price record as four strings with getters and setters; only the commission getter
 * substitutes a value, so callers never receive null from it.
 */
package com.syrenia.jinzhangtong.beans;

public class GoodPriceBean {

    private String price;
    private String init_price;
    private String inventory_quantity;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInit_price() {
        return init_price;
    }

    public void setInit_price(String init_price) {
        this.init_price = init_price;
    }

    public String getInventory_quantity() {
        return inventory_quantity;
    }

    public void setInventory_quantity(String inventory_quantity) {
        this.inventory_quantity = inventory_quantity;
    }

    /**
     * Returns "0" when commission was never set or was set to null; an empty string passes through
     * unchanged.
     */
    public String getCommission() {
        return commission == null ? "0" : commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    private String commission;

}
