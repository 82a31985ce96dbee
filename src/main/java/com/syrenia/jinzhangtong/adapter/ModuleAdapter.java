/*
 * Shows ModuleBean tiles by reading the bean's fields directly: bg for the background, icon, name
 * and textColor. Clicks are set up at bind time. A spacer has its listener cleared, and a real
 * tile gets a new lambda that reports the bean and the holder's position at the moment of the tap.
 * Every visual field is reset on each bind, so recycled holders show nothing left over from
 * another bean.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.ModuleBean;

/**
 * Tiles of the module grid: icon and name on the tile's background (a drawable or a colour). A
 * bean with a background alone is a blank spacer and takes no clicks.
 */
public class ModuleAdapter extends BaseRecycleViewAdapter<ModuleBean, ModuleAdapter.Vh> {

    public ModuleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        ModuleBean bean = mList.get(position);
        // The background is set before the spacer check, so spacers and real tiles both get their
        // bg.
        holder.itemView.setBackgroundResource(bean.bg);
        if (bean.name == null) {
            // A null name marks a spacer. INVISIBLE rather than GONE keeps the icon's space, so
            // spacer tiles keep the same size as real ones.
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            holder.mTvName.setText("");
            // The listener is cleared because a recycled holder may still carry the click lambda
            // of an earlier real tile.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.mIvIcon.setVisibility(View.VISIBLE);
        holder.mIvIcon.setImageResource(bean.icon);
        holder.mTvName.setText(bean.name);
        // A textColor of 0 means no override, and any other value is read as a colour resource id.
        // The else branch restores the saved colours a recycled tile may have lost.
        if (bean.textColor != 0) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(bean.textColor));
        } else {
            holder.mTvName.setTextColor(holder.mDefaultTextColor);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens rather than when the row was bound.
                // RecyclerView returns NO_POSITION (-1) here for a holder whose item has been
                // removed.
                mOnItemClickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * The holder is static, so it cannot reach adapter fields. All binding and click wiring is
     * done in onBindViewHolder.
     */
    static class Vh extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        ColorStateList mDefaultTextColor;

        Vh(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            // The colours are captured before any bind can change them, so they stay the layout's
            // own and can be restored.
            mDefaultTextColor = mTvName.getTextColors();
        }
    }
}
