/*
 * Carries one boolean, sel, in a public field set by the constructor.
 */
package com.syrenia.jinzhangtong.beans;

public class CartSelEvent {
    public boolean sel;
public CartSelEvent(boolean sel){
    this.sel=sel;
}

}
