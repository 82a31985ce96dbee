/*
 * Carries a price and a count, both as strings, in public fields.
 */
package com.syrenia.jinzhangtong.beans;

public class CartPriceNumEvent {
    public String price;
    public String num;
    public CartPriceNumEvent(String price,String num){
        this.price=price;
        this.num=num;
    }

}
