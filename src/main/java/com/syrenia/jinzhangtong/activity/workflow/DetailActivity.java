/*
 * Loads one workflow case, named by the "id" intent extra, and shows it under two tabs. The
 * details tab lists form fields as label/value rows, and the process tab shows one step view per
 * case step; a row of action labels sits alongside. init builds the tabs and the tab switching,
 * then calls loadDetail. On a success code, loadDetail stores the response in mDetail and calls
 * loadView, which builds every dynamic view from it.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.beans.WorkFlowListBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.view.CTextView;
import com.syrenia.jinzhangtong.view.NodeStepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tableLayout)
    CommonTabLayout mTableLayout;
    @BindView(R.id.ll_wrap)
    LinearLayout mLlWrap;
    @BindView(R.id.ll_step)
    LinearLayout mLlStep;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.sv2)
    ScrollView mSv2;
    @BindView(R.id.ll_actions)
    LinearLayout mLlActions;
    /**
     * Tab entries carry only titles; both icon getters return 0.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private String mId;
    /**
     * Set only by a successful detail response; loadView reads nothing else.
     */
    private JSONObject mDetail;

    @Override
    public int setInflateId() {
        return R.layout.activity_workflow_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("审批详情");
        // Without an intent, init returns before the tabs are set up or any request is made.
        if (getIntent() == null) return;
        mId =getIntent().getStringExtra("id");
        String[] list = {"详情", "过程"};
        for (int i = 0; i < list.length; i++) {
            // Copied into an effectively final local so the anonymous tab entry can capture the
            // index.
            int finalI = i;
            tabEntitys.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return list[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mTableLayout.setTabData(tabEntitys);
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With only two tabs, position 0 shows the details scroll view and any other
                // position shows the process scroll view.
                if (position == 0) {
                    mSv.setVisibility(View.VISIBLE);
                    mSv2.setVisibility(View.GONE);
                }else {
                    mSv.setVisibility(View.GONE);
                    mSv2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        loadDetail();

    }

    private void loadDetail() {
        DialogUtils.loadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The request path is FLOW_FORM_CASE_NEW + "/" + mId, with the query parameter type=1.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.FLOW_FORM_CASE_NEW,"/",mId), map,Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // On any other code, mDetail keeps its old value, no views are built, and the
                // dialog is still dismissed.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mDetail = obj.getJSONObject("data");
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

    /**
     * Rows, steps and actions are appended without clearing the containers, so this relies on
     * running once per screen.
     */
    private void loadView() {
        if (mDetail != null) {
            mTvName.setText(mDetail.getString("name"));
            mTvCompany.setText(mDetail.getString("company_name"));
            mTvStatus.setText(mDetail.getString("status_name"));
            mTvTime.setText(mDetail.getString("create_time_name"));
            // Submitted form values sit under custom_form_data.data, keyed by field code.
            JSONObject custom_form_data = mDetail.getJSONObject("custom_form_data").getJSONObject("data");
            Log.e("custom_form_data", custom_form_data.toJSONString());
            // Field definitions come from custom_form_vo.custom_form_fields, and their order sets
            // the order of the rows.
            List<FieldBean> list = JSON.parseArray(mDetail.getJSONObject("custom_form_vo").getString("custom_form_fields"), FieldBean.class);
            List<WorkFlowListBean.CaseStepBean> nodeList = JSON.parseArray(mDetail.getString("case_steps"), WorkFlowListBean.CaseStepBean.class);
            for (int i = 0; i < list.size(); i++) {
                FieldBean bean = list.get(i);
                // control types 5 and 11 are not shown as text rows
                if (bean.getControl_id() != 5 && bean.getControl_id() != 11) {
                    CTextView cTextView = new CTextView(this);
                    // A "<code>_name" key is preferred when it exists. For code "dept", a data
                    // object with both "dept" and "dept_name" shows the dept_name value; otherwise
                    // the dept value is shown.
                    cTextView.setData(bean.getName(), custom_form_data.getString(custom_form_data.containsKey(bean.getCode() + "_name") ? bean.getCode() + "_name" : bean.getCode()));
                    mLlWrap.addView(cTextView);
                }
            }

            for (int i = 0; i < nodeList.size(); i++) {
                NodeStepView nodeStepView = new NodeStepView(this);
                // Each step view gets its index, the case's overall status, whether it is the last
                // step (i == size - 1), and its step bean.
                nodeStepView.setData(i, mDetail.getIntValue("status"), i == nodeList.size() - 1, nodeList.get(i));
                mLlStep.addView(nodeStepView);
            }
            // Each allowed action becomes a centred blue label on the action background. The label
            // is 38dp high, with 10dp side padding and a 5dp right margin, and its text is the
            // action's name.
            JSONArray can_perform_actions = mDetail.getJSONArray("can_perform_actions");
            for (int i = 0; i<can_perform_actions.size();i++){
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.global_blue));
                textView.setBackgroundResource(R.drawable.bg_action);
                textView.setPadding(DpUtil.dp2px(10), 0, DpUtil.dp2px(10), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(38));
                layoutParams.rightMargin = DpUtil.dp2px(5);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setText(can_perform_actions.getJSONObject(i).getString("name"));
                mLlActions.addView(textView);
            }
        }
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
