/*
 * Drives the checkbox list of users for a workflow node, with the checked state stored in the
 * beans themselves. The tap listener either toggles one row or makes it the only checked row,
 * depending on mMultiple, and then forwards the bean to mOnItemClickListener. getCheckList then
 * collects whatever is checked.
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
import com.syrenia.jinzhangtong.beans.NodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Users a workflow node may be given to (WorkFlowNodeDialogFragment).
 * Multiple 1 lets several rows be checked; otherwise a tap checks one row and unchecks the
 * others. The checked state lives in the beans.
 */
public class NodeUserAdapter extends BaseRecycleViewAdapter<NodeBean.NodeUsersBean, NodeUserAdapter.Vh> {
    /**
     * Defaults to 0, which means single choice until setMultiple(1) is called.
     */
    private int mMultiple;

    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        NodeBean.NodeUsersBean bean = mList.get(position);
        // In multiple mode a second tap unchecks the row, so the listener may receive a bean that
        // is now unchecked.
        if (mMultiple == 1) {
            bean.setChecked(!bean.isChecked());
        } else {
            // Rows that were already unchecked are not redrawn; only the rows that actually change
            // rebind.
            for (int i = 0; i < mList.size(); i++) {
                if (i != position && mList.get(i).isChecked()) {
                    mList.get(i).setChecked(false);
                    notifyItemChanged(i);
                }
            }
            bean.setChecked(true);
        }
        notifyItemChanged(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(bean, position);
        }
    };

    public NodeUserAdapter(Context context) {
        super(context);
    }

    /**
     * Changes only the behaviour of later taps; rows that are already checked stay as they are.
     */
    public void setMultiple(int multiple) {
        mMultiple = multiple;
    }

    /**
     * Returns the checked beans in list order. The result is an empty list, never null, when
     * nothing is checked.
     */
    public List<NodeBean.NodeUsersBean> getCheckList() {
        List<NodeBean.NodeUsersBean> list = new ArrayList<>();
        for (NodeBean.NodeUsersBean bean : mList) {
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        return list;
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

        void setData(NodeBean.NodeUsersBean bean, int position) {
            itemView.setTag(position);
            mTvName.setText(bean.getData_name());
            mCbCheck.setChecked(bean.isChecked());
        }
    }
}
