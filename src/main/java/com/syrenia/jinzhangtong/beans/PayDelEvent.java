package com.syrenia.jinzhangtong.beans;

/**
 * Posted when a payment method is deleted.
 */
public class PayDelEvent {

    private String id;

    public PayDelEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
