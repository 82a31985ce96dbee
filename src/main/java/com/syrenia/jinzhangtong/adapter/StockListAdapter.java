/*
 * Lists WareHouseBean rows with name, warehouse number, address, status name and creation time,
 * each put straight into its TextView. Binding goes through Vh.setData, which also writes the
 * position into the item view's tag. The one mOnClickListener is attached when each holder is
 * created. It reads that tag back and passes the bean at that index in mList to
 * mOnItemClickListener.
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
import com.syrenia.jinzhangtong.beans.WareHouseBean;

/**
 * Rows of the warehouse list: name, number, address, status and creation time. A tap reports the
 * row's warehouse.
 */
public class StockListAdapter extends BaseRecycleViewAdapter<WareHouseBean, StockListAdapter.Vh> {

    /**
     * The tag is read at click time, so it reflects the latest bind of a recycled row; with no
     * listener set, a tap does nothing.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public StockListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_stock_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvNo;
        TextView mTvAddress;
        TextView mTvStatus;
        TextView mTvTime;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNo = itemView.findViewById(R.id.tv_no);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvTime = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(WareHouseBean bean, int pos) {
            // Reset on every bind so that a reused holder reports its current row, not an earlier
            // one.
            itemView.setTag(pos);
            mTvName.setText(bean.getName());
            mTvNo.setText(bean.getWarehouse_no());
            mTvAddress.setText(bean.getAddress());
            mTvStatus.setText(bean.getStatus_name());
            mTvTime.setText(bean.getCreate_time_name());
        }
    }
}
