/*
 * Wraps one WareHouseBean in a public, reassignable field set by the constructor.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * 选择完成后发生的事件
 */

public class OutletsEvent {
    public WareHouseBean mWareHouseBean;

    public OutletsEvent(WareHouseBean wareHouseBean) {
        mWareHouseBean = wareHouseBean;
    }
}
