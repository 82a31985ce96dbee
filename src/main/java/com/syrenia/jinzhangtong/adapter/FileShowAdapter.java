/*
 * Lists UploadBean files by name, or by URL when the name is null, with a delete button on each
 * row. The name and the delete button share one listener that works out the row from the view's
 * tag. A delete takes the bean out of mList, redraws every row, and then reports the removed bean
 * and its former position. A name tap asks the hosting WorkflowActivity to preview the file and
 * does nothing under any other context.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.workflow.WorkflowActivity;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.UploadBean;

/**
 * Uploaded files of a FileView: a tap on the name previews it in WorkflowActivity, btn_del removes
 * it; after a removal mOnItemClickListener gets the removed file.
 */
public class FileShowAdapter extends BaseRecycleViewAdapter<UploadBean, FileShowAdapter.Vh> {

    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        // The bean is read before any removal, so the listener still gets the removed file.
        UploadBean bean = mList.get(position);
        if (v.getId() == R.id.btn_del) {
            mList.remove(position);
            // A full refresh rebinds every row, so the tags after the removed row shift down. For
            // example, removing position 1 out of three rows makes the old position 2 bind as 1.
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, position);
            }
        } else if (mContext instanceof WorkflowActivity) {
            ((WorkflowActivity) mContext).previewImage(bean);
        }
    };

    public FileShowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_file_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        View mBtnDel;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mBtnDel = itemView.findViewById(R.id.btn_del);
            mTvName.setOnClickListener(mOnClickListener);
            mBtnDel.setOnClickListener(mOnClickListener);
        }

        void setData(UploadBean bean, int position) {
            // Both clickable views get the position because either one can reach the shared
            // listener.
            mTvName.setTag(position);
            mBtnDel.setTag(position);
            mTvName.setText(bean.getName() != null ? bean.getName() : bean.getUrl());
        }
    }
}
