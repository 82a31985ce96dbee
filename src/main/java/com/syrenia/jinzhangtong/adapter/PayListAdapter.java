/*
 * Binds payment certificate rows, one per PayBean, to six text fields. The row's position is
 * stored in the row view's tag on each bind. A single shared listener reads it back and passes
 * that bean and position to mOnItemClickListener. A tap is ignored when no listener is set.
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
import com.syrenia.jinzhangtong.beans.PayBean;

/**
 * Payment certificate rows: amount, pay date, pay way, receiver, order type and review status. A
 * tap passes the row to mOnItemClickListener.
 */
public class PayListAdapter extends BaseRecycleViewAdapter<PayBean, PayListAdapter.Vh> {

    /**
     * Reads the position written by setData, so a recycled row always reports the bean it
     * currently shows.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    public PayListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_pay_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvMoney;
        TextView mTvStatus;
        TextView mTvPaytime;
        TextView mTvPayway;
        TextView mTvReceive;
        TextView mTvBill;

        /**
         * Views are looked up and the click listener is attached once per holder; binds only
         * replace the text and the tag.
         */
        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvMoney = itemView.findViewById(R.id.tv_money);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvPaytime = itemView.findViewById(R.id.tv_paytime);
            mTvPayway = itemView.findViewById(R.id.tv_payway);
            mTvReceive = itemView.findViewById(R.id.tv_receive);
            mTvBill = itemView.findViewById(R.id.tv_bill);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(PayBean bean, int position) {
            // The tag must be refreshed on every bind for the listener to resolve the right bean.
            itemView.setTag(position);
            // Each field shows the bean's value as it is, with no formatting or default for
            // missing values.
            mTvMoney.setText(bean.getPay_money());
            mTvStatus.setText(bean.getVerify_status_name());
            mTvPaytime.setText(bean.getPay_time());
            mTvPayway.setText(bean.getType_name());
            mTvReceive.setText(bean.getReceive_name());
            mTvBill.setText(bean.getBill_type_name());
        }
    }
}
