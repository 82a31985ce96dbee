/*
 * Holds one bill type as a name and a code plus a checked flag, each read and written through
 * plain getters and setters.
 */
package com.syrenia.jinzhangtong.beans;

public class BillTypeBean {

    private String bill_type_name;
    private String bill_type_code;
    /**
     * Starts as false, and no method here changes it except setChecked.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public String getBill_type_code() {
        return bill_type_code;
    }

    public void setBill_type_code(String bill_type_code) {
        this.bill_type_code = bill_type_code;
    }
}
