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
 * Class list of the live stock screen. One class is always checked while the list has items: the
 * first one after a load, unless the class checked before is still there. A tap checks the class
 * before the click listener runs, so the listener can read getCheckId().
 */
public class InrtClassAdapter extends BaseRecycleViewAdapter<MaterialBean, InrtClassAdapter.Vh> {

    private int mCheckPos;

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        mCheckPos = pos;
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public InrtClassAdapter(Context context) {
        super(context);
    }

    @Override
    public void refreshData(List<MaterialBean> list) {
        String checkId = getCheckId();
        mCheckPos = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (checkId.equals(list.get(i).getComp_class_id())) {
                    mCheckPos = i;
                    break;
                }
            }
        }
        super.refreshData(list);
    }

    /**
     * The checked class's comp_class_id, or "" while the list is empty.
     */
    public String getCheckId() {
        if (mCheckPos < 0 || mCheckPos >= mList.size() || mList.get(mCheckPos).getComp_class_id() == null) {
            return "";
        }
        return mList.get(mCheckPos).getComp_class_id();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_inrt_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            itemView.setTag(pos);
            mTvName.setText(bean.getComp_class_name());
            boolean checked = pos == mCheckPos;
            mTvName.setTextColor(checked ? Color.parseColor("#E10330") : Color.parseColor("#333333"));
            itemView.setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#F5F5F5"));
        }
    }
}
