/*
 * Callback receiving the Date currently shown whenever the time picker's selection changes.
 */
package com.syrenia.jinzhangtong.view.pickerview.listener;

import java.util.Date;

/**
 * 时间选中改变事件后触发
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
