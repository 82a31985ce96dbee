/*
 * Form field for attaching files: a label, image/video radio buttons, a choose button and a
 * RecyclerView of chosen files shown through FileShowAdapter. The choose button stores the radio
 * choice in the field config as is_image 1 or 0, then passes the FieldBean to the callback given
 * to setCallback. setData reloads the list from the bean's cur_file_list, and an item click copies
 * the adapter's list back into the bean. checkValid shows a toast and fails when a required field
 * has no files.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.FileShowAdapter;
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.ToastUtils;

public class FileView extends FrameLayout {

    private TextView tv_tip;
    private Context mContext;
    private RecyclerView list;
    private FileShowAdapter mAdapter;
    private FieldBean mFieldBean;
    private CommonCallback<FieldBean> mCallback;
    private View btn_choose;
    private View require;
    private RadioButton img, video;

    public FileView(Context context) {
        this(context, null);
    }

    public FileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, this, false);
        tv_tip = view.findViewById(R.id.tv_tip);
        img = view.findViewById(R.id.img);
        video = view.findViewById(R.id.video);
        list = view.findViewById(R.id.list);
        require = view.findViewById(R.id.tv_require);
        btn_choose = view.findViewById(R.id.btn_choose);

        // Ignored when no callback is set. Otherwise it needs setField first, because mFieldBean
        // is dereferenced. A single-file field (multiple == 0) that already shows one item returns
        // without calling back.
        btn_choose.setOnClickListener(v -> {
                    if (mCallback != null) {
                        if (mFieldBean.getConfig().getMultiple() == 0 && mAdapter.getItemCount() > 0) {
                            return;
                        }
                        if (img.isChecked()) {
                            mFieldBean.getConfig().setIs_image(1);
                        } else {
                            mFieldBean.getConfig().setIs_image(0);
                        }
                        mCallback.callback(mFieldBean);
                    }
                }
        );

        mAdapter = new FileShowAdapter(mContext);
        list.setAdapter(mAdapter);

        // Any item click sets the bean's cur_file_list to the adapter's list at that moment, so
        // getFieldBean reports what the adapter holds.
        mAdapter.setOnItemClickListener(new OnItemClickListener<UploadBean>() {
            @Override
            public void onItemClick(UploadBean entity, int position) {
                mFieldBean.setCur_file_list(mAdapter.getList());
            }
        });

        addView(view);
    }

    /**
     * A null list leaves the adapter untouched, so whatever it showed before stays on screen.
     */
    private void updateView() {
        if (mFieldBean.getCur_file_list() != null) {
            mAdapter.refreshData(mFieldBean.getCur_file_list());
        }
    }

    public void setCallback(CommonCallback<FieldBean> callback) {
        mCallback = callback;
    }

    /**
     * Replaces the stored bean wholesale, unlike CEditView.setData, which only updates the current
     * value.
     */
    public void setData(FieldBean bean) {
        mFieldBean = bean;
        updateView();
    }

    public void setField(FieldBean bean) {
        mFieldBean = bean;

        if (tv_tip != null) {
            tv_tip.setText(bean.getConfig().getName());
        }

        if (require != null && bean.getConfig().getIs_required() == 1) {
            require.setVisibility(View.VISIBLE);
        }
        updateView();
    }

    public FieldBean getFieldBean() {
        return mFieldBean;
    }

    public boolean checkValid() {
        // Both a null and an empty list count as missing; like the click handler, this needs
        // mFieldBean set.
        if (mFieldBean.getConfig().getIs_required() == 1 && (mFieldBean.getCur_file_list() == null || mFieldBean.getCur_file_list().size() == 0)) {
            ToastUtils.toast("请选择文件");
            return false;
        }

        return true;
    }
}
