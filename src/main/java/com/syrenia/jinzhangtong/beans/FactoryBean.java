/*
 * Holds a production base's pk_factory and name, with a checked flag for marking the one chosen.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One production base (factory) to pay to.
 */
public class FactoryBean {

    private String pk_factory;
    private String name;
    /**
     * Primitive, so it starts false.
     */
    private boolean checked;

    public String getPk_factory() {
        return pk_factory;
    }

    public void setPk_factory(String pk_factory) {
        this.pk_factory = pk_factory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
