/*
 * Edits a list of JpBean names in which the final entry is drawn as an add button and each earlier
 * entry as a text field with a delete button. Both buttons share one click listener, which tells
 * them apart by view id and reads the position from the view tag. Adding appends a fresh bean and
 * deleting drops one, each followed by a full refresh. A watcher writes typed text back into its
 * bean.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.JpBean;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

public class JpAdapter extends BaseRecycleViewAdapter<JpBean, RecyclerView.ViewHolder> {
    private View.OnClickListener mOnIClickListener = view -> {
        int pos = (int) view.getTag();
        JpBean bean = mList.get(pos);
        if (view.getId() == R.id.tv_add) {
            // Before adding, the last editable entry, at size minus two, must have a name; with
            // [A, B, last], B is checked. A list of one holds only the add row, so nothing is
            // checked.
            if (mList.size() > 1) {
                if (TextUtils.isEmpty(mList.get(mList.size() - 2).getName())) {
                    ToastUtils.toast("当前还存在未填写内容！");
                    return;
                }
            }
            // The new bean becomes the add row, and the former last entry turns into an editable
            // field on the refresh.
            mList.add(new JpBean());
            notifyDataSetChanged();
        } else if (view.getId() == R.id.btn_del) {
            mList.remove(pos);
            notifyDataSetChanged();
        }


    };

    public JpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the add row and type 1 an editable row; onCreateViewHolder inflates by
        // these values.
        if (position == mList.size() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AddVh(mInflater.inflate(R.layout.item_add_jp, parent, false));
        }
        return new Vh(mInflater.inflate(R.layout.item_edit_jp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof Vh) {
            ((Vh) holder).setData(mList.get(position), position, payload);
        } else if (holder instanceof AddVh) {
            ((AddVh) holder).setData(position, payload

            );
        }

    }

    class Vh extends RecyclerView.ViewHolder {
        @BindView(R.id.et_jp)
        EditText mEtJp;
        @BindView(R.id.btn_del)
        View mBtnJp;
        // watcher bound to the bean currently shown in this holder
        private TextWatcher mWatcher;

        public Vh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnJp.setOnClickListener(mOnIClickListener);
        }

        void setData(JpBean bean, int pos, Object payload) {

            mBtnJp.setTag(pos);
            if (payload == null) {
                // The old watcher must go first, or the setText below would write this bean's name
                // into the bean the holder showed before.
                if (mWatcher != null) {
                    mEtJp.removeTextChangedListener(mWatcher);
                }
                mWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bean.setName(s.toString());
                    }
                };
                mEtJp.addTextChangedListener(mWatcher);
            }
            // Runs after the watcher is attached, so it also writes the shown text back into the
            // bean, turning a null name into an empty string.
            mEtJp.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        }
    }

    class AddVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add)
        View mIvAdd;

        public AddVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIvAdd.setOnClickListener(mOnIClickListener);
        }

        void setData(int pos, Object payload) {
            // Needed even though adding ignores the position, because the shared listener casts
            // the tag to int before it checks the view id.
            mIvAdd.setTag(pos);

        }
    }
}
