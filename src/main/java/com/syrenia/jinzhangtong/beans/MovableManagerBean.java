package com.syrenia.jinzhangtong.beans;

/**
 * One service manager to filter activities by; id "-1" stands for all of them.
 */
public class MovableManagerBean {

    private String id;
    private String realname;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
