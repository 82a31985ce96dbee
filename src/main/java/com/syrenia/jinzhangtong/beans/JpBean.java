package com.syrenia.jinzhangtong.beans;

/**
 * One competing brand typed in on the store form.
 */
public class JpBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
