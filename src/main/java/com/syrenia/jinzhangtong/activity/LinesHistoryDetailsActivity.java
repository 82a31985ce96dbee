/*
 * Shows one day's track on a Baidu map, using the date key and the header text passed in the
 * intent as date and dates. A loading dialog is shown before the request and closed in both
 * callbacks. On success the response is parsed with Gson, the summary line is filled, and the
 * track rows become LatLng points. The map is cleared and centred on the first point, an info
 * window is placed on each check point, and a polyline joins all points once there are two or
 * more.
 */
package com.syrenia.jinzhangtong.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.PointBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinesHistoryDetailsActivity extends BaseActivity {
    private MapView mapView;// 地图控件
    private BaiduMap mBaiduMap;
    private ImageView img_back;//返回
    private TextView tv_time,tv_information;
    private List<PointBean> list = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    private LoadingDialog loadingDialog;//弹窗
    private LinearLayout ll_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.trans);
        // Layout-fullscreen lets the map draw under the transparent status bar, and the
        // light-status-bar flag switches the status icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_lines);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).setLoadingText("页面加载中...");
        }
        loadingDialog.show();
        initView();
        initEvent();
        getData();
    }

    private void initView() {
        mapView = findViewById(R.id.mapView);
        mapView.showZoomControls(false);//缩放控件
        mapView.showScaleControl(false);//比例尺
        mBaiduMap = mapView.getMap();
        img_back=findViewById(R.id.img_back);
        tv_time=findViewById(R.id.tv_time);
        tv_information=findViewById(R.id.tv_information);
        // The dates extra is the list row's original text and is shown as is; the request uses the
        // separate date extra.
        tv_time.setText(getIntent().getStringExtra("dates"));
        ll_bottom=findViewById(R.id.ll_bottom);
        // The bottom panel is hidden from the start, and nothing in this class shows it again.
        ll_bottom.setVisibility(View.GONE);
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
    }
    /**
     * 获取轨迹列表
     *
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("date",getIntent().getStringExtra("date"));
        HttpUtils.getInstance().get(Contains.GET_LINE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The response is an envelope of the same PointBean type, and its getData holds
                // the totals and the track list used below.
                PointBean bean=new Gson().fromJson(o.toString(),PointBean.class);
                PointBean pointBean=bean.getData();
                // Distance is shown in kilometres, and stay time and lost-contact time in hours,
                // matching the fixed 公里 and 小时 labels.
                tv_information.setText("全程约"+pointBean.getTotal_distance()+"公里,停留"+pointBean.getStay_time()+"小时"+",失联"+pointBean.getLost_contact()+"小时");
                // Both lists are cleared before refilling, so a repeated success replaces the
                // previous track instead of appending to it.
                list.clear();
                points.clear();
                list.addAll(pointBean.getTrack());
                for(int i=0;i<list.size();i++){
                    LatLng latLng=new LatLng(list.get(i).getLat(),list.get(i).getLng());
                    points.add(latLng);
                    // setMap clears the map, so it runs on the first point, before any window
                    // or the polyline is added.
                    if (i == 0) {
                        setMap();
                    }
                    // Only rows whose check-point flag is the string 1 get an info window; other
                    // rows only shape the line.
                    if(list.get(i).getIs_check_point().equals("1")){
                        addPoint(latLng);
                    }
                }
                // With no points, the map is left untouched.
                // A line needs at least two points, so a single point gets no polyline.
                if(points.size()>=2){
                    // Points are joined in track order, three pixels wide, in the app's status
                    // colour.
                    OverlayOptions mOverlayOptions = new PolylineOptions() // 调用OverlayOptions的子类PolylineOptions来构建PolylineOption对象
                            .width(3)  // 折线宽度
                            .color(getResources().getColor(R.color.colorStatus))
                            .points(points);
                    mBaiduMap.addOverlay(mOverlayOptions);// 将这条折线绘制到地图上
                }
                // The dialog is closed only after the map has been drawn.
                if (loadingDialog != null)
                    loadingDialog.close();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialog != null)
                    loadingDialog.close();
            }
        });
    }

    private void addPoint(LatLng latLng) {
        View pop_view = LayoutInflater.from(this).inflate(R.layout.lines_point_bg, null);
        // The window is anchored at the point and shifted by the -100 y offset, so the inflated
        // layout sits above the position instead of on it.
        InfoWindow mInfoWindow = new InfoWindow(pop_view, latLng, -100);
        // Passing false keeps the windows already shown, so each check point keeps its own window.
        mBaiduMap.showInfoWindow(mInfoWindow, false);
    }

    public void setMap() {
        mBaiduMap.clear();
        // This reads the first element of points, so it is valid only after at least one point has
        // been added, which the i == 0 call ensures.
        double lat=points.get(0).latitude;
        double lng=points.get(0).longitude;
        LatLng ll = new LatLng(lat,lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera animates to zoom 15 at the first point instead of jumping there.
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onDestroy() {
        // The MapView needs its own onDestroy call to release map resources, and it is made before
        // the activity's super call.
        mapView.onDestroy();
        super.onDestroy();
    }


}
