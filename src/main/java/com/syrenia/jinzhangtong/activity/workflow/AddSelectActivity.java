/*
 * Shows the workflow categories fetched from the server as a two-column grid, where each category
 * is a full-width header row followed by its workflows. Tapping an entry opens WorkflowActivity
 * with that entry's form and workflow ids. init wires the adapter, click handler and span rules
 * before it calls loadData. loadData flattens the response into the one list that both the adapter
 * and the span lookup read.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.WorkFlowSelectAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.WorkFlowBean;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class AddSelectActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    /**
     * Holds the flattened list of header and workflow beans. The span lookup below reads it by
     * position, so it must be set before the RecyclerView lays out.
     */
    private WorkFlowSelectAdapter mAdapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_workflow_select;
    }

    @Override
    public void init() throws Exception {
        setTitle("选择流程");
        mAdapter = new WorkFlowSelectAdapter(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener<WorkFlowBean>() {
            @Override
            public void onItemClick(WorkFlowBean bean, int position) {
                Intent intent = new Intent(AddSelectActivity.this, WorkflowActivity.class);
                // The bean's form_id and id travel as the "form_id" and "workflow_id" extras.
                intent.putExtra("form_id", bean.getForm_id());
                intent.putExtra("workflow_id", bean.getId());
                startActivity(intent);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans per row, a header returns 2 and fills its row, and a workflow
                // returns 1. For example, [header, a, b, c] lays out as header / a | b / c alone.
                return mAdapter.getList().get(position).isParent() ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The loading dialog is shown before the request, and each callback path dismisses it.
        DialogUtils.loadingDialog(this);
        loadData();
    }

    private void loadData() {
        HttpUtils.getInstance().get(Contains.CATEGROY, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // Both 200 and 201 count as success. Any other code shows the error view.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    // Content is shown first and is replaced by the empty view below if nothing
                    // was parsed.
                    mMMultipleStatusView.showContent();
                    JSONArray array = obj.getJSONArray("data");
                    List<WorkFlowBean> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = JSON.parseObject(String.valueOf(array.get(i)));
                        // Each category adds a header bean made from its id and name with the flag
                        // true, followed at once by its workflows. This keeps every item directly
                        // after its own header.
                        list.add(new WorkFlowBean(object.getString("category_id"), object.getString("category_name"), true));
                        List<WorkFlowBean> items = JSON.parseArray(object.getString("workflows"), WorkFlowBean.class);
                        list.addAll(items);
                    }
                    // The list is empty only when the data array has no categories, because each
                    // category adds at least its header.
                    if (list.size() > 0) {
                        mAdapter.refreshData(list);
                    } else {
                        mMMultipleStatusView.showEmpty();
                    }
                } else {
                    mMMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // The status view is null-checked on the failure path before it is used.
                if (mMMultipleStatusView != null) mMMultipleStatusView.showError();
                DialogUtils.dismiss();
            }
        });
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
