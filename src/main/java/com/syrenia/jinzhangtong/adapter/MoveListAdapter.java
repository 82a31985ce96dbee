/*
 * Lists MoveBean records, each row showing the source warehouse, target warehouse, order number
 * and creation time. Binding stores the row's position as the item view's tag. The one listener
 * shared by all rows reads that tag back and hands the bean and position to the item click
 * callback, if one is set.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MoveBean;

public class MoveListAdapter extends BaseRecycleViewAdapter<MoveBean, MoveListAdapter.Vh> {

    public MoveListAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_move_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i), i);
    }

    /**
     * The tag is the Integer set in setData, so the unboxing cast needs the row to have been bound
     * before it is clicked.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stock)
        TextView mTvStock;
        @BindView(R.id.tv_stock2)
        TextView mTvStock2;
        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MoveBean data, int position) {
            itemView.setTag(position);
            mTvTime.setText(data.getCreate_time_name());
            // mTvStock shows the source warehouse and mTvStock2 the target warehouse.
            mTvStock.setText(data.getSource_warehouse_name());
            mTvStock2.setText(data.getTarget_warehouse_name());
            mTvNo.setText(data.getOrder_no());
        }
    }
}
