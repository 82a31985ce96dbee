/*
 * Callback receiving the three selected option indices together with a View when options are
 * chosen.
 */
package com.syrenia.jinzhangtong.view.pickerview.listener;

import android.view.View;

/**
 * PickerView选项被选中事件监听回调
 */

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
