/*
 * Callback interface that receives the index of the newly selected wheel item.
 */
package com.syrenia.jinzhangtong.view.contrarywind.listener;

/**
 * item选中事件监听回调
 */

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
