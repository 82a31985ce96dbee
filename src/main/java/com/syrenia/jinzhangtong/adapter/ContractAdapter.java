/*
 * Shows ContractBean items as rows with a contract name and a status name. A click on a row
 * reports that row's bean and position to the item listener. The position is written into the
 * row's view tag at each bind, so the one shared listener always reads the row's current position.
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
import com.syrenia.jinzhangtong.beans.ContractBean;

public class ContractAdapter extends BaseRecycleViewAdapter<ContractBean, ContractAdapter.Vh> {

    /**
     * The tag holds the position last bound to the clicked row, so a recycled row reports its
     * current item.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public ContractAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTvTitle;
        @BindView(R.id.status_name)
        TextView mStatusName;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder; setData only updates the tag and the text.
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(ContractBean baseBean, int pos) {
            // The tag must be set before any click, since the listener casts it to an int.
            itemView.setTag(pos);

            mTvTitle.setText(baseBean.getContract_name());
            mStatusName.setText(baseBean.getStatus_name());
        }
    }
}
