/*
 * Lists a workflow field's option beans with check boxes, either as multiple choice (mMultiple 1)
 * or as single choice. The click listener updates the checked flags and, in single mode, records
 * mLastPos. getCheckBean returns one chosen bean and getCheckList returns all chosen beans. The
 * checked state lives in the beans themselves, so it survives rebinding.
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
import com.syrenia.jinzhangtong.beans.FieldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a workflow form field (WorkFlowDialogFragment).
 * Multiple 1 lets several rows be checked; otherwise a tap checks one row and unchecks the
 * others. The checked state lives in the beans.
 */
public class ConfigAdapter extends BaseRecycleViewAdapter<FieldBean.ConfigDataBean, ConfigAdapter.Vh> {
    /**
     * 1 allows multiple choice; 0 or any other value means single choice.
     */
    private int mMultiple;
    /**
     * Set by single-mode taps or by setLastPos. getCheckBean treats it only as a hint.
     */
    private int mLastPos = -1;

    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        FieldBean.ConfigDataBean bean = mList.get(position);
        if (mMultiple == 1) {
            // Toggles the row and leaves mLastPos unchanged in multiple mode.
            bean.setChecked(!bean.isChecked());
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (i != position && mList.get(i).isChecked()) {
                    mList.get(i).setChecked(false);
                    notifyItemChanged(i);
                }
            }
            bean.setChecked(true);
            // Only single mode records the position.
            mLastPos = position;
        }
        notifyItemChanged(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(bean, position);
        }
    };

    public ConfigAdapter(Context context) {
        super(context);
    }

    public void setMultiple(int multiple) {
        mMultiple = multiple;
    }

    public void setLastPos(int lastPos) {
        mLastPos = lastPos;
    }

    /**
     * The checked row of a single choice, or null.
     */
    public FieldBean.ConfigDataBean getCheckBean() {
        // mLastPos is used only when it is in range and its bean is still checked. Example: after
        // the list shrinks to 2 rows with mLastPos at 5, the method falls through to the scan.
        if (mLastPos >= 0 && mLastPos < mList.size() && mList.get(mLastPos).isChecked()) {
            return mList.get(mLastPos);
        }
        // The scan returns the first checked bean in list order, which in multiple mode is the
        // lowest checked index.
        for (FieldBean.ConfigDataBean bean : mList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns every checked bean as a new list, or an empty list when none is checked.
     */
    public List<FieldBean.ConfigDataBean> getCheckList() {
        List<FieldBean.ConfigDataBean> list = new ArrayList<>();
        for (FieldBean.ConfigDataBean bean : mList) {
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

        void setData(FieldBean.ConfigDataBean bean, int position) {
            // The tag holds the position that the click listener reads back.
            itemView.setTag(position);
            mTvName.setText(bean.getName());
            mCbCheck.setChecked(bean.isChecked());
        }
    }
}
