/*
 * Binds activity report rows and sends every tap to one listener. A tap on the row, the like
 * label, or the edit or delete button reaches mOnChildClickListner with the bean, its position and
 * the tapped view, so the receiver tells the actions apart by that view. Counts that are null or
 * empty show as "0". mEditable decides whether the edit bar is visible.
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
import com.syrenia.jinzhangtong.beans.MovableBean;

/**
 * Activity report rows: author, time, activity type, content, address and the like / view /
 * comment counts. Taps on tv_like, on the edit bar's buttons (shown by MyMovableListAdapter) and on
 * the rest of the row go to mOnChildClickListner with the view tapped.
 */
public class MovableListAdapter extends BaseRecycleViewAdapter<MovableBean, MovableListAdapter.Vh> {
    /**
     * Shows the edit / delete bar of each row.
     */
    protected boolean mEditable;

    /**
     * Passes the tapped view on, not just the position, so a single handler can branch on which
     * control was tapped.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        if (mOnChildClickListner != null) {
            mOnChildClickListner.onItemClick(mList.get(position), position, v);
        }
    };

    public MovableListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_movable, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTime;
        TextView mTvType;
        TextView mTvStatus;
        TextView mTvContent;
        TextView mTvAddress;
        TextView mTvView;
        TextView mTvComment;
        TextView mTvLike;
        View mLlEdit;
        View mBtnEdit;
        View mBtnDel;

        /**
         * Listeners are attached once, when the holder is created; each bind only refreshes the
         * position tags they read.
         */
        public Vh(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mTvView = itemView.findViewById(R.id.tv_view);
            mTvComment = itemView.findViewById(R.id.tv_comment);
            mTvLike = itemView.findViewById(R.id.tv_like);
            mLlEdit = itemView.findViewById(R.id.ll_edit);
            mBtnEdit = itemView.findViewById(R.id.btn_edit);
            mBtnDel = itemView.findViewById(R.id.btn_del);
            itemView.setOnClickListener(mOnClickListener);
            mTvLike.setOnClickListener(mOnClickListener);
            mBtnEdit.setOnClickListener(mOnClickListener);
            mBtnDel.setOnClickListener(mOnClickListener);
            // mEditable is read only here, at holder creation. A subclass that sets it in its
            // constructor affects every row, but changing it later leaves rows that already exist
            // as they are.
            mLlEdit.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        }

        void setData(MovableBean bean, int position) {
            // Every clickable view carries the current position, since rows are recycled.
            itemView.setTag(position);
            mTvLike.setTag(position);
            mBtnEdit.setTag(position);
            mBtnDel.setTag(position);
            mTvName.setText(bean.getCreator_name());
            mTvTime.setText(bean.getCreate_time_name());
            mTvType.setText(bean.getActivity_name());
            mTvStatus.setText(bean.getVerify_status_name());
            mTvContent.setText(bean.getContent());
            mTvAddress.setText(bean.getAddress());
            // Each count label is a fixed text prefix followed by the number; for example, an
            // empty view_num gives the prefix plus "0".
            mTvView.setText("浏览 " + count(bean.getView_num()));
            mTvComment.setText("评论 " + count(bean.getComment_num()));
            // is_agree equal to 1 chooses the liked label and the selected state; any other value,
            // 0 included, chooses the other label and clears the selection.
            mTvLike.setText((bean.getIs_agree() == 1 ? "已赞 " : "点赞 ") + count(bean.getAgree_num()));
            mTvLike.setSelected(bean.getIs_agree() == 1);
        }

        /**
         * Null or empty becomes "0"; any other string is shown unchanged.
         */
        private String count(String num) {
            return TextUtils.isEmpty(num) ? "0" : num;
        }
    }
}
