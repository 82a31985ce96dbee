/*
 * Binds approval-case beans from the base adapter's mList into item_workflow_list rows and sends
 * row taps back to the listener as the bean plus its index. Each holder stores its bound position
 * as the item view's tag in setData. The one shared click lambda reads that tag to look the bean
 * up again, so the tag must be set before a tap can be handled.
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
import com.syrenia.jinzhangtong.beans.WorkFlowListBean;

/**
 * Approval case rows: name, status and creation time; a tap goes to mOnItemClickListener.
 */
public class WorkFlowListAdapter extends BaseRecycleViewAdapter<WorkFlowListBean, WorkFlowListAdapter.Vh> {

    /**
     * Shared by every row: the tag set in setData gives the index, so a tap on a row bound at 3
     * reports mList.get(3). Taps are dropped when no item listener is set.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    public WorkFlowListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_workflow_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    /**
     * Built once per inflated row, so the click listener is attached here, not again on each bind.
     */
    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvStatus;
        TextView mTvTime;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvTime = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(WorkFlowListBean bean, int position) {
            // Rebinding overwrites the tag, so a recycled view reports the position it was last
            // bound to.
            itemView.setTag(position);
            mTvName.setText(bean.getName());
            mTvStatus.setText(bean.getStatus_name());
            mTvTime.setText(bean.getCreate_time_name());
        }
    }
}
