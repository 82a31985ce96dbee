/*
 * Holds one warehouse record as plain fields: number, customer, address and note, province, city
 * and district as name-and-code pairs, sort order, status with its display text, creator and
 * creation time. It also holds a selection flag and the list of actions the user may perform.
 * Values are only stored and returned. No method checks, converts or links them, so a code and its
 * name can disagree if they are set separately.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * One warehouse (WAREHOUSES) or outlet. An empty one is also posted on the bus after a
 * warehouse is saved or deleted.
 */
public class WareHouseBean {

    /**
     * Every field stays null, and check stays false, until its setter runs; nothing here supplies
     * defaults.
     */
    private String id;
    private String name;
    private String warehouse_no;
    private String customer_name;
    private String address;
    private String note;
    /**
     * Each region level is a name field plus a code field; setting one never updates the other.
     */
    private String province_name;
    private String province_code;
    private String city_name;
    private String city_code;
    private String district_name;
    private String district_code;
    /**
     * sort is held as text, so ordering by it as a string puts "10" before "9" unless the caller
     * parses it.
     */
    private String sort;
    /**
     * status and status_name are independent strings; changing status does not refresh the display
     * text.
     */
    private String status;
    private String status_name;
    private String creator_name;
    private String create_time_name;
    /**
     * Local flag, false on construction; setCheck changes only this flag and no other field.
     */
    private boolean check;
    /**
     * Null until set. The getter returns the stored list itself, so changing the returned list
     * changes this bean.
     */
    private List<CanPerformActionsBean> can_perform_actions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarehouse_no() {
        return warehouse_no;
    }

    public void setWarehouse_no(String warehouse_no) {
        this.warehouse_no = warehouse_no;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<CanPerformActionsBean> getCan_perform_actions() {
        return can_perform_actions;
    }

    public void setCan_perform_actions(List<CanPerformActionsBean> can_perform_actions) {
        this.can_perform_actions = can_perform_actions;
    }

    /**
     * An action the user may take on the warehouse: "update" or "delete".
     */
    public static class CanPerformActionsBean {

        /**
         * The action is identified only by this string; a warehouse with a null or empty action
         * list offers none.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
