/*
 * Holds one log entry's note, operation time and payment status, all as strings.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One entry of a pay certificate's history.
 */
public class LogsBean {

    private String note;
    /**
     * Time is kept as text, so entries are shown as given and are not sorted by date here.
     */
    private String operate_time_name;
    private String payment_status_name;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOperate_time_name() {
        return operate_time_name;
    }

    public void setOperate_time_name(String operate_time_name) {
        this.operate_time_name = operate_time_name;
    }

    public String getPayment_status_name() {
        return payment_status_name;
    }

    public void setPayment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }
}
