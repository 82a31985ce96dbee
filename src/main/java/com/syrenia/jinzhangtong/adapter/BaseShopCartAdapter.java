/*
 * Shared base for cart list adapters whose ShopCartBean2 rows have view type 1 (a merchant head),
 * 2 (a goods row) or 3 (a bottom row). Heads and goods belong to the same group when their last_id
 * values are equal. Checking a head sets every goods row in its group to match. Checking a goods
 * row may check or clear its head. Each change then calls countPriceA, which posts the new totals
 * and the all-selected state over the event bus. Edits leave as CartEditGoodEvent through
 * editShop, either directly or through messages on mHandler. When setBatchAddressData has been
 * called, newly checked rows with no address get the batch address.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.beans.CartPriceNumEvent;
import com.syrenia.jinzhangtong.beans.CartSelEvent;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.fragment.CartGoodsSpecDialogFragment;
import com.syrenia.jinzhangtong.utils.BigDecimalUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;

public abstract class BaseShopCartAdapter extends BaseRecycleViewAdapter<ShopCartBean2, RecyclerView.ViewHolder> {

    protected String mRemark = "";
    private boolean mCkBatchAddress;
    private String mAddressId;
    private String mAddress;
    /**
     * Hides the soft keyboard; mContext must be a BaseActivity or the cast throws.
     */
    protected View.OnClickListener mOnIClickListener = view -> {
        ((BaseActivity) mContext).hintKbTwo();
    };

    //选中商家监听
    protected View.OnClickListener mOnCheckedChangeListener = view -> {
        // The row position comes from the view tag set at bind time, so the tag must be an
        // Integer.
        int pos = (int) view.getTag();
        final ShopCartBean2 headBean = mList.get(pos);
        headBean.setChecked(!headBean.isChecked());
        // The "payload" argument asks for a partial rebind of the row instead of a full one.
        notifyItemChanged(pos, "payload");
        for (int i = 0; i < mList.size(); i++) {
            final ShopCartBean2 bean2 = mList.get(i);
            // Only type 2 rows with the head's last_id follow it, and the head's last_id must not
            // be null.
            if (bean2.getType() == 2 && headBean.getLast_id().equals(bean2.getLast_id())) {
                bean2.setChecked(headBean.isChecked());
                // The batch address is filled only when checking, only when the flag is on, and
                // only into rows with an empty address id. Empty batch values are skipped one by
                // one.
                if (headBean.isChecked() && TextUtils.isEmpty(bean2.getAddress_id())&& mCkBatchAddress) {
                    if (!TextUtils.isEmpty(mAddressId)) {
                        bean2.setAddress_id(mAddressId);
                    }
                    if (!TextUtils.isEmpty(mAddress)) {
                        bean2.setAddress(mAddress);
                    }
                }
                notifyItemChanged(i, "payload");
            }
        }
        //计算价格
        countPriceA();
    };
    //选中内容
    protected View.OnClickListener mOnContentCheckedChangeListener = view -> {
        int pos = (int) view.getTag();
        ShopCartBean2 contentBean = mList.get(pos);
        contentBean.setChecked(!contentBean.isChecked());
        // The same batch-address rule as for heads applies to a single goods row being checked.
        if (contentBean.isChecked() && TextUtils.isEmpty(contentBean.getAddress_id()) && mCkBatchAddress) {
            if (!TextUtils.isEmpty(mAddressId)) {
                contentBean.setAddress_id(mAddressId);
            }
            if (!TextUtils.isEmpty(mAddress)) {
                contentBean.setAddress(mAddress);
            }
        }
        notifyItemChanged(pos, "payload");
        //判断是否需要联动商家
        boolean allCheck = true;
        // posHead stays 0 unless a type 1 row of the group is seen before the scan stops. Example:
        // for rows [head A, A1 checked, A2], checking A2 records the head at 0, finds no unchecked
        // sibling, and checks row 0.
        int posHead = 0;
        for (int i = 0; i < mList.size(); i++) {
            final ShopCartBean2 bean2 = mList.get(i);
            if (bean2.getLast_id().equals(contentBean.getLast_id())) {
                // On uncheck, the loop clears the first type 1 row of the group and stops.
                if (!contentBean.isChecked()) {
                    //取消全选要取消对应的商家
                    if (bean2.getType() == 1) {
                        bean2.setChecked(false);
                        notifyItemChanged(i, "payload");
                        break;
                    }
                } else {
                    //选中时对应商家要被选中
                    if (bean2.getType() == 1) {
                        posHead = i;
                    }
                    // The first unchecked sibling ends the scan with allCheck false, so the head
                    // is left as it was.
                    if (!bean2.isChecked() && bean2.getType() == 2) {
                        allCheck = false;
                        break;
                    }
                }
            }
        }
        // This runs only when the goods row was checked and none of its group's goods rows scanned
        // were unchecked.
        if (allCheck && contentBean.isChecked()) {
            final ShopCartBean2 headBean = mList.get(posHead);
            headBean.setChecked(contentBean.isChecked());
            notifyItemChanged(posHead, "payload");
        }
        countPriceA();
    };
    //编辑内容
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            ShopCartBean2 shopCartBean2 = (ShopCartBean2) msg.obj;
            editShop(shopCartBean2, null, null, shopCartBean2.getQuantity_temp(), -1);
        }
    };
    protected View.OnClickListener mOnClickListener;
    CartGoodsSpecDialogFragment mCartGoodsSpecDialogFragment;
    public BaseShopCartAdapter(Context context) {
        super(context);
    }

    /**
     * The flag is always replaced. The id and address are replaced only by non-empty values, so
     * earlier values survive empty input.
     */
    public void setBatchAddressData(boolean ckGroupAddress, String groupAddressId, String groupAddress) {
        mCkBatchAddress = ckGroupAddress;
        if (!TextUtils.isEmpty(groupAddressId)) {
            mAddressId = groupAddressId;
        }
        if (!TextUtils.isEmpty(groupAddress)) {
            mAddress = groupAddress;
        }
    }

    /**
     * Drops pending edit messages. mHandler is null afterwards, so later senders must check it
     * first.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 计算选中商品的价格、数量及是否全选
     */
    public void countPriceA() {
        // Totals are kept as decimal strings, the price at two decimal places. For example,
        // quantities 2 and 3 at prices 10 and 4 give price 32 and num "5".
        String price = "0";
        String num = "0";
        // allSel becomes false for a null or empty list, or for any unchecked type 2 row. A
        // non-empty list with no type 2 rows still reports true.
        boolean allSel = true;
        if (null != mList) {
            if (mList.size() > 0) {
                for (ShopCartBean2 b : mList) {
                    //商品有没有被选中
                    if (b.isChecked() && 2 == b.getType()) {
                        // Unit price times quantity, rounded to two decimals, before it is added
                        // to the running price.
                        String p = BigDecimalUtils.mul(b.getQuantity(), b.getSell_price(), 2);//单价*数量
                        price = BigDecimalUtils.add(p, price, 2);//每个商品相加
                        // Quantities are summed with no decimal places.
                        num = BigDecimalUtils.add(b.getQuantity(), num, 0);
                    }
                    if (!b.isChecked() && 2 == b.getType()) {
                        allSel = false;
                    }
                }
            } else {
                allSel = false;
            }
        } else {
            allSel = false;
        }
        //发送消息到购物车界面修改价格
        EventBusUtil.post(new CartPriceNumEvent(price, num));
        EventBusUtil.post(new CartSelEvent(allSel));
    }

    /**
     * 计算选中商品的价格和数量
     */
    public void countPrice() {
        // Computes the same totals as countPriceA but posts no all-selected event.
        String price = "0";
        String num = "0";
        if (null != mList) {
            for (ShopCartBean2 b : mList) {
                if (b.isChecked() && 2 == b.getType()) {
                    String p = BigDecimalUtils.mul(b.getQuantity(), b.getSell_price(), 2);
                    price = BigDecimalUtils.add(p, price, 2);
                    num = BigDecimalUtils.add(b.getQuantity(), num, 0);
                }
            }
        }
        //发送消息到购物车界面修改价格
        EventBusUtil.post(new CartPriceNumEvent(price, num));
    }

    /**
     * 编辑内容
     *
     * @param bean2 内容
     */
    public void editShop(final ShopCartBean2 bean2, String pk_colorinfo, String pk_factory, String num,int pos) {
        //--修改清单的颜色和厂家
        //编辑清单
        EventBusUtil.post(new CartEditGoodEvent(bean2, pk_colorinfo, pk_factory, num,false,pos));
    }

    protected void showSpecDialog(ShopCartBean2 bean2) {
        // A single dialog is created on first use and reused. Each call replaces its data and
        // shows it again with the same tag, and mContext must be an AppCompatActivity.
        if (null == mCartGoodsSpecDialogFragment) {
            mCartGoodsSpecDialogFragment = new CartGoodsSpecDialogFragment();
            mCartGoodsSpecDialogFragment.setData(bean2);
            mCartGoodsSpecDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "GoodsSpecDialogFragment");
        } else {
            mCartGoodsSpecDialogFragment.setData(bean2);
            mCartGoodsSpecDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "GoodsSpecDialogFragment");
        }

    }

    /**
     * Refreshes every type 3 row except curPos, which the caller presumably refreshes itself.
     */
    protected void notifyBot(int curPos) {
        //通知底部刷新
        for (int i = 0; i < mList.size(); i++) {
            ShopCartBean2 bean2 = mList.get(i);
            if (bean2.getType() == 3 && i != curPos) {
                notifyItemChanged(i, "payload");
            }
        }
    }

    public String getRemark() {
        return mRemark;
    }

    @Override
    public int getItemViewType(int position) {
        ShopCartBean2 bean2 = mList.get(position);
        // The row's bean type is the view type, so subclasses build holders for types 1, 2 and 3.
        return bean2.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
