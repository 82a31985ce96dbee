/*
 * Shows CheckBean rows with order number, warehouse, counted number, review status name and
 * creation time. A tap passes the bean and its position to mOnItemClickListener. setData stores
 * the row's position as the item view's tag, and the shared listener reads it back.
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
import com.syrenia.jinzhangtong.beans.CheckBean;

/**
 * Rows of the stock check list: order number, warehouse, counted number, review status and time.
 * A tap reports the row's check.
 */
public class CheckListAdapter extends BaseRecycleViewAdapter<CheckBean, CheckListAdapter.Vh> {

    /**
     * A single listener serves every row and finds the row only through the tag that setData set.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            // The bean is looked up by the tag's position, so mList must still hold that index
            // when the tap arrives.
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public CheckListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_check_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvNo;
        TextView mTvStock;
        TextView mTvNum;
        TextView mTvStatus;
        TextView mTvTime;

        Vh(View itemView) {
            super(itemView);
            mTvNo = itemView.findViewById(R.id.tv_no);
            mTvStock = itemView.findViewById(R.id.tv_stock);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvTime = itemView.findViewById(R.id.tv_time);
            // The listener is attached once per holder, not on every bind.
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(CheckBean bean, int pos) {
            // The tag is rewritten on every bind, because a holder is reused for different
            // positions.
            itemView.setTag(pos);
            mTvNo.setText(bean.getOrder_no());
            mTvStock.setText(bean.getWarehouse_name());
            mTvNum.setText(bean.getNum());
            mTvStatus.setText(bean.getVerify_status_name());
            mTvTime.setText(bean.getCreate_time_name());
        }
    }
}
