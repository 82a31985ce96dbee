package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MaterialBean;

import java.util.List;

/**
 * Warehouse tabs of the live stock screen. One tab is always checked while the list has items:
 * the first one after a load, unless the warehouse checked before is still there. A tap checks the
 * tab before the click listener runs, so the listener can read getCheckId().
 */
public class InrtFactroyAdapter extends BaseRecycleViewAdapter<MaterialBean, InrtFactroyAdapter.Vh> {

    private int mCheckPos;

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        mCheckPos = pos;
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public InrtFactroyAdapter(Context context) {
        super(context);
    }

    @Override
    public void refreshData(List<MaterialBean> list) {
        String checkId = getCheckId();
        mCheckPos = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (checkId.equals(list.get(i).getWarehouse_id())) {
                    mCheckPos = i;
                    break;
                }
            }
        }
        super.refreshData(list);
    }

    /**
     * The checked warehouse's id, or "" while the list is empty.
     */
    public String getCheckId() {
        if (mCheckPos < 0 || mCheckPos >= mList.size() || mList.get(mCheckPos).getWarehouse_id() == null) {
            return "";
        }
        return mList.get(mCheckPos).getWarehouse_id();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_inrt_factory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        View mLine;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mLine = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            itemView.setTag(pos);
            mTvName.setText(bean.getWarehouse_name());
            boolean checked = pos == mCheckPos;
            mTvName.setTextColor(checked ? Color.parseColor("#E10330") : Color.parseColor("#333333"));
            mLine.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
