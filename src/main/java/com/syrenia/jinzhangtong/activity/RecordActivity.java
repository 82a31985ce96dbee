/*
 * A monthly attendance record screen: a grid of seven status tiles with counts for the current
 * month, and below it the records for the chosen tile. onCreate shows a loading dialog, then
 * getOverview fetches the counts, rebuilds the tile list and calls getDetails(0). getDetails loads
 * the records for one tile's type into the list view and closes the dialog. Tapping a tile marks
 * it as chosen and calls getDetails for its position.
 */
package com.syrenia.jinzhangtong.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.OverviewAdapter;
import com.syrenia.jinzhangtong.adapter.RecordAdapter;
import com.syrenia.jinzhangtong.beans.OverviewBean;
import com.syrenia.jinzhangtong.beans.RecordBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡记录
 */
public class RecordActivity extends BaseActivity {
    private ImageView img_back;
    private TextView tv_title;
    private GridView gridview;
    private OverviewAdapter adapter;
    /**
     * The tile list shared with OverviewAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<OverviewBean> list = new ArrayList<>();
    /**
     * The record list shared with RecordAdapter. Like list, it is refilled in place so that
     * notifyDataSetChanged reaches the adapter.
     */
    private List<RecordBean> r_list = new ArrayList<>();
    private ListView listview;
    private RecordAdapter r_adapter;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView because Android only accepts window
        // features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this,R.color.colorStatus);
        setContentView(R.layout.activity_record);

        // The dialog stays open through getOverview and closes only when getDetails completes or
        // either request fails.
        if(loadingDialog==null)
            loadingDialog = new LoadingDialog(context).setLoadingText("页面加载中...");
        loadingDialog.show();

        initView();
        initEvent();
        getOverview();
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        gridview = (GridView) findViewById(R.id.gridview);

        tv_title.setText(Utils.getYM()+"打卡记录");

        adapter = new OverviewAdapter(this,list);
        gridview.setAdapter(adapter);

        listview = (ListView) findViewById(R.id.listview);
        r_adapter = new RecordAdapter(this,r_list);
        listview.setAdapter(r_adapter);
    }

    private void initEvent() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped tile gets "1" and every other tile gets "0", so exactly one tile
                // is chosen. For example, tapping position 2 marks the third tile and loads its
                // records.
                for (int i=0;i<list.size();i++){
                    if (position==i){
                        list.get(i).setIsChoos("1");
                    }else{
                        list.get(i).setIsChoos("0");
                    }
                }
                adapter.notifyDataSetChanged();

                getDetails(position);
            }
        });
    }

    private void getOverview() {
        Map<String,String> map = new HashMap<>();
        map.put("month",Utils.getY_M());
        HttpUtils.getInstance().get(Contains.CLOCK_RECORD, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The response is parsed as an OverviewBean whose data field holds a second
                // OverviewBean carrying the per-status counts.
                OverviewBean obj = new Gson().fromJson(o.toString(), OverviewBean.class);

                OverviewBean bean = obj.getData();

                list.clear();
                // The order of these entries fixes what each grid position requests. Only the
                // first entry starts with "1", the same marker onItemClick writes for the chosen
                // tile, and that first entry is what getDetails(0) loads.
                list.add(new OverviewBean(bean.getNormal_times(), "正常打卡", "1", "normal"));
                list.add(new OverviewBean(bean.getEarly_times(), "早退", "0", "early"));
                list.add(new OverviewBean(bean.getLate_times(), "迟到", "0", "late"));
                list.add(new OverviewBean(bean.getLeave_times(), "请假", "0", "leave"));
                list.add(new OverviewBean(bean.getAbsent_times(), "旷工", "0", "absent"));
                list.add(new OverviewBean(bean.getRest_times(), "休息", "0", "rest"));
                list.add(new OverviewBean(bean.getLost_times(), "缺卡", "0", "lost"));
                adapter.notifyDataSetChanged();

                // The first tile's records are loaded straight away, and that request is also what
                // closes the loading dialog.
                getDetails(0);
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if(loadingDialog!=null)
                    loadingDialog.close();
            }
        });
    }

    public void getDetails(int pos){
        Map<String,String> map = new HashMap<>();
        map.put("month",Utils.getY_M());
        // The type comes from the tile at pos, so pos must index into list. getDetails is only
        // called after getOverview has filled it, either from that callback or from a tap on an
        // existing tile.
        map.put("type",list.get(pos).getId());
        HttpUtils.getInstance().myGet(Contains.CLOCK_DETAILS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // Unlike getOverview, this response body is parsed directly as a JSON array of
                // RecordBean, with no code or data wrapper.
                List<RecordBean> ls = JSONArray.parseArray(o.toString(),RecordBean.class);

                r_list.clear();
                r_list.addAll(ls);
                r_adapter.notifyDataSetChanged();
                if(loadingDialog!=null)
                    loadingDialog.close();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if(loadingDialog!=null)
                    loadingDialog.close();
            }
        });
    }
}
