/*
 * Carries a position, an address text and an address id as public fields set by the constructor.
 */
package com.syrenia.jinzhangtong.beans;

public class CartAddressEvent {
    public int pos;
    public String address;
    public String addressId;
public CartAddressEvent(int pos,String address,String addressId){
    this.pos=pos;
    this.address=address;
    this.addressId=addressId;
}

}
