/*
 * Lists MaterialBean records with their full details: barcode, source, amount, component number
 * and name, color name, class name and remark. The whole row is clickable. Its position is saved
 * as a tag on each bind, and the shared listener uses it to fetch the item from mList and pass it
 * to the item listener.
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

public class InDetailAdapter extends BaseRecycleViewAdapter<MaterialBean, InDetailAdapter.Vh> {
    /**
     * One listener instance serves all rows, and the clicked row is identified only by its tag.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };


    public InDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_in_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }


    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_no2)
        TextView mTvNo2;
        @BindView(R.id.tv_carname)
        TextView mTvCarname;
        @BindView(R.id.tv_color)
        TextView mTvColor;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;

        public Vh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            // Set on every bind so a recycled row reports its current position, not the one it had
            // before.
            itemView.setTag(pos);
            // Each field is written on every bind, so no stale text survives recycling.
            mTvNo.setText(bean.getBarcode());
            mTvSource.setText(bean.getSource_name());
            mTvNum.setText(bean.getAmount());
            mTvNo2.setText(bean.getComp_no());
            mTvCarname.setText(bean.getComp_name());
            mTvColor.setText(bean.getColor_name());
            mTvClass.setText(bean.getComp_class_name());
            mTvRemark.setText(bean.getRemark());

        }
    }
}
