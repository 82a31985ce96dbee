/*
 * Callback receiving the three option column indices whenever the picker selection changes.
 */
package com.syrenia.jinzhangtong.view.pickerview.listener;

/**
 * PickerView选项改变事件监听回调
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
