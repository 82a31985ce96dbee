/*
 * Plain mutable holder for one goods entry, where each field has a getter that returns it
 * unchanged and a setter that stores the given value, with no validation or defaults. Several
 * fields are typed Object, so they accept any value and callers must check the runtime type before
 * casting.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

public class GoodsBean {

    private String id;
    /**
     * Primitive int, so an entry that never had product_id set reads 0 rather than null; the same
     * holds for sale_status.
     */
    private int product_id;
    private String goods_no;
    /**
     * Typed Object, so a number or a string can be stored here; nothing converts it, and
     * getStock_quantity returns whatever was set.
     */
    private Object stock_quantity;
    private Object market_price;
    /**
     * Kept as Object like market_price, so any arithmetic on it needs an explicit type check and
     * conversion by the caller.
     */
    private Object sell_price;
    private Object spec_ids;
    private String spec_text;
    private Object products_specs;
    private String spec_no;
    private Object status;
    private Object product_name;
    private Object factory;
    private String image;
    private int sale_status;
    /**
     * Because the element type is a wildcard, code holding the returned list can read elements
     * only as Object and cannot add non-null elements through it.
     */
    private List<?> factories;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public Object getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(Object stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public Object getMarket_price() {
        return market_price;
    }

    public void setMarket_price(Object market_price) {
        this.market_price = market_price;
    }

    public Object getSell_price() {
        return sell_price;
    }

    public void setSell_price(Object sell_price) {
        this.sell_price = sell_price;
    }

    public Object getSpec_ids() {
        return spec_ids;
    }

    public void setSpec_ids(Object spec_ids) {
        this.spec_ids = spec_ids;
    }

    public String getSpec_text() {
        return spec_text;
    }

    public void setSpec_text(String spec_text) {
        this.spec_text = spec_text;
    }

    public Object getProducts_specs() {
        return products_specs;
    }

    public void setProducts_specs(Object products_specs) {
        this.products_specs = products_specs;
    }

    public String getSpec_no() {
        return spec_no;
    }

    public void setSpec_no(String spec_no) {
        this.spec_no = spec_no;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getProduct_name() {
        return product_name;
    }

    public void setProduct_name(Object product_name) {
        this.product_name = product_name;
    }

    public Object getFactory() {
        return factory;
    }

    public void setFactory(Object factory) {
        this.factory = factory;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    public List<?> getFactories() {
        return factories;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show up through
     * getFactories, and a null argument is kept as null.
     */
    public void setFactories(List<?> factories) {
        this.factories = factories;
    }
}
