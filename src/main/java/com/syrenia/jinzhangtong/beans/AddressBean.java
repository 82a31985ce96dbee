/*
 * Holds one address record: an id, the recipient name, a mobile number, an area and the street
 * address, plus a checked flag for marking it in a list. It has only getters and setters, and its
 * string fields stay null until set.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One delivery address of the user (ADDRESS_LIST rows).
 */
public class AddressBean {

    private String id;
    private String accept_name;
    private String mobile;
    private String area;
    private String address;
    /**
     * A primitive flag, so it starts false on every new instance.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
