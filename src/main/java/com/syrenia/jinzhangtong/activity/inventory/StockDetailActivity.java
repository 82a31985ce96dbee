/*
 * Shows one warehouse, fetched by the "id" extra, as read-only text, and reveals edit and delete
 * buttons according to the actions the server lists for the record. Edit opens StockAddActivity
 * for the same id; delete asks for confirmation and then sends a DELETE request. Any WareHouseBean
 * posted on the event bus, as StockAddActivity does after saving, triggers a fresh fetch so the
 * page shows the edited values.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockDetailActivity extends BaseActivity {

    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_creator)
    TextView mTvCreator;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    private WareHouseBean mBean;
    private String mId;

    /**
     * Starts this screen for the given warehouse id, passed as the "id" extra that init reads.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, StockDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("仓库详情");
        mId = getIntent().getStringExtra("id");
        loadData();
        EventBusUtil.register(this);
    }

    /**
     * The bean itself is ignored; its arrival only signals a change, so the record is fetched
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(WareHouseBean bean) {
        loadData();
    }


    private void loadData() {
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.WAREHOUSES, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // Codes 200 and 201 count as success; otherwise the labels keep their earlier
                // text.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(obj.getString("data"), WareHouseBean.class);
                    loadView();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void loadView() {
        mTvDetail.setText(mBean.getWarehouse_no());
        mTvName.setText(mBean.getName());
        mTvCustom.setText(mBean.getCustomer_name());
        mTvArea.setText(mBean.getDistrict_name() != null ? mBean.getDistrict_name().trim() : "");
        mTvAddress.setText(mBean.getAddress());
        mTvSort.setText(mBean.getSort());
        mTvRemark.setText(mBean.getNote());
        mTvStatus.setText(mBean.getStatus_name());
        mTvCreator.setText(mBean.getCreator_name());
        mTvCreateTime.setText(mBean.getCreate_time_name());

        // Only the action ids "update" and "delete" are acted on, and each shows the bottom bar
        // and its own button. Other ids are skipped, and a button whose action is absent keeps the
        // visibility the layout gives it.
        List<WareHouseBean.CanPerformActionsBean> list = mBean.getCan_perform_actions();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                WareHouseBean.CanPerformActionsBean bean = list.get(i);
                if (bean.getId().equals("update")) {
                    mLlBottom.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                } else if (bean.getId().equals("delete")) {
                    mLlBottom.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Nothing is sent until the user confirms. The URL uses the id from the loaded record plus the
     * access token.
     */
    private void del() {
        MessageDialog.show(this, "提示", "确定要删除吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    DialogUtils.loadingDialog(this);
                    String url = StringUtil.contact(Contains.WAREHOUSES, "/", mBean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
                    HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
                        @Override
                        public void onSuccess(String tag, Object o) {
                            DialogUtils.dismiss();
                            ToastUtils.toast("删除成功");
                            // Posts the same change signal StockAddActivity uses, then closes,
                            // since the record no longer exists.
                            EventBusUtil.post(new WareHouseBean());
                            finish();
                        }

                        @Override
                        public void onFailed(String tag, Exception e) {
                            DialogUtils.dismiss();
                        }
                    });
                    return false;
                });
    }

    @OnClick({R.id.mLeftImg, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_cancel:
                del();
                break;
            // Opens the form in edit mode by passing the loaded record's id. After a save, the
            // form's event refreshes this screen through onAddEvent.
            case R.id.btn_confirm:
                Intent intent = new Intent(this, StockAddActivity.class);
                intent.putExtra("id", mBean.getId());
                startActivity(intent);
                break;
        }
    }
}
