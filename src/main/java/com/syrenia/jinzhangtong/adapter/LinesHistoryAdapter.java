/*
 * Backs a ListView with a plain ViewHolder: a row inflated once keeps its three TextViews in a
 * holder stored as the view's tag. Each getView call then refills them from the LinesHistoryBean
 * at that position. The list is held by reference, so any rows the caller changes show up on the
 * next redraw.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.LinesHistoryBean;

import java.util.List;

/**
 * One row per day of the month's track history: the date, the distance and the day's status.
 * The list is the caller's own; it refills it and calls notifyDataSetChanged.
 */
public class LinesHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<LinesHistoryBean> list;

    public LinesHistoryAdapter(Context context, List<LinesHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must be non-null from construction on.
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
        // Only a new row is inflated and gets its lookups. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lines_history, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LinesHistoryBean bean = list.get(position);
        viewHolder.tv_date.setText(bean.getDate());
        // The distance sits inside fixed text, so a distance of 12.5 shows as 全程约12.5公里.
        viewHolder.tv_distance.setText("全程约" + bean.getDistance() + "公里");
        viewHolder.tv_status.setText(bean.getStatus_name());
        return convertView;
    }

    /**
     * Caches the row's three views so that scrolling skips findViewById.
     */
    class ViewHolder {
        TextView tv_date, tv_distance, tv_status;
    }
}
