package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.RecordBean;

import java.util.List;

/**
 * Punch records, one block per day: the date and weekday, then one line per shift drawn by
 * RecordDetailsAdapter. The shift lines are added to a plain LinearLayout, so the list needs no
 * nested scrolling.
 */
public class RecordAdapter extends BaseAdapter {
    private Context context;
    private List<RecordBean> list;

    public RecordAdapter(Context context, List<RecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.tv_week = convertView.findViewById(R.id.tv_week);
            viewHolder.ll_details = convertView.findViewById(R.id.ll_details);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecordBean bean = list.get(position);
        viewHolder.tv_date.setText(bean.getDate());
        viewHolder.tv_week.setText(bean.getWeek_day());
        // A recycled row still holds the lines of the day it showed before.
        viewHolder.ll_details.removeAllViews();
        RecordDetailsAdapter detailsAdapter = new RecordDetailsAdapter(context, bean.getSchedule_shift_time_list());
        for (int i = 0; i < detailsAdapter.getCount(); i++) {
            viewHolder.ll_details.addView(detailsAdapter.getView(i, null, viewHolder.ll_details));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_date, tv_week;
        LinearLayout ll_details;
    }
}
