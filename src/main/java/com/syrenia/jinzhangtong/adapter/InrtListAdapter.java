/*
 * Shows products in stock as grid cells of name, class and stock amount. The position of each cell
 * is kept in its item view's tag, and one shared listener reads it back to report the tapped
 * product. A tap is dropped while no item listener is set.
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
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * Grid cells of products in stock: name, class and amount. A tap reports the cell's product.
 */
public class InrtListAdapter extends BaseRecycleViewAdapter<MaterialBean, InrtListAdapter.Vh> {

    /**
     * The position comes from the tag written in setData, which is refreshed on every bind.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public InrtListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_inrt_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvClass;
        TextView mTvNum;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvClass = itemView.findViewById(R.id.tv_class);
            mTvNum = itemView.findViewById(R.id.tv_num);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            // Recycled holders change position, so the tag is set on every bind.
            itemView.setTag(pos);
            mTvName.setText(bean.getComp_name());
            mTvClass.setText(bean.getComp_class_name());
            // The amount is passed to StringUtil.contact after the stock label text.
            mTvNum.setText(StringUtil.contact("库存: ", bean.getAmount()));
        }
    }
}
