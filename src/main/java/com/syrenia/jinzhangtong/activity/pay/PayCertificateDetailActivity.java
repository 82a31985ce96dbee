/*
 * Shows the details of one pay certificate, which arrives as a sticky PayBean event once init
 * registers with EventBus. loadView fills the text fields, a list holding only the first log entry
 * and a grid of attachments. It then shows either the bank section or the other-account section,
 * depending on the payment type. Only certificates with verify status 2 get an "编辑" title button,
 * which posts the bean and opens AddPayCertificateActivity with the certificate id. An
 * EditCertificate event closes this screen.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.LogsAdapter;
import com.syrenia.jinzhangtong.adapter.PayPhoto2Adapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.EditCertificate;
import com.syrenia.jinzhangtong.beans.LogsBean;
import com.syrenia.jinzhangtong.beans.PayBean;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCertificateDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_paytime)
    TextView mTvPaytime;
    @BindView(R.id.tv_payway)
    TextView mTvPayway;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.ll_sf)
    LinearLayout mLlSf;
    @BindView(R.id.tv_sf)
    TextView mTvSf;
    @BindView(R.id.tv_account_sf)
    TextView mTvAccountSf;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_name_sk)
    TextView mTvNameSk;
    @BindView(R.id.tv_account_sk)
    TextView mTvAccountSk;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.tv_factory)
    TextView mTvFactory;
    @BindView(R.id.gridview)
    MyGridView mGridview;
    /**
     * Set only by onDataEvent; loadView and the edit click read it.
     */
    private PayBean mPayBean;
    private PayPhoto2Adapter mPayPhoto2Adapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_paycertificate_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("财务凭证详情");

        EventBusUtil.register(this);
    }

    /**
     * Sticky, so the bean posted by the list screen before this activity existed is delivered when
     * init registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(PayBean bean) {
        mPayBean = bean;
        loadView();
    }

    /**
     * The list screen reloads on this same event; this screen closes so that outdated details are
     * not left showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditCommit(EditCertificate bean) {
        finish();
    }

    /**
     * 加载界面
     */
    private void loadView() {
        // A new adapter is built on each call, and it only receives a list when there is at least
        // one log entry.
        LogsAdapter logsAdapter = new LogsAdapter(this);
        if (mPayBean.getLogs() != null && mPayBean.getLogs().size() > 0) {
            List<LogsBean> list = new ArrayList<>();
            // Only the first log entry is displayed, even when the bean carries several.
            list.add(mPayBean.getLogs().get(0));
            logsAdapter.setList(list);
        }
        mRecyclerView.setAdapter(logsAdapter);
        mTvTime.setText(mPayBean.getCreate_time());
        mTvStatus.setText(mPayBean.getVerify_status_name());

        mTvMoney.setText(mPayBean.getPay_money());
        mTvPaytime.setText(mPayBean.getPay_time());
        mTvPayway.setText(mPayBean.getType_name());
        mTvNameSk.setText(mPayBean.getReceive_name());
        mTvAccountSk.setText(mPayBean.getReceive_account());
        mTvBill.setText(mPayBean.getBill_type_name());
        mTvFactory.setText(mPayBean.getFactory_name());

        // The grid is rebuilt from the bean's attachments each time loadView runs.
        mPayPhoto2Adapter = new PayPhoto2Adapter(mPayBean.getAttachments(), this);
        mGridview.setAdapter(mPayPhoto2Adapter);
        // Type 1 shows the bank name, account holder and account; any other type shows the account
        // section labelled with the type name.
        if (mPayBean.getType() == 1) {
            mLlBank.setVisibility(View.VISIBLE);
            mTvBank.setText(mPayBean.getBank_name());
            mTvName.setText(mPayBean.getAccount_name());//收款方
            mTvAccount.setText(mPayBean.getAccount());//账户
        } else {
            mLlSf.setVisibility(View.VISIBLE);
            // When the type name is empty, the label keeps its layout text instead of becoming
            // just "账号".
            if (!TextUtils.isEmpty(mPayBean.getType_name())) {
                mTvSf.setText(mPayBean.getType_name() + "账号");
            }
            mTvAccountSf.setText(mPayBean.getAccount());
            mTvRealName.setText(mPayBean.getAccount_name());//收款人
        }
        // Any other verify status leaves the title without an edit button, so the mRight click
        // below is only reachable for status 2.
        if (mPayBean.getVerify_status() == 2) {
            setTitleRight("编辑", -1, -1);
        }
    }

    @OnClick({R.id.mLeftImg, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight:
                // A plain, non-sticky post, so only subscribers already registered at this moment
                // receive the bean.
                EventBusUtil.post(mPayBean);
                Intent intent = new Intent(this, AddPayCertificateActivity.class);
                // The certificate id goes along as the "id" extra of the intent.
                intent.putExtra("id", mPayBean.getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to the inflated layout.
        ButterKnife.bind(this);
    }
}
