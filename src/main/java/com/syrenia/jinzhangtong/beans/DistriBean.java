/*
 * Holds one dealer's id, user name, nick name, mobile and identity_id as plain strings with
 * getters and setters.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One dealer (CUSTOMERS_LIST, CUSTOMERS_LIST2, CUSTOMERS_LIST3); DistriEvent carries the picked one.
 */
public class DistriBean {

    /**
     * The setters store each value as given, with no checks, so null or empty strings pass
     * through.
     */
    private String id;
    private String user_name;
    private String nick_name;
    private String mobile;
    /**
     * Kept apart from id; nothing in this class relates the two.
     */
    private String identity_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }
}
