/*
 * Holds a time string, optionally nested under another TimeBean in data, and reads an unset time
 * as the empty string instead of null.
 */
package com.syrenia.jinzhangtong.beans;

public class TimeBean {

    private TimeBean data;
    private String time;

    public TimeBean getData() {
        return data;
    }

    public void setData(TimeBean data) {
        this.data = data;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
