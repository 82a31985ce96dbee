/*
 * Shows distributor beans from the base adapter's mList as RecyclerView rows of nickname and
 * mobile. All holders share one click listener: setData stamps each row's position into its item
 * view's tag, and the listener reads that tag back to find the bean and pass it to the hosting
 * activity. The adapter's context must therefore be a DistributorActivity.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.DistriBean;

/**
 * Distributor rows (name and mobile). A tap hands the row to the hosting DistributorActivity,
 * which posts it and closes.
 */
public class DistributorAdapter extends BaseRecycleViewAdapter<DistriBean, DistributorAdapter.Vh> {

    /**
     * The tag gives the position bound last to the tapped view. The cast throws ClassCastException
     * if the adapter was built with any other kind of context.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        ((DistributorActivity) mContext).sendEvent(mList.get(position));
    };

    public DistributorAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_distributor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvPhone;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(DistriBean bean, int position) {
            // The tag is rewritten on every bind because a recycled holder may now stand at a
            // different position.
            itemView.setTag(position);
            mTvName.setText(bean.getNick_name());
            mTvPhone.setText(bean.getMobile());
        }
    }
}
