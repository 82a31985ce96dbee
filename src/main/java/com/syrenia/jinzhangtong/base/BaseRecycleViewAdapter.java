package com.syrenia.jinzhangtong.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.listener.OnItemChildClickListener;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. Subclasses create and bind the rows; this class
 * keeps the list (never null) and the row listeners.
 */
public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemChildClickListener<T> mOnChildClickListner;

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnChildClickListener(OnItemChildClickListener<T> listener) {
        mOnChildClickListner = listener;
    }

    /** Replaces the items with a copy of list; null leaves the list empty. */
    public void refreshData(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Adopts list itself as the adapter's list; null gives an empty one. */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends the items of list. */
    public void insertList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Appends one item. */
    public void insertItem(T bean) {
        mList.add(bean);
        notifyItemInserted(mList.size() - 1);
    }

    /** Puts bean in place of the item at position. */
    public void refreshItemData(int position, T bean) {
        mList.set(position, bean);
        notifyItemChanged(position);
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** The adapter's own list: changes to it show after a notify call. */
    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
