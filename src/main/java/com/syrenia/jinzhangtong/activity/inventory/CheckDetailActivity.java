/*
 * Shows one stock check record fetched by id. forward puts the id into the Intent, and init reads
 * it back, attaches the list adapter and calls loadData. loadData requests the record under a
 * loading dialog. On a 200 or 201 code it parses the data object into mBean and hands the raw
 * store_check_goods JSON to loadView, which fills the header fields from mBean and the
 * RecyclerView from the goods array. The dialog is dismissed on success, on any other code and on
 * failure.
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
import com.syrenia.jinzhangtong.beans.CheckBean;
import com.syrenia.jinzhangtong.beans.RealmMaterialBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;

import java.util.List;

/**
 * 盘点详情
 */
public class CheckDetailActivity extends BaseActivity {
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.tv_verify_time)
    TextView mTvVerifyTime;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String mId;
    private CheckBean mBean;
    private CheckAddListAdapter mAddListAdapter;

    /**
     * Entry point for other screens; the "id" extra key must match the one read in init.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, CheckDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_check_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("盘点详情");
        // Read before loadData because the request path is built from it.
        mId = getIntent().getStringExtra("id");
        // The adapter is attached before loading so that loadView can refresh it when the response
        // arrives.
        mAddListAdapter = new CheckAddListAdapter(this);
        mRecyclerView.setAdapter(mAddListAdapter);
        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        // The path is CHECKS joined with "/" and the id, so id "7" gives CHECKS + "/7"; no query
        // parameters are sent.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.CHECKS, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // Both 200 and 201 count as success; any other code leaves the views as laid out,
                // and the dialog is still dismissed below.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(obj.getString("data"), CheckBean.class);
                    // The same data object is read twice: once as a whole bean for the header
                    // fields, and once for the nested goods array as a raw string that loadView
                    // parses on its own.
                    loadView(obj.getJSONObject("data").getString("store_check_goods"));
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void loadView(String store_check_goods) {
        mTvNo.setText(mBean.getOrder_no());
        mTvTime.setText(mBean.getCreate_time_name());
        mTvStock.setText(mBean.getWarehouse_name());
        mTvCustom.setText(mBean.getCustomer_name());
        mTvResult.setText(mBean.getNum());
        mTvHead.setText(mBean.getDuty_user());
        mTvVerify.setText(mBean.getVerify_status_name());
        mTvVerifyTime.setText(mBean.getVerify_time_name());
        mTvRemark.setText(mBean.getNote());
        // Without a goods array, the title and list keep their previous content.
        if (store_check_goods != null) {
            List<RealmMaterialBean> list = JSON.parseArray(store_check_goods, RealmMaterialBean.class);
            // The count shown is the number of parsed rows, or 0 when parsing yields null; three
            // rows give 3.
            mTvTitle.setText(String.format("明细:(已盘点%d辆车)", list != null ? list.size() : 0));
            mAddListAdapter.refreshData(list);
        }
    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
