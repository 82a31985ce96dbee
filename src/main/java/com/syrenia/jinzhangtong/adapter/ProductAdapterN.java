/*
 * Shows a flat list of ProductBeanN rows, where each bean's isParent flag picks one of two row
 * kinds: a header with only the title, or a product cell with picture, title and market price.
 * getItemViewType maps the flag to TYPE_HEADER or TYPE_PRODUCT, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder routes by holder class. Product cells store their position
 * as the item view's tag at bind time. The shared mOnClickListener reads that tag back to look up
 * the bean in mList and pass it to mOnItemClickListener.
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
import com.syrenia.jinzhangtong.beans.ProductBeanN;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * Product grid of a category: a class header row (isParent) followed by its product cells. Only
 * product cells are clickable.
 */
public class ProductAdapterN extends BaseRecycleViewAdapter<ProductBeanN, RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PRODUCT = 2;

    /**
     * Attached only to product cells, so taps on header rows report nothing; the tag it casts is
     * the one Vh.setData wrote on the latest bind.
     */
    private final View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public ProductAdapterN(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // This mapping must match onCreateViewHolder and onBindViewHolder: a bean with isParent
        // true gets a HeaderVh, and every other bean gets a Vh.
        return mList.get(position).isParent() ? TYPE_HEADER : TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderVh(mInflater.inflate(R.layout.item_product_header, parent, false));
        }
        return new Vh(mInflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductBeanN bean = mList.get(position);
        if (holder instanceof HeaderVh) {
            ((HeaderVh) holder).mTvTitle.setText(bean.getTitle());
        } else {
            ((Vh) holder).setData(bean, position);
        }
    }

    static class HeaderVh extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        HeaderVh(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTvTitle;
        TextView mTvPrice;

        Vh(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(ProductBeanN bean, int position) {
            itemView.setTag(position);
            GlideUtil.display(mContext, bean.getImg_url(), mImg);
            mTvTitle.setText(bean.getTitle());
            // A null market price leaves the view empty instead of showing the yuan sign alone;
            // any other value is passed to StringUtil.contact after "￥".
            mTvPrice.setText(bean.getMarket_price() == null ? "" : StringUtil.contact("￥", bean.getMarket_price()));
        }
    }
}
