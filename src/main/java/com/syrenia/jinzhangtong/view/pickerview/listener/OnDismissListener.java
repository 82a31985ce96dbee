/*
 * Callback run when a picker view is dismissed, receiving one untyped object.
 */
package com.syrenia.jinzhangtong.view.pickerview.listener;

/**
 * PickerView消失事件监听回调
 */

public interface OnDismissListener {
    void onDismiss(Object o);
}
