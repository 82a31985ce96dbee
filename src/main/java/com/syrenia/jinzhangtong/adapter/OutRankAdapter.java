/*
 * Shows ranking rows with no click handling. Each row's place is its list position plus one, so
 * the order the list arrives in is the ranking that is shown.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.OutRankBean;

/**
 * Outbound ranking rows in the order the server sends them: place, item name and amount.
 */
public class OutRankAdapter extends BaseRecycleViewAdapter<OutRankBean, OutRankAdapter.Vh> {

    public OutRankAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_out_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    /**
     * No listener is attached, so rows in this list cannot be tapped.
     */
    class Vh extends RecyclerView.ViewHolder {
        TextView mTvRank;
        TextView mTvName;
        TextView mTvNum;

        Vh(View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNum = itemView.findViewById(R.id.tv_num);
        }

        void setData(OutRankBean bean, int pos) {
            // Position 0 is shown as "1" and position 9 as "10". Reordering the list changes the
            // ranks shown.
            mTvRank.setText(String.valueOf(pos + 1));
            mTvName.setText(bean.getComp_name());
            mTvNum.setText(bean.getAmount());
        }
    }
}
