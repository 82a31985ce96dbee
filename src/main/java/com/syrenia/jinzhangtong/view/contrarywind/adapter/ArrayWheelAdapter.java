/*
 * Gives a wheel the size and items of a list, read by index. A null list reads as zero items and
 * makes indexOf return -1.
 */
package com.syrenia.jinzhangtong.view.contrarywind.adapter;

import java.util.List;

/**
 * WheelAdapter over a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        // The index goes straight to List.get, so it must lie in 0 to getItemsCount() - 1.
        return mItems.get(index);
    }

    @Override
    public int indexOf(T o) {
        return mItems == null ? -1 : mItems.indexOf(o);
    }
}
