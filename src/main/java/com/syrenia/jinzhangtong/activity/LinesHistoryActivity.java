/*
 * Shows a list of history tracks for one month, lets the user step between months or pick one, and
 * opens a detail screen for a tapped row. year and month hold the month at creation and never
 * change afterwards. c_year and c_month hold the selected month, which is what the arrows, the
 * picker and the request read. Every change of the selected month updates the label and then calls
 * getData, which refetches into the shared list behind the adapter.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.LinesHistoryAdapter;
import com.syrenia.jinzhangtong.beans.LinesHistoryBean;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinesHistoryActivity extends BaseActivity {
    private ImageView img_back;//返回
    private TimePickerView pvTime;//日期选择器
    private TextView tv_time;//日期选择文本
    private int year,c_year;//今年年份
    private int month,c_month;//今年月份
    private LinearLayout ll_toleft,ll_time,ll_toright;
    private ListView listview;
    private List<LinesHistoryBean> list=new ArrayList<>();
    private LinesHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_lines_history);
        initView();
        initEvent();
        getData();
    }

    private void initView() {
        // The current month is parsed from the strings Utils.getY and Utils.getM return, and the
        // selected month starts as a copy of it.
        year=Integer.parseInt(Utils.getY());
        month=Integer.parseInt(Utils.getM());
        c_year=year;
        c_month=month;
        img_back=findViewById(R.id.img_back);
        ll_toleft=findViewById(R.id.ll_toleft);
        ll_time=findViewById(R.id.ll_time);
        tv_time=findViewById(R.id.tv_time);
        ll_toright=findViewById(R.id.ll_toright);
        listview=findViewById(R.id.listview);
        // The label adds 本月 only when the selected month equals the current one; the picker
        // callback, toRight and toLeft repeat the same test.
        tv_time.setText(year+"年"+month+"月"+"  "+"本月");
        adapter=new LinesHistoryAdapter(this,list);
        listview.setAdapter(adapter);
    }

    /**
     * 时间选择器
     */
    private void initDate() {
        // The picker is built once and reused, so its listener is attached only on the first open;
        // later opens just show it again.
        if(pvTime==null){
            pvTime= new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            pvTime.setCancelable(true);
            //时间选择后回调
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    SimpleDateFormat y=new SimpleDateFormat("yyyy");
                    SimpleDateFormat m=new SimpleDateFormat("MM");
                    // Formatting with yyyy and MM and then parsing drops the leading zero, so a
                    // May date gives c_month 5, which matches the unpadded label and getData's own
                    // padding.
                    c_year=Integer.parseInt(y.format(date));
                    c_month=Integer.parseInt(m.format(date));
                    if(c_year==year&&month==c_month){
                        tv_time.setText(c_year+"年"+c_month+"月"+"  "+"本月");
                    }else {
                        tv_time.setText(c_year+"年"+c_month+"月");
                    }
                    getData();
                }
            });
            pvTime.show();
        }else {
            pvTime.show();
        }

    }

    private void initEvent() {
        /**
         * 返回
         */
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 后退一月
         */
        ll_toleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLeft();
            }
        });
        /**
         * 前进一月
         */
        ll_toright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the selected month is the current month the press does nothing, so the
                // right arrow cannot step past it from there.
                if (c_year==year&&month==c_month){

                }else {
                    toRight();
                }
            }
        });
        /**
         * 日期选择
         */
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail key is c_year followed by the row's date text with 年, 月 and 日
                // removed, so a row text of MM月DD日 becomes c_year followed by MMDD; the raw row
                // text goes along as dates for the detail screen's header.
                String date=c_year+list.get(position).getDate().replace("年","").replace("月","").replace("日","");
                Intent intent=new Intent(context,LinesHistoryDetailsActivity.class);
                intent.putExtra("date",date);
                intent.putExtra("dates",list.get(position).getDate());
                startActivity(intent);
            }
        });
    }
    /**
     * 获取历史轨迹列表
     *
     */
    private void getData() {
        String date;
        // The month is zero padded to two digits, so month 3 yields the year followed by 03 and
        // month 11 yields the year followed by 11.
        if(c_month<10){
            date=c_year+"0"+c_month;
        }else {
            date=c_year+""+c_month;
        }
        Map<String, String> map=new HashMap<>();
        map.put("month",date);
        HttpUtils.getInstance().myGet(Contains.LINES_HISTORY, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The rows are replaced only on success. On failure the list is emptied so no
                // rows from another month remain under the new label.
                list.clear();
                // The response text is parsed as a JSON array of LinesHistoryBean, and the adapter
                // is notified because it reads this same list instance.
                list.addAll(JSONArray.parseArray(o.toString(),LinesHistoryBean.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 前进一月
     */
    public void toRight() {
        // December rolls over to January of the next year; any other month just grows by one.
        if(c_month<12){
            c_month++;
        }else {
            c_year++;
            c_month=1;
        }
        if(c_year==year&&month==c_month){
            tv_time.setText(c_year+"年"+c_month+"月"+"  "+"本月");
        }else {
            tv_time.setText(c_year+"年"+c_month+"月");
        }
        getData();
    }

    /**
     * 后退一月
     */
    public void toLeft() {
        // January rolls back to December of the previous year; no lower bound is checked, so the
        // user can step back any number of months.
        if(c_month>1){
            c_month--;
        }else {
            c_year--;
            c_month=12;
        }
        if(c_year==year&&month==c_month){
            tv_time.setText(c_year+"年"+c_month+"月"+"  "+"本月");
        }else {
            tv_time.setText(c_year+"年"+c_month+"月");
        }
        getData();
    }
}
