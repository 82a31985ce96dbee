/*
 * Runs the shopping cart screen: three ShopCartFragment2 pages, one per car type, sit in a
 * ViewPager under a shared bottom bar for select-all, totals, edit/delete and checkout. Each
 * action goes to the child page that is current, found by indexing mFragments with the pager's
 * current item, and that child's rows, address and remark feed the server calls. Row-level changes
 * arrive as EventBus events, and most handlers ignore them unless this fragment is resumed.
 * Deletion sends one DELETE request per selected row, in order. Checkout posts the chosen rows,
 * kept in listTemp, first to an order check endpoint and then to the order endpoint.
 */
package com.syrenia.jinzhangtong.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.adapter.MyPagerAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.CartAddressEvent;
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.beans.CartPriceNumEvent;
import com.syrenia.jinzhangtong.beans.CartSelEvent;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.beans.ShopCartEvent;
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
 * 购物车fragment
 */

public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.mRight)
    TextView mMRight;
    @BindView(R.id.cb_sel)
    CheckBox mCbSel;
    @BindView(R.id.tv_sel)
    TextView mTvSel;

    @BindView(R.id.btn_settle)
    TextView mBtnSettle;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.ll_num)
    LinearLayout mLlNum;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tableLayout)
    SlidingTabLayout mTableLayout;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;

    /**
     * 电三
     */
    public static final String CAR_TYPE3 = "3";
    /**
     * 电二
     */
    public static final String CAR_TYPE2 = "2";
    /**
     * Car type that takes the settle path where the tab's single address is written onto every
     * checked row, instead of each row needing its own address.
     */
    public static final String CAR_TYPE4 = "4";
    /**
     * 配件
     */
    public static final String CAR_TYPE_PARTS = "5";

    @Override
    public int setLayoutResourceId() {
        return R.layout.fragment_shopcart;
    }

    /**
     * Edit mode flag, flipped by operate(); true shows the delete button in place of settle and
     * the totals.
     */
    private boolean mDel;
    /**
     * Request body for editShop, reused across calls and cleared before each one.
     */
    private JSONObject mEditObject;
    /**
     * Child pages in tab order, matching the titles in initView; each lookup indexes this list
     * with mViewPager.getCurrentItem().
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private MyPagerAdapter mAdapter;

    @Override
    public void initView() {
        String[] mTitles = {"电三", "电二", "配件"};
        // The three pages use types "3", "2" and "5", in the same order as the titles.
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE3));
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE2));
        mFragments.add(ShopCartFragment2.newInstance(CAR_TYPE_PARTS));

        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);

        mTableLayout.setViewPager(mViewPager, mTitles);
        // With three pages, a limit of 3 keeps every page alive, so a tab's selection and address
        // survive swiping to another tab.
        mViewPager.setOffscreenPageLimit(3);
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Totals on the bottom bar belong to one tab, so they are recomputed for the tab
                // just selected.
                countPriceAndNum();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // User taps and setSel() both end up here; currentSel uses partOperate to tell them apart.
        mCbSel.setOnCheckedChangeListener((compoundButton, b) -> currentSel(b));
        EventBusUtil.register(this);
    }

    @Override
    public void visibleForUser() {
        super.visibleForUser();
        // Reloads the page the user is looking at each time the cart becomes visible.
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment baseCartFragment = (BaseCartFragment) fragment;
            baseCartFragment.loadData();
        }
    }

    /**
     * Reloads the current tab. Unlike the other handlers it has no isResumed() check, and commit()
     * calls it directly with null, which is possible because the event is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment baseCartFragment = (BaseCartFragment) fragment;
            baseCartFragment.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddress(CartAddressEvent event) {
        // Row events belong to the cart on screen: with ShopCartActivity on top this tab is paused.
        if (!isResumed()) return;
        updateAddress(event.pos, event.address, event.addressId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEdit(CartEditGoodEvent event) {
        if (!isResumed()) return;
        // Sends the edit to the server; the row is redrawn only when the event carries a real
        // position (not -1) and the request succeeded.
        editShop(event.bean2, event.pk_colorinfo, event.pk_factory, event.num, event.dialog, suc -> {
            if (event.pos != -1 && suc) {
                Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
                if (fragment instanceof BaseCartFragment) {
                    BaseCartFragment baseCartFragment = (BaseCartFragment) fragment;
                    baseCartFragment.notifyItem(event.pos);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartPrice(CartPriceNumEvent event) {
        if (!isResumed()) return;
        updatePriceAndNumView(event.price, event.num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSel(CartSelEvent event) {
        if (!isResumed()) return;
        setSel(event.sel);
    }

    /**
     * Set when a change to the select-all box comes from code (setSel) rather than a tap, so the
     * listener skips pushing select-all down to the rows.
     */
    boolean partOperate;

    public void setSel(boolean sel) {
        // CompoundButton fires its listener only when the state really changes, so the flag is set
        // only then; setting it on a no-op would leave it true and swallow the user's next tap.
        if (sel != mCbSel.isChecked()) {
            partOperate = true;
        }
        mCbSel.setChecked(sel);
    }

    private void currentSel(boolean sel) {
        // The change came from a child reporting its selection, so only the label is updated and
        // the flag is consumed.
        if (partOperate) {
            partOperate = false;
            mTvSel.setText(sel ? "全不选" : "全选");
            return;
        }
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            // A real tap selects or clears every row of the current tab only.
            shopCartFragment2.selAll(sel);
            mTvSel.setText(sel ? "全不选" : "全选");
        }
    }

    /**
     * Copies the new quantity, color and factory into the bean before the current page redraws it;
     * the values are copied as passed, null included.
     */
    public void editViewUpdate(ShopCartBean2 shopCartBean2, String pk_colorinfo, String pk_factory, String num) {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartBean2.setQuantity(num);
            shopCartBean2.setPk_colorinfo_name(pk_colorinfo);
            shopCartBean2.setPk_factory(pk_factory);
            shopCartFragment2.editViewUpdate(shopCartBean2);
        }
    }

    public void updateAddress(int pos, String address, String addressId) {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartFragment2.setAddress(pos, address, addressId);
        }
    }

    public void countPriceAndNum() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            shopCartFragment2.countPriceAndNum();
        }
    }

    /**
     * 编辑
     */
    private void operate() {
        mDel = !mDel;
        mMRight.setText(mDel ? "取消" : "编辑");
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
        // Example: price "1200.00" and num "3" show as "￥1200.00" and "3辆".
        mTvPrice.setText(StringUtil.contact("￥", price));
        mTvNum.setText(StringUtil.contact(num, "辆"));
    }

    @OnClick({R.id.mLeftImg, R.id.mRight, R.id.btn_settle, R.id.btn_delete, R.id.rl_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRight:
                operate();
                break;
            case R.id.btn_settle:
                settle();
                break;
            case R.id.btn_delete:
                showDelete();
                break;
        }
    }

    /**
     * @param shopCartBean2 商品实体类
     * @param pk_colorinfo  颜色
     * @param pk_factory    工厂
     * @param num           数量
     */
    public void editShop(ShopCartBean2 shopCartBean2, String pk_colorinfo, String pk_factory, String num, boolean dialog, CommonCallBack2 commenCallBack) {
        // A null pk_colorinfo, pk_factory or num means "keep the bean's current value" in the
        // request body. For example, changing only the quantity to "2" sends the bean's own color
        // and factory with quantity "2".
        DialogUtils.loadingDialog(mContext);
        if (mEditObject == null) {
            mEditObject = new JSONObject();
        } else {
            mEditObject.clear();
        }
        mEditObject.put("product_id", shopCartBean2.getProduct_id());
        mEditObject.put("goods_id", shopCartBean2.getGoods_id());
        mEditObject.put("pk_colorinfo", pk_colorinfo == null ? shopCartBean2.getPk_colorinfo_name() : pk_colorinfo);
        mEditObject.put("pk_factory", pk_factory == null ? shopCartBean2.getPk_factory() : pk_factory);
        mEditObject.put("quantity", num == null ? shopCartBean2.getQuantity() : num);

        // PATCH goes to the cart item URL built from the row id, with the access token as a query
        // parameter.
        String url = StringUtil.contact(Contains.CART_LIST, "/", shopCartBean2.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().patch(url, mEditObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("修改成功");
                // Dialog edits redraw the row through editViewUpdate; other edits only copy the
                // non-empty values into the bean, and here color goes to setPk_colorinfo rather
                // than setPk_colorinfo_name.
                if (dialog) {
                    editViewUpdate(shopCartBean2, pk_colorinfo, pk_factory, num);
                } else {
                    if (!TextUtils.isEmpty(num)) {
                        shopCartBean2.setQuantity(num);
                    }
                    if (!TextUtils.isEmpty(pk_colorinfo)) {
                        shopCartBean2.setPk_colorinfo(pk_colorinfo);
                    }
                    if (!TextUtils.isEmpty(pk_factory)) {
                        shopCartBean2.setPk_factory(pk_factory);
                    }
                }
                // Totals change only when the quantity changed and the row counts toward them,
                // meaning it is checked.
                if (!TextUtils.isEmpty(num) && shopCartBean2.isChecked()) {
                    countPriceAndNum();
                }
                if (commenCallBack != null) {
                    commenCallBack.onCallBack(true);
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (commenCallBack != null) {
                    commenCallBack.onCallBack(false);
                }
                DialogUtils.dismiss();

            }
        });
    }

    /**
     * Button styles for confirm dialogs: red for the positive button, grey for the other. They are
     * created on the first delete prompt, and checkCommit's dialog reuses them.
     */
    TextInfo textInfo, canInfo;

    private void showDelete() {
        if (textInfo == null) {
            (textInfo = new TextInfo()).setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            (canInfo = new TextInfo()).setFontColor(Color.parseColor("#333333"));
        }
        MessageDialog.show((AppCompatActivity) mContext, "提示", "确定要移除吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    delete();
                    // Returning false lets the dialog close after the OK click.
                    return false;
                }).setButtonTextInfo(canInfo)
                .setButtonPositiveTextInfo(textInfo);
    }

    /**
     * Set when any single DELETE in the current chain fails; it decides the final toast and
     * whether the totals are reset.
     */
    private boolean mDeleteFailed;

    /**
     * 删除
     */
    public void delete() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        List<ShopCartBean2> list = null;
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) fragment;
            list = shopCartFragment2.getSelList();
        }
        if (list == null || list.size() == 0) {
            ToastUtils.toast( "还没有选择商品~");
            return;
        }
        DialogUtils.loadingDialog(mContext);
        // Cleared before each chain so an earlier failed delete does not affect this one.
        mDeleteFailed = false;
        deleteCommit(list, 0);
    }

    /**
     * Deletes list entries one request at a time: each callback, success or failure, moves on to
     * index + 1, so a failure never stops the chain. Example with three rows where the second
     * fails: indexes 0, 1 and 2 are sent, index 3 reaches the size and ends the chain with
     * "删除失败~", and the totals are left unchanged.
     */
    private void deleteCommit(List<ShopCartBean2> list, int index) {
        if (list.size() <= index) {
            Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof BaseCartFragment) {
                // After all deletions the current tab reloads. The totals are reset to 0 only if
                // every deletion succeeded.
                BaseCartFragment shopCartFragment2 = (BaseCartFragment) mFragments.get(mViewPager.getCurrentItem());
                shopCartFragment2.loadData();
            }
            DialogUtils.dismiss();
            if (mDeleteFailed) {
                ToastUtils.toast("删除失败~");
            } else {
                ToastUtils.toast("删除成功~");
                updatePriceAndNumView("0", "0");
            }
            return;
        }
        ShopCartBean2 bean2 = list.get(index);
        String url = StringUtil.contact(Contains.CART_LIST, "/", bean2.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        // Captured as a final local so the anonymous callbacks can use the next index.
        int finalIndex = index + 1;
        HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                deleteCommit(list, finalIndex);
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mDeleteFailed = true;
                deleteCommit(list, finalIndex);
            }
        });
    }

    /**
     * Rows chosen for checkout; settle fills it, and checkCommit and commit both send it as the
     * JSON body.
     */
    List<ShopCartBean2> listTemp;

    /**
     * 结算
     */
    private void settle() {

        L.e("=======jsonArray0=");
        List<ShopCartBean2> allList = null;
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        String addressId = "";
        String remark = "";
        boolean isCarType4 = false;
        if (fragment instanceof BaseCartFragment) {
            BaseCartFragment shopCartFragment2 = (BaseCartFragment) mFragments.get(mViewPager.getCurrentItem());
            allList = shopCartFragment2.getAllList();
            String car_type = shopCartFragment2.getCar_type();
            addressId = shopCartFragment2.getAddressId();
            remark = shopCartFragment2.getRemark();
            // Only a CAR_TYPE4 tab uses the tab-wide address from getAddressId(); other tabs need
            // an address on each row.
            isCarType4 = car_type.equals(CAR_TYPE4);
        }

        if (listTemp == null) {
            listTemp = new ArrayList<>();
        } else {
            listTemp.clear();
        }
        boolean addressTip = false;
        for (ShopCartBean2 b : allList) {
            // Only rows of type 2 that are checked are ordered. For a non-type-4 tab, one such row
            // without address_id is enough to block checkout.
            if (b.getType() == 2 && b.isChecked()) {
                // In type-4 mode the tab's address is written onto each chosen row before sending,
                // even if it is empty; the empty case is rejected just below.
                if (isCarType4) {
                    b.setAddress_id(addressId);
                } else {
                    if (TextUtils.isEmpty(b.getAddress_id())) {
                        addressTip = true;
                    }
                }
                listTemp.add(b);
            }
        }

        // The empty-selection check runs before the address checks, so with nothing chosen the
        // user sees "还没有选择商品~" and not the address prompt.
        if (listTemp.size() == 0) {
            ToastUtils.toast("还没有选择商品~");
            return;
        }
        if (isCarType4) {
            if (TextUtils.isEmpty(addressId)) {
                ToastUtils.toast("请选择收货地址");
                return;
            }
        } else if (addressTip) {
            ToastUtils.toast("请选择收货地址");
            return;
        }
        checkCommit(addressId, remark);
        L.e("=======jsonArray2=" + JSONArray.toJSON(listTemp));
    }

    private void checkCommit(String addressId, String remark) {
        // Posts listTemp to the check endpoint before any order is placed.
        String url = StringUtil.contact(Contains.CHECK_ORDER, "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().post(url, JSONArray.toJSONString(listTemp), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(String.valueOf(o));
                // The order goes ahead only if the response has is_abnormal: a value of 1 asks for
                // confirmation using the server's message, and any other value commits at once. A
                // response without the key does nothing further.
                if (object.containsKey("is_abnormal")) {

                    if (object.getIntValue("is_abnormal") == 1) {
                        MessageDialog.show((AppCompatActivity) mContext, "提示", object.getString("message"), "确定", "取消")
                                .setOnOkButtonClickListener((baseDialog, v) -> {
                                    commit(addressId, remark);
                                    return false;
                                }).setButtonTextInfo(canInfo)
                                .setButtonPositiveTextInfo(textInfo);
                    } else {
                        commit(addressId, remark);
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                commit(addressId, remark);
            }
        });
    }

    private void commit(String addressId, String remark) {
        DialogUtils.loadingDialog(mContext);
        // The remark is URL-encoded with Uri.encode before it goes into the query string;
        // addressId is added as it is.
        String url = StringUtil.contact(Contains.ORDER, "?access_token=", AppConfig.getInstance().getAccess_token(), "&addressId=", addressId, "&remark=", Uri.encode(remark));
        HttpUtils.getInstance().post(url, JSONArray.toJSONString(listTemp), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // Any non-null response counts as an order placed: the current tab reloads and the
                // success dialog opens.
                if (o != null) {
                    onShopCartEvent(null);
                    showConfirmSucDialog();
                } else {
                    ToastUtils.toast("下单失败");
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 订单生成成功提示框
     */
    public void showConfirmSucDialog() {
        // Confirming the tip opens the order list web page, passing the access token in the query
        // string.
        DialogUtils.showTipDialog(mContext, "生成订单成功", () ->
                WebViewActivityN.forward(mContext, StringUtil.contact(ConstKeys.CSURL, "html/order.html", "?access_token=", AppConfig.getInstance().getAccess_token())
                ));
    }
}
