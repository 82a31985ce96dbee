/*
 * Extends the shared cart fragment with a tappable address label. A tap opens an address dialog
 * seeded with the current address id. setAddress stores the picked id and shows its text, and
 * getAddressId and getRemark expose the selection and the adapter's remark. Each time the page
 * becomes visible it shows a loading dialog and reloads, and its adapter is released when the view
 * is destroyed.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.ShopCartAdapter2_4;
import com.syrenia.jinzhangtong.utils.DialogUtils;

public class ShopCartFragment2_4 extends BaseCartFragment {


    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Address id last passed to setAddress, null until then; it is handed to the address dialog on
     * every open.
     */
    private String mAddressId;

    public ShopCartFragment2_4() {

    }

    /**
     * Stores the type under the "type" argument key. The constructor stays empty because the
     * framework recreates fragments through it and restores these arguments from the bundle.
     */
    public static ShopCartFragment2_4 newInstance(String type) {
        ShopCartFragment2_4 fragment = new ShopCartFragment2_4();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_cart4;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created after super.initView() and assigned to the inherited field that getRemark and
        // onDestroyView read.
        mShopCartAdapter = new ShopCartAdapter2_4(mContext);
        mRecyclerView.setAdapter(mShopCartAdapter);
    }

    @Override
    public void setAddress(int pos, String address, String addressId) {
        mAddressId = addressId;
        mTvAddress.setText(address);
    }

    @Override
    public String getRemark() {
        if (mShopCartAdapter == null) {
            return null;
        }
        return mShopCartAdapter.getRemark();
    }

    @Override
    public String getAddressId() {
        return mAddressId;
    }

    @Override
    public void visibleForUser() {
        // Runs on every visibility, not only the first, so the cart is refetched each time the
        // page is shown.
        super.visibleForUser();
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    @OnClick({R.id.tv_address})
    public void onViewClicked() {
        showAddressDialog();
    }

    AddressDialogFragment mAddressDialogFragment;

    /**
     * 显示地址选择框
     */
    private void showAddressDialog() {
        // One dialog instance is reused across taps. Both branches re-apply the current address id
        // before showing, so a change made since the last open is passed in; the first argument is
        // always 0 here.
        if (mAddressDialogFragment == null) {
            mAddressDialogFragment = new AddressDialogFragment();
            mAddressDialogFragment.setData(0, mAddressId);
            mAddressDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AddressDialogFragment");
        } else {
            mAddressDialogFragment.setData(0, mAddressId);
            mAddressDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AddressDialogFragment");
        }
    }


    @Override
    public void onDestroyView() {
        if (mShopCartAdapter != null) {
            mShopCartAdapter.release();
        }
        super.onDestroyView();
    }
}
