/*
 * Holds the MaterialBean items scanned for a stock-in. Row taps go to mOnItemClickListener, and
 * delete taps go to mOnChildClickListner together with the tapped view, so the adapter itself
 * never removes rows. insertItem refuses a bean whose barcode is already listed. Each holder's
 * TextWatcher copies the trimmed remark into the bean it is bound to, so the beans themselves
 * carry the user's edits, and a caller reading mList later sees them without asking the views.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.MaterialBean;

/**
 * Scanned items of a new stock-in: barcode, class, name, colour, an editable remark that writes
 * back into the item, and a delete button reported as a child click. With selectClass only the
 * class text is clickable (to pick a class); otherwise the whole row is.
 */
public class InAddListAdapter extends BaseRecycleViewAdapter<MaterialBean, InAddListAdapter.Vh> {

    /**
     * Set only in the constructor. Each holder reads it once when it is built, so it decides for
     * good which view takes item clicks.
     */
    private boolean mSelectClass;

    /**
     * Reports the bean at the tagged position. The tag sits on the class text or on the row,
     * whichever setData chose.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    /**
     * Delete taps only report the bean, its position and the button. Removing the row is left to
     * the listener.
     */
    private View.OnClickListener mDelOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (mOnChildClickListner != null) {
            mOnChildClickListner.onItemClick(mList.get(pos), pos, view);
        }
    };

    public InAddListAdapter(Context context, boolean selectClass) {
        super(context);
        mSelectClass = selectClass;
    }

    /**
     * Skips an item whose barcode is already listed.
     */
    @Override
    public void insertItem(MaterialBean bean) {
        // A linear scan over all listed items on each insert. A listed item with a null barcode
        // never matches. A new bean with a null barcode is never treated as a duplicate, because
        // equals(null) is false.
        for (MaterialBean item : mList) {
            if (item.getBarcode() != null && item.getBarcode().equals(bean.getBarcode())) {
                return;
            }
        }
        super.insertItem(bean);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_in_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvBarcode;
        TextView mTvClass;
        TextView mTvName;
        TextView mTvColor;
        EditText mEtRemark;
        View mBtnDel;
        MaterialBean mBean;

        Vh(View itemView) {
            super(itemView);
            mTvBarcode = itemView.findViewById(R.id.tv_barcode);
            mTvClass = itemView.findViewById(R.id.tv_class);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvColor = itemView.findViewById(R.id.tv_color);
            mEtRemark = itemView.findViewById(R.id.et_remark);
            mBtnDel = itemView.findViewById(R.id.btn_del);
            // In select-class mode the row itself gets no listener, so only the class text reports
            // taps.
            if (mSelectClass) {
                mTvClass.setOnClickListener(mOnClickListener);
            } else {
                itemView.setOnClickListener(mOnClickListener);
            }
            mBtnDel.setOnClickListener(mDelOnClickListener);
            // The watcher is added once per holder in the constructor, not at bind time, so
            // watchers do not pile up on recycled EditTexts.
            mEtRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // mBean is null while setData replaces the text, so that setText writes into
                    // no bean.
                    if (mBean != null) {
                        // The remark is trimmed, so typing "  abc " stores "abc".
                        mBean.setRemark(s.toString().trim());
                    }
                }
            });
        }

        void setData(MaterialBean bean, int pos) {
            // Detach the bean while the row's remark is replaced, so the old item keeps its own.
            mBean = null;
            if (mSelectClass) {
                // The hint shows whenever the bean has no class name yet.
                mTvClass.setHint("请选择车型分类");
                // The position tag goes on the same view that received the listener in the
                // constructor.
                mTvClass.setTag(pos);
            } else {
                itemView.setTag(pos);
            }
            mBtnDel.setTag(pos);
            mTvBarcode.setText(bean.getBarcode());
            mTvClass.setText(bean.getComp_class_name());
            mTvName.setText(bean.getComp_name());
            mTvColor.setText(bean.getColor_name());
            mEtRemark.setText(bean.getRemark());
            // The bean is reattached only after the remark shows its own text, so later typing
            // edits this bean.
            mBean = bean;
        }
    }
}
