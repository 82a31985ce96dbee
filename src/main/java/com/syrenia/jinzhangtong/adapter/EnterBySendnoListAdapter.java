/*
 * Shows a list of MaterialBean records, one row per item, with barcode, class name, component name
 * and color. Each holder attaches two shared listeners once, when it is created. Binding stores
 * the row position as a tag on the clickable views, and the listeners read that tag back to fetch
 * the item from mList and pass it to the item or child callback.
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
import com.syrenia.jinzhangtong.beans.MaterialBean;

public class EnterBySendnoListAdapter extends BaseRecycleViewAdapter<MaterialBean, EnterBySendnoListAdapter.Vh> {
    /**
     * Fires only for the class text view; the item is looked up by the position tag written in
     * setData.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };
    /**
     * Delete button handler: passes the item, its position and the clicked view to the child
     * listener, and the adapter itself removes nothing here.
     */
    private View.OnClickListener mDelOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnChildClickListner) {
            mOnChildClickListner.onItemClick(mList.get(pos), pos, view);
        }
    };


    public EnterBySendnoListAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_enterbysendno_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }


    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_color)
        TextView mTvColor;
        @BindView(R.id.btn_del)
        View btnDel;

        public Vh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvClass.setOnClickListener(mOnClickListener);
            btnDel.setOnClickListener(mDelOnClickListener);
        }

        void setData(MaterialBean bean, int pos) {
            // Tags are rewritten on every bind because recycled holders move between positions.
            btnDel.setTag(pos);
            mTvClass.setTag(pos);
            mTvNo.setText(bean.getBarcode());
            mTvClass.setText(bean.getComp_class_name());
            mTvType.setText(bean.getComp_name());
            mTvColor.setText(bean.getColor());

        }
    }
}
