package com.syrenia.jinzhangtong.beans;

/**
 * 购物车事件
 */

public class ShopCartEvent {
}
