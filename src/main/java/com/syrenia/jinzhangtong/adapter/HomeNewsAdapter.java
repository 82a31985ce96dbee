/*
 * Shows home-feed news items as rows with title, creation time and an optional picture. Each
 * holder wires the shared listener once, and setData stores the row's position in the item view's
 * tag so a tap can report the matching bean and position. A row's picture is shown or hidden on
 * every bind, depending on whether its image URL is empty.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.HomeBean;
import com.syrenia.jinzhangtong.utils.GlideUtil;

/**
 * News rows of the home feed: title, time and picture. A tap reports the news item.
 */
public class HomeNewsAdapter extends BaseRecycleViewAdapter<HomeBean.InformationsBean, HomeNewsAdapter.Vh> {

    /**
     * The position comes from the tag set in setData. Taps are ignored while no item listener has
     * been set.
     */
    private final View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public HomeNewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_home_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        ImageView mImg;

        Vh(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(HomeBean.InformationsBean bean, int position) {
            // The tag is refreshed on each bind because recycled holders move between positions.
            itemView.setTag(position);
            mTvTitle.setText(bean.getTitle());
            mTvTime.setText(bean.getCreate_time());
            // News without a picture shows text only.
            if (TextUtils.isEmpty(bean.getImg_url())) {
                // Visibility is set in both branches because a recycled holder may still be hidden
                // from a picture-less item shown earlier.
                mImg.setVisibility(View.GONE);
            } else {
                mImg.setVisibility(View.VISIBLE);
                GlideUtil.display(mContext, bean.getImg_url(), mImg);
            }
        }
    }
}
