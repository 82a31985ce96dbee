/*
 * Hosts a three-tab shopping cart with one cart fragment per vehicle category, and relays work
 * between the footer controls and whichever page is on screen. Fragments post EventBus events
 * (reload, address, edit, totals, selection), which are handled on the main thread and routed to
 * mFragments at the ViewPager's current index. Edits go out as PATCH requests, and deletions as a
 * chain of DELETE requests, one item at a time. Settlement collects checked items into listTemp,
 * which checkCommit and then commit both post, so settle must fill it first. The right title
 * button switches the footer between settle mode with totals and delete mode.
 */
package com.syrenia.jinzhangtong.activity;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.MyPagerAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CartAddressEvent;
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.beans.CartPriceNumEvent;
import com.syrenia.jinzhangtong.beans.CartSelEvent;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.beans.ShopCartEvent;
import com.syrenia.jinzhangtong.fragment.BaseCartFragment;
import com.syrenia.jinzhangtong.fragment.ShopCartFragment2;
import com.syrenia.jinzhangtong.listener.CommonCallBack2;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseActivity {

    /**
     * 购物车类型（3：电三，2：电二）
     */
    public static final String CAR_TYPE3 = "3";
    public static final String CAR_TYPE2 = "2";
    /**
     * Compared against the current fragment's getCar_type() in settle. For this type, one
     * page-wide address is stamped onto every selected item instead of requiring each item to
     * carry its own.
     */
    public static final String CAR_TYPE4 = "4";
    /**
     * Passed to the fragment of the third (配件) tab.
     */
    public static final String CAR_TYPE_PARTS = "5";

    @BindView(R.id.tableLayout)
    SlidingTabLayout mTableLayout;
    @BindView(R.id.mRight)
    TextView mMRight;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.cb_sel)
    CheckBox mCbSel;
    @BindView(R.id.tv_sel)
    TextView mTvSel;

    @BindView(R.id.btn_settle)
    TextView mBtnSettle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ll_num)
    LinearLayout mLlNum;

    /**
     * Order matches the tab titles in init, so the ViewPager's current item index selects the
     * fragment for every per-page operation below.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_shopcart;
    }

    @Override
    public void init() {
        // Titles pair by index with the fragments added below: 0 → type "3", 1 → type "2", 2 →
        // type "5".
        String[] mTitles = {"电三", "电二", "配件"};
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE3));
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE2));
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE_PARTS));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTableLayout.setViewPager(mViewPager, mTitles);
        // A limit of 3 keeps all three cart pages alive while switching tabs, so their loaded data
        // and selections persist.
        mViewPager.setOffscreenPageLimit(3);
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The footer totals belong to one page, so switching tabs asks the newly current
                // fragment to recount.
                countPriceAndNum();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Fires both on user taps and on programmatic setChecked from setSel; currentSel uses
        // partOperate to tell the two apart.
        mCbSel.setOnCheckedChangeListener((compoundButton, b) -> {
            currentSel(b);
        });

        EventBusUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        // Only the page on screen reloads; the other pages keep their loaded lists.
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment baseCartFragment = (BaseCartFragment) fragment;
            baseCartFragment.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddress(CartAddressEvent event){
        updateAddress(event.pos, event.address, event.addressId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEdit(CartEditGoodEvent event){
        // A null colour, factory or quantity here means keep the item's current value (see
        // editShop).
        editShop(event.bean2, event.pk_colorinfo, event.pk_factory, event.num, event.dialog, suc->{
            // A pos of -1 skips the row refresh, and the row is redrawn only after the server
            // accepted the change.
            if (event.pos != -1 && suc) {
                Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
                if(fragment instanceof BaseCartFragment){
                    BaseCartFragment baseCartFragment = (BaseCartFragment) fragment;
                    baseCartFragment.notifyItem(event.pos);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartPrice(CartPriceNumEvent event){
        updatePriceAndNumView(event.price, event.num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSel(CartSelEvent event){
        setSel(event.sel);
    }

    /**
     * 是否是局部操作全选选项
     */
    boolean partOperate;
    /**
     * Syncs the box with a fragment's reported selection state. If the box will actually flip,
     * partOperate is set so the change listener skips the select-all in currentSel; otherwise
     * unchecking one item would deselect every item. When the state already matches, setChecked
     * reports no change, so the flag must stay false.
     */
    public void setSel(boolean sel) {
        if(sel != mCbSel.isChecked()){
            partOperate = true;
        }
        mCbSel.setChecked(sel);
    }

    private void currentSel(boolean sel) {
        // Consumes the flag set by setSel so that exactly one programmatic change is ignored;
        // mTvSel keeps its label in that case.
        if (partOperate) {
            partOperate = false;
            return;
        }
        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartFragment2.selAll(sel);
            mTvSel.setText(sel ? "全不选" : "全选");
        }
    }

    /**
     * 编辑弹窗保存修改更新页面
     */
    public void editViewUpdate(ShopCartBean2 shopCartBean2, String pk_colorinfo, String pk_factory, String num) {
        // Writes the saved values onto the bean before handing it to the current page. The colour
        // goes through setPk_colorinfo_name here, whereas the non-dialog branch of editShop calls
        // setPk_colorinfo.
        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartBean2.setQuantity(num);
            shopCartBean2.setPk_colorinfo_name(pk_colorinfo);
            shopCartBean2.setPk_factory(pk_factory);
            shopCartFragment2.editViewUpdate(shopCartBean2);
        }
    }

    public void updateAddress(int pos, String address, String addressId) {
        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartFragment2.setAddress(pos, address, addressId);
        }
    }

    public void countPriceAndNum() {
        // The current fragment does the counting; the activity only forwards the request to the
        // page on screen.
        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartFragment2.countPriceAndNum();
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_settle, R.id.mLeftImg, R.id.mRight, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight:
                operate();
                break;
            case R.id.btn_delete:
                showDelete();
                break;
            case R.id.btn_settle:
                settle();
                break;
            case R.id.root:
                hintKbTwo();
                break;
        }
    }

    /**
     * True while the footer is in delete mode. It starts false, so the first press of mRight
     * enters delete mode and shows "取消".
     */
    private boolean mDel;

    private void operate() {
        mDel = !mDel;
        mMRight.setText(mDel ? "取消" : "编辑");
        // Delete mode hides the settle button and both totals, and leaving it restores them, so
        // the two branches must stay mirror images.
        if (mDel) {
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnSettle.setVisibility(View.GONE);
            mLlNum.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.GONE);
        } else {
            mBtnDelete.setVisibility(View.GONE);
            mBtnSettle.setVisibility(View.VISIBLE);
            mLlNum.setVisibility(View.VISIBLE);
            mLlPrice.setVisibility(View.VISIBLE);
        }
    }

    public void updatePriceAndNumView(String price, String num) {
        // For example, price "1200" and num "3" show as "￥1200" and "3辆".
        mTvPrice.setText(StringUtil.contact("￥", price));
        mTvNum.setText(StringUtil.contact(num, "辆"));
    }

    /**
     * 编辑
     */
    public void editShop(ShopCartBean2 shopCartBean2, String pk_colorinfo, String pk_factory, String num, boolean dialog, CommonCallBack2 commenCallBack) {
        // The loading dialog opened here is dismissed in both callbacks, after the caller's
        // callback has run.
        DialogUtils.loadingDialog(this);
        // One JSONObject is reused across edits and cleared first, so keys from an earlier edit
        // cannot carry into this request.
        if (mEditObject == null) {
            mEditObject = new JSONObject();
        } else {
            mEditObject.clear();
        }
        mEditObject.put("product_id", shopCartBean2.getProduct_id());
        mEditObject.put("goods_id", shopCartBean2.getGoods_id());
        // Null arguments fall back to the item's current values, so the PATCH body always carries
        // all five fields. For example, a quantity-only edit with num "2" sends the existing
        // colour and factory plus quantity "2".
        mEditObject.put("pk_colorinfo", pk_colorinfo == null ? shopCartBean2.getPk_colorinfo_name() : pk_colorinfo);
        mEditObject.put("pk_factory", pk_factory == null ? shopCartBean2.getPk_factory() : pk_factory);
        mEditObject.put("quantity", num == null ? shopCartBean2.getQuantity() : num);

        // The cart item's id goes in the path and the access token in the query string.
        String url = StringUtil.contact(Contains.CART_LIST, "/", shopCartBean2.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().patch(url, mEditObject, Tag, new Callback() {
            @Override
            public void onSuccess(String url, Object o) {
                ToastUtils.toast("修改成功");

                // A dialog edit goes through editViewUpdate, which updates the bean and asks the
                // page to refresh it. Otherwise only the non-empty values are copied onto the bean
                // in place.
                if (dialog) {
                    editViewUpdate(shopCartBean2, pk_colorinfo, pk_factory, num);
                } else {
                    if (!TextUtils.isEmpty(num)) shopCartBean2.setQuantity(num);
                    if (!TextUtils.isEmpty(pk_colorinfo)) shopCartBean2.setPk_colorinfo(pk_colorinfo);
                    if (!TextUtils.isEmpty(pk_factory)) shopCartBean2.setPk_factory(pk_factory);
                }
                // Totals are recounted only when a quantity was given and the item is currently
                // checked.
                if (!TextUtils.isEmpty(num) && shopCartBean2.isChecked())
                    countPriceAndNum();
                if (commenCallBack != null) commenCallBack.onCallBack(true);
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String url, Exception e) {
                // On failure the bean is left untouched and the caller receives false, so
                // onCartEdit skips the row refresh.
                if (commenCallBack != null) commenCallBack.onCallBack(false);
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 删除确认
     */
    private void showDelete() {
        // Both text styles are created once and reused, including by the abnormal-order dialog in
        // checkCommit.
        if (textInfo == null) {
            textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            canInfo = new TextInfo();
            canInfo.setFontColor(Color.parseColor("#333333"));
        }
        MessageDialog.show(this, "提示", "确定要移除吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    delete();
                    return false;
                })
                .setButtonTextInfo(canInfo)
                .setButtonPositiveTextInfo(textInfo);
    }

    /**
     * Deletes only the items the current page reports as selected. With none selected it shows a
     * toast and sends no request.
     */
    public void delete() {
        List<ShopCartBean2> list = null;

        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            list = shopCartFragment2.getSelList();
        }

        if (list == null || list.size() == 0) {
            ToastUtils.toast("还没有选择商品~");
            return;
        }
        // The loading dialog stays up across the whole chain and is dismissed once deleteCommit
        // passes the last index.
        DialogUtils.loadingDialog(this);
        deleteCommit(list, 0);
    }

    /**
     * Deletes one item per request and starts the next only from the previous callback, so
     * requests run strictly one after another. A failed delete also advances, so the rest of the
     * list is still attempted. With two items: index 0 deletes item 0, index 1 deletes item 1, and
     * index 2 reaches size 2 and finishes.
     */
    private void deleteCommit(List<ShopCartBean2> list, final int index) {
        // Final step: reload the current page, close the loading dialog, show the success toast
        // and reset both footer totals to "0".
        if (list.size() <= index) {
            Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof BaseCartFragment) {
                BaseCartFragment shopCartFragment2 = (BaseCartFragment) mFragments.get(mViewPager.getCurrentItem());
                shopCartFragment2.loadData();
            }
            DialogUtils.dismiss();
            ToastUtils.toast("删除成功~");

            updatePriceAndNumView("0", "0");
            return;
        }
        ShopCartBean2 bean2 = list.get(index);
        String url = StringUtil.contact(Contains.CART_LIST, "/", bean2.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
            @Override
            public void onSuccess(String url, Object o) {
                deleteCommit(list, index + 1);
            }

            @Override
            public void onFailed(String url, Exception e) {
                deleteCommit(list, index + 1);
            }
        });
    }

    /**
     * 结算
     */
    private void settle() {
        L.e("=======jsonArray0=");
        List<ShopCartBean2> allList = null;
        String car_type = "";
        String addressId = "";
        String remark = "";

        Fragment fragment = this.mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) mFragments.get(mViewPager.getCurrentItem());
            allList = shopCartFragment2.getAllList();
            car_type = shopCartFragment2.getCar_type();
            addressId = shopCartFragment2.getAddressId();
            remark = shopCartFragment2.getRemark();
        }
        // For car type "4", one page-wide address covers the order. For other types, each selected
        // item must already have its own address_id.
        boolean isCarType4 = car_type.equals(CAR_TYPE4);

        // listTemp is reused and cleared here, since checkCommit and commit post whatever it holds
        // when they run.
        if (listTemp == null) listTemp = new ArrayList<>();
        else listTemp.clear();
        boolean addressTip = false;
        for (ShopCartBean2 b : allList) {
            // Only checked entries whose getType() is 2 are submitted; other entries are skipped
            // even when checked.
            if (b.getType() == 2 && b.isChecked()) {
                if (isCarType4) b.setAddress_id(addressId);
                else if (TextUtils.isEmpty(b.getAddress_id())) addressTip = true;
                listTemp.add(b);
            }
        }
        if (listTemp.size() == 0) {
            ToastUtils.toast("还没有选择商品~");
            return;
        }
        // For example, type "4" with an empty page address stops here even when items were
        // selected.
        if (isCarType4) {
            if (TextUtils.isEmpty(addressId)) {
                ToastUtils.toast("请选择收货地址");
                return;
            }
        } else {
            if (addressTip) {
                ToastUtils.toast("请选择收货地址");
                return;
            }
        }

        checkCommit(addressId, remark);
        L.e("=======jsonArray2=" + JSONArray.toJSON(listTemp));
    }

    List<ShopCartBean2> listTemp;
    private JSONObject mEditObject;

    /**
     * Posts the selected items to CHECK_ORDER. When is_abnormal is 1, the server's message is
     * shown and the order goes ahead only on OK. Any other is_abnormal value commits directly,
     * while a response without that key commits nothing. A failed check still commits.
     */
    private void checkCommit(String addressId, String remark) {
        //检查订单
        String url = StringUtil.contact(Contains.CHECK_ORDER, "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().post(url, JSONArray.toJSONString(listTemp), Tag, new Callback() {
            @Override
            public void onSuccess(String url, Object o) {
                JSONObject object = JSON.parseObject(String.valueOf(o));
                if (object.containsKey("is_abnormal")) {
                    if (object.getIntValue("is_abnormal") == 1) {
                        MessageDialog.show(ShopCartActivity.this, "提示", object.getString("message"), "确定", "取消")
                                .setOnOkButtonClickListener((baseDialog, v) -> {
                                    commit(addressId, remark);
                                    return false;
                                })
                                .setButtonTextInfo(canInfo)
                                .setButtonPositiveTextInfo(textInfo);
                    } else {
                        commit(addressId, remark);
                    }
                }
            }

            @Override
            public void onFailed(String url, Exception e) {
                commit(addressId, remark);
            }
        });
    }

    /**
     * Sends listTemp again as the body when creating the order. A non-null response counts as
     * success: it reloads the current page through onShopCartEvent, which ignores its argument,
     * and shows the success dialog.
     */
    private void commit(String addressId, String remark) {
        DialogUtils.loadingDialog(this);
        //生成订单
        String url = StringUtil.contact(Contains.ORDER, "?access_token=", AppConfig.getInstance().getAccess_token(), "&addressId="
                , Uri.encode(addressId), "&remark=", Uri.encode(remark));
        // addressId and remark go into the query string percent-encoded; the selected items go in
        // the body.
        HttpUtils.getInstance().post(url, JSONArray.toJSONString(listTemp), Tag, new Callback() {
            @Override
            public void onSuccess(String url, Object o) {
                if (o != null) {
                    onShopCartEvent(null);
                    showConfirmSucDialog();
                } else {
                    ToastUtils.toast("下单失败");
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String url, Exception e) {
                // A failure only closes the loading dialog; no message is shown here.
                DialogUtils.dismiss();
            }
        });
    }

    public void showConfirmSucDialog() {
        // Confirming the tip opens the order page in a web view, with the access token in the
        // query string.
        DialogUtils.showTipDialog(this, "生成订单成功", () -> {
            WebViewActivityN.forward(this, StringUtil.contact(ConstKeys.CSURL, "html/order.html", "?access_token=", AppConfig.getInstance().getAccess_token()));
        });
    }

    /**
     * Built lazily in showDelete: textInfo colours the positive button and canInfo the other
     * button.
     */
    TextInfo textInfo, canInfo;
}
