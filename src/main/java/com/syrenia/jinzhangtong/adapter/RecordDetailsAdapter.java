/*
 * Lists ClockBean entries, one row per entry, built from a shift name, a punch record and a delay
 * time. A row without a punch record shows only one text line saying there is no record, adding
 * the delay time if one exists. A row with a record shows the punch time and address. It also
 * shows the time or location result name whenever that result is not "1".
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ClockBean;
import com.syrenia.jinzhangtong.utils.Utils;

import java.util.List;

public class RecordDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<ClockBean> list;

    public RecordDetailsAdapter(Context context, List<ClockBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout params declared on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_details, null);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_time_type = convertView.findViewById(R.id.tv_time_type);
            viewHolder.tv_work_type = convertView.findViewById(R.id.tv_work_type);
            viewHolder.tv_position = convertView.findViewById(R.id.tv_position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClockBean clockBean = list.get(position);
        // Each field's visibility is set in both branches because a recycled row may come from the
        // other branch.
        if (clockBean.getPunch_card_record() == null) {
            viewHolder.tv_position.setVisibility(View.GONE);
            viewHolder.tv_work_type.setVisibility(View.GONE);
            viewHolder.tv_time_type.setVisibility(View.GONE);
            if (Utils.isEmpty(clockBean.getDelay_time())) {
                viewHolder.tv_time.setText("暂无打卡记录");
            } else {
                // Built as the shift name + "时间" + the delay time formatted by Utils.getHM +
                // "(无打卡记录)".
                viewHolder.tv_time.setText(clockBean.getShift_type_name() + "时间" + Utils.getHM(clockBean.getDelay_time()) + "(无打卡记录)");
            }
        } else {
            // Shown again here because the row may last have been used by the no-record branch.
            viewHolder.tv_position.setVisibility(View.VISIBLE);
            viewHolder.tv_position.setText(clockBean.getPunch_card_record().getPunch_address());
            if (Utils.isEmpty(clockBean.getDelay_time())) {
                viewHolder.tv_time.setText(clockBean.getShift_type_name() + "打卡" + Utils.getHM(clockBean.getPunch_card_record().getPunch_time()));
            } else {
                // Same text as the line above, with the shift name, "时间" and the formatted delay
                // time appended in parentheses.
                viewHolder.tv_time.setText(clockBean.getShift_type_name() + "打卡" + Utils.getHM(clockBean.getPunch_card_record().getPunch_time()) + "(" + clockBean.getShift_type_name() + "时间" + Utils.getHM(clockBean.getDelay_time()) + ")");
            }
            // A time result of "1" hides the label, and any other value, including null, shows the
            // record's time result name.
            if ("1".equals(clockBean.getPunch_card_record().getTime_result())) {
                viewHolder.tv_time_type.setVisibility(View.GONE);
            } else {
                viewHolder.tv_time_type.setVisibility(View.VISIBLE);
                viewHolder.tv_time_type.setText(clockBean.getPunch_card_record().getTime_result_name());
            }
            // Same rule for the location result and its name.
            if ("1".equals(clockBean.getPunch_card_record().getLocation_result())) {
                viewHolder.tv_work_type.setVisibility(View.GONE);
            } else {
                viewHolder.tv_work_type.setVisibility(View.VISIBLE);
                viewHolder.tv_work_type.setText(clockBean.getPunch_card_record().getLocation_result_name());
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time, tv_work_type, tv_position, tv_time_type;
    }
}
