package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;

/**
 * Cart rows of a page with one delivery address for everything: ShopCartAdapter2's rows without
 * the per-row address.
 */
public class ShopCartAdapter2_4 extends ShopCartAdapter2 {

    public ShopCartAdapter2_4(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == 2) {
            holder.itemView.findViewById(R.id.tv_row_address).setVisibility(View.GONE);
        }
        return holder;
    }
}
