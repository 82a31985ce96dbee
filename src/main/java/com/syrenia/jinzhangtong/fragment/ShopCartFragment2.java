/*
 * Shows one tab of the cart, for the car type stored under "type" in its arguments, using a
 * ShopCartAdapter2 list. The parent ShopCartFragment sends it address picks: position -1 sets one
 * address for the whole tab, and any other position sets that row's address. It reloads its data
 * each time it becomes visible. getRemark reads from the adapter, and getAddressId returns an
 * empty string.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.ShopCartAdapter2;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;

public class ShopCartFragment2 extends BaseCartFragment {

    @BindView(R.id.cb_sel)
    CheckBox mCbSel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_set)
    TextView mTvSet;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_cart;
    }

    public static ShopCartFragment2 newInstance(String type) {
        ShopCartFragment2 shopCartFragment2 = new ShopCartFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        shopCartFragment2.setArguments(bundle);
        return shopCartFragment2;
    }

    @Override
    protected void initView() {
        super.initView();
        mShopCartAdapter = new ShopCartAdapter2(mContext);
        mRecyclerView.setAdapter(mShopCartAdapter);
    }

    private String mSelAddressId;
    private String mSelAddress;

    @Override
    public void setAddress(int pos, String address, String addressId) {
        // Position -1 means a batch address: it is stored, shown in the header and passed to the
        // adapter so each row takes it.
        if (pos == -1) {
            mSelAddressId = addressId;
            mSelAddress = address;
            mTvAddress.setText(address);
            mShopCartAdapter.setBatchAddressData(true, mSelAddressId, mSelAddress);
            ((ShopCartAdapter2) mShopCartAdapter).notifyAddress(mSelAddressId, mSelAddress);
        } else if (mShopCartAdapter != null) {
            // Otherwise only the row at pos gets the address, and it is redrawn with a partial
            // "payload" update instead of a full rebind.
            ShopCartBean2 bean2 = mShopCartAdapter.getList().get(pos);
            bean2.setAddress(address);
            bean2.setAddress_id(addressId);
            ((ShopCartAdapter2) mShopCartAdapter).setCurSelAddressId(addressId);
            mShopCartAdapter.notifyItemChanged(pos, "payload");
        }
    }

    @OnClick(R.id.tv_set)
    public void onViewClicked() {
        if (mShopCartAdapter != null) {
            ((ShopCartAdapter2) mShopCartAdapter).showAddressDialog(mSelAddressId);
        }
    }

    @Override
    public void visibleForUser() {
        super.visibleForUser();
        loadData();
    }

    @Override
    public String getRemark() {
        // Returns an empty remark until the adapter exists, that is, before initView has run.
        if (mShopCartAdapter != null) {
            return ((ShopCartAdapter2) mShopCartAdapter).getRemark();
        }
        return "";
    }

    @Override
    public String getAddressId() {
        return "";
    }
}
