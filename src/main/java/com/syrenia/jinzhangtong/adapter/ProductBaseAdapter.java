/*
 * Displays ProductBaseBean items as picture-and-title cells, reusing the item_product layout.
 * onBindViewHolder writes the row position into the item view's tag and loads the picture through
 * GlideUtil. The one mOnClickListener is attached to each cell when its holder is created. It
 * reads that tag to fetch the bean from mList and hand it, with the position, to
 * mOnItemClickListener.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.ProductBaseBean;
import com.syrenia.jinzhangtong.utils.GlideUtil;

/**
 * Product base cells of the product centre grid: picture and name. A tap reports the base.
 */
public class ProductBaseAdapter extends BaseRecycleViewAdapter<ProductBaseBean, ProductBaseAdapter.Vh> {

    private final View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public ProductBaseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        ProductBaseBean bean = mList.get(position);
        // Rewritten on every bind because a recycled holder may now stand for another position,
        // and the click listener trusts this tag.
        vh.itemView.setTag(position);
        GlideUtil.display(mContext, bean.getImg_url(), vh.mImg);
        vh.mTvTitle.setText(bean.getTitle());
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTvTitle;

        Vh(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(mOnClickListener);
        }
    }
}
