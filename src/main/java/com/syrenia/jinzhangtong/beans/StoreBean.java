/*
 * Holds one store as an id and a name string, plus a checked flag that starts false, all stored
 * and returned through accessors with no checks.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One store of the store picker.
 */
public class StoreBean {

    private String id;
    private String store;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
