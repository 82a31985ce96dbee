/*
 * Drives a single-choice list of activity types. The only selection state is the index mCheckPos.
 * A row tap moves that index, redraws the old row and the new one, and forwards the bean to
 * mOnItemClickListener. getCheckBean reads the same index back, so the list and the index must
 * stay in step.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MovableActivityBean;

/**
 * Single-choice list of activity types. The bean has no checked flag, so the checked row is kept
 * here as a position.
 */
public class MovableActivityAdapter extends BaseRecycleViewAdapter<MovableActivityBean, MovableActivityAdapter.Vh> {
    /**
     * -1 means no row is checked, and getCheckBean then returns null.
     */
    private int mCheckPos = -1;

    /**
     * Shared by every row. It reads the position that setData stored in the tag. If row 2 is
     * checked and row 5 is tapped, only rows 2 and 5 rebind, and row 2 redraws unchecked because 2
     * no longer equals mCheckPos.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        int last = mCheckPos;
        mCheckPos = position;
        // Skips the redraw when nothing was checked (-1) or when the list has shrunk below the old
        // index.
        if (last >= 0 && last < mList.size()) {
            notifyItemChanged(last);
        }
        notifyItemChanged(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    public MovableActivityAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index and redraws nothing, so set it before the rows bind or refresh the
     * list afterwards.
     */
    public void setCheckPos(int checkPos) {
        mCheckPos = checkPos;
    }

    /**
     * The checked row, or null when none is checked.
     */
    public MovableActivityBean getCheckBean() {
        if (mCheckPos >= 0 && mCheckPos < mList.size()) {
            return mList.get(mCheckPos);
        }
        return null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_flows_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        CheckBox mCbCheck;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mCbCheck = itemView.findViewById(R.id.cb_check);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MovableActivityBean bean, int position) {
            itemView.setTag(position);
            mTvName.setText(bean.getName());
            // Checked state comes from comparing positions, so a recycled view never keeps a stale
            // tick.
            mCbCheck.setChecked(position == mCheckPos);
        }
    }
}
