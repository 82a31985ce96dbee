/*
 * Pairs a lead type's display name with its code value, plus a checked flag for marking the chosen
 * entry in a picker.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One sales-lead type code (CODE).
 */
public class ClueTypeBean {

    private String name;
    private String value;
    /**
     * Primitive, so it starts false.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
