/*
 * Callback delivering the selected Date together with a View once a time is picked.
 */
package com.syrenia.jinzhangtong.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * date select call back
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
