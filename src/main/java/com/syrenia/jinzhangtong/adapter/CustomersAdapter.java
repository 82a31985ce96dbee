/*
 * Feeds a ListView with one text row per CustomersBean and shows only the bean's store name. The
 * adapter keeps a reference to the caller's list rather than a copy, so each call reads whatever
 * the list holds at that moment.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.CustomersBean;

import java.util.List;

/**
 * Nearby customers, one row per store name. The list is the caller's own; it refills it and calls
 * notifyDataSetChanged.
 */
public class CustomersAdapter extends BaseAdapter {
    private Context context;
    private List<CustomersBean> list;

    public CustomersAdapter(Context context, List<CustomersBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so the constructor must get a non-null
        // list or this throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item if the caller reorders or refills
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_store;
        // A recycled row already carries its TextView as its tag, so findViewById runs only once
        // for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customers, parent, false);
            tv_store = convertView.findViewById(R.id.tv_store);
            convertView.setTag(tv_store);
        } else {
            tv_store = (TextView) convertView.getTag();
        }
        tv_store.setText(list.get(position).getStore());
        return convertView;
    }
}
