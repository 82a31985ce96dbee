/*
 * Shows a list of orders as flat rows, with one header, the order's goods and one footer per
 * order, and lets the host select, edit and price those goods. The list is fetched once, on the
 * first visibleForUser after the view is created; onDestroyView clears that flag and releases the
 * adapter, so a recreated view loads again. Every row carries its order's id and customer name,
 * which ties the rows of one order together. Selection, editing and price counting all change the
 * adapter's list in place and then notify or recount through the adapter.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.SecOrderAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecOrderFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView; until then getAllList and getSelList return null and countPriceAndNum
     * does nothing.
     */
    protected SecOrderAdapter mShopCartAdapter;
    /**
     * Set on the first visibleForUser so the list loads only once per fragment view.
     */
    protected boolean mLoadData;
    protected String car_type;
    @BindView(R.id.tv_nodata)
    View mNoData;
    public static SecOrderFragment newInstance(String type) {
        SecOrderFragment fragment = new SecOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sec_order;
    }

    @Override
    protected void initView() {
        mShopCartAdapter = new SecOrderAdapter(mContext);
        mRecyclerView.setAdapter(mShopCartAdapter);
    }

    /**
     * Reusable buffer for getSelList, kept between calls.
     */
    private List<ShopCartBean2> deleteListTemp;

    public List<ShopCartBean2> getAllList() {
        if (mShopCartAdapter == null) {
            return null;
        }
        return mShopCartAdapter.getList();
    }

    /**
     * Returns only checked goods rows (type 2), skipping headers and footers. The same list object
     * is cleared and refilled on every call, so a result returned earlier changes when this runs
     * again.
     */
    public List<ShopCartBean2> getSelList() {
        if (mShopCartAdapter == null) {
            return null;
        }
        List<ShopCartBean2> list = mShopCartAdapter.getList();
        if (deleteListTemp == null) {
            deleteListTemp = new ArrayList<>();
        } else {
            deleteListTemp.clear();
        }
        for (ShopCartBean2 b : list) {
            if (b.isChecked() && b.getType() == 2) {
                deleteListTemp.add(b);
            }
        }
        return deleteListTemp;
    }

    public void countPriceAndNum() {
        if (mShopCartAdapter != null) {
            mShopCartAdapter.countPrice();
        }
    }


    public void editViewUpdate(ShopCartBean2 shopCartBean2) {
        List<ShopCartBean2> list = mShopCartAdapter.getList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ShopCartBean2 shopCartBean = list.get(i);
            // Rows are matched by id and only the first match is updated; that row is redrawn with
            // a partial "payload" notification.
            if (shopCartBean2.getId().equals(shopCartBean.getId())) {
                shopCartBean.setQuantity(shopCartBean2.getQuantity());
                shopCartBean.setPk_factory(shopCartBean2.getPk_factory());
                shopCartBean.setPk_factory_name(shopCartBean2.getPk_factory_name());
                shopCartBean.setPk_colorinfo_name(shopCartBean2.getPk_colorinfo_name());
                shopCartBean.setSell_price(shopCartBean2.getSell_price());
                shopCartBean.setGoods_id(shopCartBean2.getGoods_id());
                shopCartBean.setSpec_text(shopCartBean2.getSpec_text());
                if (mShopCartAdapter != null) {
                    mShopCartAdapter.notifyItemChanged(i, "payload");
                }
                break;
            }
        }
    }

    public void selAll(boolean sel) {
        List<ShopCartBean2> list = mShopCartAdapter.getList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ShopCartBean2 b = list.get(i);
            // Footer rows (type 3) are never toggled but header rows are, and only rows whose
            // state actually changes are redrawn.
            if (b.isChecked() != sel && b.getType() != 3) {
                b.setChecked(sel);
                mShopCartAdapter.notifyItemChanged(i, "payload");
            }

        }
        // Prices are recounted once, after all rows have been toggled.
        mShopCartAdapter.countPrice();
    }

    /**
     * 加载订单列表
     */
    public void loadData() {
        // The request is sent with no parameters.
        Map<String, String> map = new HashMap<>();
        HttpUtils.getInstance().get(Contains.ORDER_TWO, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                if (jsonObject.getIntValue("code") == 200) {
                    JSONArray jsonArray = JSON.parseArray(jsonObject.getString("data"));
                    List<ShopCartBean2> list = new ArrayList<>();
                    // For each order this adds a type 1 header, its goods as type 2 and then a
                    // type 3 footer holding remark and address, all tagged with the order's id and
                    // customer name; an order with 2 goods adds 4 rows.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String title = jsonObject1.getString("customer_name");
                        ShopCartBean2 headBean = new ShopCartBean2();
                        headBean.setType(1);
                        headBean.setLast_id(id);
                        headBean.setLast_title(title);
                        list.add(headBean);
                        List<ShopCartBean2> contentList = JSON.parseArray(jsonObject1.getString("order_goods_seconds"), ShopCartBean2.class);
                        for (ShopCartBean2 bean : contentList) {
                            bean.setType(2);
                            bean.setLast_id(id);
                            bean.setLast_title(title);
                        }
                        list.addAll(contentList);
                        ShopCartBean2 footBean = new ShopCartBean2();
                        footBean.setType(3);
                        footBean.setLast_id(id);
                        footBean.setLast_title(title);
                        footBean.setRemark(jsonObject1.getString("remark"));
                        footBean.setAddress(jsonObject1.getString("address"));
                        list.add(footBean);
                    }
                    mShopCartAdapter.refreshData(list);
                    // An empty array shows the no-data view, after the adapter has already been
                    // refreshed with the empty list.
                    if (list.size() == 0) {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 only shows the server message, and the list keeps
                    // its previous rows.
                    ToastUtils.toast(jsonObject.getString("message"));
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                // A failure only closes the loading dialog opened in visibleForUser.
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void visibleForUser() {
        super.visibleForUser();
        // Keeps the list from reloading each time the fragment becomes visible again.
        if (mLoadData) {
            return;
        }
        mLoadData = true;
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (mShopCartAdapter != null) {
            mShopCartAdapter.release();
        }
        // Reset so the next view created for this fragment loads its list on first display.
        mLoadData = false;
        super.onDestroyView();
    }
}
