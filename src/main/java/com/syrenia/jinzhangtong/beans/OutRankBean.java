/*
 * Holds the values of a single record as private fields, each with a plain getter and setter and
 * no other logic. Only id, comp_name and amount are typed String; every other field is declared
 * Object, so it keeps whatever value a caller or a reflective mapper assigns, without conversion.
 * No getter substitutes a default, so each one returns null until its setter has been called.
 * Fields are independent of each other: setting one never updates a related one.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * 出库排行bean
 */

public class OutRankBean {

    /**
     * id, comp_name and amount are the only String fields, so assigning a number or other
     * non-string value to them needs conversion by the caller first.
     */
    private String id;
    /**
     * Declared as Object, so it accepts a String, a number, a map or null alike; code reading it
     * through the getter must check the runtime type before casting, or a ClassCastException
     * follows.
     */
    private Object barcode;
    private String comp_name;
    private Object comp_no;
    private Object comp_class_name;
    private Object comp_class_id;
    /**
     * amount is text, not a number, so ranking or summing by it needs parsing first; compared as
     * strings, "10" sorts before "9".
     */
    private String amount;
    private Object remark;
    private Object customer_id;
    private Object color_name;
    private Object pk_color;
    /**
     * create_time and create_time_name are separate fields with no link kept between them, so
     * setting one leaves the other unchanged.
     */
    private Object create_time;
    private Object creator_id;
    private Object update_time;
    private Object updator_id;
    /**
     * is_deleted is an Object rather than a boolean, so an unset value is null, not false; a flag
     * test has to handle null as well as whatever type was stored.
     */
    private Object is_deleted;
    private Object deletor_id;
    private Object delete_time;
    private Object warehouse_id;
    private Object delivery_no;
    private Object source;
    private Object warehouse_name;
    private Object source_name;
    /**
     * sec_customer_id and sec_customer_name are likewise set separately; the bean does not check
     * that they match.
     */
    private Object sec_customer_id;
    private Object creator_name;
    private Object create_time_name;
    private Object sec_customer_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getBarcode() {
        return barcode;
    }

    public void setBarcode(Object barcode) {
        this.barcode = barcode;
    }

    public String getComp_name() {
        return comp_name;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public Object getComp_no() {
        return comp_no;
    }

    public void setComp_no(Object comp_no) {
        this.comp_no = comp_no;
    }

    public Object getComp_class_name() {
        return comp_class_name;
    }

    public void setComp_class_name(Object comp_class_name) {
        this.comp_class_name = comp_class_name;
    }

    public Object getComp_class_id() {
        return comp_class_id;
    }

    public void setComp_class_id(Object comp_class_id) {
        this.comp_class_id = comp_class_id;
    }

    /**
     * Returns null when never set, and Double.parseDouble(null) throws, so a null check must come
     * before parsing.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Object customer_id) {
        this.customer_id = customer_id;
    }

    public Object getColor_name() {
        return color_name;
    }

    public void setColor_name(Object color_name) {
        this.color_name = color_name;
    }

    public Object getPk_color() {
        return pk_color;
    }

    public void setPk_color(Object pk_color) {
        this.pk_color = pk_color;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public Object getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(Object creator_id) {
        this.creator_id = creator_id;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public Object getUpdator_id() {
        return updator_id;
    }

    public void setUpdator_id(Object updator_id) {
        this.updator_id = updator_id;
    }

    /**
     * Returns the stored object exactly as set, possibly null, a Boolean, a number or a String,
     * depending on what was assigned.
     */
    public Object getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Object is_deleted) {
        this.is_deleted = is_deleted;
    }

    public Object getDeletor_id() {
        return deletor_id;
    }

    public void setDeletor_id(Object deletor_id) {
        this.deletor_id = deletor_id;
    }

    public Object getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public Object getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(Object warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public Object getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(Object delivery_no) {
        this.delivery_no = delivery_no;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(Object warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public Object getSource_name() {
        return source_name;
    }

    public void setSource_name(Object source_name) {
        this.source_name = source_name;
    }

    public Object getSec_customer_id() {
        return sec_customer_id;
    }

    public void setSec_customer_id(Object sec_customer_id) {
        this.sec_customer_id = sec_customer_id;
    }

    public Object getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(Object creator_name) {
        this.creator_name = creator_name;
    }

    public Object getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(Object create_time_name) {
        this.create_time_name = create_time_name;
    }

    public Object getSec_customer_name() {
        return sec_customer_name;
    }

    public void setSec_customer_name(Object sec_customer_name) {
        this.sec_customer_name = sec_customer_name;
    }
}
