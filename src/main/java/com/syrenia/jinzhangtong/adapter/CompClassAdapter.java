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
import com.syrenia.jinzhangtong.beans.CompClassBean;

/**
 * Single-choice list of vehicle classes for the class picker. The choice lives in each bean's
 * check flag; a tap checks that row, unchecks the others, then reports the row.
 */
public class CompClassAdapter extends BaseRecycleViewAdapter<CompClassBean, CompClassAdapter.Vh> {

    /**
     * Position of the last checked row, -1 for none.
     */
    private int mLastPos = -1;

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(i == pos);
        }
        mLastPos = pos;
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public CompClassAdapter(Context context) {
        super(context);
    }

    public void setLastPos(int lastPos) {
        mLastPos = lastPos;
    }

    /**
     * The checked class, or null when none is checked.
     */
    public CompClassBean getCheck() {
        for (CompClassBean bean : mList) {
            if (bean.isCheck()) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_comp_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        RadioButton mRbCheck;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mRbCheck = itemView.findViewById(R.id.rb_check);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(CompClassBean bean, int pos) {
            itemView.setTag(pos);
            mTvName.setText(bean.getComp_class_name());
            mRbCheck.setChecked(bean.isCheck());
        }
    }
}
