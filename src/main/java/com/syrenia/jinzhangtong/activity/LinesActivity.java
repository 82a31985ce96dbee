/*
 * Shows today's movement track on a Baidu map around the user's current position. Location is set
 * up in onCreate but only requested when onResume starts the client; each fix stores lat/lng and
 * posts message 9999 to the handler, which redraws the map centered on that point and then fetches
 * today's track for it. The track comes back as points drawn as a polyline, with an info window on
 * each check point, plus a summary line of distance, stay and lost-contact hours. The loading
 * dialog shown at creation is closed through message 6666 on each end path: a fetched track, a
 * failed request, a null fix, an SDK error broadcast or a failed client.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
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

/**
 * 今日轨迹
 */

public class LinesActivity extends BaseActivity {
    private MapView mapView;//地图控件
    LocationClient mLocClient;//定位SDK的核心类
    private BaiduMap mBaiduMap;
    private ImageView img_back;
    private TextView tv_time;
    private TextView tv_information;
    private LinearLayout ll_history;
    private LinearLayout ll_customer;
    private LinearLayout ll_location;
    /**
     * Shown once in onCreate and closed only through handler message 6666.
     */
    private LoadingDialog loadingDialog;

    public MyLocationListenner myListener = new MyLocationListenner();//定位监听
    private BaiduSDKReceiver mBaiduReceiver;//用于注册广播
    /**
     * Holds the last fix's fields; lat and lng are read back out of it.
     */
    private Map<String, Object> bd_map = new HashMap<>();
    /**
     * Stay 0,0 until the first fix, so the locate button and the customers screen use 0,0 before
     * then.
     */
    private double lat = 0.00;
    private double lng = 0.00;

    /**
     * Both lists are cleared and refilled on each track response, so points match the last fetched
     * track.
     */
    private List<PointBean> list = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();

    /**
     * Built while the activity is constructed on the main thread, so it runs on that thread's
     * looper and moves location and broadcast callbacks onto the UI thread. 9999 means a new fix:
     * setMap runs first because it clears the map, then getData adds the track on top. 6666 closes
     * the loading dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9999) {
                setMap();
                getData();
            }
            if (msg.what == 6666) {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.trans);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_lines);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).setLoadingText("页面加载中...");
        }
        // Closed later through message 6666.
        loadingDialog.show();
        initView();//初始化界面
        initEvent();//初始化监听
        // Only sets up the client; onResume, which runs after onCreate, starts it and so asks for
        // the first fix.
        getLatLng();//定位当前位置
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mapView = findViewById(R.id.mapView);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mBaiduMap = mapView.getMap();//获取BaiduMap控制器
        img_back = findViewById(R.id.img_back);
        tv_time = findViewById(R.id.tv_time);
        tv_information = findViewById(R.id.tv_information);
        tv_time.setText(Utils.getM_D() + "  " + Utils.getWeek());
        ll_history = findViewById(R.id.ll_history);
        ll_customer = findViewById(R.id.ll_customer);
        ll_location = findViewById(R.id.ll_location);
    }

    /**
     * 获取定位
     */
    private void getLatLng() {
        //注册定位监听相关的广播
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        // Registered on every create and unregistered in onDestroy.
        context.registerReceiver(mBaiduReceiver, iFilter);

        try {
            mLocClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Without a client no fix will come, so the loading dialog is closed here.
            handler.sendEmptyMessage(6666);
            return;
        }
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A span of 0 asks for a single fix each time the client is started, so each resume yields
        // one new fix and one map redraw.
        option.setScanSpan(0);  //设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationPoiList(true); //是否需要周边POI信息
        mLocClient.setLocOption(option);
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LinesHistoryActivity.class);
                startActivity(intent);
            }
        });
        ll_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomersActivity.class);
                // Passes the last fix, or 0,0 if none has arrived.
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recenters on the last fix at the same zoom setMap uses, without redrawing any
                // overlay.
                LatLng ll = new LatLng(lat, lng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
    }

    /**
     * 以当前位置为中心显示地图，并绘制范围圆圈、位置标记和信息窗
     */
    public void setMap() {
        // Clears every overlay and info window, including the previous track, so each fix starts
        // from an empty map.
        mBaiduMap.clear();
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Circle of radius 300 around the current position, drawn in the status colours.
        CircleOptions mCircleOptions = new CircleOptions()
                .center(ll) //圆心位置
                .radius(300)   //半径
                .fillColor(getResources().getColor(R.color.colorStatus_bg))
                .stroke(new Stroke(3, getResources().getColor(R.color.colorStatus_lines)));
        mBaiduMap.addOverlay(mCircleOptions);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.rad_location);
        OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
        mBaiduMap.addOverlay(option);
        View pop_view = LayoutInflater.from(this).inflate(R.layout.lines_mine_bg, null);
        // -100 is the y offset passed to the window, the same as for the check-point windows.
        InfoWindow mInfoWindow = new InfoWindow(pop_view, ll, -100);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 获取轨迹
     */
    private void getData() {
        // Asks for today's track near the current fix; the date comes from Utils.getYMD and
        // lat/lng are sent as decimal strings.
        Map<String, String> map = new HashMap<>();
        map.put("date", Utils.getYMD());
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        HttpUtils.getInstance().get(Contains.GET_LINE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The response wraps the real data; getData unwraps it into the PointBean holding
                // the summary figures and the track.
                PointBean pointBean = new Gson().fromJson(o.toString(), PointBean.class).getData();
                tv_information.setText("全程约" + pointBean.getTotal_distance() + "公里,停留" + pointBean.getStay_time() +
                        "小时,失联" + pointBean.getLost_contact() + "小时");
                list.clear();
                points.clear();
                list.addAll(pointBean.getTrack());
                for (int i = 0; i < list.size(); i++) {
                    LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
                    points.add(latLng);
                    // Only entries whose is_check_point is the string "1" get an info window;
                    // every entry joins the polyline.
                    if (list.get(i).getIs_check_point().equals("1")){
                        addPoint(latLng);
                    }
                }
                // A polyline needs two points; with 0 or 1 point only a check-point window, if
                // any, is shown. Example: 3 entries with only the second marked "1" give 3 points,
                // one window and one line.
                if (points.size() >= 2) {
                    OverlayOptions mOverlayOptions = new PolylineOptions()
                            .width(3)
                            .color(getResources().getColor(R.color.colorStatus))
                            .points(points);
                    mBaiduMap.addOverlay(mOverlayOptions);
                }
                // Closed only after the track has been drawn.
                handler.sendEmptyMessage(6666);
            }

            @Override
            public void onFailed(String tag, Exception e) {
                handler.sendEmptyMessage(6666);
            }
        });
    }

    /**
     * Puts a check-point window at the given spot.
     */
    private void addPoint(LatLng latLng){
        View pop_view = LayoutInflater.from(this).inflate(R.layout.lines_point_bg, null);
        InfoWindow mInfoWindow = new InfoWindow(pop_view, latLng, -100);
        // Keeps the other windows: every check point and "me" stay shown.
        mBaiduMap.showInfoWindow(mInfoWindow, false);
    }


    @Override
    public void onPause() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mLocClient != null) {
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and its listener removed before the receiver and map are released.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unregisterLocationListener(myListener);
        }
        //取消注册的SDK广播
        unregisterReceiver(mBaiduReceiver);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix draws nothing and only closes the loading dialog.
            if (location == null) {
                handler.sendEmptyMessage(6666);
                return;
            }
            bd_map.put("lat", location.getLatitude());
            bd_map.put("lng", location.getLongitude());
            bd_map.put("province", location.getProvince());
            bd_map.put("city", location.getCity());
            bd_map.put("district", location.getDistrict());
            bd_map.put("location", location.getLocationDescribe());
            // Reading back from bd_map unboxes the stored latitude and longitude.
            lat = (double) bd_map.get("lat");
            lng = (double) bd_map.get("lng");
            // Handled on the main thread: redraws the map and fetches the track for this fix.
            handler.sendEmptyMessage(9999);
        }

        /**
         * 定位请求回调函数
         *
         * @param poiLocation 定位结果
         */
        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both SDK error actions only close the loading dialog; the map is left as it is.
            String action = intent.getAction();
            if (action.equals("permission check error")) {
                handler.sendEmptyMessage(6666);
            } else if (action.equals("network error")) {
                handler.sendEmptyMessage(6666);
            }
        }
    }
}
