/*
 * Lists RealmMaterialBean items, one per VIN, in rows showing the VIN, class, type, colour and an
 * editable remark. Two flags set at construction decide how rows are built. The class label or the
 * whole row reports item clicks, and the delete button may be made visible. Row positions travel
 * as view tags, so the shared click listeners know which item to report. Remark edits are written
 * straight back into the bound bean.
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
import com.syrenia.jinzhangtong.beans.RealmMaterialBean;

public class CheckAddListAdapter extends BaseRecycleViewAdapter<RealmMaterialBean, CheckAddListAdapter.Vh> {

    /**
     * When true, only the class label takes item clicks and shows a selection hint; otherwise the
     * whole row does.
     */
    private boolean mSelectClass;
    /**
     * When true, holders make the delete button visible; otherwise it keeps its layout visibility.
     */
    private boolean mDel;

    /**
     * Reports the bean at the tagged position to the item listener, if one is set.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        }
    };

    /**
     * With this constructor both flags stay false.
     */
    public CheckAddListAdapter(Context context) {
        super(context);
    }

    /**
     * Passes the clicked view along as well, so one child listener can tell which control fired.
     */
    private View.OnClickListener mDelOnClickListener = view -> {
        int pos = (int) view.getTag();
        if (null != mOnChildClickListner) {
            mOnChildClickListner.onItemClick(mList.get(pos), pos,view);
        }
    };

    public CheckAddListAdapter(Context context, boolean selectClass, boolean del) {
        super(context);
        mSelectClass = selectClass;
        mDel = del;
    }

    @Override
    public void insertItem(RealmMaterialBean bean) {
        //不添加车架号相同的车辆
        boolean exit = false;
        for (RealmMaterialBean item : mList) {
            if (item.getVin().equals(bean.getVin())) {
                exit = true;
                break;
            }
        }
        if (!exit) {
            super.insertItem(bean);
        }
    }

    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout must hold every id that the holder binds.
        return new Vh(mInflater.inflate(R.layout.item_check_add_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_color)
        TextView mTvColor;
        @BindView(R.id.et_remark)
        EditText mEtRemark;
        @BindView(R.id.btn_del)
        View btnDel;
        RealmMaterialBean mBean;

        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Logs the class-selection flag each time a holder is created.
            Log.e("mSelectClass",mSelectClass+"");
            // The flags are read once, when the holder is created, so a recycled holder keeps its
            // listener setup.
            if (mSelectClass) {
                mTvClass.setOnClickListener(mOnClickListener);
            } else {
                itemView.setOnClickListener(mOnClickListener);
            }
            if (mDel) {
                btnDel.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the button stays hidden; it reacts only if the
            // button is shown.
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
                    // mBean is null while setData refills the text, so that refill does not write
                    // back into a bean.
                    if (null != mBean && null != s) {
                        mBean.setRemark(s.toString().trim());
                    }
                }
            });
        }

        void setData(RealmMaterialBean bean, int pos) {
            // The remark is refilled while no bean is attached, then mBean is swapped, so later
            // remark edits go to the new bean.
            mBean = null;
            mEtRemark.setText(bean.getRemark());
            mBean = bean;
            // The tag must go on whichever view got the click listener, or the listener cannot
            // read a position.
            if (mSelectClass) {
                mTvClass.setHint("请选择车型分类");
                mTvClass.setTag(pos);
            } else {
                itemView.setTag(pos);
            }
            // The delete tag is always set, whether or not the button is visible.
            btnDel.setTag(pos);
            mTvNo.setText(bean.getVin());
            mTvClass.setText(bean.getComp_class_name());
            mTvType.setText(bean.getComp_name());
            mTvColor.setText(bean.getColor_name());
        }
    }
}
