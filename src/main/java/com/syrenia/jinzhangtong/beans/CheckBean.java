/*
 * Carries the fields of one stock check for display: its id, order number, creation time,
 * warehouse, customer, count, responsible user, verify status, verify time and note. Every field
 * is a String and stays null until set, so an empty instance carries no data at all.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One stock check (CHECKS). An empty one is also posted on the bus after a new check is saved.
 */
public class CheckBean {

    /**
     * On the empty bean posted on the bus, id stays null, so a receiver cannot use it to find a
     * row.
     */
    private String id;
    private String order_no;
    private String create_time_name;
    private String warehouse_name;
    private String customer_name;
    /**
     * num is text, so parse it before comparing or adding.
     */
    private String num;
    private String duty_user;
    private String verify_status_name;
    private String verify_time_name;
    /**
     * The empty CheckBean built with the default constructor has this and every other field null.
     */
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDuty_user() {
        return duty_user;
    }

    public void setDuty_user(String duty_user) {
        this.duty_user = duty_user;
    }

    public String getVerify_status_name() {
        return verify_status_name;
    }

    public void setVerify_status_name(String verify_status_name) {
        this.verify_status_name = verify_status_name;
    }

    public String getVerify_time_name() {
        return verify_time_name;
    }

    public void setVerify_time_name(String verify_time_name) {
        this.verify_time_name = verify_time_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
