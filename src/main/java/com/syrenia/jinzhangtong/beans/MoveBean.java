/*
 * Carries one transfer record as seven strings: its id, order number, a creation time already
 * formatted as text, the source and target warehouse names, a customer name and a note. Each
 * setter stores its argument unchanged and each getter returns it, so a bean made with the
 * no-argument constructor has every field null.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One stock transfer between warehouses (CHANGE_ORDERS). An empty one is also posted on the
 * bus after a new transfer is saved.
 */
public class MoveBean {

    private String id;
    private String order_no;
    /**
     * A display string, not a timestamp; nothing here parses it, so sorting by it compares text.
     */
    private String create_time_name;
    private String source_warehouse_name;
    private String target_warehouse_name;
    private String customer_name;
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

    public String getSource_warehouse_name() {
        return source_warehouse_name;
    }

    public void setSource_warehouse_name(String source_warehouse_name) {
        this.source_warehouse_name = source_warehouse_name;
    }

    public String getTarget_warehouse_name() {
        return target_warehouse_name;
    }

    public void setTarget_warehouse_name(String target_warehouse_name) {
        this.target_warehouse_name = target_warehouse_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
