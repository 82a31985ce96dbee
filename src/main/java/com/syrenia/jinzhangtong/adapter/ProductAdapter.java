/*
 * Fills product grid cells with a picture, a title and a price. The picture is loaded through
 * GlideUtil into each recycled ImageView. A missing price is shown as empty text. The cell
 * position is kept in the tag, which the shared listener uses to forward the product to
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
import com.syrenia.jinzhangtong.beans.ProductBean;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * Product cells of the search grid: picture, title and price. A tap reports the product.
 */
public class ProductAdapter extends BaseRecycleViewAdapter<ProductBean, ProductAdapter.Vh> {

    /**
     * Shared by every cell; it resolves the product from the position tag written in setData.
     */
    private final View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public ProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position), position);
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

        void setData(ProductBean bean, int position) {
            itemView.setTag(position);
            // Called on every bind with the current URL, so a recycled cell has its image reloaded
            // for the new product.
            GlideUtil.display(mContext, bean.getImg_url(), mImg);
            mTvTitle.setText(bean.getTitle());
            // Null gives empty text rather than leaving the old value, so a recycled cell never
            // shows another product's price; otherwise the currency sign and the price are passed
            // to StringUtil.contact.
            mTvPrice.setText(bean.getMarket_price() == null ? "" : StringUtil.contact("￥", bean.getMarket_price()));
        }
    }
}
