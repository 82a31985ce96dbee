/*
 * Lists LogsBean entries as one line of text per row. onBindViewHolder passes the bean at each
 * position to Vh.setData, which builds the line. Rows here get no click listener.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.LogsBean;

public class LogsAdapter extends BaseRecycleViewAdapter<LogsBean, LogsAdapter.Vh> {

    public LogsAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_log, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i), i);
    }

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_note)
        TextView mTvNote;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(LogsBean data, int position) {
            itemView.setTag(position);
            // The note is appended only when present, and isEmpty treats null and "" alike. With
            // operate time name "A" and status name "B", an empty note gives "A B", while note "N"
            // gives "A B：N" with a full-width colon.
            if (TextUtils.isEmpty(data.getNote())) {
                mTvNote.setText(data.getOperate_time_name() + " " + data.getPayment_status_name());
            } else {
                mTvNote.setText(data.getOperate_time_name() + " " + data.getPayment_status_name() + "：" + data.getNote());
            }
        }
    }
}
