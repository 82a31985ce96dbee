/*
 * forward() passes a record id as the "id" extra, and init() reads it back, attaches an
 * OutDetailAdapter and calls loadData(). loadData() shows a loading dialog, requests the record
 * and, when the code is 200 or 201, parses the data into a MaterialBean that the adapter shows as
 * a single item.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.OutDetailAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;

import java.util.Collections;

/**
 * 出库详情: one stock-out record (DELIVERY/{id}) shown as a detail card.
 */
public class OutDetailActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private OutDetailAdapter mOutDetailAdapter;
    private String mId;

    /**
     * Callers must go through here or supply the "id" extra themselves; without it, mId is null
     * when the request path is built.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, OutDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_out_detail;
    }

    @Override
    public void init() throws Exception {
        setTitle("出库详情");
        mLeftImg.setOnClickListener(v -> finish());
        mId = getIntent().getStringExtra("id");
        mRecyclerView = findViewById(R.id.recyclerView);
        mOutDetailAdapter = new OutDetailAdapter(this);
        mRecyclerView.setAdapter(mOutDetailAdapter);
        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.DELIVERY, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                JSONObject object = JSON.parseObject(o.toString());
                // Any other code is ignored: the dialog is already gone and the list stays as it
                // was.
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    MaterialBean bean = JSON.parseObject(object.getString("data"), MaterialBean.class);
                    if (bean != null) {
                        // singletonList wraps the one record because the adapter takes a list; a
                        // null parse result leaves the adapter unchanged.
                        mOutDetailAdapter.refreshData(Collections.singletonList(bean));
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure only the dialog is dismissed; nothing is shown and no retry is made.
                DialogUtils.dismiss();
            }
        });
    }
}
