/*
 * Runs a cart-style order screen with a pager holding one SecOrderFragment and a bottom bar. The
 * bar shows either the total price and count with a settle button, or, in delete mode, a delete
 * button. Each action looks up the fragment at the pager's current position and acts only when it
 * is a SecOrderFragment. Item edits arrive as EventBus events once init has registered the
 * activity, and are sent as a PATCH request. Deletions run as a chain of DELETE requests, and
 * settling posts the ids of the checked items to a merge endpoint. Both then reload the fragment,
 * while price and count events from the fragment refresh the bar.
 */
package com.syrenia.jinzhangtong.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.beans.CartPriceNumEvent;
import com.syrenia.jinzhangtong.beans.CartSelEvent;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.fragment.SecOrderFragment;
import com.syrenia.jinzhangtong.listener.CommonCallBack2;
import com.syrenia.jinzhangtong.utils.Callback;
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

public class SecOrderActivity extends BaseActivity {
    /**
     * Type codes are strings; init passes only CAR_TYPE3 to a fragment.
     */
    public static final String CAR_TYPE_PARTS = "5";
    public static final String CAR_TYPE4 = "4";
    public static final String CAR_TYPE3 = "3";
    public static final String CAR_TYPE2 = "2";

    @BindView(R.id.tableLayout)
    SlidingTabLayout mTableLayout;
    @BindView(R.id.mRight)
    TextView mMRight;

    /**
     * Pages in pager order, so an index from mViewPager.getCurrentItem() picks the active
     * fragment, as every handler below does.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    @BindView(R.id.cb_sela)
    CheckBox mCbSel;

    /**
     * True while the bar is in delete mode; starts false, so the screen opens in settle mode, and
     * only operate() flips it.
     */
    private boolean mDel;

    /**
     * Reused request body for editShop, cleared before each request so keys from the previous edit
     * are not sent again.
     */
    private JSONObject mEditObject;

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

    @Override
    public int setInflateId() {
        return R.layout.activity_sec_order;
    }

    @Override
    public void init() {
        // The tab layout takes its labels from this array, one per page, and refuses an empty one.
        String[] mTitles = {"电三"};
        // One fragment and one title, so the page count and the title count match.
        mFragments.add(SecOrderFragment.newInstance(CAR_TYPE3));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTableLayout.setViewPager(mViewPager, mTitles);
        mViewPager.setOffscreenPageLimit(3);
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recomputes totals for the newly selected page so the bar matches the list on
                // screen.
                countPriceAndNum();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Without this registration the @Subscribe methods below receive no events.
        EventBusUtil.register(this);
    }


    /**
     * Sets only the checkbox; the label in mTvSel is changed only by currentSel.
     */
    public void setSel(boolean sel) {
        mCbSel.setChecked(sel);
    }

    /**
     * Runs on the main thread because the handlers touch views and show dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEdit(CartEditGoodEvent event) {
        // Passes no callback; event.dialog decides how the bean is updated once the request
        // succeeds.
        editShop(event.bean2, event.pk_colorinfo, event.pk_factory, event.num, event.dialog, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartPrice(CartPriceNumEvent event) {
        updatePriceAndNumView(event.price, event.num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSel(CartSelEvent event) {
        setSel(event.sel);
    }

    /**
     * 全选
     */
    private void currentSel(boolean sel) {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) fragment;
            shopCartFragment.selAll(sel);
            mTvSel.setText(sel?"全不选":"全选");
        }
    }

    /**
     * Writes the new values into the bean, storing pk_colorinfo in the name field, then asks the
     * fragment to redraw that item.
     */
    public void editViewUpdate(ShopCartBean2 shopCartBean, String pk_colorinfo, String pk_factory, String num) {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) fragment;
            shopCartBean.setQuantity(num);
            shopCartBean.setPk_colorinfo_name(pk_colorinfo);
            shopCartBean.setPk_factory(pk_factory);
            shopCartFragment.editViewUpdate(shopCartBean);
        }
    }

    public void countPriceAndNum() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) fragment;
            shopCartFragment.countPriceAndNum();
        }
    }

    /**
     * Toggles modes. From the start, one tap sets mDel to true, shows the delete button and hides
     * settle, count and price; a second tap restores them.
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

    /**
     * Joins the currency sign before the price and the unit after the count, so "120" and "2" are
     * shown with their symbols.
     */
    public void updatePriceAndNumView( String price, String num) {
        mTvPrice.setText(StringUtil.contact("￥", price));
        mTvNum.setText(StringUtil.contact(num, "辆"));
    }


    /**
     * Each null argument falls back to the bean's current value, so a caller can change one field
     * alone. The loading dialog opened here is dismissed in both callbacks, and the optional
     * callback receives true or false.
     */
    public void editShop( ShopCartBean2 shopCartBean, String pk_colorinfo, String pk_factory, String num, boolean dialog, CommonCallBack2 commenCallBack) {
        DialogUtils.loadingDialog(this);
        if (mEditObject == null) {
            mEditObject = new JSONObject();
        } else {
            mEditObject.clear();
        }
        mEditObject.put("product_id", shopCartBean.getProduct_id());
        mEditObject.put("goods_id", shopCartBean.getGoods_id());
        // Example: with pk_colorinfo null, the bean's getPk_colorinfo_name() value is sent
        // unchanged.
        mEditObject.put("pk_colorinfo", pk_colorinfo == null ? shopCartBean.getPk_colorinfo_name() : pk_colorinfo);
        mEditObject.put("pk_factory", pk_factory == null ? shopCartBean.getPk_factory() : pk_factory);
        mEditObject.put("quantity", num == null ? shopCartBean.getQuantity() : num);

        // Item URL is CART_LIST, "/", the bean id, then the access token as a query parameter.
        String url = StringUtil.contact(Contains.CART_LIST, "/", shopCartBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().patch(url, mEditObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("修改成功");
                // The dialog path lets the fragment redraw the item; the other path copies only
                // non-empty values into the bean without a redraw.
                if (dialog) {
                    editViewUpdate(shopCartBean, pk_colorinfo, pk_factory, num);
                } else {
                    if (!TextUtils.isEmpty(num)) shopCartBean.setQuantity(num);
                    if (!TextUtils.isEmpty(pk_colorinfo)) {
                        shopCartBean.setPk_colorinfo(pk_colorinfo);
                        shopCartBean.setPk_colorinfo_name(pk_colorinfo);
                    }
                    if (!TextUtils.isEmpty(pk_factory)) shopCartBean.setPk_factory(pk_factory);
                }

                // list 和product 已经改变，更新一下金额和数量，
                if (!TextUtils.isEmpty(num)) {
                    // Totals are recounted only when a quantity was given and the item is checked.
                    if (shopCartBean.isChecked()) countPriceAndNum();
                }
                if (commenCallBack != null) commenCallBack.onCallBack(true);
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (commenCallBack != null) commenCallBack.onCallBack(false);
                DialogUtils.dismiss();
            }
        });

    }

    /**
     * Button styles for the remove dialog, created on first use and reused afterwards.
     */
    TextInfo textInfo, canInfo;


    @OnClick({R.id.btn_delete, R.id.btn_settle, R.id.mRight, R.id.mLeftImg, R.id.root, R.id.btn_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_delete:
                showDelete();
                break;
            case R.id.btn_settle:
                settle();
                break;
            case R.id.mRight:
                operate();
                break;
            case R.id.btn_cb:
                // The btn_cb area toggles the checkbox itself, then applies the new state to every
                // item on the current page.
                mCbSel.setChecked(!mCbSel.isChecked());
                currentSel(mCbSel.isChecked());
                break;
            case R.id.root:
                hintKbTwo();
                break;
        }
    }

    private void showDelete() {
        if (textInfo == null) {
            textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            canInfo = new TextInfo();
            canInfo.setFontColor(Color.parseColor("#333333"));
        }

        // delete() runs only after the user confirms.
        MessageDialog.show(this, "提示", "确定要移除吗？", "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
            delete();
            return false;
        }).setButtonTextInfo(canInfo).setButtonPositiveTextInfo(textInfo);
    }

    /**
     * Collects the selected items from the current fragment. With none, or with a page of another
     * type, it shows a toast and sends no request; otherwise it starts the chain at index 0.
     */
    public void delete() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        List<ShopCartBean2> list = null;
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) fragment;
            list = shopCartFragment.getSelList();
        }
        if (list == null || list.size() == 0) {
            ToastUtils.toast("还没有选择订单~");
            return;
        }
        DialogUtils.loadingDialog(SecOrderActivity.this);
        deleteCommit(list, 0);
    }

    // Deletes the items one after another; a failed request moves on to the next item.
    private void deleteCommit( final List<ShopCartBean2> list, int index) {
        // Past the last item: reloads the list, closes the loading dialog, shows the toast and
        // resets the bar to zero price and count.
        if (list.size()<=index){
            Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof SecOrderFragment){
                SecOrderFragment shopCartFragment = (SecOrderFragment)mFragments.get(mViewPager.getCurrentItem());
                shopCartFragment.loadData();
            }
            DialogUtils.dismiss();
            ToastUtils.toast("删除成功~");
            updatePriceAndNumView("0", "0");
            return;
        }
        ShopCartBean2 bean = list.get(index);
        String url = StringUtil.contact(Contains.CART_LIST,"/",  bean.getId(),"?access_token=", AppConfig.getInstance().getAccess_token());
        // The next index is fixed before the asynchronous call so either callback continues from
        // it. Example: three items send requests for 0, 1 and 2, then the call with 3 ends the
        // chain.
        final int finalIndex = index+1;
        HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                deleteCommit(list, finalIndex);
            }

            @Override
            public void onFailed(String tag, Exception e) {
                deleteCommit(list, finalIndex);
            }
        });
    }

    /**
     * Reused array of {"id": last_id} objects, rebuilt by settle() and posted by commit().
     */
    JSONArray listTemp;

    private void settle() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        List<ShopCartBean2> allList = null;
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) mFragments.get(mViewPager.getCurrentItem());
            allList = shopCartFragment.getAllList();
        }
        if (listTemp == null) {
            listTemp = new JSONArray();
        } else listTemp.clear();
        for (ShopCartBean2 b : allList) {
            // Only checked items of type 1 are sent, using getLast_id() rather than getId().
            if (b.getType() == 1 && b.isChecked()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", b.getLast_id());
                listTemp.add(jsonObject);
            }
        }

        // If nothing qualifies, a toast is shown and no request is made.
        if (listTemp.size() == 0) {
            ToastUtils.toast("还没有选择商品~");
            return;
        }
        commit();
        L.e("=======jsonArray2=" + listTemp.toJSONString());


    }

    /**
     * Posts listTemp to the merge endpoint. On success it reloads the page and shows a tip dialog;
     * the loading dialog closes on both paths.
     */
    private void commit() {
        DialogUtils.loadingDialog(this);
        String url = StringUtil.contact(Contains.ORDER_MERGE, "?access_token=", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().post(url, listTemp.toJSONString(), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                refreshData();
                showConfirmSucDialog();
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    public void showConfirmSucDialog() {
        DialogUtils.showTipDialog(this, "合并订单成功", () -> {

        });
    }

    /**
     * Reloads the current fragment's list from the server.
     */
    public void refreshData() {
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof SecOrderFragment) {
            SecOrderFragment shopCartFragment = (SecOrderFragment) mFragments.get(mViewPager.getCurrentItem());
            shopCartFragment.loadData();
        }
    }

}
