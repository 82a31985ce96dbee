/*
 * Lets the user pick a gift for a shopping-cart order and then places the order. The cart items
 * arrive as a sticky event once init registers with the event bus. They are posted to the server
 * to fetch the gifts they qualify for, and the first gift flagged both default and optional is
 * preselected. The commit button first asks the server to check the order, may show a warning for
 * the user to confirm, then posts the order with the chosen gift id and the address id and remark
 * taken from the launching intent. mGiftId is shared state: the gift load, item taps and commit
 * all read or write it.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.GiftOrderAdapter;
import com.syrenia.jinzhangtong.beans.GiftBean;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.beans.ShopCartEvent;
import com.syrenia.jinzhangtong.fragment.RuleDialog;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftOrderActivity extends com.syrenia.jinzhangtong.base.BaseActivity implements OnItemClickListener<GiftBean> {
    /**
     * Created on first use and reused for every later rule display.
     */
    private RuleDialog mRuleDialog;
    /**
     * Rule text kept after the first successful fetch; while it is empty, showRule fetches it
     * again.
     */
    private String mRule;
    /**
     * Cart items from the sticky event; sent to the gift, check and order endpoints.
     */
    private List<ShopCartBean2> mShopCartBean2List;
    /**
     * Id of the chosen gift; it stays empty when no gift is both default and optional and the user
     * taps none, and is then sent as an empty gift_id.
     */
    private String mGiftId = "";
    private GiftOrderAdapter mGiftOrderAdapter;
    private String addressId = "";
    private String remark = "";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int setInflateId() {
        return R.layout.activity_gift_order;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            addressId = intent.getStringExtra("addressId");
            remark = intent.getStringExtra("remark");
        }
        // Gifts are shown three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mGiftOrderAdapter = new GiftOrderAdapter(this);
        mGiftOrderAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mGiftOrderAdapter);
        // Registration comes last because a sticky list that was already posted is delivered right
        // away, and onDataEvent then needs the adapter built above.
        EventBusUtil.register(this);
    }

    /**
     * Sticky, so a cart list posted before this screen opened still reaches it; MAIN keeps the
     * adapter work on the UI thread. Each new list replaces the old one and reloads the gifts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(List<ShopCartBean2> list) {
        mShopCartBean2List = list;
        loadGiftList();
    }

    private void loadGiftList() {
        // Builds {"product_carts":[{"id":…,"remark":""},…]} with one entry per cart item, in cart
        // order; two cart items give two objects in the array.
        JSONArray jsonArray = new JSONArray();
        for (ShopCartBean2 bean : mShopCartBean2List) {
            JSONObject obj = new JSONObject();
            obj.put("id", bean.getId());
            obj.put("remark", "");
            jsonArray.add(obj);
        }
        JSONObject object = new JSONObject();
        object.put("product_carts", jsonArray);

        HttpUtils.getInstance().post(Contains.GIFT_LIST + "?access_token=" + AppConfig.getInstance().getAccess_token(), object.toJSONString(), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (o != null) {
                    List<GiftBean> list = JSON.parseArray(o.toString(), GiftBean.class);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            GiftBean bean = list.get(i);
                            // Only the first gift with both flags equal to 1 is preselected. For
                            // gifts [default 1/optional 0, default 1/optional 1, default
                            // 1/optional 1], index 1 is chosen and the loop stops there.
                            if (bean.getIs_default() == 1 && bean.getIs_optional() == 1) {
                                mGiftOrderAdapter.setSelPos(i);
                                bean.setSelect(true);
                                mGiftId = bean.getId();
                                break;
                            }
                        }
                        // The list is shown even when nothing was preselected; mGiftId then keeps
                        // its earlier value.
                        mGiftOrderAdapter.refreshData(list);
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                ToastUtils.toast("获取赠品失败");
            }
        });
    }

    /**
     * Shows the gift rule dialog and fetches the rule text only while none is cached; later taps
     * reuse mRule with no network call and no loading dialog.
     */
    private void showRule() {
        if (TextUtils.isEmpty(mRule)) {
            DialogUtils.loadingDialog(this);
            HttpUtils.getInstance().get(Contains.GIFT_RULE, null, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    JSONObject object = JSON.parseObject(o.toString());
                    // Both 200 and 201 count as success. Any other code shows nothing but still
                    // closes the loading dialog.
                    if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                        // Kept here so the else branch below serves later taps.
                        mRule = object.getJSONObject("data").getString("rule");
                        if (mRuleDialog == null) {
                            mRuleDialog = new RuleDialog();
                        }
                        mRuleDialog.setInfo(mRule);
                        mRuleDialog.show(getSupportFragmentManager(), "RuleDialog");
                    }
                    DialogUtils.dismiss();
                }

                @Override
                public void onFailed(String tag, Exception e) {
                    DialogUtils.dismiss();
                }
            });
        } else {
            if (mRuleDialog == null) {
                mRuleDialog = new RuleDialog();
            }
            mRuleDialog.setInfo(mRule);
            mRuleDialog.show(getSupportFragmentManager(), "RuleDialog");
        }

    }

    private TextInfo textInfo;
    private TextInfo canInfo;

    /**
     * Checks the order before committing. The two button styles are built once and kept: the
     * positive button red, the other dark grey.
     */
    private void checkCommit() {
        if (textInfo == null) {
            textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            canInfo = new TextInfo();
            canInfo.setFontColor(Color.parseColor("#333333"));
        }
        String url = StringUtil.contact(Contains.CHECK_ORDER, "?access_token=", AppConfig.getInstance().getAccess_token());
        // The whole cart list goes out as a JSON array body, unlike the wrapped id list sent for
        // gifts.
        String data = JSONArray.toJSONString(mShopCartBean2List);
        HttpUtils.getInstance().post(url, data, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(String.valueOf(o));
                // The order is only committed when the response carries is_abnormal: a value of 1
                // first asks the user with the server's message, any other value commits at once,
                // and a response without the key does nothing.
                if (object.containsKey("is_abnormal")) {
                    if (object.getIntValue("is_abnormal") == 1) {
                        MessageDialog.show(GiftOrderActivity.this, "提示", object.getString("message"),
                                "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
                            commit();
                            return false;
                        }).setButtonTextInfo(canInfo).setButtonPositiveTextInfo(textInfo);
                    } else {
                        commit();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // A failed check does not stop the order; it commits as if the check had passed.
                commit();
            }
        });
    }

    /**
     * Places the order. Gift id, address id and remark go in the query string, and only the remark
     * is URL-encoded; the body is the same cart JSON as the check.
     */
    private void commit() {
        DialogUtils.loadingDialog(this);

        String url = StringUtil.contact(Contains.ORDER, "?access_token=", AppConfig.getInstance().getAccess_token(),
                "&gift_id=", mGiftId, "&addressId=", addressId, "&remark=", Uri.encode(remark));
        String data = JSONArray.toJSONString(mShopCartBean2List);
        HttpUtils.getInstance().post(url, data, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (o != null) {
                    // Any non-null response counts as success, and a ShopCartEvent is posted so
                    // its subscribers can react to the placed order.
                    EventBusUtil.post(new ShopCartEvent());
                    showConfirmSucDialog();
                } else {
                    ToastUtils.toast("下单失败");
                }
                // Dismissed after either outcome, so the loading dialog does not stay up.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    public void showConfirmSucDialog() {
        // Confirming opens the order page in a web view with the access token and closes this
        // screen.
        DialogUtils.showTipDialog(this, "生成订单成功", () -> {
            WebViewActivityN.forward(this, StringUtil.contact(ConstKeys.CSURL, "html/order.html", "?access_token=", AppConfig.getInstance().getAccess_token()));
            finish();
        });
    }

    @OnClick({R.id.btn_rule, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rule:
                showRule();
                break;
            case R.id.btn_commit:
                checkCommit();
                break;
        }
    }

    @Override
    public void onItemClick(GiftBean bean, int position) {
        // Only records the id that commit will send; this method changes no view.
        mGiftId = bean.getId();
    }
}
