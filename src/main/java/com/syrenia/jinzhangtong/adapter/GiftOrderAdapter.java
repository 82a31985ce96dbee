/*
 * Shows a list of GiftBean entries and keeps at most one of them selected. A tap goes through the
 * shared row listener, which refuses entries not marked optional, clears the old selection, marks
 * the new one and reports it. Both changed rows are refreshed with a payload, so binding only
 * updates the selected state and lock visibility instead of reloading image and text.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.GiftBean;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

public class GiftOrderAdapter extends BaseRecycleViewAdapter<GiftBean, GiftOrderAdapter.Vh> {
    /**
     * Index of the selected row, -1 when none; setSelPos changes it without touching any bean's
     * select flag, so the caller keeps the two in step.
     */
    private int mSelPos = -1;

    public GiftOrderAdapter(Context context) {
        super(context);
    }

    public void setSelPos(int selPos) {
        this.mSelPos = selPos;
    }

    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        GiftBean giftBean = mList.get(pos);
        // An is_optional value of 0 blocks selection and shows a toast.
        if (giftBean.getIs_optional() == 0) {
            ToastUtils.toast("请选择可选商品");
            return;
        }
        if (mSelPos == pos) {
            return;
        }
        // Example: with row 2 selected and row 5 tapped, row 2 loses its flag and is refreshed,
        // then row 5 is flagged, refreshed and stored in mSelPos.
        if (mSelPos != -1) {
            mList.get(mSelPos).setSelect(false);
            notifyItemChanged(mSelPos, "payoad");
        }
        giftBean.setSelect(true);
        notifyItemChanged(pos, "payoad");
        mSelPos = pos;
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(giftBean, pos);
        }
    };

    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_gift_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position, @NonNull List<Object> payloads) {

        // The first payload, if any, is passed on; a plain full bind arrives with an empty list
        // and yields null.
        holder.setData(mList.get(position), position, payloads.size() > 0 ? payloads.get(0) : null);
    }


    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.thumb)
        ImageView mThumb;
        @BindView(R.id.lock)
        ImageView mLock;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.tv_tip)
        TextView mTvTip;

        public Vh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(GiftBean bean, int pos, Object payload) {
            itemView.setTag(pos);


            // Image, title and condition text are loaded only on a full bind; payload binds skip
            // them.
            if (payload == null) {
                GlideUtil.display(mContext, bean.getImage(), mThumb);
                mName.setText(bean.getTitle());
                mTvTip.setText("*" + bean.getCondition());
            }
            itemView.setSelected(bean.isSelect());

            // Optional entries show the name; the others show the lock icon and the condition tip
            // instead.
            if (bean.getIs_optional() == 1) {
                mLock.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mName.setVisibility(View.VISIBLE);
            } else {
                mLock.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.VISIBLE);
                mName.setVisibility(View.GONE);

            }
        }
    }
}
