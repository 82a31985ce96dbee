/*
 * Holds a location status: coordinates and two distance offsets as doubles, plus an address, an id
 * and a name. It also holds nested ClockStatusBean values for a time result, a location result, a
 * base location address and a data payload, and each of those can carry any of the same fields.
 * String getters return "" for null, while doubles and nested beans come back as stored.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;

public class ClockStatusBean implements Serializable {

    /**
     * Primitive doubles default to 0.0, so an unset coordinate or offset reads as 0.0 and can't be
     * told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Nested beans return null when unset; for example, getTime_result().getName() throws
     * NullPointerException if setTime_result was never called.
     */
    private ClockStatusBean time_result;
    private String id;
    private String name;
    private ClockStatusBean location_result;
    private double distance_offset;
    private double valid_distance_offset;
    private ClockStatusBean base_location_address;
    private ClockStatusBean data;

    public ClockStatusBean getData() {
        return data;
    }

    public void setData(ClockStatusBean data) {
        this.data = data;
    }



    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ClockStatusBean getTime_result() {
        return time_result;
    }

    public void setTime_result(ClockStatusBean time_result) {
        this.time_result = time_result;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ClockStatusBean getLocation_result() {
        return location_result;
    }

    public void setLocation_result(ClockStatusBean location_result) {
        this.location_result = location_result;
    }

    public double getDistance_offset() {
        return distance_offset;
    }

    public void setDistance_offset(double distance_offset) {
        this.distance_offset = distance_offset;
    }

    /**
     * Stored apart from distance_offset; the class never compares the two.
     */
    public double getValid_distance_offset() {
        return valid_distance_offset;
    }

    public void setValid_distance_offset(double valid_distance_offset) {
        this.valid_distance_offset = valid_distance_offset;
    }

    public ClockStatusBean getBase_location_address() {
        return base_location_address;
    }

    public void setBase_location_address(ClockStatusBean base_location_address) {
        this.base_location_address = base_location_address;
    }
}
