/*
 * Shows a product's comments as read-only RecyclerView rows: customer name, creation time, a
 * five-character star string, the bought spec and the comment text. These rows take no clicks.
 * Each bind fills every field from the GoodsCommentBean at that position, so a recycled holder
 * keeps nothing from the item it showed before.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.GoodsCommentBean;

/**
 * Comment rows of a product: customer, time, stars, bought spec and text.
 */
public class GoodsCommentAdapter extends BaseRecycleViewAdapter<GoodsCommentBean, GoodsCommentAdapter.Vh> {

    public GoodsCommentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_goods_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position));
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTime;
        TextView mTvStar;
        TextView mTvSpec;
        TextView mTvContent;

        Vh(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvStar = itemView.findViewById(R.id.tv_star);
            mTvSpec = itemView.findViewById(R.id.tv_spec);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        void setData(GoodsCommentBean bean) {
            mTvName.setText(bean.getCustomer_name());
            mTvTime.setText(bean.getCreate_time_name());
            // One filled star per point, up to five.
            StringBuilder stars = new StringBuilder();
            // A star value of 3 gives ★★★☆☆. A value of 0 or less gives five hollow stars, and any
            // value above 5 still gives only five filled stars.
            for (int i = 0; i < 5; i++) {
                stars.append(i < bean.getStar() ? "★" : "☆");
            }
            // The StringBuilder is passed to setText as a CharSequence.
            mTvStar.setText(stars);
            mTvSpec.setText(bean.getSpec_text());
            // A null or empty spec hides its line so the row has no blank gap. Visibility is set
            // in both cases because a reused holder may have been hidden before.
            mTvSpec.setVisibility(TextUtils.isEmpty(bean.getSpec_text()) ? View.GONE : View.VISIBLE);
            mTvContent.setText(bean.getContent());
        }
    }
}
