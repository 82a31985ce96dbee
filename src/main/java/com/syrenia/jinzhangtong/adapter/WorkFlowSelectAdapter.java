/*
 * Shows workflow beans as one mixed list in which each bean's isParent flag picks a
 * category-header layout or a tile layout. getItemViewType decides the type, and
 * onCreateViewHolder inflates the matching layout and tells the holder whether to listen for
 * clicks. setData tags each view with its position so the shared click lambda can read it back.
 * Headers and tiles sit in the same mList, so the index passed to the listener counts headers too.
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
import com.syrenia.jinzhangtong.beans.WorkFlowBean;

/**
 * Workflows grouped by category: a category header (isParent) and then its workflows as tiles.
 * Only the tiles pass taps to mOnItemClickListener.
 */
public class WorkFlowSelectAdapter extends BaseRecycleViewAdapter<WorkFlowBean, WorkFlowSelectAdapter.Vh> {
    /**
     * View-type keys returned by getItemViewType and checked in onCreateViewHolder; any two
     * distinct values would work.
     */
    private static final int TYPE_PARENT = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Attached only to tile holders, so a tap on a header never reaches it; the reported index is
     * the row's place in the full list, headers included.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    public WorkFlowSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of header, tile, tile, header, tile gives the types 1, 2, 2, 1, 2.
        return mList.get(position).isParent() ? TYPE_PARENT : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARENT) {
            return new Vh(mInflater.inflate(R.layout.item_workflow_category, parent, false), false);
        }
        return new Vh(mInflater.inflate(R.layout.item_workflow_select, parent, false), true);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;

        /**
         * clickable is false for headers, so no listener is set on them and taps on a header do
         * nothing.
         */
        public Vh(@NonNull View itemView, boolean clickable) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            if (clickable) {
                itemView.setOnClickListener(mOnClickListener);
            }
        }

        void setData(WorkFlowBean bean, int position) {
            itemView.setTag(position);
            mTvName.setText(bean.getName());
        }
    }
}
