/*
 * A plain BaseAdapter for a grid of count tiles. It keeps a reference to the caller's list and
 * reuses cell views through a tag-held ViewHolder. Each getView sets both texts and the colours
 * from the bean, with the tile whose isChoos is "1" drawn in the highlight colours and every other
 * tile in the default ones.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.OverviewBean;

import java.util.List;

/**
 * Grid of the month's punch counts, one tile per category (count over title). The tile whose
 * isChoos is "1" is the selected one and is drawn highlighted.
 */
public class OverviewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes made to it show up after
     * notifyDataSetChanged.
     */
    private List<OverviewBean> list;

    public OverviewAdapter(Context context, List<OverviewBean> list) {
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
        // The id is just the position, so ids do not stay with a bean if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new view is inflated and looked up; a reused view takes its holder from the tag
        // set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OverviewBean bean = list.get(position);
        // An empty count from the server shows as 0.
        viewHolder.tv_num.setText(bean.getNum().isEmpty() ? "0" : bean.getNum());
        viewHolder.tv_title.setText(bean.getTitle());
        // isChoos is compared as a string, so only exactly "1" selects the tile.
        boolean chosen = "1".equals(bean.getIsChoos());
        // Both branches always set the colours, so a reused view never keeps the highlight from a
        // tile it showed earlier.
        int textColor = chosen ? context.getResources().getColor(R.color.white) : 0xFF333333;
        viewHolder.tv_num.setTextColor(textColor);
        viewHolder.tv_title.setTextColor(textColor);
        convertView.setBackgroundColor(chosen ? context.getResources().getColor(R.color.colorStatus) : 0xFFF5F5F5);
        return convertView;
    }

    class ViewHolder {
        TextView tv_num, tv_title;
    }
}
