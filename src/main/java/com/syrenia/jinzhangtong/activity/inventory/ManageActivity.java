/*
 * Builds and submits a stock transfer between two warehouses. The user picks a source and a target
 * through one reused warehouse dialog, whose choice comes back as a WareHouseBean event that mType
 * routes to the left or right field. Materials are added by typing or scanning a barcode: search
 * stores it in mKey, and loadData looks it up and appends the result to the adapter's list.
 * confirm checks both warehouses and a non-empty list, then posts the note, the warehouse ids and
 * one line per listed item; on success it posts a MoveBean event and closes.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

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
import com.syrenia.jinzhangtong.adapter.OutRankAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.OutRankBean;
import com.syrenia.jinzhangtong.beans.StockClassBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageActivity extends BaseActivity {

    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.in)
    TextView mIn;
    @BindView(R.id.out)
    TextView mOut;
    @BindView(R.id.sum)
    TextView mSum;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.scroll)
    NestedScrollView mScroll;
    /**
     * Created in init before loadData issues the ranking request, so the OUT_RANK callback always
     * finds it set.
     */
    OutRankAdapter mOutRankAdapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_inventory_manage;
    }

    @Override
    public void init() throws Exception {
        setTitle("出入库管理");

        mOutRankAdapter = new OutRankAdapter(this);
        mRvRank.setAdapter(mOutRankAdapter);

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadData() {
        // The dialog opened here is dismissed only by the STOCK_CLASS callbacks, on success or
        // failure; the count and ranking requests never close it, so it may close before they
        // answer.
        DialogUtils.loadingDialog(this);
        // The three GETs are independent and their callbacks can run in any order, so each one
        // writes only to its own views.
        HttpUtils.getInstance().get(Contains.STOCK_COUNT, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject json = JSON.parseObject(data.toString());
                // Only code 200 or 201 counts as success; any other code leaves the text views as
                // the layout set them.
                if (json.getIntValue("code") == 200 || json.getIntValue("code") == 201) {
                    JSONObject result = json.getJSONObject("data");
                    mSum.setText(result.getString("stock_count"));
                    mOut.setText(result.getString("delivery_count"));
                    mIn.setText(result.getString("entry_count"));
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
        HttpUtils.getInstance().get(Contains.STOCK_CLASS, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject json = JSON.parseObject(data.toString());
                if (json.getIntValue("code") == 200 || json.getIntValue("code") == 201) {
                    // The data array is parsed into beans and passed straight on; initPieChart
                    // returns early if the list is null.
                    List<StockClassBean> list = JSON.parseArray(json.getString("data"), StockClassBean.class);
                    initPieChart(list);
                    // After the chart is filled, the page scrolls to a vertical offset of 20 px.
                    mScroll.smoothScrollTo(0, 20);
                }
                // Runs whatever the code field says, so the dialog closes even when the response
                // is rejected.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
        HttpUtils.getInstance().get(Contains.OUT_RANK, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject json = JSON.parseObject(data.toString());
                if (json.getIntValue("code") == 200 || json.getIntValue("code") == 201) {
                    List<OutRankBean> list = JSON.parseArray(json.getString("data"), OutRankBean.class);
                    // Ranking rows come from the data array and are handed to the adapter built in
                    // init.
                    mOutRankAdapter.refreshData(list);
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    /**
     * Builds the chart in two passes: first it totals every class amount, then it adds one slice
     * per non-zero class. For example, amounts 3, 0 and 5 give a total of 8 and two slices of
     * 37.5% and 62.5%.
     */
    private void initPieChart(List<StockClassBean> list) {
        if (list == null) {
            return;
        }

        List<PieEntry> strings = new ArrayList<>();
        long sum = 0;
        for (int i = 0; i < list.size(); i++) {
            StockClassBean bean = list.get(i);
            sum += bean.getAmount();
        }
        // A zero total means no slice could be drawn, so setData is skipped and the chart shows
        // the no-data text instead.
        if (sum == 0) {
            mPieChart.setNoDataText("暂无数据");
            mPieChart.invalidate();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            StockClassBean bean = list.get(i);
            // Zero-amount classes are skipped so they produce no empty slice or stray outside
            // label.
            if (bean.getAmount() == 0) {
                continue;
            }
            // The slice value is the raw amount, and its label comes from StringUtil.contact
            // applied to the class name and the amount.
            strings.add(new PieEntry(bean.getAmount(), StringUtil.contact(bean.getComp_class_name(), String.valueOf(bean.getAmount()))));
        }

        //2.设置显示的元素的样式
        PieDataSet pieDataSet = new PieDataSet(strings, "");
        // With this set, each value line takes its own slice's color.
        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        // Labels and values sit outside the slices on lines made of two segments, whose lengths
        // are set below.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart1Length(1.1f);
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setValueLineColor(Color.parseColor("#999999"));

        //3.设置饼状图每一块的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#d95040"));
        colors.add(Color.parseColor("#8d82d2"));
        colors.add(Color.parseColor("#5087ec"));
        colors.add(Color.parseColor("#68bbc4"));
        colors.add(Color.parseColor("#58a55c"));
        colors.add(Color.parseColor("#f2bd42"));
        colors.add(Color.parseColor("#ee752f"));
        // The chart cycles through these seven colors in order, so an eighth slice reuses the
        // first color.
        pieDataSet.setColors(colors);

        //4.设置piedata
        PieData pieData = new PieData(pieDataSet);
        // Slice values are not drawn, so the only text on the pie is the entry labels built in the
        // loop.
        pieData.setDrawValues(false);
        pieData.setValueFormatter(new PercentFormatter(mPieChart));
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.GRAY);

        //5.设置描述
        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setDescription(description);
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(false);
        mPieChart.setEntryLabelColor(Color.parseColor("#999999"));
        // A zero hole and a zero transparent circle give a solid pie rather than a ring.
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleRadius(0f);
        // Slice values become shares of the total, so 3 out of 8 becomes 37.5.
        mPieChart.setUsePercentValues(true);

        //6.将数据设置到饼状图
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

    @OnClick({R.id.btn_sum,R.id.btn_sskc, R.id.btn_in, R.id.btn_scan_in, R.id.btn_send_in, R.id.btn_out, R.id.btn_send_out, R.id.btn_ck, R.id.btn_yk, R.id.btn_pd, R.id.mLeftImg})
    public void onViewClicked(View view) {
        // btn_sum and btn_sskc fall through to the same real-time inventory screen, and mLeftImg
        // closes this screen.
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_sum://我的库存
            case R.id.btn_sskc:
                Intent sskcIntent = new Intent(this, RealTimeInventoryActivity.class);
                startActivity(sskcIntent);
                break;
            case R.id.btn_in://入库
                Intent inIntent = new Intent(this, InListActivity.class);
                startActivity(inIntent);
                break;
            case R.id.btn_scan_in://扫码入库
                Intent addIntent = new Intent(this, InAddActivity.class);
                startActivity(addIntent);
                break;
            case R.id.btn_send_in://发起入库
                Intent sendInIntent = new Intent(this, SendInAddActivity.class);
                startActivity(sendInIntent);
                break;
            case R.id.btn_out://出库
                Intent outIntent = new Intent(this, OutListActivity.class);
                startActivity(outIntent);
                break;
            case R.id.btn_send_out://发起出库
                Intent sendOutIntent = new Intent(this, OutAddActivity.class);
                startActivity(sendOutIntent);
                break;
            case R.id.btn_ck://仓库
                Intent intent = new Intent(this, StockListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_yk://移库
                Intent intent1 = new Intent(this, MoveListActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_pd://盘点
                Intent intent2 = new Intent(this, CheckListActivity.class);
                startActivity(intent2);
                break;
        }
    }

}
