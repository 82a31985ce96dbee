/*
 * Hosts the main screen as five fragment pages in a view pager driven by a tab button group; two
 * of the pages are web pages whose URLs carry the stored access token. init builds the pages, may
 * prompt about disabled notifications and requests missing permissions. It also sets up Baidu
 * location when fine location is already granted, and a grant that arrives later in
 * onRequestPermissionsResult sets it up too. The location client is only started in onResume, and
 * each fix is copied into AppConfig. onResume also handles any push message stored in AppConfig,
 * either by logging out or by opening a web page, then clears it so it is handled once.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.MyPagerAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.fragment.InventoryManageFragment;
import com.syrenia.jinzhangtong.fragment.MainFragment;
import com.syrenia.jinzhangtong.fragment.ShopCartFragment;
import com.syrenia.jinzhangtong.fragment.WebFragment;
import com.syrenia.jinzhangtong.utils.AppUtils;
import com.syrenia.jinzhangtong.utils.CheckPermissionUtils;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.Notifications;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.Utils;
import com.syrenia.jinzhangtong.view.MyViewPager;
import com.syrenia.jinzhangtong.view.TabButtonGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivityN extends BaseActivity implements TabButtonGroup.ActionInterfaces {
    @BindView(R.id.tab_group)
    TabButtonGroup mTabGroup;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;

    /**
     * Set by feedbackRecord and read or reset through isFeedBack and setFeedBack; this class does
     * nothing else with it.
     */
    boolean mFeedBack;
    LocationClient mLocClient;
    /**
     * Index of the checked tab; it starts at 0, matching the pager's first page.
     */
    private int mCurPosition;
    private WebFragment webFragment2;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private long mExitTime = 0;

    /**
     * Receives location fixes from mLocClient once startLocation registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private Map<String, Object> bd_map = new HashMap<>();
    public double lat = 0.0;
    public double lng = 0.0;
    private Intent startIntent2;

    @Override
    public int setInflateId() {
        return R.layout.activity_mainn;
    }

    @Override
    public void init() {

        // Page order sets the tab indices: 0 MainFragment, 1 InventoryManageFragment, 2 web
        // statistics/operations, 3 ShopCartFragment, 4 user-center web page.
        mFragments.add(new MainFragment());
        mFragments.add(new InventoryManageFragment());

        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();

        String groupId = AppConfig.getInstance().getGroup_id();
        String access_token = AppConfig.getInstance().getAccess_token();
        String url;
        // An empty group id or group id 6 gets the operations-centre page; any other group gets
        // the statistics page.
        if (TextUtils.isEmpty(groupId) || groupId.equals("6")) {
            url = ConstKeys.CSURL+"business/#/operatcenter?access_token="+access_token;
        } else {
            url = ConstKeys.CSURL+"html/statistics.html?key=statisticsIframe&access_token="+access_token;

        }

        // Appended after the branch so both URLs carry the client type.
        url+="&client_type=Android";

        bundle.putString("url", url);

        webFragment.setArguments(bundle);

        mFragments.add(webFragment);

        mFragments.add(new ShopCartFragment());
        WebFragment webFragment3 = new WebFragment();
        Bundle bundle3 = new Bundle();
        // The dt value is the current time in milliseconds, so this URL differs from one launch to
        // the next; version comes from AppUtils.getVersionCode.
        bundle3.putString("url",  ConstKeys.CSURL+"html/user_center.html?dt="+new Date().getTime()+"&access_token="+access_token+"&client_type=Android&version="+AppUtils.getVersionCode(this));

        webFragment3.setArguments(bundle3);

        mFragments.add(webFragment3);

        // With five pages, a limit of 5 asks the pager to keep every page alive when it is not
        // shown.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments));
        // The tab group follows the pager and reports taps back through onClickItem.
        mTabGroup.setViewPager(mViewPager);
        mTabGroup.setActionInterfaces(this);
        // Push delivery is resumed here, after the logout path in handelPushMsg may have stopped
        // it.
        JPushInterface.resumePush(this);

        // The prompt appears only when notifications are off, the activity is not finishing and
        // the launching intent carried extras; a launch without extras never shows it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (!Notifications.isNotificationEnabled(getApplicationContext())) {
                if (!isFinishing()) {
                    Intent intent = getIntent();
                    if (intent != null && intent.getExtras() != null) {
                        new AlertDialog.Builder(this)
                                .setTitle("系统提示")
                                .setMessage("通知功能已关闭,为避免错过重要通知，前往设置（通知管理-勾选【允许】）！")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Notifications.setNotificationEnabled(MainActivityN.this);
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                }
            }
        }

        // The permission request is asynchronous, so on a first run the check below usually fails
        // and location setup waits for onRequestPermissionsResult.
        initPermission();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    private void startLocation() {
        try {
            // If creation throws, mLocClient keeps its old value (null on a first call), and
            // onResume and onDestroy then skip it.
            mLocClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for a fix every 60000 ms (one minute) while the client runs, in bd09ll coordinates,
        // with the address and description data the listener reads.
        option.setScanSpan(60000);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationNotify(true);
        mLocClient.setLocOption(option);



    }

    /**
     * Acts only when AppConfig holds push content. It reads message_type from app_message_param in
     * the stored extra JSON. If that parse fails, msgType stays empty, and because an empty string
     * contains no "logout", the message takes the web-page branch.
     */
    private void handelPushMsg() {
        if(!TextUtils.isEmpty(AppConfig.getInstance().getPushContent())){
            String extData = AppConfig.getInstance().getPushExtra();
            String msgType = "";
            try {
                msgType = JSON.parseObject(extData).getJSONObject("app_message_param").get("message_type").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(msgType.contains("logout")){
                // Confirming stops push, clears the login data and replaces the whole task with
                // LoginActivity, so back cannot return here.
                DialogUtils.showSimpleDialog(this, AppConfig.getInstance().getPushContent(), () -> {
                    JPushInterface.stopPush(this);
                    AppConfig.getInstance().clearLoginInfo();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
                // Asked once: a later resume must not show the dialog again.
                AppConfig.getInstance().setPushExtra("");
                AppConfig.getInstance().setPushContent("");
            }else{
                String msg = "";
                String orderId = "";
                String type = msgType;
                String url = "";
                // A parse failure keeps every value set before it: for example, a payload without
                // data leaves orderId empty but type already set, and the page still opens.
                try {
                    msg = AppConfig.getInstance().getPushContent();
                    Map map = (Map) JSON.parse(extData);
                    Map map1= (Map) JSON.parse(map.get("app_message_param").toString());
                    type = map1.get("message_type").toString();
                    Map data = (Map) JSON.parse(map1.get("data").toString());
                    orderId = data.get("extra_param").toString();
                }catch (Exception e){

                }

                url = ConstKeys.CSURL+"business/#/shopList?access_token="+AppConfig.getInstance().getAccess_token();


                // The shop list page receives the message, order id and type as query parameters.
                WebViewActivityN.forward(this, url+"&msg="+msg+"&orderId="+orderId+"&type="+type);
                AppConfig.getInstance().setPushExtra("");
                AppConfig.getInstance().setPushContent("");
            }
        }


    }

    @Override
    protected void onResume() {
        if (mLocClient != null) {
            // Called on every resume; the client is started here, not in startLocation.
            mLocClient.start();

        }
        // Runs on every resume, so push content stored in AppConfig is picked up whenever this
        // screen comes to the front.
        handelPushMsg();
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the screen. A first press, or one after a longer pause,
        // only shows the toast and records the time. For example, presses at 0 and 1500 ms exit,
        // while presses at 0 and 2500 ms show the toast twice.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.toast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickItem(int pos) {
        // Tapping the current tab does nothing; otherwise the old tab is unchecked, the new one
        // checked, and the pager jumps to it without animation.
        if (pos == mCurPosition) return;

        mTabGroup.setCheck(mCurPosition, false);
        mTabGroup.setCheck(pos, true);
        mCurPosition = pos;

        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos, false);
        }
    }


    /**
     * Switches to tab 3, the ShopCartFragment page, and leaves the flag set until setFeedBack
     * clears it.
     */
    public void feedbackRecord() {
        mFeedBack = true;
        onClickItem(3);
    }

    /**
     * Shows or hides the tab bar, changing visibility only when it actually differs; GONE frees
     * the bar's space for the page.
     */
    public void setBotVis(boolean vis){
        if(mTabGroup!=null){
            if(vis){
                if(mTabGroup.getVisibility()!=View.VISIBLE){
                    mTabGroup.setVisibility(View.VISIBLE);
                }
            }else{
                if(mTabGroup.getVisibility()==View.VISIBLE){
                    mTabGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isFeedBack() {
        return mFeedBack;
    }

    public void setFeedBack(boolean feedBack) {
        mFeedBack = feedBack;
    }

    @Override
    protected void onDestroy() {
        if (startIntent2 != null) {
            stopService(startIntent2);
        }
        // Stops the location updates that onResume started.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    /**
     * CheckPermissionUtils returns the permissions still missing. Request code 100 is never
     * checked in onRequestPermissionsResult, which matches results by permission name.
     */
    private void initPermission() {
        String permissions[] = CheckPermissionUtils.checkPermission(this);
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(MainActivityN.this,
                    permissions,
                    100);
        }

        int gps_status = getGpsStatus();
        boolean open_status = isOPen(getApplicationContext());
        // The GPS prompt needs both GPS off and a stored gps_status of 1; any other stored value,
        // or none, skips it.
        if (!open_status && gps_status == 1) {
            openGPS();
        }
    }

    /**
     * gps_status is stored as a string in SpUtil; an empty or non-numeric value gives 0.
     */
    private int getGpsStatus() {
        int gps_status = 0;

        if (!Utils.isEmpty(SpUtil.getInstance().getStringValue("gps_status"))) {
            try {
                gps_status = Integer.valueOf(SpUtil.getInstance().getStringValue("gps_status"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return gps_status;
    }

    /**
     * Only the GPS provider decides the result, so network location being on still returns false.
     */
    public boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // gps定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps) {
            return true;
        } else {
            return false;
        }
    }

    public void openGPS() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("系统提示")
                .setMessage("未开启GPS定位,是否开启？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //选择GPS设置页
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    /**
     * Each fix overwrites the public lat and lng fields and the entries of the one bd_map
     * instance, then passes that map and the coordinates to AppConfig.
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix leaves every stored value unchanged.
            if (location == null)
                return;

            lat = location.getLatitude();
            lng = location.getLongitude();
            bd_map.put("lat", location.getLatitude());
            bd_map.put("lng", location.getLongitude());
            bd_map.put("province", location.getProvince());
            bd_map.put("city", location.getCity());
            bd_map.put("district", location.getDistrict());
            bd_map.put("location", location.getLocationDescribe());
            AppConfig.getInstance().setBd_map(bd_map);
            AppConfig.getInstance().setLat(lat);
            AppConfig.getInstance().setLng(lng);

        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stops at the first ACCESS_FINE_LOCATION entry and starts location setup only if that
        // entry was granted; results for other permissions are ignored.
        if (permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                L.e("==permission=" + permission);
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    }

                    break;
                }
            }
        }
    }


    private boolean isAllGranted(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
