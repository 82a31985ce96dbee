package com.syrenia.jinzhangtong.beans;

/**
 * One code of a code table (CODE): type_id names the table, value is the code and name its label.
 * Also posted on the bus when the user picks one.
 */
public class CodeBean {

    private String id;
    private String type_id;
    private String name;
    private String value;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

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
