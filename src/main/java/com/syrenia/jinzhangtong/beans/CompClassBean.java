/*
 * Holds a comp class name and an id with a check flag, all exposed through plain getters and
 * setters.
 */
package com.syrenia.jinzhangtong.beans;

public class CompClassBean {

    /**
     * Starts as false; only setCheck changes it.
     */
    private boolean check;
    private String comp_class_name;
    private String id;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getComp_class_name() {
        return comp_class_name;
    }

    public void setComp_class_name(String comp_class_name) {
        this.comp_class_name = comp_class_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
