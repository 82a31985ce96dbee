/*
 * Holds one flat record of values with a plain getter and setter per field and no other logic, so
 * whatever is set is returned unchanged. Most fields are typed Object and keep whatever runtime
 * type they were given. comp_class_name and comp_class_id are String, amount is long and
 * is_deleted is int. Nothing is validated, defaulted or derived between fields, so any combination
 * of values can be stored.
 */
package com.syrenia.jinzhangtong.beans;

public class StockClassBean {

    /**
     * Like most fields here this is an Object, so a reader must check or cast the value before
     * using it as a number or as text; the bean never converts it.
     */
    private Object id;
    private Object comp_name;
    private Object comp_no;
    /**
     * One of only two String fields; it reads as null until set, with no empty-string fallback
     * like the one TimeBean.getTime applies.
     */
    private String comp_class_name;
    private String comp_class_id;
    private Object pk_color;
    private Object color_name;
    /**
     * A primitive long, so an amount that was never set reads as 0, and a reader cannot tell "not
     * provided" apart from zero.
     */
    private long amount;
    private Object remark;
    private Object customer_id;
    private Object create_time;
    private Object creator_id;
    private Object update_time;
    private Object updator_id;
    /**
     * A primitive int that defaults to 0 when never set; the setter stores any int as given, with
     * no range check.
     */
    private int is_deleted;
    private Object deletor_id;
    private Object warehouse_id;
    private Object warehouse_name;
    private Object delete_time;
    private Object create_time_name;
    private Object creator_name;
    private Object comp_spec;
    /**
     * No check relates start_time to end_time, so any ordering of the two, or just one of them, is
     * stored as given.
     */
    private Object start_time;
    private Object end_time;
    private Object order_by;
    /**
     * Kept separate from customer_id; setting one never changes the other.
     */
    private Object customer_ids;
    private Object nick_name;

    /**
     * Each getter returns the stored reference itself, so a mutable value set here is shared with
     * every caller that reads it.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getComp_name() {
        return comp_name;
    }

    public void setComp_name(Object comp_name) {
        this.comp_name = comp_name;
    }

    public Object getComp_no() {
        return comp_no;
    }

    public void setComp_no(Object comp_no) {
        this.comp_no = comp_no;
    }

    public String getComp_class_name() {
        return comp_class_name;
    }

    public void setComp_class_name(String comp_class_name) {
        this.comp_class_name = comp_class_name;
    }

    public String getComp_class_id() {
        return comp_class_id;
    }

    public void setComp_class_id(String comp_class_id) {
        this.comp_class_id = comp_class_id;
    }

    public Object getPk_color() {
        return pk_color;
    }

    public void setPk_color(Object pk_color) {
        this.pk_color = pk_color;
    }

    public Object getColor_name() {
        return color_name;
    }

    public void setColor_name(Object color_name) {
        this.color_name = color_name;
    }

    /**
     * Returns 0 rather than null for an amount that was never set, because the field is primitive.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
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
     * Returns 0 when never set; the bean gives no meaning to other values.
     */
    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public Object getDeletor_id() {
        return deletor_id;
    }

    public void setDeletor_id(Object deletor_id) {
        this.deletor_id = deletor_id;
    }

    public Object getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(Object warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public Object getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(Object warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public Object getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public Object getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(Object create_time_name) {
        this.create_time_name = create_time_name;
    }

    public Object getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(Object creator_name) {
        this.creator_name = creator_name;
    }

    public Object getComp_spec() {
        return comp_spec;
    }

    public void setComp_spec(Object comp_spec) {
        this.comp_spec = comp_spec;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public Object getOrder_by() {
        return order_by;
    }

    public void setOrder_by(Object order_by) {
        this.order_by = order_by;
    }

    public Object getCustomer_ids() {
        return customer_ids;
    }

    public void setCustomer_ids(Object customer_ids) {
        this.customer_ids = customer_ids;
    }

    public Object getNick_name() {
        return nick_name;
    }

    public void setNick_name(Object nick_name) {
        this.nick_name = nick_name;
    }
}
