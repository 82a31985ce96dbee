/*
 * Reuses ShopCartAdapter2_4 for head and goods rows and replaces only the foot (view type 3). The
 * new foot shows a read-only remark and delivery address taken from that row's own bean, instead
 * of the shared editable remark. Creation and binding branch the same way: type 3 builds a
 * SecFootVh and binding checks for that holder class, while every other type and holder falls
 * through to the parent adapter.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * Second-level order rows: the cart's head and goods rows (check, spec, quantity) without the
 * per-row address, and a foot showing the order's remark and delivery address.
 */
public class SecOrderAdapter extends ShopCartAdapter2_4 {

    public SecOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new SecFootVh(mInflater.inflate(R.layout.item_sec_order_foot, parent, false));
        }
        // The order carries its address; rows pick none.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecFootVh) {
            // A null remark or address becomes an empty string, so the label still shows on its
            // own, e.g. "备注：" with nothing after it.
            ShopCartBean2 bean = mList.get(position);
            ((SecFootVh) holder).mTvRemark.setText(StringUtil.contact("备注：", bean.getRemark() == null ? "" : bean.getRemark()));
            ((SecFootVh) holder).mTvAddress.setText(StringUtil.contact("收货地址：", bean.getAddress() == null ? "" : bean.getAddress()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    static class SecFootVh extends RecyclerView.ViewHolder {
        TextView mTvRemark;
        TextView mTvAddress;

        SecFootVh(View itemView) {
            super(itemView);
            mTvRemark = itemView.findViewById(R.id.tv_remark);
            mTvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
