/*
 * Shows an inventory dashboard: three stock counts, a pie chart of stock amount per category, a
 * ranking list, and buttons that each open an inventory screen. loadData shows a loading dialog
 * and sends three GET requests through the shared HttpUtils instance. Each request has its own
 * callback, which parses a JSON envelope and updates only its part of the screen when the code is
 * 200 or 201. loadData runs on every onResume, on each pull-to-refresh, and on the first
 * visibleForUser call.
 */
package com.syrenia.jinzhangtong.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.inventory.CheckListActivity;
import com.syrenia.jinzhangtong.activity.inventory.InAddActivityV2;
import com.syrenia.jinzhangtong.activity.inventory.InListActivity;
import com.syrenia.jinzhangtong.activity.inventory.MoveListActivity;
import com.syrenia.jinzhangtong.activity.inventory.OutAddActivityV2;
import com.syrenia.jinzhangtong.activity.inventory.OutListActivity;
import com.syrenia.jinzhangtong.activity.inventory.RealTimeInventoryActivity;
import com.syrenia.jinzhangtong.activity.inventory.SendInAddActivity;
import com.syrenia.jinzhangtong.activity.inventory.StockListActivity;
import com.syrenia.jinzhangtong.adapter.OutRankAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.OutRankBean;
import com.syrenia.jinzhangtong.beans.StockClassBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InventoryManageFragment extends BaseFragment {


    @BindView(R.id.materialHeader)
    MaterialHeader mMaterialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sum)
    TextView mSum;
    @BindView(R.id.out)
    TextView mOut;
    @BindView(R.id.in)
    TextView mIn;
    @BindView(R.id.scroll)
    NestedScrollView mScroll;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;

    /**
     * Becomes true on the first visibleForUser call so later visibility changes don't reload;
     * onResume reloads regardless of this flag.
     */
    private boolean mLoadData;

    /**
     * Created in initView; the rank request's success callback replaces its rows through
     * refreshData, so it must exist before loadData's responses arrive.
     */
    OutRankAdapter mOutRankAdapter;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_inventory_manage;
    }

    @Override
    public void initView() {

        mOutRankAdapter = new OutRankAdapter(mContext);
        mRvRank.setAdapter(mOutRankAdapter);

        mMaterialHeader.setColorSchemeResources(R.color.global);
        // A pull gesture reruns all three requests; the rank callbacks end the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {

            loadData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    @Override
    public void visibleForUser() {
        super.visibleForUser();

        if (!mLoadData) {
            mLoadData = true;

            loadData();
        }

    }

    private void loadData() {
        // Shown before the requests are sent; the count request never dismisses it, and the pie
        // request dismisses it only on failure, while the rank request's two callbacks both close
        // it.
        DialogUtils.loadingDialog(mContext);

        Callback callback = new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                // The response is treated as a JSON envelope; codes 200 and 201 count as success,
                // and any other code leaves the three counts showing their previous text.
                JSONObject objects = JSON.parseObject(object.toString());
                if (objects.getIntValue("code") == 200 || objects.getIntValue("code") == 201) {
                    JSONObject jsonObject = objects.getJSONObject("data");

                    mSum.setText(jsonObject.getString("stock_count"));
                    mOut.setText(jsonObject.getString("delivery_count"));
                    mIn.setText(jsonObject.getString("entry_count"));

                }
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        };
        String url = Contains.STOCK_COUNT;
        HttpUtils.getInstance().get(url, null, Tag, callback);

        Callback callbackPie = new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                JSONObject objects = JSON.parseObject(object.toString());
                if (objects.getIntValue("code") == 200 || objects.getIntValue("code") == 201) {
                    List<StockClassBean> lists = JSON.parseArray(objects.getString("data"), StockClassBean.class);
                    initPieChart(lists);
                    // Scrolls to y = 20 only after the chart has been rebuilt from a successful
                    // response.
                    mScroll.smoothScrollTo(0, 20);
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // Closes the dialog but leaves the refresh state to the rank callbacks.
                DialogUtils.dismiss();
            }
        };
        url = Contains.STOCK_CLASS;
        HttpUtils.getInstance().get(url, null, Tag, callbackPie);

        // the last request closes the refresh state and the loading dialog
        Callback callbackRank = new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                JSONObject objects = JSON.parseObject(object.toString());
                if (objects.getIntValue("code") == 200 || objects.getIntValue("code") == 201) {
                    List<OutRankBean> lists = JSON.parseArray(objects.getString("data"), OutRankBean.class);
                    mOutRankAdapter.refreshData(lists);
                }

                // Runs whatever code the envelope carries, so a rejected rank response still ends
                // the spinner and the dialog.
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        };
        url = Contains.OUT_RANK;
        HttpUtils.getInstance().get(url, null, Tag, callbackRank);

    }

    /**
     * All listed button ids route here; btn_sskc and btn_sum open the same real-time inventory
     * screen, and btn_yk and btn_yk2 share the move-list screen, while any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.btn_ck, R.id.btn_pd, R.id.btn_send_in, R.id.btn_in, R.id.btn_sskc, R.id.btn_send_out, R.id.btn_out, R.id.btn_scan_in, R.id.btn_sum, R.id.btn_yk, R.id.btn_yk2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ck:
                //仓库管理
                startActivity(new Intent(mContext, StockListActivity.class));
                break;
            case R.id.btn_pd:
                //盘点管理
                startActivity(new Intent(mContext, CheckListActivity.class));
                break;
            case R.id.btn_send_in:
                //送货入库
                startActivity(new Intent(mContext, SendInAddActivity.class));
                break;
            case R.id.btn_in:
                //入库管理
                startActivity(new Intent(mContext, InListActivity.class));
                break;
            case R.id.btn_sskc:
                //实时库存
                startActivity(new Intent(mContext, RealTimeInventoryActivity.class));
                break;
            case R.id.btn_send_out:
                //送货出库
                startActivity(new Intent(mContext, OutAddActivityV2.class));
                break;
            case R.id.btn_out:
                //出库管理
                startActivity(new Intent(mContext, OutListActivity.class));
                break;
            case R.id.btn_scan_in:
                //扫码入库
                startActivity(new Intent(mContext, InAddActivityV2.class));
                break;
            case R.id.btn_sum:
                //库存总数
                startActivity(new Intent(mContext, RealTimeInventoryActivity.class));
                break;
            case R.id.btn_yk:
            case R.id.btn_yk2:
                //移库管理
                startActivity(new Intent(mContext, MoveListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the stock-by-category pie from the list; a null list returns without touching the
     * chart, and an empty or all-zero list sets the placeholder text instead of entries.
     */
    private void initPieChart(List<StockClassBean> lists) {
        if (lists == null) {
            return;
        }

        List<PieEntry> values = new ArrayList<>();

        // The sum is used only to detect the all-zero case. Example: amounts 30, 0 and 70 give
        // total 100, so the chart is built.
        long total = 0;
        for (int i = 0; i < lists.size(); i++) {
            StockClassBean bean = lists.get(i);
            total += bean.getAmount();
        }
        if (total == 0) {
            mPieChart.setNoDataText("暂无数据");
            mPieChart.invalidate();
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            StockClassBean bean = lists.get(i);
            // Zero-amount categories are skipped so they produce no slice or label; with 30, 0 and
            // 70 only two entries remain, each labelled via StringUtil.contact from its category
            // name and amount.
            if (bean.getAmount() != 0) {
                values.add(new PieEntry(bean.getAmount(), StringUtil.contact(bean.getComp_class_name(), String.valueOf(bean.getAmount()))));
            }
        }

        //内部饼图设置
        PieDataSet data = new PieDataSet(values, "");
        data.setUsingSliceColorAsValueLineColor(true);
        // Labels and values sit outside their slices, joined by lines drawn in the slice's own
        // color; the two part lengths set the line's inner and outer segments.
        data.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        data.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        data.setValueLinePart1Length(1.1f);
        data.setValueLinePart2Length(0.5f);
        data.setSelectionShift(12.0f);
        // Ten fixed colors; MPAndroidChart reuses them in order when there are more slices, so the
        // eleventh slice takes the first color again.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#d95040"));
        colors.add(Color.parseColor("#8d82d2"));
        colors.add(Color.parseColor("#5087ec"));
        colors.add(Color.parseColor("#68bbc4"));
        colors.add(Color.parseColor("#58a55c"));
        colors.add(Color.parseColor("#f2bd42"));
        colors.add(Color.parseColor("#ee752f"));
        colors.add(Color.parseColor("#aa5500"));
        colors.add(Color.parseColor("#2e45aa"));
        colors.add(Color.parseColor("#8a75aa"));
        data.setColors(colors);
        PieData pieData = new PieData(data);
        pieData.setDrawValues(false);
        pieData.setValueFormatter(new PercentFormatter(mPieChart));
        pieData.setValueTextSize(11.f);
        pieData.setValueTextColor(Color.GRAY);

        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setDescription(description);
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(false);

        mPieChart.setEntryLabelColor(Color.parseColor("#999999"));
        // Zero hole and transparent-circle radius draw a solid pie rather than a ring.
        mPieChart.setHoleRadius(0.0f);
        mPieChart.setTransparentCircleRadius(0.0f);
        // Percent mode makes the chart hand each slice's share of the total to the formatter
        // rather than the raw amount.
        mPieChart.setUsePercentValues(true);
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

}
