/*
 * Plain holder of picker settings and their defaults; OptionsPickerBuilder writes the fields and
 * hands this same object to OptionsPickerView.
 */
package com.syrenia.jinzhangtong.view.pickerview.configure;

import android.graphics.Color;

import com.syrenia.jinzhangtong.view.pickerview.listener.OnOptionsSelectListener;

/**
 * Settings an OptionsPickerBuilder collects for its OptionsPickerView. Text sizes are in sp.
 */
public class PickerOptions {
    /**
     * This field is read from this object on every 确定 tap, while the other fields are copied onto
     * the views only once, in the OptionsPickerView constructor.
     */
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorTitle = Color.parseColor("#333333");
    public int textColorCancel = Color.parseColor("#666666");
    public int textColorConfirm = Color.parseColor("#E10330");
    public int bgColorTitle = Color.parseColor("#F5F5F5");
    public int textSizeTitle = 16;
    public int textSizeSubmitCancel = 15;

    public int textSizeContent = 16;
    public int textColorOut = Color.parseColor("#A8A8A8");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int itemsVisibleCount = 7;
    /**
     * By default a row is twice as tall as the text size.
     */
    public float lineSpacingMultiplier = 2.0f;

    public boolean cancelable = true;
}
