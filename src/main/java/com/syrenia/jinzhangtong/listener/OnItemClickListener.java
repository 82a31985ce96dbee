package com.syrenia.jinzhangtong.listener;

/**
 * A tap on a list row: the row's item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
