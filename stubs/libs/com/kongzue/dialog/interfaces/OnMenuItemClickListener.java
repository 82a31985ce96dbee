/*
 * Stand-in for Kongzue DialogV3's OnMenuItemClickListener (com.kongzue.dialog), which Maven
 * Central does not serve. Called with the picked entry of a BottomMenu.
 */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
