/*
 * Shows one customer on a map. The map centres on the lat/lng passed in, at zoom 12, with a marker
 * at that point. An info window with the customer's store name is placed at the customer's own
 * coordinates taken from the bean. The MapView is told of each lifecycle change.
 */
package com.syrenia.jinzhangtong.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.CustomersBean;
import com.syrenia.jinzhangtong.utils.Utils;

/**
 * 客户详情
 */

public class CustomerDetailsActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private double lat;
    private double lng;

    private ImageView img_back;

    private CustomersBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_customer_details);
        initView();
        setMap();
    }

    private void initView() {
        // The bean is needed: setMap reads its store name and coordinates without a null check.
        // Missing lat or lng extras fall back to 0.
        bean = (CustomersBean) getIntent().getSerializableExtra("bean");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        img_back = findViewById(R.id.img_back);
        mapView = findViewById(R.id.mapView);
        mBaiduMap = mapView.getMap();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setMap() {
        // Clearing first removes earlier markers, so calling setMap again leaves only one marker.
        mBaiduMap.clear();
        // The marker and the map centre use the position passed in, not the customer's own
        // coordinates. Only the info window uses those.
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(12.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.rad_location);
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        View pop_view = LayoutInflater.from(this).inflate(R.layout.lines_mine_bg, null);
        TextView tv_name = pop_view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getStore());
        LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
        InfoWindow mInfoWindow = new InfoWindow(pop_view, latLng, 0);
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own pause and destroyed before the
        // activity, so the map is stopped while the activity is still valid.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
