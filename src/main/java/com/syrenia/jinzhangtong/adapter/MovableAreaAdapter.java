package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MovableAreaBean;

/**
 * Single-choice list of sales area rows for a picker dialog. The checked state lives in the beans;
 * tapping a row checks it, unchecks the others and passes it to mOnItemClickListener.
 */
public class MovableAreaAdapter extends BaseRecycleViewAdapter<MovableAreaBean, MovableAreaAdapter.Vh> {
    /**
     * Index of the checked row, or -1. The dialog sets it for a preselected row.
     */
    private int mLastPos = -1;

    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        // Only one row stays checked.
        for (int i = 0; i < mList.size(); i++) {
            if (i != position && mList.get(i).isChecked()) {
                mList.get(i).setChecked(false);
                notifyItemChanged(i);
            }
        }
        MovableAreaBean bean = mList.get(position);
        bean.setChecked(true);
        mLastPos = position;
        notifyItemChanged(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(bean, position);
        }
    };

    public MovableAreaAdapter(Context context) {
        super(context);
    }

    public void setLastPos(int lastPos) {
        mLastPos = lastPos;
    }

    /**
     * The checked row, or null when none is checked.
     */
    public MovableAreaBean getCheckBean() {
        if (mLastPos >= 0 && mLastPos < mList.size() && mList.get(mLastPos).isChecked()) {
            return mList.get(mLastPos);
        }
        for (MovableAreaBean bean : mList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_flows_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        CheckBox mCbCheck;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mCbCheck = itemView.findViewById(R.id.cb_check);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MovableAreaBean bean, int position) {
            itemView.setTag(position);
            mTvName.setText(bean.getSale_area());
            mCbCheck.setChecked(bean.isChecked());
        }
    }
}
