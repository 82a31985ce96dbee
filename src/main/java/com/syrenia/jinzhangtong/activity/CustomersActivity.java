/*
 * Lists customers near a position passed in through the intent and opens a customer's details on a
 * tap. getData sends lat and lng to the nearby-customers service. It clears the same list object
 * given to the adapter, refills it, and then notifies the adapter. Each tap passes the caller's
 * position and the chosen CustomersBean to CustomerDetailsActivity.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.CustomersAdapter;
import com.syrenia.jinzhangtong.beans.CustomersBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近客户
 */

public class CustomersActivity extends BaseActivity {
    private ListView listview;
    private ImageView img_back;
    /**
     * One list backs both the adapter and the click handler, so it must be updated in place and
     * never replaced.
     */
    private List<CustomersBean> list = new ArrayList<>();
    private CustomersAdapter adapter;
    private double lat;
    private double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_customers);
        initView();
        getData();
    }

    private void initView() {
        // If the extras are missing, both values are 0 and the request is sent as "0.0".
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        img_back = findViewById(R.id.img_back);
        listview = findViewById(R.id.listview);
        adapter = new CustomersAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CustomerDetailsActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // The cast needs CustomersBean to be Serializable, because the details screen
                // reads it back with getSerializableExtra.
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        // Customers near the position this screen received.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        HttpUtils.getInstance().myGet(Contains.NEAR_CUSTOMERS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The reply body must be a bare JSON array of customers. If parsing gives null, or
                // the request fails, the list shown before is kept unchanged.
                List<CustomersBean> data = JSONArray.parseArray(o.toString(), CustomersBean.class);
                if (data == null) {
                    return;
                }
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String tag, Exception ex) {

            }
        });
    }
}
