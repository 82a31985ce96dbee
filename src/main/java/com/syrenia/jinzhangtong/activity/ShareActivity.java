/*
 * Loads one shared product's details by the "id" intent extra, fills the page with them, then
 * geocodes the customer address to center a map on it. A tap on a share icon records the target
 * and triggers the share flow. The flow first snapshots the live map into an ImageView, then
 * captures the whole scrolling page as a bitmap. It hands that bitmap to the matching ShareSDK
 * platform. State passes between these asynchronous steps through the fields bean, mBaiduMap,
 * share_to and bitmap.
 */
package com.syrenia.jinzhangtong.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.BaiduBean;
import com.syrenia.jinzhangtong.beans.ShareBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;

import java.util.Date;
import java.util.HashMap;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back, img_logo, img_map, img_wx, img_pyq, img_qq, img_kj;
    private TextView tv_name, tv_money, tv_deal, tv_focus, tv_like, tv_company, tv_address,
            tv_telephone;
    private ScrollView scrollView;
    private MapView mapview;
    /**
     * Stays null until setMap runs after the geocoding request returns, so setPoint and getImage
     * depend on that callback having happened.
     */
    private BaiduMap mBaiduMap;

    private ShareBean bean;
    private String id;
    /**
     * Set by onClick and read later by shareTo, so it holds the target of the most recent tap when
     * the delayed capture fires.
     */
    private String share_to;
    /**
     * Holds the page capture from the latest share attempt; shareTo reads it rather than taking it
     * as a parameter.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_share);
        initView();
        getData();
    }

    private void initView() {
        // May be null when the extra is absent; it is concatenated into the detail URL as is.
        id = getIntent().getStringExtra("id");
        img_back = findViewById(R.id.img_back);
        scrollView = findViewById(R.id.scrollView);
        img_logo = findViewById(R.id.img_logo);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_deal = findViewById(R.id.tv_deal);
        tv_focus = findViewById(R.id.tv_focus);
        tv_like = findViewById(R.id.tv_like);
        tv_company = findViewById(R.id.tv_company);
        tv_address = findViewById(R.id.tv_address);
        tv_telephone = findViewById(R.id.tv_telephone);
        img_map = findViewById(R.id.img_map);
        mapview = findViewById(R.id.mapview);
        mapview.showZoomControls(false);
        mapview.showScaleControl(false);
        img_wx = findViewById(R.id.img_wx);
        img_pyq = findViewById(R.id.img_pyq);
        img_qq = findViewById(R.id.img_qq);
        img_kj = findViewById(R.id.img_kj);
        img_back.setOnClickListener(this);
        img_wx.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_kj.setOnClickListener(this);
    }

    private void getData() {
        // An empty parameter map is passed, so the request carries only what is in the URL. A
        // failed request leaves the page unfilled and the map uncentered.
        HttpUtils.getInstance().myGet(Contains.SHARE_DETAILS + id, new HashMap<>(), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                bean = JSONObject.parseObject(o.toString(), ShareBean.class);
                initDate();
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    private void initDate() {
        Glide.with(this).load(bean.getProduct_img_url()).into(img_logo);
        tv_name.setText(bean.getProduct_name());
        // An empty price is shown as 0, so "" renders as the symbol followed by " 0".
        tv_money.setText("\u00a5 " + (bean.getProduct_price().isEmpty() ? "0" : bean.getProduct_price()));
        tv_deal.setText(bean.getOrder_quantity());
        tv_focus.setText(bean.getFollow_persons());
        tv_like.setText(bean.getLike_persons());
        tv_company.setText(bean.getCustomer_name());
        tv_address.setText(bean.getCustomer_address());
        tv_telephone.setText(bean.getCustomer_mobile());
        // The address is URI-encoded so spaces and non-ASCII characters survive as a query value;
        // the response is handled by the overloaded getData(String).
        String url = Contains.BAIDU_API + "geocoding/v3/?address=" +
                Uri.encode(bean.getCustomer_address()) +
                "&output=json&ak=YOUR_BAIDU_AK";
        getData(url);
    }

    private void getData(String url) {
        HttpUtils.getInstance().myGet(url, new HashMap<>(), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                BaiduBean bean = JSONObject.parseObject(o.toString(), BaiduBean.class);
                // Three outcomes are possible. With a result and a location, the map is centered
                // and labeled. With a result but no location, nothing changes on the map. Without
                // a result, it falls back to the "lat"/"lng" intent extras.
                if (bean.getResult() != null) {
                    if (bean.getResult().getLocation() != null) {
                        LatLng point = new LatLng(bean.getResult().getLocation().getLat(), bean.getResult().getLocation().getLng());
                        setMap(point);
                        setPoint(point);
                    }
                } else {
                    // Missing extras default to 0, so the map centers on latitude 0, longitude 0
                    // and no info window is shown.
                    LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
                    setMap(point);
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                setMap(new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0)));
            }
        });
    }

    public void setMap(LatLng point) {
        // The map reference is fetched here rather than in initView, so mBaiduMap is only assigned
        // once a geocoding response or failure has arrived.
        mBaiduMap = mapview.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom level 14 is fixed; animateMapStatus moves the camera smoothly instead of jumping.
        builder.target(point).zoom(14);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void setPoint(LatLng point) {
        // Reads the outer bean field, because the local BaiduBean in the geocoding callback is out
        // of scope here. The y-offset 0 places the window directly at the point.
        View pop_view = LayoutInflater.from(this).inflate(R.layout.share_pop, null);
        TextView tv_name = pop_view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getCustomer_name());
        InfoWindow mInfoWindow = new InfoWindow(pop_view, point, 0);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onClick(View v) {
        // Each share icon only records its target key; the actual sharing runs later from the
        // capture step, after the map snapshot is ready.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_kj:
                share_to = "kj";
                getImage();

                break;
            case R.id.img_pyq:
                share_to = "pyq";
                getImage();

                break;
            case R.id.img_qq:
                share_to = "qq";
                getImage();

                break;
            case R.id.img_wx:
                share_to = "wx";
                getImage();
                break;
        }
    }

    private void getImage() {
        try {
            // If mBaiduMap is still null, the resulting NullPointerException is caught below, and
            // the page is captured at once without the map image.
            mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bt) {
                    // replace the live map with its snapshot so it shows up in the page capture
                    img_map.setImageBitmap(bt);
                    mapview.setVisibility(View.GONE);
                    img_map.setVisibility(View.VISIBLE);

                    // The one-second delay gives the swapped-in ImageView time to lay out and draw
                    // before the scroll view is captured.
                    handler.sendEmptyMessageDelayed(1001, 1000);
                }
            });
        } catch (Exception e1) {
            bitmap = Utils.getCacheBitmapFromView(scrollView);
            shareTo();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1001 triggers a capture; any other message is ignored.
            if (msg.what == 1001) {
                bitmap = Utils.getCacheBitmapFromView(scrollView);
                shareTo();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending capture so it cannot run after the activity is destroyed.
        handler.removeMessages(1001);
        super.onDestroy();
    }

    private void shareTo() {
        // Both WeChat targets receive the bitmap directly, with the same text and an empty title.
        if (share_to.equals("wx")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(bitmap);
            sp.setText("\u91d1\u638c\u901a");
            sp.setTitle("");
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            weixin.share(sp);
        }
        if (share_to.equals("pyq")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(bitmap);
            sp.setText("\u91d1\u638c\u901a");
            sp.setTitle("");
            Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
            weixin.share(sp);
        }

        if (share_to.equals("qq")) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            // QQ receives a file path instead. The bitmap is saved under a name built from the
            // current millisecond time, so each share writes a new file.
            params.setImagePath(Utils.saveToSdCard(context, bitmap, "" + new Date().getTime()));
            Platform weixin = ShareSDK.getPlatform(QQ.NAME);
            weixin.share(params);
        }
        if (share_to.equals("kj")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setText("\u91d1\u638c\u901a");
            // QZone also gets a saved file path plus the same text, but no title is set.
            sp.setImagePath(Utils.saveToSdCard(context, bitmap, "" + new Date().getTime()));
            Platform weixin = ShareSDK.getPlatform(QZone.NAME);
            weixin.share(sp);
        }
    }
}
