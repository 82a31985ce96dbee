/*
 * Binds outbound records, one row per delivered item, to a fixed layout of five text fields. Each
 * bind stores the row's position in the row view's tag. A single shared listener reads that tag
 * back and forwards the matching bean and position to mOnItemClickListener. A tap does nothing
 * when no listener is set.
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
import com.syrenia.jinzhangtong.beans.MaterialBean;

/**
 * Rows of the outbound list, one per delivered item: barcode, name, class, warehouse and time. A
 * tap reports the row's record.
 */
public class OutListAdapter extends BaseRecycleViewAdapter<MaterialBean, OutListAdapter.Vh> {

    /**
     * The position comes from the tag that setData wrote, not from the holder, so it matches the
     * most recent bind of this recycled view.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public OutListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_out_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvNo;
        TextView mTvName;
        TextView mTvClass;
        TextView mTvStock;
        TextView mTvTime;

        /**
         * The listener is attached once, when the holder is created; rebinding only changes the
         * tag.
         */
        Vh(View itemView) {
            super(itemView);
            mTvNo = itemView.findViewById(R.id.tv_no);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvClass = itemView.findViewById(R.id.tv_class);
            mTvStock = itemView.findViewById(R.id.tv_stock);
            mTvTime = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            // This must be set on every bind, because a recycled view would otherwise report the
            // item it showed before.
            itemView.setTag(pos);
            mTvNo.setText(bean.getBarcode());
            mTvName.setText(bean.getComp_name());
            mTvClass.setText(bean.getComp_class_name());
            mTvStock.setText(bean.getWarehouse_name());
            mTvTime.setText(bean.getCreate_time_name());
        }
    }
}
