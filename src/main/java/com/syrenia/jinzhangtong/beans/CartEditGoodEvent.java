/*
 * Bundles a ShopCartBean2 with the pk_colorinfo and pk_factory strings, a quantity kept as text, a
 * dialog flag and a position, all in public fields filled by one constructor.
 */
package com.syrenia.jinzhangtong.beans;

public class CartEditGoodEvent {
    public ShopCartBean2  bean2;
    public String pk_colorinfo;
    public String pk_factory;
    public String num;
    public boolean dialog;
    public int pos;

    public CartEditGoodEvent(ShopCartBean2 bean2, String pk_colorinfo, String pk_factory, String num,boolean dialog,int pos) {
        this.bean2 = bean2;
        this.pk_colorinfo = pk_colorinfo;
        this.pk_factory = pk_factory;
        this.num = num;
        this.dialog = dialog;
        this.pos = pos;
    }
}
