/*
 * Holds a user's id and real name, with a checked flag for marking a picked user.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One company user (COMPANY_USERS) that can be picked as a workflow handler.
 */
public class CompanyUser {

    private String id;
    private String realname;
    private boolean checked;

    /**
     * Leaves both strings null and checked false; the two-argument constructor sets id and
     * realname but also leaves checked false.
     */
    public CompanyUser() {
    }

    public CompanyUser(String id, String realname) {
        this.id = id;
        this.realname = realname;
    }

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
