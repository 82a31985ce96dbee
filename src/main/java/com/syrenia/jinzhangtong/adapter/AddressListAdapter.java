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
import com.syrenia.jinzhangtong.beans.AddressBean;

/**
 * Single-choice list of shipping addresses. A tap checks that row and unchecks every other one,
 * then reports the bean and its position.
 */
public class AddressListAdapter extends BaseRecycleViewAdapter<AddressBean, AddressListAdapter.Vh> {
    /** Position of the checked row, -1 when none is checked. */
    private int mLastPos = -1;

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        // Every row is cleared, not only mLastPos: the caller may have set it from a page index.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(i == pos);
        }
        mLastPos = pos;
        notifyDataSetChanged();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public AddressListAdapter(Context context) {
        super(context);
    }

    /** Records which row the caller marked checked. */
    public void setLastPos(int pos) {
        mLastPos = pos;
    }

    /** The checked address, or null when none is checked. */
    public AddressBean getCheckAddress() {
        if (mLastPos >= 0 && mLastPos < mList.size() && mList.get(mLastPos).isChecked()) {
            return mList.get(mLastPos);
        }
        for (AddressBean bean : mList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvAddress;
        RadioButton mRbCheck;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mRbCheck = itemView.findViewById(R.id.rb_check);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(AddressBean bean, int pos) {
            itemView.setTag(pos);
            mTvName.setText(bean.getAccept_name() + "  " + bean.getMobile());
            mTvAddress.setText(bean.getArea() + bean.getAddress());
            mRbCheck.setChecked(bean.isChecked());
        }
    }
}
