/*
 * Shows one stock move order read-only. forward starts the screen with the order id as the "id"
 * extra; init reads it, attaches the goods list adapter and calls loadData. loadData fetches the
 * order and, on a 200 or 201 code, stores the parsed MoveBean. It then hands the raw goods array
 * to loadView, which fills the header text views and the list.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.CheckAddListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MoveBean;
import com.syrenia.jinzhangtong.beans.RealmMaterialBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;

import java.util.List;

/**
 * 移库详情
 */
public class MoveDetailActivity extends BaseActivity {


    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_stock2)
    TextView mTvStock2;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Callers should start the screen through this method so the "id" extra that init reads is
     * present.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, MoveDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private String mId;
    private CheckAddListAdapter mAddListAdapter;
    /**
     * Set in onSuccess just before loadView reads it, so loadView must only run after a successful
     * response.
     */
    private MoveBean mBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_move_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("移库详情");
        mId = getIntent().getStringExtra("id");

        mAddListAdapter = new CheckAddListAdapter(this);
        mRecyclerView.setAdapter(mAddListAdapter);

        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        // The request path is built from CHANGE_ORDERS, a slash and the order id, with no query
        // parameters.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.CHANGE_ORDERS, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                // Both 200 and 201 count as success. Any other code leaves the views as inflated
                // and only closes the dialog.
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    // data is read twice: once as a whole MoveBean for the header, and again as a
                    // JSONObject only to take change_order_goods as raw text, which loadView
                    // parses on its own.
                    mBean = JSON.parseObject(object.getString("data"), MoveBean.class);
                    loadView(object.getJSONObject("data").getString("change_order_goods"));
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // A failed request only closes the loading dialog; nothing on screen changes.
                DialogUtils.dismiss();
            }
        });
    }

    private void loadView(String list) {
        mTvNo.setText(mBean.getOrder_no());
        mTvTime.setText(mBean.getCreate_time_name());
        mTvStock.setText(mBean.getSource_warehouse_name());
        mTvStock2.setText(mBean.getTarget_warehouse_name());
        mTvCustom.setText(mBean.getCustomer_name());
        mTvRemark.setText(mBean.getNote());
        // With no change_order_goods key the adapter keeps what it had. Otherwise the array is
        // parsed into RealmMaterialBean rows and passed to refreshData.
        if (list != null) {
            List<RealmMaterialBean> mList = JSON.parseArray(list, RealmMaterialBean.class);
            mAddListAdapter.refreshData(mList);
        }

    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
