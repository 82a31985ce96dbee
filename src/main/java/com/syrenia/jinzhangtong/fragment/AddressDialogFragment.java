/*
 * Shows a bottom-anchored list dialog of addresses fetched from ADDRESS_LIST and checks the row
 * whose id was passed in through setData. Clicking a row updates mSelAddressId. Confirm takes the
 * adapter's checked address and posts a CartAddressEvent carrying the stored position, a joined
 * display text and the id, then dismisses. The fragment registers with the event bus so that any
 * AddressEvent reloads the list. The add button opens AddressActivity. setData should run before
 * onActivityCreated so the first load can pre-check the row.
 */
package com.syrenia.jinzhangtong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.AddressActivity;
import com.syrenia.jinzhangtong.adapter.AddressListAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.AddressBean;
import com.syrenia.jinzhangtong.beans.AddressEvent;
import com.syrenia.jinzhangtong.beans.CartAddressEvent;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择地址
 */
public class AddressDialogFragment extends AbsDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AddressListAdapter mAddressListAdapter;
    /**
     * Set only by setData and echoed back unchanged in the CartAddressEvent, so the receiver knows
     * which entry the chosen address belongs to.
     */
    private int mCartSelPos;
    /**
     * The id to check when the list loads; each row click overwrites it, so a reload triggered by
     * AddressEvent keeps the latest clicked row checked.
     */
    private String mSelAddressId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_address_list;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {//设置弹窗大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with a height of the screen height minus 160dp converted by DpUtil, leaving
        // that strip above the dialog, which is anchored to the bottom edge.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(160);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAddressListAdapter = new AddressListAdapter(mContext);
        mAddressListAdapter.setOnItemClickListener((bean, position) -> mSelAddressId = bean.getId());
        mRecyclerView.setAdapter(mAddressListAdapter);

        DialogUtils.loadingDialog(mContext);
        loadData();

        // Registration lets onAddressEvent receive posted AddressEvent objects on the main thread.
        EventBusUtil.register(this);
    }

    /**
     * Reloads the whole list whenever any AddressEvent is posted; the event's contents are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event){
        loadData();
    }
    /**
     * Stores the position and id that load and confirm use; a call made after the first load
     * affects only later reloads and the next confirm.
     */
    public void setData(int selPos, String addressId){
        mCartSelPos = selPos;
        mSelAddressId = addressId;
    }

    private void loadData() {
        DialogUtils.loadingDialog(mContext);
        HttpUtils.getInstance().get(Contains.ADDRESS_LIST, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject jsonObject = JSON.parseObject(o.toString());
                // Only code 200 replaces the list; any other code leaves the rows already shown
                // and just closes the loading dialog.
                if (jsonObject.getIntValue("code") == 200){
                    List<AddressBean> beanList = JSON.parseArray(jsonObject.getString("data"), AddressBean.class);
                    // With no selected id the beans keep their checked values as parsed; otherwise
                    // every row whose id matches is checked, every other row is unchecked, and the
                    // adapter's last position is set to the last match.
                    if (!TextUtils.isEmpty(mSelAddressId)){
                        for (int i = 0; i < beanList.size(); i++) {
                            AddressBean addressBean = beanList.get(i);
                            if (mSelAddressId.equals(addressBean.getId())){
                                addressBean.setChecked(true);
                                mAddressListAdapter.setLastPos(i);
                            }else {
                                addressBean.setChecked(false);
                            }
                        }
                    }
                    mAddressListAdapter.refreshData(beanList);
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure only the loading dialog is closed, and the list keeps whatever it
                // showed before.
                DialogUtils.dismiss();
            }
        });
    }

    private void confirm() {
        // The chosen address comes from the adapter's checked item, not from mSelAddressId, so a
        // click the adapter did not record as checked is not used.
        AddressBean checkedBean = mAddressListAdapter.getCheckAddress();
        if (checkedBean == null){
            ToastUtils.toast("请选择收货地址");
            return;
        }

        // StringUtil.contact builds the display text from the name, mobile, a line break, area and
        // address. The event then carries mCartSelPos, that text and the address id.
        CartAddressEvent event = new CartAddressEvent(mCartSelPos,
                StringUtil.contact(checkedBean.getAccept_name(), checkedBean.getMobile(), "\n", checkedBean.getArea(), checkedBean.getAddress()),
                checkedBean.getId());
        EventBusUtil.post(event);
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_add_address:
                // Opens the address screen without waiting for a result; the list here refreshes
                // only if an AddressEvent is posted later.
                Intent intent = new Intent(mContext, AddressActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
