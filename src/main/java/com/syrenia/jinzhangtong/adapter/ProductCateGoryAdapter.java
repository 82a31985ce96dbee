/*
 * Drives a single-choice category list in which each row is a TextView. Tapping a row moves the
 * selected flag from the previously chosen bean to the tapped one and reports the tapped bean to
 * the item click listener. Only the two affected rows are rebound, with a payload, so their
 * selected state is refreshed but their title is not.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.CategoryBean;

import java.util.List;

public class ProductCateGoryAdapter extends BaseRecycleViewAdapter<CategoryBean.ProductCateGoryBean, ProductCateGoryAdapter.Vh> {
    /**
     * Index of the selected row. It starts at 0, so the first tap on another row clears the flag
     * on row 0; for example, tapping row 3 unselects row 0, selects row 3 and sets this to 3.
     */
    private int mCurPos;
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        // Tapping the row that is already chosen does nothing and fires no callback.
        if (mCurPos == pos) {
            return;
        }
        mList.get(mCurPos).setSel(false);
        notifyItemChanged(mCurPos, "payload");
        mList.get(pos).setSel(true);
        notifyItemChanged(pos, "payload");
        mCurPos = pos;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    public ProductCateGoryAdapter(Context context) {
        super(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_product_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, int position) {
    }

    @Override
    public void onBindViewHolder(Vh vh, int position, List<Object> payloads) {
        // All binding happens here. With no payload the title is set as well, while the "payload"
        // partial updates change only the selection.
        Object payload = payloads.size() == 0 ? null : payloads.get(0);
        vh.setData(mList.get(position), position, payload);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTextView;

        public Vh(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(CategoryBean.ProductCateGoryBean bean, int position, Object payload) {
            itemView.setTag(position);
            if (payload == null) {
                mTextView.setText(bean.getTitle());
            }
            mTextView.setSelected(bean.isSel());
        }
    }
}
