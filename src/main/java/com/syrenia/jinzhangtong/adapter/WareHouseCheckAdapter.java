/*
 * Presents WareHouseBean rows with name, number and a radio button that mirrors the bean's check
 * flag. A tap runs mOnClickListener: it sets the flag on the tapped bean and clears it on every
 * other, records the position in mLastPos, redraws the list and then tells mOnItemClickListener.
 * getCheck later finds the choice by scanning the flags. setData tags each item view with its
 * position for the listener to read.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.WareHouseBean;

/**
 * Single-choice list of warehouses (or outlets) for the picker dialogs. The choice lives in each
 * bean's check flag; a tap checks that row, unchecks the others, then reports the row.
 */
public class WareHouseCheckAdapter extends BaseRecycleViewAdapter<WareHouseBean, WareHouseCheckAdapter.Vh> {

    /**
     * Position of the last checked row, -1 for none.
     */
    private int mLastPos = -1;

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        for (int i = 0; i < mList.size(); i++) {
            // Writing every flag, not just the old and new one, also clears any extra checks that
            // arrived with the data, leaving exactly one checked row.
            mList.get(i).setCheck(i == pos);
        }
        mLastPos = pos;
        // The whole list is rebound because any row's flag may have changed; the radio buttons
        // only show the new flags after this.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public WareHouseCheckAdapter(Context context) {
        super(context);
    }

    public void setLastPos(int lastPos) {
        mLastPos = lastPos;
    }

    /**
     * The checked item, or null when none is checked.
     */
    public WareHouseBean getCheck() {
        // Scans the flags instead of using mLastPos, so a preselection set in the data is found
        // too; if several are checked, the first in list order wins, and an empty list gives null.
        for (WareHouseBean bean : mList) {
            if (bean.isCheck()) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_warehouse_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvNo;
        RadioButton mRbCheck;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNo = itemView.findViewById(R.id.tv_no);
            mRbCheck = itemView.findViewById(R.id.rb_check);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(WareHouseBean bean, int pos) {
            itemView.setTag(pos);
            mTvName.setText(bean.getName());
            mTvNo.setText(bean.getWarehouse_no());
            mRbCheck.setChecked(bean.isCheck());
        }
    }
}
