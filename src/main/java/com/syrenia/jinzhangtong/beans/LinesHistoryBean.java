/*
 * Holds four string fields whose getters each return "" in place of null, so callers can use the
 * results without null checks; the setters store values unchanged, so null can still be set.
 */
package com.syrenia.jinzhangtong.beans;

public class LinesHistoryBean {

    private String date;
    private String distance;
    private String status_name;
    private String status;

    public String getDate() {
        // An explicitly set empty string and a never-set field read the same here.
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatus_name() {
        return status_name == null ? "" : status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
