package com.syrenia.jinzhangtong.listener;

import android.view.View;

/**
 * A tap on a view inside a list row: the row's item, its position and the view tapped.
 */
public interface OnItemChildClickListener<T> {
    void onItemClick(T bean, int position, View view);
}
