package com.syrenia.jinzhangtong.view.contrarywind.adapter;

/**
 * Wheel adapter
 */
public interface WheelAdapter<T> {

    /**
     * 获取Item个数
     */
    int getItemsCount();

    /**
     * 根据索引获取Item
     *
     * @param index 索引
     */
    T getItem(int index);

    /**
     * 获取Item索引
     *
     * @param o Item
     */
    int indexOf(T o);
}
