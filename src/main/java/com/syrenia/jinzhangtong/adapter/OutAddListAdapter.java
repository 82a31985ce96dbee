/*
 * Keeps an editable list of MaterialBean items, at most one per barcode, where each row shows
 * details, takes a typed remark and offers a delete button. Taps go through shared listeners that
 * read the row position from view tags. A row or class-field tap goes to the item callback, and a
 * delete tap goes to the child callback along with the tapped view. Remark edits are written back
 * into the bound bean as they happen.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MaterialBean;

public class OutAddListAdapter extends BaseRecycleViewAdapter<MaterialBean, OutAddListAdapter.Vh> {

    /**
     * Set at construction and never changed after. When true, only the class field is clickable;
     * when false, the whole row is. The one-argument constructor leaves it false.
     */
    private boolean mSelectClass;

    public OutAddListAdapter(Context context) {
        super(context);
    }

    public OutAddListAdapter(Context context, boolean selectClass) {
        super(context);
        this.mSelectClass = selectClass;
    }

    /**
     * Skips items whose barcode is already in the list.
     */
    @Override
    public void insertItem(MaterialBean data) {
        // Linear scan comparing barcodes with equals, stopping at the first match. For example,
        // with barcodes A and B listed, inserting B does nothing and inserting C reaches the base
        // insert.
        boolean exit = false;
        for (int i = 0; i < mList.size(); i++) {
            MaterialBean bean = mList.get(i);
            if (bean.getBarcode().equals(data.getBarcode())) {
                exit = true;
                break;
            }
        }
        if (!exit) {
            super.insertItem(data);
        }
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_out_add2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i), i);
    }

    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };
    /**
     * The delete button's tag holds its row position. The bean, position and button go to the
     * child callback; nothing is removed here.
     */
    private View.OnClickListener mDelOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnChildClickListner != null) {
            mOnChildClickListner.onItemClick(mList.get(position), position, v);
        }
    };

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_barcode)
        TextView mTvBarcode;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_color)
        TextView mTvColor;
        @BindView(R.id.et_remark)
        EditText mEtRemark;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.btn_del)
        View btnDel;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Log.e("mSelectClass", mSelectClass + "");
            // The outer adapter is fully constructed before any holder exists, so the chosen mode
            // is already in effect here.
            if (mSelectClass) {
                mTvClass.setOnClickListener(mOnClickListener);
            } else {
                itemView.setOnClickListener(mOnClickListener);
            }
            btnDel.setOnClickListener(mDelOnClickListener);
            mEtRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text in the bean bound to this row. This is skipped while
                    // mBean is null.
                    if (Vh.this.mBean != null && s != null) {
                        Vh.this.mBean.setRemark(s.toString().trim());
                    }
                }
            });
        }

        MaterialBean mBean;

        void setData(MaterialBean data, int position) {
            // Order matters here. Clearing mBean before setText stops the watcher from copying the
            // new bean's remark into the bean this recycled holder showed before. The new bean is
            // attached only after that.
            mBean = null;
            mEtRemark.setText(data.getRemark());
            mBean = data;
            Log.e("mSelectClass", mSelectClass + "");
            if (mSelectClass) {
                // In class-select mode the position goes on the class field rather than the row,
                // because that is the view holding the shared listener.
                mTvClass.setHint("请选择车型分类");
                mTvClass.setTag(position);
            } else {
                itemView.setTag(position);
            }
            btnDel.setTag(position);
            mTvBarcode.setText(data.getBarcode());
            mTvClass.setText(data.getComp_class_name());
            mTvName.setText(data.getComp_name());
            mTvColor.setText(data.getColor_name());
            mTvDate.setText(data.getProduct_date_name());
        }
    }
}
