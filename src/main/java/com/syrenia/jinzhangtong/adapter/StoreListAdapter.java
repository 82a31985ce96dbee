/*
 * Binds StoreListBean visits to rows showing the store, time, customer, address, verify status, a
 * second phone and a leave control. One click listener serves the whole row, the phone text and
 * the leave text. Each of those three views carries the row position as its tag, and the listener
 * passes the bean, the position and the tapped view to mOnChildClickListner, so the caller can
 * tell the targets apart by view id. A leave_status of 1 marks a visit already left: the leave
 * text then reads "已离店", is disabled, and its taps are dropped.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.StoreListBean;

/**
 * Store tour rows. A tap on tv_leave (only while the visit is not yet left), on tv_phone or on the
 * rest of the row goes to mOnChildClickListner with the view tapped.
 */
public class StoreListAdapter extends BaseRecycleViewAdapter<StoreListBean, StoreListAdapter.Vh> {

    /**
     * Every view this listener is attached to must hold an Integer tag; setData sets it on all
     * three.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        StoreListBean bean = mList.get(position);
        // A visit already left cannot be left again.
        if (v.getId() == R.id.tv_leave && bean.getLeave_status() == 1) {
            return;
        }
        if (mOnChildClickListner != null) {
            mOnChildClickListner.onItemClick(bean, position, v);
        }
    };

    public StoreListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTime;
        TextView mTvCustomer;
        TextView mTvAddress;
        TextView mTvStatus;
        TextView mTvPhone;
        TextView mTvLeave;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvCustomer = itemView.findViewById(R.id.tv_customer);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mTvLeave = itemView.findViewById(R.id.tv_leave);
            itemView.setOnClickListener(mOnClickListener);
            mTvPhone.setOnClickListener(mOnClickListener);
            mTvLeave.setOnClickListener(mOnClickListener);
        }

        void setData(StoreListBean bean, int position) {
            // The position is re-tagged on every bind, since rows are recycled.
            itemView.setTag(position);
            mTvPhone.setTag(position);
            mTvLeave.setTag(position);
            mTvName.setText(bean.getStore());
            mTvTime.setText(bean.getCreate_time_name());
            mTvCustomer.setText(bean.getCustomer_name());
            mTvAddress.setText(bean.getAddress());
            mTvStatus.setText(bean.getIs_verify_name());
            // Without a second phone the view is hidden entirely, and a GONE view takes no taps,
            // so such rows never report a phone click.
            if (TextUtils.isEmpty(bean.getSecond_phone())) {
                mTvPhone.setVisibility(View.GONE);
            } else {
                mTvPhone.setVisibility(View.VISIBLE);
                mTvPhone.setText(bean.getSecond_phone());
            }
            // Any status other than 1, including 0, shows "离店" and keeps the view enabled; a
            // disabled view delivers no clicks, so the check in the listener is a second guard.
            mTvLeave.setText(bean.getLeave_status() == 1 ? "已离店" : "离店");
            mTvLeave.setEnabled(bean.getLeave_status() != 1);
        }
    }
}
