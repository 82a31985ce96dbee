/*
 * Drives the editable cart list from ShopCartBean2 rows whose type picks a head, goods or foot
 * view. Check boxes, row clicks, the shared mRemark, notifyBot and mHandler come from
 * BaseShopCartAdapter; this class adds the spec and per-row address taps, quantity editing and the
 * spec text. A quantity change from the step buttons or from typing goes through the EditText
 * watcher into onNumTyped. That stores quantity_temp on the bean and posts a delayed message, so
 * only the last edit of a burst is sent. A page-wide address chosen in AddressDialogFragment is
 * applied to the checked goods rows by notifyAddress.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.fragment.AddressDialogFragment;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;

/**
 * Cart page rows: a group head (type 1) with its check box, goods rows (type 2) with check box,
 * spec, price, quantity and their own delivery address, and a foot (type 3) holding the order
 * remark, which is one text shared by every foot.
 */
public class ShopCartAdapter2 extends BaseShopCartAdapter {
    /** Message what of a pending quantity edit. */
    private static final int MSG_EDIT_NUM = 1;
    /** Typing pauses this long before the new quantity is sent. */
    private static final long EDIT_DELAY = 800;

    /** Address last picked for a single row; preselected for rows that have none yet. */
    private String mCurSelAddressId;

    public ShopCartAdapter2(Context context) {
        super(context);
        // Assigned here, before any holder exists, because each GoodsVh attaches this listener in
        // its constructor; tv_spec and tv_row_address both carry the row position as their tag.
        mOnClickListener = view -> {
            int pos = (int) view.getTag();
            ShopCartBean2 bean = mList.get(pos);
            int id = view.getId();
            if (id == R.id.tv_spec) {
                showSpecDialog(bean);
            } else if (id == R.id.tv_row_address) {
                // A row with no address of its own opens the dialog preselecting the last
                // single-row pick; until setCurSelAddressId is called, that is null.
                String addressId = TextUtils.isEmpty(bean.getAddress_id()) ? mCurSelAddressId : bean.getAddress_id();
                showAddressDialog(pos, addressId);
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 1 and 3 have their own holders; every other view type becomes a GoodsVh, and
        // onBindViewHolder relies on this by treating any other holder as a GoodsVh.
        if (viewType == 1) {
            return new HeadVh(mInflater.inflate(R.layout.item_cart_head, parent, false));
        } else if (viewType == 3) {
            return new FootVh(mInflater.inflate(R.layout.item_cart_foot, parent, false));
        }
        return new GoodsVh(mInflater.inflate(R.layout.item_cart_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopCartBean2 bean = mList.get(position);
        if (holder instanceof HeadVh) {
            ((HeadVh) holder).setData(bean, position);
        } else if (holder instanceof FootVh) {
            ((FootVh) holder).setData(position);
        } else {
            ((GoodsVh) holder).setData(bean, position);
        }
    }

    /**
     * Opens the address list for the whole page; the choice comes back as a CartAddressEvent with
     * pos -1.
     */
    public void showAddressDialog(String selAddressId) {
        showAddressDialog(-1, selAddressId);
    }

    private void showAddressDialog(int pos, String selAddressId) {
        AddressDialogFragment fragment = new AddressDialogFragment();
        fragment.setData(pos, selAddressId);
        // The cast requires mContext to be an AppCompatActivity.
        fragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AddressDialogFragment");
    }

    /**
     * Gives the page-wide address to every checked goods row.
     */
    public void notifyAddress(String addressId, String address) {
        for (int i = 0; i < mList.size(); i++) {
            ShopCartBean2 bean = mList.get(i);
            // Only checked goods rows (type 2) take the address; heads, feet and unchecked rows
            // keep theirs. Each changed row is redrawn on its own, with a payload.
            if (bean.getType() == 2 && bean.isChecked()) {
                bean.setAddress_id(addressId);
                bean.setAddress(address);
                notifyItemChanged(i, "payload");
            }
        }
    }

    public void setCurSelAddressId(String addressId) {
        mCurSelAddressId = addressId;
    }

    class HeadVh extends RecyclerView.ViewHolder {
        CheckBox mCbHead;
        TextView mTvTitle;

        HeadVh(View itemView) {
            super(itemView);
            mCbHead = itemView.findViewById(R.id.cb_head);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mCbHead.setOnClickListener(mOnCheckedChangeListener);
            itemView.setOnClickListener(mOnIClickListener);
        }

        void setData(ShopCartBean2 bean, int position) {
            mCbHead.setTag(position);
            // Setting the state here fires no listener, because the box listens for clicks, not
            // for check changes.
            mCbHead.setChecked(bean.isChecked());
            mTvTitle.setText(bean.getLast_title());
        }
    }

    class GoodsVh extends RecyclerView.ViewHolder {
        CheckBox mCbItem;
        ImageView mImg;
        TextView mTvTitle;
        TextView mTvSpec;
        TextView mTvPrice;
        EditText mEtNum;
        TextView mTvAddress;
        /**
         * Bean of the latest bind; onNumTyped writes to it and keys its pending message on it, so
         * an edit stays tied to the bean rather than to a position.
         */
        ShopCartBean2 mBean;
        /** Set while bind writes the quantity, so the watcher ignores it. */
        boolean mBinding;

        GoodsVh(View itemView) {
            super(itemView);
            mCbItem = itemView.findViewById(R.id.cb_item);
            mImg = itemView.findViewById(R.id.img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSpec = itemView.findViewById(R.id.tv_spec);
            mTvPrice = itemView.findViewById(R.id.tv_sell_price);
            mEtNum = itemView.findViewById(R.id.et_num);
            mTvAddress = itemView.findViewById(R.id.tv_row_address);
            mCbItem.setOnClickListener(mOnContentCheckedChangeListener);
            mTvSpec.setOnClickListener(mOnClickListener);
            mTvAddress.setOnClickListener(mOnClickListener);
            itemView.setOnClickListener(mOnIClickListener);
            // The buttons only rewrite the EditText; the watcher then treats the new text like
            // typed input.
            itemView.findViewById(R.id.btn_dec).setOnClickListener(v -> stepNum(-1));
            itemView.findViewById(R.id.btn_add).setOnClickListener(v -> stepNum(1));
            mEtNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mBinding) {
                        // Text is trimmed first, so " 5 " counts as 5.
                        onNumTyped(s.toString().trim());
                    }
                }
            });
        }

        void setData(ShopCartBean2 bean, int position) {
            mBean = bean;
            mCbItem.setTag(position);
            mTvSpec.setTag(position);
            mTvAddress.setTag(position);
            mCbItem.setChecked(bean.isChecked());
            GlideUtil.display(mContext, bean.getImg_url(), mImg);
            mTvTitle.setText(bean.getTitle());
            mTvSpec.setText(specText(bean));
            mTvPrice.setText(StringUtil.contact("￥", bean.getSell_price() == null ? "0" : bean.getSell_price()));
            mBinding = true;
            mEtNum.setText(bean.getQuantity());
            mBinding = false;
            // An empty or null address shows the prompt "请选择收货地址" in the same view that opens the
            // address dialog.
            mTvAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? "请选择收货地址" : bean.getAddress());
        }

        private void stepNum(int step) {
            // Text that is not a number counts as 0. Example: "3" with -1 gives 2; "1" with -1
            // gives 0, shown as 1; unparsable text with +1 gives 1.
            int num = parseNum(mEtNum.getText().toString().trim()) + step;
            // Never below one; the watcher sends the new value.
            mEtNum.setText(String.valueOf(Math.max(num, 1)));
            mEtNum.setSelection(mEtNum.getText().length());
        }

        /**
         * A positive quantity that differs from the saved one is kept in quantity_temp and sent
         * through mHandler once typing pauses. Any other text drops the send still pending.
         */
        private void onNumTyped(String text) {
            if (mBean == null || mHandler == null) {
                return;
            }
            // Matching on both what and the bean cancels only this row's pending send, so other
            // rows keep their own timers; without a handler, nothing is ever scheduled.
            mHandler.removeMessages(MSG_EDIT_NUM, mBean);
            int num = parseNum(text);
            // With a saved quantity of "3", typing "3" again sends nothing and typing "" or "0"
            // stops here as well; either way the earlier pending send is already gone. Typing "4"
            // stores "4" in quantity_temp.
            if (num <= 0 || String.valueOf(num).equals(mBean.getQuantity())) {
                return;
            }
            mBean.setQuantity_temp(String.valueOf(num));
            // The bean travels as msg.obj, which is also the key removeMessages matches on the
            // next edit, so each keystroke restarts the 800 ms wait.
            Message msg = Message.obtain(mHandler, MSG_EDIT_NUM, mBean);
            mHandler.sendMessageDelayed(msg, EDIT_DELAY);
        }
    }

    class FootVh extends RecyclerView.ViewHolder {
        EditText mEtRemark;
        int mPosition;
        boolean mBinding;

        FootVh(View itemView) {
            super(itemView);
            mEtRemark = itemView.findViewById(R.id.et_remark);
            mEtRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mBinding) {
                        // One remark goes with the order; the other feet show it too.
                        mRemark = s.toString();
                        notifyBot(mPosition);
                    }
                }
            });
        }

        void setData(int position) {
            mPosition = position;
            mBinding = true;
            // Written under mBinding so that showing the shared remark in a recycled foot is not
            // taken as a new edit.
            mEtRemark.setText(mRemark);
            mBinding = false;
        }
    }

    private static int parseNum(String text) {
        // Text longer than nine characters gives 0, which keeps Integer.parseInt inside int range,
        // since 999999999 is the largest nine-digit value; "1234567890" gives 0, which onNumTyped
        // ignores.
        return StringUtil.isInt(text) && text.length() <= 9 ? Integer.parseInt(text) : 0;
    }

    /** "factory colour 【spec no】spec text", leaving out the parts the row lacks. */
    private static String specText(ShopCartBean2 bean) {
        StringBuilder sb = new StringBuilder();
        appendPart(sb, bean.getPk_factory_name());
        appendPart(sb, bean.getPk_colorinfo_name());
        // Example: factory "A", colour "Red", spec no "12" and spec text "L" give "A Red 【12】L". A
        // null spec text after a spec no gives "【12】", and with no spec no only "L" is added.
        if (!TextUtils.isEmpty(bean.getSpec_no())) {
            appendPart(sb, StringUtil.contact("【", bean.getSpec_no(), "】", bean.getSpec_text() == null ? "" : bean.getSpec_text()));
        } else {
            appendPart(sb, bean.getSpec_text());
        }
        return sb.toString();
    }

    private static void appendPart(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        // Empty or null parts were skipped above, so spaces fall only between parts, never at the
        // ends or doubled.
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(part);
    }
}
