/*
 * Shows the user's position on a map and lets them punch in against today's schedule with a photo.
 * Each time the activity resumes, the location client reports a fix to MyLocationListenner, which
 * stores the coordinates in bd_map and in lat/lng and then starts a reverse geocode. The geocode
 * result fills the address keys of bd_map and posts message 9999. The handler then shows the
 * address, draws the map and calls getClock, which picks the schedule entry cb that enables the
 * clock panel. clock() needs both an uploaded photo in picList and a non-null cb; after a
 * successful punch it clears the photo and reloads the schedule.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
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
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ClockBean;
import com.syrenia.jinzhangtong.beans.ClockStatusBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.LogUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives its own button clicks and the reverse geocode callbacks; location fixes arrive through
 * the inner MyLocationListenner instead.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
    private static final String TAG = "SelectPicActivity";
    private static final int PHOTO_REQUEST = 100;// 拍照
    private static final int VIDEO_REQUEST = 120;// 录视频
    private Button btnClock;
    private Button close_clock_btn;
    private ImageView img_back, img_clock;
    private LinearLayout ll_clock;
    private MapView mapView;
    private TextView tv_time;
    private TextView tv_record;
    private TextView tv_location;
    private TextView tv_clock_location;
    private TextView tv_clock_time;
    private TextView tv_type;
    private RelativeLayout ll_photo_clock;
    private BaiduMap mBaiduMap;
    /**
     * Shared state between the location listener, the geocode callback, setMap and clock(). "lat"
     * and "lng" hold boxed Doubles; "province", "city", "district", "street" and "details" hold
     * address strings.
     */
    private Map<String, Object> bd_map = new HashMap<>();
    /**
     * Refilled from the schedules of each getClock response; only used to find cb.
     */
    private List<ClockBean> list = new ArrayList<>();
    private RelativeLayout rl_replace;
    /**
     * The schedule entry the next punch is made against. It is null until getClock finds an entry
     * with is_on_card equal to "1".
     */
    private ClockBean cb = null;
    /**
     * Copies of the last fix, sent as the punch coordinates. Both stay 0.0 until the first
     * location arrives.
     */
    private double lat = 0.0, lng = 0.0;
    private Timer timer;
    /**
     * loadingDialog covers the first page load; loadingDialogClock covers the photo upload and the
     * punch request, and is replaced on each of them.
     */
    private LoadingDialog loadingDialog, loadingDialogClock;
    private BaiduSDKReceiver mBaiduReceiver;
    public ValueCallback<Uri> mUploadMessage;
    private ClockStatusBean clockStatusBean;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private GeoCoder mSearch = null;
    /**
     * Local file path of the last photo, replaced by the compressed file's path before upload.
     */
    private String picPath;
    private String picWebPath;
    /**
     * Parsed upload response, sent unchanged as "photos" in the punch. Null means no photo has
     * been uploaded yet.
     */
    private List<Map> picList;
    /**
     * MediaStore row the camera writes into; it is deleted again when capture is cancelled.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.trans);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_map);
        // The dialog stays open until getClock finishes or a location or geocode failure posts
        // 6666.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context).setLoadingText("页面加载中...");
        loadingDialog.show();
        initView();
        // Only sets up the clients; the first fix is requested when onResume starts mLocClient,
        // which runs after onCreate.
        getLatLng();
    }

    private void initView() {
        mapView = (MapView) findViewById(R.id.mapView);
        //隐藏缩放控件
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_location = (TextView) findViewById(R.id.tv_location);
        rl_replace = (RelativeLayout) findViewById(R.id.rl_replace);
        tv_time.setText(Utils.getMDHMS());

        tv_clock_location = (TextView) findViewById(R.id.tv_clock_location);
        tv_clock_time = (TextView) findViewById(R.id.tv_clock_time);
        ll_clock = (LinearLayout) findViewById(R.id.ll_clock);
        tv_type = (TextView) findViewById(R.id.tv_type);
        img_clock = (ImageView) findViewById(R.id.img_clock);
        ll_photo_clock = (RelativeLayout) findViewById(R.id.ll_photo_clock);
        btnClock = (Button) findViewById(R.id.btnClock);
        close_clock_btn = (Button) findViewById(R.id.close_clock_btn);

        mBaiduMap = mapView.getMap();

        img_back.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        ll_clock.setOnClickListener(this);
        rl_replace.setOnClickListener(this);
        btnClock.setOnClickListener(this);
        close_clock_btn.setOnClickListener(this);
        img_clock.setOnClickListener(this);

        // TimerTask runs off the main thread, so it only posts 1001 and the handler updates the
        // clock labels on the main thread.
        timer = new Timer();//每隔一秒执行一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1001);
            }
        }, 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_record:
                Intent intent = new Intent(this, RecordActivity.class);
                startActivity(intent);
                break;
            // Opens the photo-and-punch panel; close_clock_btn hides it again.
            case R.id.ll_clock:
                ll_photo_clock.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_replace:
                //发起定位
                if (mLocClient != null) {
                    // A new fix passes through the listener, the geocoder and message 9999 again,
                    // so the map and the schedule are rebuilt.
                    mLocClient.restart();
                }
                break;
            case R.id.btnClock:
                clock();
                break;
            case R.id.close_clock_btn:
                ll_photo_clock.setVisibility(View.GONE);
                break;
            case R.id.img_clock://拍照上传
                takePhoto();
                break;
        }
    }

    /**
     * Registers the SDK broadcast receiver, creates the location client with a GPS, high-accuracy,
     * bd09ll option that also asks for the address and POI list, and creates the geocoder that
     * reports back to this activity.
     */
    private void getLatLng() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        context.registerReceiver(mBaiduReceiver, iFilter);
        try {
            mLocClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList获取,默认为false
        mLocClient.setLocOption(option);

        // Reverse geocode results come back through onGetReverseGeoCodeResult because the activity
        // is the listener.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Requires bd_map to hold "lat" and "lng". Unboxing a missing value in the casts would throw
     * NullPointerException, which is why it is only called from message 9999.
     */
    public void setMap() {
        // Removes the previous circle and marker, so repeated fixes do not stack overlays.
        mBaiduMap.clear();
        double lat = (double) bd_map.get("lat"),
                lng = (double) bd_map.get("lng");
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //画圆
        CircleOptions mCircleOptions = new CircleOptions().center(ll)
                .radius(300)
                .fillColor(getResources().getColor(R.color.colorStatus_bg))
                .stroke(new Stroke(3, getResources().getColor(R.color.colorStatus_lines)));
        mBaiduMap.addOverlay(mCircleOptions);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.rad_location);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //自定义布局
        View pop_view = LayoutInflater.from(MapActivity.this).inflate(R.layout.lines_mine_bg, null);
        //创建InfoWindow
        InfoWindow mInfoWindow = new InfoWindow(pop_view, ll, -100);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    //get考勤值
    private void getClock() {
        // The request asks for today's schedule by date, for example "2024-05-01"-style output of
        // Utils.getY_M_D.
        Map<String, String> map = new HashMap<>();
        map.put("date", Utils.getY_M_D());
        // Cleared before the request so that clock() refuses to punch until a fresh schedule entry
        // is chosen.
        cb = null;
        HttpUtils.getInstance().get(Contains.GET_CLOCK, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The response wraps the useful ClockBean in a data field; getData unwraps it.
                ClockBean bean = new Gson().fromJson(o.toString(), ClockBean.class).getData();
                // Without a group or on a rest day, the punch panel is hidden and only the map
                // remains.
                if (bean.getGroup() == null) {
                    LogUtils.e("group==null");
                    ll_clock.setVisibility(View.GONE);
                    if (loadingDialog != null) loadingDialog.close();
                } else {
                    // is_rest "1" marks a rest day. A null is_rest would throw here because equals
                    // is called on it.
                    if (bean.getIs_rest().equals("1")) {
                        LogUtils.e("is_rest");
                        ll_clock.setVisibility(View.GONE);
                        if (loadingDialog != null) loadingDialog.close();
                    } else {
                        list.clear();
                        list.addAll(bean.getSchedules());
                        // The last matching entry wins. With schedules [A "0", B "1", C "1"] in
                        // is_on_card, cb ends as C.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIs_on_card().equals("1")) {
                                cb = list.get(i);
                            }
                        }
                        if (cb == null) {
                            LogUtils.e("cb==null");
                            ll_clock.setVisibility(View.GONE);
                            if (loadingDialog != null) loadingDialog.close();
                        } else {
                            ll_clock.setVisibility(View.VISIBLE);
                            // Shows the chosen shift type name followed by "打卡" on the punch
                            // panel.
                            tv_type.setText(cb.getShift_type_name() + "打卡");
                            if (loadingDialog != null) loadingDialog.close();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialog != null) loadingDialog.close();
            }
        });
    }

    //get打卡状态
    public void getClockStatus() {
        // Requires cb to be set; it sends the schedule ids and the current lat/lng and shows the
        // server's time-result name in place of the shift label.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", cb.getGroup_id());
        map.put("location_id", cb.getLocation_id());
        map.put("shift_id", cb.getShift_id());
        map.put("shift_type", cb.getShift_type());
        map.put("delay_time", cb.getDelay_time());
        map.put("punch_latitude", lat + "");
        map.put("punch_longitude", lng + "");
        // The access token goes in the query string while the fields go in the POST body.
        HttpUtils.getInstance().myPost(Contains.GET_CLOCK_STATUS + "?access_token=" + AppConfig.getInstance().getAccess_token(), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (loadingDialog != null) loadingDialog.close();
                // A null response leaves clockStatusBean and the label unchanged.
                if (o != null) {
                    clockStatusBean = new Gson().fromJson(o.toString(), ClockStatusBean.class);
                    tv_type.setText(clockStatusBean.getTime_result().getName());
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialog != null) loadingDialog.close();
            }
        });
    }

    private void clock() {
        // A photo must be uploaded first. With no cb, for example while getClock is loading or on
        // a rest day, a tap with a photo does nothing.
        if (picList == null || picList.size() == 0) {
            ToastUtils.toast("请拍照上传");
        } else if (cb != null) {
            loadingDialogClock = new LoadingDialog(context);
            loadingDialogClock.setLoadingText("打卡中...").show();
            Map<String, Object> map = new HashMap<>();
            // The id comes from the schedule getClock picked. It is reset on every reload, and a
            // tap while the reload runs does nothing.
            map.put("schedule_shift_time_id", cb.getId());
            map.put("punch_latitude", lat + "");
            map.put("punch_longitude", lng + "");
            // Concatenated with no separators, so province "A", city "B", district "C" and details
            // "D" give "ABCD". cb is only set after message 9999 filled "details", so these keys
            // are present here.
            map.put("punch_address", bd_map.get("province").toString() + bd_map.get("city").toString() + bd_map.get("district").toString() + bd_map.get("details").toString());
            map.put("is_on_business", "");
            map.put("link_customer_id", "");
            map.put("link_customer_name", "");
            map.put("photos", picList);
            map.put("phone_name", android.os.Build.MODEL);// 系统型号
            map.put("phone_os", android.os.Build.VERSION.RELEASE);// 系统版本
            // Model, OS release and device identifier are sent alongside each punch.
            map.put("phone_identification", Utils.getIMEI(this));// 设备识别码
            HttpUtils.getInstance().myPost2(Contains.CLOCK_SURE + "?access_token=" + AppConfig.getInstance().getAccess_token(), map, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    // Stores a non-empty marker under today's date key only once, recording that a
                    // punch succeeded today.
                    if (Utils.isEmpty(SpUtil.getInstance().getStringValue(Utils.getY_M_D())))
                        SpUtil.getInstance().setStringValue(Utils.getY_M_D(), "abc");
                    if (loadingDialogClock != null) loadingDialogClock.close();
                    picWebPath = "";
                    // Nulling picList forces a new photo before the next punch.
                    picList = null;
                    ll_photo_clock.setVisibility(View.GONE);
                    img_clock.setImageDrawable(getResources().getDrawable(R.drawable.icon_pic));
                    ToastUtils.toast("打卡成功");
                    // Reloading resets cb and shows the next shift entry returned by the server.
                    getClock();
                }

                @Override
                public void onFailed(String tag, Exception e) {
                    if (loadingDialogClock != null) loadingDialogClock.close();
                }
            });
        }
    }

    /**
     * Sends one photo as a single-entry map from local path to content Uri, then stores the
     * server's parsed reply for clock() to use.
     */
    private void uploadImg() {
        List<Map<String, Uri>> list = new ArrayList<>();
        Map<String, Uri> map = new HashMap<>();
        map.put(picPath, imageUri);
        list.add(map);
        loadingDialogClock = new LoadingDialog(context);
        loadingDialogClock.setLoadingText("图片上传中...").show();
        HttpUtils.getInstance().post(Contains.UPLOAD_FILE + "?access_token=" + AppConfig.getInstance().getAccess_token(),
                null, list, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (loadingDialogClock != null) loadingDialogClock.close();
                if (o != null) {
                    // The reply is parsed as a JSON array of objects; the first object's "url"
                    // becomes picWebPath.
                    picList = (List) JSONObject.parse(o.toString());
                    picWebPath = String.valueOf(picList.get(0).get("url"));
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure picList keeps its earlier value, so a previous upload could still be
                // punched with.
                if (loadingDialogClock != null) loadingDialogClock.close();
            }
        });
    }

    /**
     * 照片
     */
    private void takePhoto() {
        // Above API 21 without read permission, the request is made and the camera is not opened
        // on this tap.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion > 21 && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
            return;
        }
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            // The camera writes the full-size image into an empty MediaStore row created here,
            // rather than returning a thumbnail in the result intent.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, PHOTO_REQUEST);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拍照结果处理：读取图片路径、压缩、显示并上传
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Looks up the file path behind imageUri through the MediaStore DATA column, then
        // compresses that file, shows the bitmap from the Uri and uploads.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(imageUri, proj, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picPath = cursor.getString(column_index);
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
        Log.i(TAG, "imagePath = " + picPath);
        try {
            // compressImage returns the path to upload. An IOException here skips the preview and
            // the upload, leaving picList unchanged.
            picPath = PhotoUtils.compressImage(picPath);
            Bitmap bm = PhotoUtils.getBitmapFormUri(this, imageUri);
            img_clock.setImageBitmap(bm);
            uploadImg();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && resultCode == RESULT_OK) {
            intent.getData();
        }
        // Only a successful photo capture is processed; a cancelled or failed capture deletes the
        // empty row inserted by takePhoto.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (requestCode == PHOTO_REQUEST && imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed lookup posts 6666, which only closes the loading dialog, so no map or schedule
        // is shown for this fix.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            handler.sendEmptyMessage(6666);//失败
        } else {
            // Overwrites the province, city and district stored by the location listener with the
            // geocoder's values.
            bd_map.put("province", reverseGeoCodeResult.getAddressDetail().province);
            bd_map.put("city", reverseGeoCodeResult.getAddressDetail().city);
            bd_map.put("district", reverseGeoCodeResult.getAddressDetail().district);
            bd_map.put("street", reverseGeoCodeResult.getAddressDetail().street);
            // The semantic description becomes the tail of both the displayed and the punched
            // address.
            bd_map.put("details", reverseGeoCodeResult.getSematicDescription());
            handler.sendEmptyMessage(9999);
        }
    }

    /**
     * Runs per fix. It records the coordinates before the geocode, so setMap can read them once
     * 9999 arrives.
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                handler.sendEmptyMessage(6666);
                return;
            } else {
                // Stored boxed; the casts below unbox them into the lat and lng fields used by the
                // punch requests.
                bd_map.put("lat", location.getLatitude());
                bd_map.put("lng", location.getLongitude());
                bd_map.put("province", location.getProvince());
                bd_map.put("city", location.getCity());
                bd_map.put("district", location.getDistrict());
                lat = (double) bd_map.get("lat");
                lng = (double) bd_map.get("lng");
                LatLng ptCenter = new LatLng(lat, lng);
                // Searches within a radius of 1000 around the fix; the answer arrives in
                // onGetReverseGeoCodeResult.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter).radius(1000));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Created during field initialisation on the main thread, so every message is handled there.
     * It serves as the main-thread hop for the timer and the SDK callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1001 is the one-second tick from the Timer.
            if (msg.what == 1001) {
                tv_time.setText(Utils.getMDHMS());
                tv_clock_time.setText(Utils.getMDHMS());
            }
            // 9999 means bd_map now holds coordinates and a full address. It updates the labels,
            // the map and the schedule in that order.
            if (msg.what == 9999) {
                tv_location.setText(bd_map.get("province").toString() + bd_map.get("city").toString() + bd_map.get("district").toString() + bd_map.get("details").toString());
                tv_clock_location.setText(tv_location.getText());
                setMap();
                getClock();
            }
            // 6666 marks a failed location or geocode.
            if (msg.what == 6666) {
                if (loadingDialog != null) loadingDialog.close();
            }
        }
    };

    /**
     * Receives the two SDK actions registered in getLatLng.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (s.equals("permission check error")) {
            } else if (s.equals("network error")) {
            }
        }
    }

    @Override
    public void onPause() {
        // Stops location updates while hidden; onResume restarts them, which also triggers a new
        // fix and schedule reload.
        if (mLocClient != null) mLocClient.stop();
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Starting the client here is what produces the first fix after onCreate.
        if (mLocClient != null) mLocClient.start();
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) mLocClient.stop();
        // Pairs with the registerReceiver call in getLatLng, which always runs during onCreate.
        unregisterReceiver(mBaiduReceiver);
        // Stops the 1001 ticks so the handler no longer touches views after destruction.
        timer.cancel();
        if (mSearch != null) mSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
