package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;

/**
 * One nearby customer (NEAR_CUSTOMERS); passed to the detail screen as a Serializable extra.
 */
public class CustomersBean implements Serializable {

    private String store;
    private double lat;
    private double lng;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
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
}
