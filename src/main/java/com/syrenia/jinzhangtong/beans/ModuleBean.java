/*
 * Public-field holder whose constructors fill either a Class target or a url, and no constructor
 * sets both; any field a constructor leaves out keeps its default, 0 for ints and null for
 * references.
 */
package com.syrenia.jinzhangtong.beans;

public class ModuleBean {
    public String name;
    public int icon;
    public int bg;
    public int textColor;
    public Class<?> mClass;
    public String url;

    public ModuleBean(String name, int icon, int bg, int textColor, Class<?> aClass) {
        this.name = name;
        this.icon = icon;
        this.bg = bg;
        this.textColor = textColor;
        mClass = aClass;
    }

    public ModuleBean(String name, int icon, Class<?> aClass) {
        this.name = name;
        this.icon = icon;
        mClass = aClass;
    }

    public ModuleBean(String name, int icon, int bg, int textColor, String url) {
        this.name = name;
        this.icon = icon;
        this.bg = bg;
        this.textColor = textColor;
        this.url = url;
    }

    public ModuleBean(String name, int icon, String url) {
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    /**
     * Sets only bg; name, url and mClass stay null, and icon and textColor stay 0.
     */
    public ModuleBean(int bg) {
        this.bg = bg;
    }

    public ModuleBean() {

    }
}
