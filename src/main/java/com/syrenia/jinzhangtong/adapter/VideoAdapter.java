/*
 * Shows each VideoBean as a single title row built from item_video. setData stores the row
 * position in the item view's tag. On a tap, the shared mOnClickListener reads that tag and passes
 * the bean at that index in mList, with the position, to mOnItemClickListener; with no listener
 * set, taps do nothing.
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
import com.syrenia.jinzhangtong.beans.VideoBean;

/**
 * Training videos, one row per title. A tap on a row reports the bean and its position.
 */
public class VideoAdapter extends BaseRecycleViewAdapter<VideoBean, VideoAdapter.Vh> {

    private View.OnClickListener mOnClickListener = view -> {
        // The position is read from the tag at click time.
        int pos = (int) view.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public VideoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        Vh(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(VideoBean bean, int pos) {
            // Re-tagged on every bind because holders are reused for other positions; a stale tag
            // would report the wrong video.
            itemView.setTag(pos);
            mTvTitle.setText(bean.getTitle());
        }
    }
}
