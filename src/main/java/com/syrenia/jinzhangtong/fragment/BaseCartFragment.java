/*
 * Provides the shared list behaviour for cart fragments: it reads the "type" argument into
 * car_type, requests CART_LIST with it on load or pull-to-refresh, and feeds mShopCartAdapter. The
 * adapter is assigned by subclasses and must exist before a response arrives. Each group in the
 * response is flattened into a header row (type 1), its item rows (type 2) and a footer row (type
 * 3), all tagged with the group's id and title. Selection helpers then work on that flat list:
 * getSelList keeps only checked type-2 rows, and selAll skips footers. Subclasses supply the
 * address and remark accessors.
 */
package com.syrenia.jinzhangtong.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.BaseShopCartAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCartFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;

    protected BaseShopCartAdapter mShopCartAdapter;
    protected boolean mLoadData;
    /**
     * Read from the "type" argument in initView and sent as the car_type parameter on every list
     * request; the fragment therefore needs arguments set before initView runs.
     */
    protected String car_type;

    @Override
    protected void initView() {
        car_type = getArguments().getString("type");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The adapter is released before the base class tears the view down, and only if a
        // subclass ever created it.
        if (mShopCartAdapter != null)
            mShopCartAdapter.release();
        super.onDestroyView();
    }

    public List<ShopCartBean2> getAllList() {
        if (mShopCartAdapter == null)
            return null;
        return mShopCartAdapter.getList();
    }

    /**
     * Reused across getSelList calls, each of which clears and refills it, so a list returned
     * earlier changes when getSelList is called again.
     */
    private List<ShopCartBean2> deleteListTemp;

    // 只收集已勾选的商品行（type 2）
    public List<ShopCartBean2> getSelList() {
        if (mShopCartAdapter == null)
            return null;
        List<ShopCartBean2> shopCartBean2s = mShopCartAdapter.getList();
        if (deleteListTemp == null) {
            deleteListTemp = new ArrayList<>();
        } else {
            deleteListTemp.clear();
        }

        for (ShopCartBean2 shopCartBean2 : shopCartBean2s) {
            // Header and footer rows are never returned even if checked, because only type 2 rows
            // are collected.
            if (shopCartBean2.isChecked() && shopCartBean2.getType() == 2)
                deleteListTemp.add(shopCartBean2);
        }
        return deleteListTemp;
    }

    public void countPriceAndNum() {
        if (mShopCartAdapter != null)
            mShopCartAdapter.countPrice();
    }

    /**
     * 修改完订单数据，这边更新
     */
    public void editViewUpdate(ShopCartBean2 shopCartBean2) {
        // Finds the first row with the same id, copies quantity, factory, colour name, price,
        // goods id and spec text onto it, and redraws only that row with a "payload" partial
        // update; if no row matches, nothing changes. The argument's id must be non-null for the
        // equals call.
        List<ShopCartBean2> list = mShopCartAdapter.getList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ShopCartBean2 shopCartBean = list.get(i);
            if (shopCartBean2.getId().equals(shopCartBean.getId())) {
                shopCartBean.setQuantity(shopCartBean2.getQuantity());
                shopCartBean.setPk_factory(shopCartBean2.getPk_factory());
                shopCartBean.setPk_factory_name(shopCartBean2.getPk_factory_name());
                shopCartBean.setPk_colorinfo_name(shopCartBean2.getPk_colorinfo_name());
                shopCartBean.setSell_price(shopCartBean2.getSell_price());
                shopCartBean.setGoods_id(shopCartBean2.getGoods_id());
                shopCartBean.setSpec_text(shopCartBean2.getSpec_text());
                if (mShopCartAdapter != null)
                    mShopCartAdapter.notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    /**
     * The address and remark come from subclasses; setAddress takes the same position, text and id
     * that a CartAddressEvent carries.
     */
    abstract public String getAddressId();

    abstract public void setAddress(int selPos, String addressDetail, String addressId);

    abstract public String getRemark();

    /**
     * 全选还是全部取消
     *
     * @param sel true:全选 反之，取消全选
     */
    public void selAll(boolean sel) {
        // Rows already in the target state and footer rows (type 3) are skipped, so only headers
        // and items change. For example, selecting all in a group with an unchecked header and two
        // unchecked items updates those three rows.
        List<ShopCartBean2> list = mShopCartAdapter.getList();
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            ShopCartBean2 shopCartBean = list.get(i);
            if (shopCartBean.isChecked() == sel)
                continue;
            if (shopCartBean.getType() == 3)
                continue;
            shopCartBean.setChecked(sel);
            mShopCartAdapter.notifyItemChanged(i, "payload");
        }
        // Totals are recomputed once after the loop, not once per changed row.
        mShopCartAdapter.countPrice();
    }

    public void notifyItem(int pos) {
        if (mShopCartAdapter != null)
            mShopCartAdapter.notifyItemChanged(pos, "payload");
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("car_type", car_type);
        HttpUtils.getInstance().get(Contains.CART_LIST, params, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The refresh layout and status view are null-checked before use on this path.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                if (mMMultipleStatusView != null) {
                    mMMultipleStatusView.showContent();
                }
                JSONObject object = JSON.parseObject(o.toString());
                // Both 200 and 201 count as success; any other code toasts the server message and
                // shows the error state without touching the adapter's rows.
                if (object.getIntValue("code") != 200 && object.getIntValue("code") != 201) {
                    ToastUtils.toast(object.getString("message"));
                    mMMultipleStatusView.showError();
                } else {
                    String data = object.getString("data");
                    JSONArray jsonArray = JSON.parseArray(data);
                    List<ShopCartBean2> beans = new ArrayList<>();
                    // Rows are emitted in response order. For example, groups with 3 items and 1
                    // item become header, item, item, item, footer, header, item, footer, which is
                    // 8 rows.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String title = jsonObject.getString("title");
                        // 每组：头部(1)、商品(2)、尾部(3)
                        ShopCartBean2 group1 = new ShopCartBean2();
                        group1.setType(1);
                        group1.setLast_id(id);
                        group1.setLast_title(title);
                        beans.add(group1);

                        // Every item row gets type 2 plus its group's id and title, which
                        // getSelList and the type checks in selAll rely on.
                        List<ShopCartBean2> datas = JSON.parseArray(jsonObject.getString("product_carts"), ShopCartBean2.class);
                        for (ShopCartBean2 datum : datas) {
                            datum.setType(2);
                            datum.setLast_id(id);
                            datum.setLast_title(title);
                        }
                        beans.addAll(datas);

                        ShopCartBean2 group3 = new ShopCartBean2();
                        group3.setType(3);
                        group3.setLast_id(id);
                        group3.setLast_title(title);
                        beans.add(group3);
                    }
                    // Any group adds at least a header and a footer, so the empty state shows only
                    // when the data array has no groups at all.
                    if (beans.size() > 0) {
                        mShopCartAdapter.refreshData(beans);
                    } else {
                        mShopCartAdapter.clearData();
                        mMMultipleStatusView.showEmpty();
                    }
                    if (mShopCartAdapter != null) {
                        // Totals are recounted after both the refresh and the clear branches.
                        mShopCartAdapter.countPriceA();
                    }
                }
                // Closes any loading dialog on every success path; loadData itself never opens
                // one.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                // A failure shows the error view but leaves the adapter's previous rows in place.
                mMMultipleStatusView.showError();
            }
        });
    }

    public String getCar_type() {
        return car_type;
    }
}
