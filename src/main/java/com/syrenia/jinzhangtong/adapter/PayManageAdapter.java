/*
 * Lists pay-way or receiving-account rows in one layout of three texts. The mType value passed to
 * the constructor chooses which bean fields fill them. A tap goes through the position tag to
 * mOnItemClickListener.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.PayManageBean;

/**
 * Rows of pay ways, or of receiving accounts when type is 1. A tap passes the row to
 * mOnItemClickListener.
 */
public class PayManageAdapter extends BaseRecycleViewAdapter<PayManageBean, PayManageAdapter.Vh> {
    /**
     * 1 shows receive_name / receive_account; anything else shows the payer's way.
     */
    private int mType;

    /**
     * Forwards the bean at the tagged position; a tap does nothing when no listener is set.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    /**
     * The type is fixed for the adapter's lifetime; showing the other kind of row needs a new
     * adapter.
     */
    public PayManageAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_pay_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvType;
        TextView mTvName;
        TextView mTvAccount;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAccount = itemView.findViewById(R.id.tv_account);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(PayManageBean bean, int position) {
            itemView.setTag(position);
            // Type 1 puts a fixed label in tv_type and takes name and account from the receive_*
            // fields; any other type takes them from the type, account_name and account fields.
            if (mType == 1) {
                mTvType.setText("收款账户");
                mTvName.setText(bean.getReceive_name());
                mTvAccount.setText(bean.getReceive_account());
            } else {
                // A bank card shows its bank after the way's name, e.g. "银行卡 工商银行".
                String type = bean.getType_name() == null ? "" : bean.getType_name();
                // The bank name is appended only when type is 1 and bank_name is non-empty. A null
                // type_name becomes "", so a null name with bank_name "X" shows " X".
                if (bean.getType() == 1 && !TextUtils.isEmpty(bean.getBank_name())) {
                    type = type + " " + bean.getBank_name();
                }
                mTvType.setText(type);
                mTvName.setText(bean.getAccount_name());
                mTvAccount.setText(bean.getAccount());
            }
        }
    }
}
