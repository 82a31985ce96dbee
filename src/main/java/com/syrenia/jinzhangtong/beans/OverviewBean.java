/*
 * Holds a set of string counters and labels, filled partly by its four-argument constructor and
 * partly by setters. Every String getter turns null into an empty string, so callers never get
 * null text back. getData alone returns its nested OverviewBean unchanged and may return null. The
 * data field lets one instance wrap another of the same type, and Serializable covers that nested
 * instance too.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;

public class OverviewBean implements Serializable {
    private String absent_times;

    private String num;
    private String title;
    private String isChoos;
    /**
     * A nested instance of the same class; the outer getters never read through it, so values
     * inside data are reached only via getData() first.
     */
    private OverviewBean data;
    private String id;
    private String normal_times;
    private String early_times;
    private String late_times;
    private String leave_times;
    private String rest_times;
    private String lost_times;

    /**
     * The only constructor, so every instance is built with these four values, null allowed; the
     * *_times fields start null and read as "" until their setters run.
     */
    public OverviewBean(String num, String title, String isChoos,String id) {
        this.num = num;
        this.title = title;
        this.isChoos = isChoos;
        this.id = id;
    }

    /**
     * Unlike the String getters, no default is substituted here, so a caller must check for null.
     */
    public OverviewBean getData() {
        return data;
    }

    public void setData(OverviewBean data) {
        this.data = data;
    }

    public String getId() {
        // Example: new OverviewBean("3", "t", null, null) returns "" from getId and getIsChoos and
        // "3" from getNum; the fields themselves still hold null.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNormal_times() {
        return normal_times == null ? "" : normal_times;
    }

    public void setNormal_times(String normal_times) {
        this.normal_times = normal_times;
    }

    public String getEarly_times() {
        return early_times == null ? "" : early_times;
    }

    public void setEarly_times(String early_times) {
        this.early_times = early_times;
    }

    public String getLate_times() {
        return late_times == null ? "" : late_times;
    }

    public void setLate_times(String late_times) {
        this.late_times = late_times;
    }

    public String getLeave_times() {
        return leave_times == null ? "" : leave_times;
    }

    public void setLeave_times(String leave_times) {
        this.leave_times = leave_times;
    }

    public String getAbsent_times() {
        return absent_times == null ? "" : absent_times;
    }

    public void setAbsent_times(String absent_times) {
        this.absent_times = absent_times;
    }

    public String getRest_times() {
        return rest_times == null ? "" : rest_times;
    }

    public void setRest_times(String rest_times) {
        this.rest_times = rest_times;
    }

    public String getLost_times() {
        return lost_times == null ? "" : lost_times;
    }

    public void setLost_times(String lost_times) {
        this.lost_times = lost_times;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsChoos() {
        return isChoos == null ? "" : isChoos;
    }

    public void setIsChoos(String isChoos) {
        this.isChoos = isChoos;
    }
}
