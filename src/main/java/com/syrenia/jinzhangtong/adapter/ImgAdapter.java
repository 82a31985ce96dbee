/*
 * Shows a list of UploadBean thumbnails as rounded images. With the two-argument constructor and
 * noClick true, no click listener is created, set or tagged, so rows do not respond to taps.
 * Otherwise a tap looks up the bean by the position tag and reports it to the item listener. Full
 * binds load the image, and binds with a payload leave it as it is.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.utils.GlideUtil;

import java.util.List;

public class ImgAdapter extends BaseRecycleViewAdapter<UploadBean, ImgAdapter.Vh> {
    private View.OnClickListener mOnIClickListener;
    /**
     * Read by every holder, so it must be set before any holder is created; the constructor does
     * this.
     */
    private boolean mNoClick;

    public ImgAdapter(Context context) {
        super(context);
        mOnIClickListener = view -> {
            int pos = (int) view.getTag();
            UploadBean bean = mList.get(pos);
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(bean, pos);
            }
        };
    }

    public ImgAdapter(Context context, boolean noClick) {
        super(context);
        mNoClick = noClick;
        // When noClick is true, mOnIClickListener stays null, and the holder and setData skip it
        // for that reason.
        if (!noClick) {
            mOnIClickListener = view -> {
                int pos = (int) view.getTag();
                UploadBean bean = mList.get(pos);
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(bean, pos);
                }
            };
        }
    }


    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position, @NonNull List<Object> payloads) {

        holder.setData(mList.get(position), position, payloads.size() > 0 ? payloads.get(0) : null);
    }

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView mIv;

        public Vh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (!mNoClick) {
                itemView.setOnClickListener(mOnIClickListener);
            }
        }

        void setData(UploadBean bean, int pos, Object payload) {
            if (!mNoClick) {
                itemView.setTag(pos);
            }

            // Only a full bind, with no payload, loads thumb_url into the image view.
            if (payload == null) {
                GlideUtil.displayRound(mContext, bean.getThumb_url(), mIv, 5, true);

            }
        }
    }
}
