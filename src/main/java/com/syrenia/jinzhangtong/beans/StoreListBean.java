/*
 * Holds one store tour record: the store, customer, address and position, area, type, status and
 * property labels, competitor details, build date, note, three scores, appraisal, verification and
 * conclusion text, a second contact, a video reference, three lists of UploadBean, an int type,
 * coordinates and an int leave status. Every member is plain storage with no checks. Numbers such
 * as scores and area stay strings, while lat, lng, type and leave_status are primitives that read
 * 0 when never set.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * One store tour record (STORE_TOUR). type is the dealer level (2 or 3 show the second dealer).
 */
public class StoreListBean {

    private String id;
    private String store;
    /**
     * Preformatted text; nothing here parses it, so it cannot serve as a sortable time.
     */
    private String create_time_name;
    private String customer_name;
    private String address;
    /**
     * The *_name fields hold labels ready to show; no codes for them are kept in this class.
     */
    private String store_position_name;
    private String store_area;
    private String store_type_name;
    private String store_status_name;
    private String store_property_name;
    /**
     * A count held as text; parse it before numeric use, and expect parsing to throw on null or
     * empty values.
     */
    private String compete_store_num;
    private String store_build_date;
    private String note;
    /**
     * store_score, display_score and total_score are separate strings; total_score is not computed
     * from the other two here, so a sum like 40 + 50 = 90 only holds if the source sent it so.
     */
    private String store_score;
    private String display_score;
    private String total_score;
    private String store_appraise_name;
    private String is_verify_name;
    private String verify_note;
    private String conclusion_name;
    /**
     * second_name and second_phone are stored whatever type is; nothing here clears them for other
     * dealer levels.
     */
    private String second_name;
    private String second_phone;
    private String store_compete_brand;
    /**
     * A single video reference as a string, unlike the three picture fields, which are lists.
     */
    private String store_video;
    /**
     * Three separate UploadBean lists; each is null until set and returned as the same list
     * object, so caller edits show through.
     */
    private List<UploadBean> store_header;
    private List<UploadBean> store_figure;
    private List<UploadBean> store_display;
    /**
     * Reads 0 when unset, so a check for 2 or 3 is false for a record never given a type.
     */
    private int type;
    /**
     * lat and lng default to 0.0, so an unset position cannot be told from the point 0, 0; check
     * the source data before plotting.
     */
    private double lat;
    private double lng;
    /**
     * Reads 0 when unset; its codes are not defined in this class.
     */
    private int leave_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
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

    public String getStore_position_name() {
        return store_position_name;
    }

    public void setStore_position_name(String store_position_name) {
        this.store_position_name = store_position_name;
    }

    public String getStore_area() {
        return store_area;
    }

    public void setStore_area(String store_area) {
        this.store_area = store_area;
    }

    public String getStore_type_name() {
        return store_type_name;
    }

    public void setStore_type_name(String store_type_name) {
        this.store_type_name = store_type_name;
    }

    public String getStore_status_name() {
        return store_status_name;
    }

    public void setStore_status_name(String store_status_name) {
        this.store_status_name = store_status_name;
    }

    public String getStore_property_name() {
        return store_property_name;
    }

    public void setStore_property_name(String store_property_name) {
        this.store_property_name = store_property_name;
    }

    public String getCompete_store_num() {
        return compete_store_num;
    }

    public void setCompete_store_num(String compete_store_num) {
        this.compete_store_num = compete_store_num;
    }

    public String getStore_build_date() {
        return store_build_date;
    }

    public void setStore_build_date(String store_build_date) {
        this.store_build_date = store_build_date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStore_score() {
        return store_score;
    }

    public void setStore_score(String store_score) {
        this.store_score = store_score;
    }

    public String getDisplay_score() {
        return display_score;
    }

    public void setDisplay_score(String display_score) {
        this.display_score = display_score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getStore_appraise_name() {
        return store_appraise_name;
    }

    public void setStore_appraise_name(String store_appraise_name) {
        this.store_appraise_name = store_appraise_name;
    }

    public String getIs_verify_name() {
        return is_verify_name;
    }

    public void setIs_verify_name(String is_verify_name) {
        this.is_verify_name = is_verify_name;
    }

    public String getVerify_note() {
        return verify_note;
    }

    public void setVerify_note(String verify_note) {
        this.verify_note = verify_note;
    }

    public String getConclusion_name() {
        return conclusion_name;
    }

    public void setConclusion_name(String conclusion_name) {
        this.conclusion_name = conclusion_name;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public String getSecond_phone() {
        return second_phone;
    }

    public void setSecond_phone(String second_phone) {
        this.second_phone = second_phone;
    }

    public String getStore_compete_brand() {
        return store_compete_brand;
    }

    public void setStore_compete_brand(String store_compete_brand) {
        this.store_compete_brand = store_compete_brand;
    }

    public String getStore_video() {
        return store_video;
    }

    public void setStore_video(String store_video) {
        this.store_video = store_video;
    }

    public List<UploadBean> getStore_header() {
        return store_header;
    }

    public void setStore_header(List<UploadBean> store_header) {
        this.store_header = store_header;
    }

    public List<UploadBean> getStore_figure() {
        return store_figure;
    }

    public void setStore_figure(List<UploadBean> store_figure) {
        this.store_figure = store_figure;
    }

    public List<UploadBean> getStore_display() {
        return store_display;
    }

    public void setStore_display(List<UploadBean> store_display) {
        this.store_display = store_display;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getLeave_status() {
        return leave_status;
    }

    public void setLeave_status(int leave_status) {
        this.leave_status = leave_status;
    }
}
