/*
 * Stand-in for Kongzue DialogV3's TextInfo (com.kongzue.dialog), which Maven Central does not
 * serve. Text style for dialog buttons; only the font colour is used.
 */
package com.kongzue.dialog.util;

public class TextInfo {
    private Integer fontColor;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** The colour set, or null to keep the button's own. */
    public Integer getFontColor() {
        return fontColor;
    }
}
