/*
 * Lists MaterialBean records in item_out_detail rows showing the barcode, source, amount, comp
 * number, name, colour, class, product date, remark and warehouse. onBindViewHolder passes the
 * bean at each position to Vh.setData, which fills the texts and stores the position as the row
 * tag. The listener shared by all rows reads that tag to pass the bean and position to the item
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
import com.syrenia.jinzhangtong.beans.MaterialBean;

public class OutDetailAdapter extends BaseRecycleViewAdapter<MaterialBean, OutDetailAdapter.Vh> {

    public OutDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Vh(mInflater.inflate(R.layout.item_out_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i), i);
    }

    /**
     * One listener object serves every row. The position comes from the view's tag, not from the
     * holder, so it is the position recorded at the row's last bind.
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
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.tv_custom)
        TextView mTvCustom;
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
        @BindView(R.id.tv_product_date)
        TextView mTvDate;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_stock)
        TextView mTvStock;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean data, int position) {
            itemView.setTag(position);
            mTvNo.setText(data.getBarcode());
            mTvSource.setText(data.getSource_name());
            mTvNum.setText(data.getAmount());
            mTvNo2.setText(data.getComp_no());
            mTvCarname.setText(data.getComp_name());
            mTvColor.setText(data.getColor_name());
            mTvClass.setText(data.getComp_class_name());
            // Shows getProduct_date as returned, whereas the add list shows getProduct_date_name.
            mTvDate.setText(data.getProduct_date());

            mTvRemark.setText(data.getRemark());
            mTvStock.setText(data.getWarehouse_name());
        }
    }
}
