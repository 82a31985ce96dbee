/*
 * Holds every field of one stock item: its id and barcode, component name, number and class,
 * colour, remark, amount, product, production date, warehouse, source and creation time. Several
 * fields come in pairs of a plain value and a *_name string, such as comp_class_id and
 * comp_class_name or color and color_name. The class stores each half separately and never derives
 * one from the other, so a caller that changes one must set its partner too. Every field is a
 * String, amount included, and all stay null until set.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One vehicle (stock item) of the stock module, keyed by its barcode. An empty one is
 * also posted on the bus to tell list screens to reload.
 */
public class MaterialBean {

    private String id;
    /**
     * barcode and id are separate strings; setting one does not fill the other.
     */
    private String barcode;
    private String comp_name;
    private String comp_no;
    /**
     * comp_class_id and comp_class_name are set independently; changing the id leaves the old name
     * in place.
     */
    private String comp_class_id;
    private String comp_class_name;
    /**
     * color and color_name form another independent pair.
     */
    private String color;
    private String color_name;
    private String remark;
    /**
     * amount is text, so parse it before doing arithmetic; on the empty bean posted on the bus it
     * is null.
     */
    private String amount;
    private String product_id;
    /**
     * product_date and product_date_name are stored independently; setting one leaves the other
     * unchanged.
     */
    private String product_date;
    private String product_date_name;
    /**
     * warehouse_id and warehouse_name must be set together, because neither setter touches the
     * other.
     */
    private String warehouse_id;
    private String warehouse_name;
    private String source_name;
    /**
     * Has no plain-value partner in this class, unlike the paired fields above.
     */
    private String create_time_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getComp_name() {
        return comp_name;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public String getComp_no() {
        return comp_no;
    }

    public void setComp_no(String comp_no) {
        this.comp_no = comp_no;
    }

    public String getComp_class_id() {
        return comp_class_id;
    }

    public void setComp_class_id(String comp_class_id) {
        this.comp_class_id = comp_class_id;
    }

    public String getComp_class_name() {
        return comp_class_name;
    }

    public void setComp_class_name(String comp_class_name) {
        this.comp_class_name = comp_class_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_date() {
        return product_date;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public String getProduct_date_name() {
        return product_date_name;
    }

    public void setProduct_date_name(String product_date_name) {
        this.product_date_name = product_date_name;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }
}
