/*
 * Holds one record with many text fields about groups, locations, shifts, schedules and punches.
 * It also holds nested ClockBean values for schedules, a punch record, a group and a data payload,
 * so the same class serves at several levels of a nesting. Each String getter turns a null field
 * into an empty string, while the nested-bean getters pass null through unchanged. getSchedules
 * never returns null, but its fallback list is not stored. Because the class is Serializable,
 * serializing an outer bean also writes every nested bean it reaches.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serial version is declared, so Java serialization computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized earlier then fail to read
 * back with InvalidClassException.
 */
public class ClockBean implements Serializable {
    /**
     * Each String field below starts as null and stays null until its setter runs; only the
     * getters substitute the empty string.
     */
    private String id;
    /**
     * Nested schedule records of the same type, so a schedule can itself carry schedules;
     * serializing them requires the stored list implementation to be Serializable, as ArrayList
     * is.
     */
    private List<ClockBean> schedules;
    private String group_id;
    private String group_name;
    private String location_id;
    private String location_name;
    private String user_id;
    /**
     * Coordinates are kept as text, not numbers; when unset their getters return "", which
     * Double.parseDouble rejects with NumberFormatException, so check isEmpty before parsing.
     */
    private String base_longitude;
    private String base_latitude;
    private String base_address;
    private String base_address_name;
    private String calendar_id;
    private String date;
    private String shift_id;
    private String shift_name;
    private String shift_time;
    private String delay_time;
    private String shift_type;
    private String shift_type_name;
    /**
     * The is_ fields hold flags as strings whose values this class never checks; an unset flag
     * reads back as "" rather than any false-like value.
     */
    private String is_on_card;
    private String is_update_card;
    private String is_fill_card;
    private String work_type;
    private String work_type_name;
    private String schedule_id;
    private String schedule_shift_time_id;
    /**
     * Punch fields are filled only by their setters; the class never derives them from the base
     * location or shift fields.
     */
    private String punch_time;
    private String punch_longitude;
    private String punch_latitude;
    private String punch_address;
    private String distance_offset;
    private String punch_wifi_name;
    private String punch_wifi_mac_address;
    /**
     * Result codes and their display names are separate fields with no link enforced between them,
     * so setting one leaves the other as it was.
     */
    private String time_result;
    private String time_result_name;
    private String location_result;
    private String location_result_name;
    private String is_on_business;
    private String link_customer_id;
    private String link_customer_name;
    private String remark;
    private String name;
    private String is_rest;



    /**
     * Nested beans have no empty-value default: getPunch_card_record, getGroup and getData return
     * null when unset, so check for null before chaining further getters.
     */
    private ClockBean punch_card_record;
    private ClockBean group;

    /**
     * Returns the nested bean as stored; for an outer bean given only setData(inner),
     * getData().getId() yields inner's id, while getId() on the outer bean yields "".
     */
    public ClockBean getData() {
        return data;
    }

    public void setData(ClockBean data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour here.
     */
    private ClockBean data;

    public ClockBean getGroup() {
        return group;
    }

    public void setGroup(ClockBean group) {
        this.group = group;
    }



    public String getName() {
        // Returns "" for a null name, as every String getter in this class does, so an empty
        // string and a missing value look the same to callers.
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_rest() {
        return is_rest==null?"":is_rest;
    }

    public void setIs_rest(String is_rest) {
        this.is_rest = is_rest;
    }

    /**
     * When no list was set, each call creates a new empty ArrayList without storing it, so items
     * added to that list are lost and two calls return different objects; use setSchedules to keep
     * a list. When a list was set, the same object is returned, and changes to it change the bean.
     */
    public List<ClockBean> getSchedules() {
        if(schedules==null){
            return  new ArrayList<>();
        }
        return schedules;
    }

    public void setSchedules(List<ClockBean> schedules) {
        // Stores the reference as given, including null, which getSchedules then hides behind an
        // empty list.
        this.schedules = schedules;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date==null?"":date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShift_id() {
        return shift_id==null?"":shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public String getShift_name() {
        return shift_name==null?"":shift_name;
    }

    public void setShift_name(String shift_name) {
        this.shift_name = shift_name;
    }

    public String getShift_time() {
        return shift_time==null?"":shift_time;
    }

    public void setShift_time(String shift_time) {
        this.shift_time = shift_time;
    }

    public String getDelay_time() {
        return delay_time==null?"":delay_time;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public String getShift_type() {
        return shift_type==null?"":shift_type;
    }

    public void setShift_type(String shift_type) {
        this.shift_type = shift_type;
    }

    public String getShift_type_name() {
        return shift_type_name==null?"":shift_type_name;
    }

    public void setShift_type_name(String shift_type_name) {
        this.shift_type_name = shift_type_name;
    }

    public String getIs_on_card() {
        return is_on_card==null?"":is_on_card;
    }

    public void setIs_on_card(String is_on_card) {
        this.is_on_card = is_on_card;
    }

    public String getIs_update_card() {
        return is_update_card==null?"":is_update_card;
    }

    public void setIs_update_card(String is_update_card) {
        this.is_update_card = is_update_card;
    }

    public String getIs_fill_card() {
        return is_fill_card==null?"":is_fill_card;
    }

    public void setIs_fill_card(String is_fill_card) {
        this.is_fill_card = is_fill_card;
    }

    public String getWork_type() {
        return work_type==null?"":work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getWork_type_name() {
        return work_type_name==null?"":work_type_name;
    }

    public void setWork_type_name(String work_type_name) {
        this.work_type_name = work_type_name;
    }

    public ClockBean getPunch_card_record() {
        return punch_card_record;
    }

    public void setPunch_card_record(ClockBean punch_card_record) {
        this.punch_card_record = punch_card_record;
    }

    public String getSchedule_id() {
        return schedule_id==null?"":schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getSchedule_shift_time_id() {
        return schedule_shift_time_id==null?"":schedule_shift_time_id;
    }

    public void setSchedule_shift_time_id(String schedule_shift_time_id) {
        this.schedule_shift_time_id = schedule_shift_time_id;
    }

    public String getCalendar_id() {
        return calendar_id==null?"":calendar_id;
    }

    public void setCalendar_id(String calendar_id) {
        this.calendar_id = calendar_id;
    }

    public String getUser_id() {
        return user_id==null?"":user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGroup_id() {
        return group_id==null?"":group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name==null?"":group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLocation_id() {
        return location_id==null?"":location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name==null?"":location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getBase_longitude() {
        return base_longitude==null?"":base_longitude;
    }

    public void setBase_longitude(String base_longitude) {
        this.base_longitude = base_longitude;
    }

    public String getBase_latitude() {
        return base_latitude==null?"":base_latitude;
    }

    public void setBase_latitude(String base_latitude) {
        this.base_latitude = base_latitude;
    }

    public String getBase_address_name() {
        return base_address_name==null?"":base_address_name;
    }

    public void setBase_address_name(String base_address_name) {
        this.base_address_name = base_address_name;
    }

    public String getBase_address() {
        return base_address==null?"":base_address;
    }

    public void setBase_address(String base_address) {
        this.base_address = base_address;
    }

    public String getPunch_time() {
        return punch_time==null?"":punch_time;
    }

    public void setPunch_time(String punch_time) {
        this.punch_time = punch_time;
    }

    public String getPunch_longitude() {
        return punch_longitude==null?"":punch_longitude;
    }

    public void setPunch_longitude(String punch_longitude) {
        this.punch_longitude = punch_longitude;
    }

    public String getPunch_latitude() {
        return punch_latitude==null?"":punch_latitude;
    }

    public void setPunch_latitude(String punch_latitude) {
        this.punch_latitude = punch_latitude;
    }

    public String getPunch_address() {
        return punch_address==null?"":punch_address;
    }

    public void setPunch_address(String punch_address) {
        this.punch_address = punch_address;
    }

    public String getDistance_offset() {
        // Kept as text here, whereas ClockStatusBean stores a distance_offset field as a double.
        return distance_offset==null?"":distance_offset;
    }

    public void setDistance_offset(String distance_offset) {
        this.distance_offset = distance_offset;
    }

    public String getPunch_wifi_name() {
        return punch_wifi_name==null?"":punch_wifi_name;
    }

    public void setPunch_wifi_name(String punch_wifi_name) {
        this.punch_wifi_name = punch_wifi_name;
    }

    public String getPunch_wifi_mac_address() {
        return punch_wifi_mac_address==null?"":punch_wifi_mac_address;
    }

    public void setPunch_wifi_mac_address(String punch_wifi_mac_address) {
        this.punch_wifi_mac_address = punch_wifi_mac_address;
    }

    public String getTime_result() {
        return time_result==null?"":time_result;
    }

    public void setTime_result(String time_result) {
        this.time_result = time_result;
    }

    public String getTime_result_name() {
        return time_result_name==null?"":time_result_name;
    }

    public void setTime_result_name(String time_result_name) {
        this.time_result_name = time_result_name;
    }

    public String getLocation_result() {
        return location_result==null?"":location_result;
    }

    public void setLocation_result(String location_result) {
        this.location_result = location_result;
    }

    public String getLocation_result_name() {
        return location_result_name==null?"":location_result_name;
    }

    public void setLocation_result_name(String location_result_name) {
        this.location_result_name = location_result_name;
    }

    public String getIs_on_business() {
        return is_on_business==null?"":is_on_business;
    }

    public void setIs_on_business(String is_on_business) {
        this.is_on_business = is_on_business;
    }

    public String getLink_customer_id() {
        return link_customer_id==null?"":link_customer_id;
    }

    public void setLink_customer_id(String link_customer_id) {
        this.link_customer_id = link_customer_id;
    }

    public String getLink_customer_name() {
        return link_customer_name==null?"":link_customer_name;
    }

    public void setLink_customer_name(String link_customer_name) {
        this.link_customer_name = link_customer_name;
    }

    public String getRemark() {
        // A String field added to this class needs the same null check in its getter to keep the
        // empty-string rule that its other getters follow.
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
