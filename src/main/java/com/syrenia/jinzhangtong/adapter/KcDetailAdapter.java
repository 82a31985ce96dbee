/*
 * Shows MaterialBean records as rows of eight text fields and reports taps on a row.
 * onCreateViewHolder inflates item_kc_detail into a Vh. onBindViewHolder hands the bean at each
 * position to Vh.setData, which fills the texts and stores the position as the row's tag. One
 * shared click listener reads that tag back to find the bean to pass on.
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
import com.syrenia.jinzhangtong.beans.MaterialBean;

public class KcDetailAdapter extends BaseRecycleViewAdapter<MaterialBean, KcDetailAdapter.Vh> {

    public KcDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; attaching
        // here would give the view a parent too early.
        return new Vh(mInflater.inflate(R.layout.item_kc_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i), i);
    }

    /**
     * Shared by every row. The tag holds the position saved by the last setData on that row, so a
     * row must be bound before a tap can be resolved. If no item callback is set, the tap is
     * ignored.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_no2)
        TextView mTvNo2;
        @BindView(R.id.tv_carname)
        TextView mTvCarname;
        @BindView(R.id.tv_color)
        TextView mTvColor;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean data, int position) {
            itemView.setTag(position);
            mTvNo.setText(data.getBarcode());
            mTvNo2.setText(data.getComp_no());
            mTvCarname.setText(data.getComp_name());
            mTvColor.setText(data.getColor_name());
            mTvClass.setText(data.getComp_class_name());
            mTvNum.setText(data.getAmount());
            mTvTime.setText(data.getCreate_time_name());
            mTvRemark.setText(data.getRemark());
        }
    }
}
