/*
 * Hosts the app's web pages in a WebView and links them to native features: location, QR and
 * barcode scanning, photo and file upload, phone calls, map navigation, push notifications and
 * WeChat login and mini programs. onCreate binds the layout, configures the WebView and picks the
 * first page from the launch intent's extras. It then registers for location updates, reads the
 * JPush registration id, registers a local broadcast receiver and starts a background service.
 * Page JavaScript calls the AndroidtoJs bridge, which writes shared state here and in AppConfig
 * and starts other screens; their results come back through onActivityResult and
 * onRequestPermissionsResult. The location client is started in onResume and stopped in onPause
 * and onDestroy.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.LatLngInfo;
import com.syrenia.jinzhangtong.jpush.JpushUtil;
import com.syrenia.jinzhangtong.utils.ADFilterTool;
import com.syrenia.jinzhangtong.utils.BackGroundService;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.LogUtils;
import com.syrenia.jinzhangtong.utils.Notifications;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.Utils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/*
* 主界面
* 显示主页和相关菜单入口
*
* */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Set to true in onResume and false in onPause, so other classes can read it to tell whether
     * this screen is in the foreground.
     */
    public static boolean isForeground = false;

    /**
     * Has the same value as Activity.RESULT_OK, so the resultCode comparisons in onActivityResult
     * match what the platform returns for success.
     */
    public static final int RESULT_OK=-1;
    /**
     * Filled by ButterKnife.bind in onCreate; onCreate falls back to findViewById if the binding
     * left it null.
     */
    @BindView(R.id.webview)
    WebView webview;
    public String phone = "";
    private View v = null;
    /**
     * Base of every page URL below, and the reference that isAppUrl compares links against to
     * decide whether they stay in this WebView.
     */
    private String web_host = ConstKeys.CSURL+"html/";
    /**
     * Each dt value is the wall-clock time taken when this activity instance is built, so it
     * differs between launches but stays the same for the life of one instance.
     */
    private String web_url_wx=web_host + "wx_login.html?dt=" + String.valueOf(new Date().getTime());
    private String web_url = web_host + "login.html?dt=" + String.valueOf(new Date().getTime());
    private String web_home_url = web_host + "home.html?dt=" + String.valueOf(new Date().getTime());
    /**
     * Ends with an empty barcode parameter, so a code string appended to this URL becomes that
     * parameter's value.
     */
    private String web_url2 =  web_host + "detection.html?dt=" + String.valueOf(new Date().getTime())+"&barcode=";
    /**
     * Loaded with the current access token appended when the back key is pressed on
     * detection.html.
     */
    private String web_url3 = web_host + "login.html?dt=" +  String.valueOf(new Date().getTime());
    private String web_msg_url = web_host + "message.html?dt=" + String.valueOf(new Date().getTime());
    /**
     * Switched by the page through isCameraController and isPhotoController; the next file-input
     * request opens the camera when true and the image picker when false.
     */
    protected boolean isCamera = false;
    /**
     * Set by the page through setRefUrl and appended to the home URL when backing out of
     * product_detail.html.
     */
    private String refUrl = "";
    /**
     * JPush registration id read in initJpush and handed to the page by getRegisterId.
     */
    private String registerId;
    /**
     * Set by the bridge's getAccessToken and placed into the login path of every mini program
     * launch; stays empty until the page calls it.
     */
    private String accessToken = "";
    /**
     * Both WeChat values come from the launch intent extras "wx_user" and "access_token" and are
     * only read back by the page through the bridge.
     */
    private String wxUserInfo = "";
    private String wxAccessToken = "";
    public static final int REQUEST_FOREGROUND_SERVICE_CODE = 199;
    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action string the local receiver filters on; a sender must use exactly this string for
     * MessageReceiver to see the broadcast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Request codes are matched in onActivityResult's switch, so they must stay distinct from each
     * other and from REQUEST_CODE (111) and REQUEST_CAMERA_PERM (101).
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    private static final int VIDEO_REQUEST = 120;
    /**
     * Camera output location chosen in takePhoto; onActivityResultAboveL returns it when the
     * camera intent comes back without data.
     */
    private Uri imageUri;
    public static final int REQUEST_CAMERA_PERM = 101;
    private LoadingDialog loadingDialog;
    /**
     * Registered with the location client in startLocation; its callbacks fill lat, lng and
     * bd_map.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    private MyHandler myHandler;
    /**
     * Latest location fields (lat, lng, province, city, district, location). Empty until the first
     * fix, so getGPS returns "{}" before then.
     */
    private Map<String, Object> bd_map = new HashMap<String, Object>();
    /**
     * The WebView waits on whichever callback is stored here until onActivityResult passes it a
     * value; each handler sets it back to null afterwards, so a later result cannot answer the
     * same request twice.
     */
    public ValueCallback<Uri> mUploadMessage;//5.0以下
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;//5.0以上
    private BaiduSDKReceiver mBaiduReceiver;
    /**
     * Both stay 0 until the first location fix; they are passed to ShareActivity and used as the
     * navigation start point.
     */
    public double lat = 0;
    public double lng = 0;
    /**
     * Filled from a successful scan in onActivityResult and read by the page through getBarcode;
     * it is not cleared after reading.
     */
    public String barcode = "";
    /**
     * Built once per instance under the external storage root, with the current thread's CPU time
     * in milliseconds as the file name, so every photo taken during one instance writes to the
     * same file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");

    /**
     * Request code for CaptureActivity scans started by scanBar and cameraTask.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Created in onCreate and used by goWx to send the login request.
     */
    private IWXAPI api;
    /**
     * message标识
     */
    private final int MESSAGE_1 = 1001;
    private final int MESSAGE_2 = 1002;
    private final int MESSAGE_3 = 1003;
    private final int MESSAGE_4 = 1004;
    private final int MESSAGE_5 = 1005;
    private final int MESSAGE_6 = 1006;
    private final int MESSAGE_7 = 1007;
    private final int MESSAGE_8 = 1008;
    /**
     * 双击返回键退出
     */
    private long exitTime = 0;

    /**
     * The steps run in this order: window setup and layout, view binding, clearing the stored
     * token, loading the first page and location setup in initViews, and then push, receiver and
     * service setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the framework throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_main);
        // ButterKnife needs the layout already inflated by setContentView to find R.id.webview.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        myHandler = new MyHandler();
        try {
            if (webview == null) {
                this.webview = (WebView) findViewById(R.id.webview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the token shared through AppConfig; pages supply it again through scan, toWork,
        // toShare or getAccessToken.
        AppConfig.getInstance().setAccess_token("");
        initViews();
        initJpush();
        registerMessageReceiver();
            // The prompt appears only when all of these hold: the API level is 19 or higher,
            // notifications are off, the activity is not finishing, and the launch intent carries
            // extras, as it does for push and WeChat launches.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!Notifications.isNotificationEnabled(getApplicationContext()) && !isFinishing()) {
                    Intent intent = getIntent();
                    if (intent != null && intent.getExtras() != null) {
                        new AlertDialog.Builder(this).setTitle("系统提示").setMessage("通知功能已关闭," + "为避免错过重要通知，前往设置（通知管理-勾选【允许】）！").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Notifications.setNotificationEnabled(MainActivity.this);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                }
            }

        try {
            // A failure to start the service is only logged, so the rest of onCreate still
            // completes.
            Intent startIntent2 = new Intent(this, BackGroundService.class);
            startService(startIntent2); // 启动后台服务
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("EX", "启动定位信息上传报错");
        }

    }




    /**
     * The WebView is set up first so a page is loading while location permission is still pending.
     * With permission already granted the client is configured right away; otherwise code 9999 is
     * requested and onRequestPermissionsResult calls startLocation on grant.
     */
    private void initViews() {
        initWebView();
        //检查权限，进行请求
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9999);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /*
     * 开启定位
     * */
    private void startLocation() {
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The location SDK broadcasts these two action strings; BaiduSDKReceiver only logs them,
        // and onDestroy unregisters it.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);

        // 定位初始化
        try {
            mLocClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only configures the client. onResume starts it and onPause stops it, so fixes arrive
        // only while the screen is in the foreground.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates flow into lat, lng and the navigation start point, which uses the
        // same coordinate system as the end point the page sends.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 60000 ms, which is once a minute while the client runs.
        option.setScanSpan(60000);
        // Needed because the listener stores province, city, district and a location description
        // in bd_map.
        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setIsNeedLocationPoiList(true);// 设置是否需要周边POI信息
        mLocClient.setLocOption(option);

    }


    /*
     * 上传位置
     * */
    private void loadLocation(double lat, double lng) {
        // Coordinates are sent as strings, for example 31.5 becomes "31.5", and the current
        // AppConfig token goes in the query string. Both outcomes are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        HttpUtils.getInstance().myPost(Contains.UP_LOCATION + "?access_token=" + AppConfig.getInstance().getAccess_token(), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {

                LogUtils.e("上传位置成功");
            }

            @Override
            public void onFailed(String tag, Exception e) {
                LogUtils.e("上传位置失败");
            }


        });
    }

    /*
     * 接收回调结果
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Null when there is no intent or the result is not OK. For example, a cancelled image
        // picker gives null here, and the Android 5+ callback then receives an empty array.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        //来自二维码的数据
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != intent) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string. 2 only shows a failure
                // toast. Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    barcode = bundle.getString("result_string");
                    Toast.makeText(this, "解析结果:" + barcode, Toast.LENGTH_LONG).show();

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == REQUEST_CAMERA_PERM) {
            Toast.makeText(this, "从设置页面返回...", Toast.LENGTH_SHORT).show();
        }
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE: {//5.0以下上传图片的处理
                // Returns early when no pre-5.0 upload is pending, for example when the picker was
                // started by some other path.
                if (null == this.mUploadMessage)
                    return;
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
                break;
            }
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5: {//5.0以上上传图片的处理
                if (null == this.mUploadMessageForAndroid5)
                    return;
                // Passes an empty array rather than null when nothing was picked, which ends the
                // page's pending choice without a file.
                if (null != result) {
                    this.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    this.mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                }

                this.mUploadMessageForAndroid5 = null;
                break;
            }
            // Camera results are handled in onActivityResultAboveL, which only answers the Android
            // 5+ callback.
            case PHOTO_REQUEST:
                onActivityResultAboveL(requestCode, resultCode, intent);//拍照上传
                break;
            case VIDEO_REQUEST:
                // Prefers the Android 5+ callback when both are set. On cancel, the old-style
                // callback receives Uri.EMPTY and the new one an empty array.
                if (null == this.mUploadMessage && null == this.mUploadMessageForAndroid5)
                    return;
                if (null != this.mUploadMessageForAndroid5) {
                    if (resultCode == RESULT_OK) {
                        this.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                        this.mUploadMessageForAndroid5 = null;
                    } else {
                        this.mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                        this.mUploadMessageForAndroid5 = null;
                    }
                } else if (null != this.mUploadMessage) {
                    if (resultCode == RESULT_OK) {
                        this.mUploadMessage.onReceiveValue(result);
                        this.mUploadMessage = null;
                    } else {
                        this.mUploadMessage.onReceiveValue(Uri.EMPTY);
                        this.mUploadMessage = null;
                    }
                }
                break;
        }
    }




    /*
     * 初始化Webview
     * */
    private void initWebView() {

        // JavaScript is enabled because the page drives the AndroidtoJs bridge registered below.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // With the app cache off here and LOAD_NO_CACHE set later, pages are fetched from the
        // network on each load.
        webSettings.setAppCacheEnabled(false);//关闭缓存
        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);

        // Fixes page text at 100 percent, so the system font-size setting does not rescale the
        // pages.
        webSettings.setTextZoom(100);
        // Exposed to page scripts as the global "android"; only methods marked
        // @JavascriptInterface are callable. They run on a WebView background thread, which is why
        // exit and OpenTelCall post their dialogs with runOnUiThread.
        webview.addJavascriptInterface(new AndroidtoJs(), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            // Not an override: older WebViews look up this method by name for file inputs. It
            // stores the callback and then opens the camera or the image picker depending on
            // isCamera.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                ValueCallback<Uri> uploadMsg3 = uploadMsg;
                if (isCamera) {
                    takePhoto();
                } else {
                    openFileChooserImpl(uploadMsg3);
                }

            }

            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadMessageForAndroid5 = uploadMsg;
                LogUtils.e("isCamera=" + isCamera);
                if (isCamera) {
                    takePhoto();
                } else {
                    onenFileChooseImpleForAndroid(uploadMsg);
                }
                return true;
            }

        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                try {
                    if (s.indexOf("login.html") == -1) {
                        if (!isFinishing()) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(MainActivity.this).setLoadingText("页面加载中...");
                            } else {
                                loadingDialog.show();
                            }
                        }
                    }

                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    if (loadingDialog != null) {
                        if (!isFinishing()) {
                            loadingDialog.close();
                        }
                    }
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("shouldOverrideUrlLoading=url=" + url);
                if (url.startsWith("tel:")) {  //特殊处理拨打电话 的链接
                    if (!url.equals("tel:")) {
                        callPhone(url.split(":")[1]);
                    } else {
                        Toast.makeText(getApplicationContext(), "暂无客服电话", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!ADFilterTool.hasAd(MainActivity.this, url)) {
                        if (isAppUrl(url)) {
                            webview.loadUrl(url);
                        } else {
                            openBrowser(MainActivity.this, url);
                        }
                    }

                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                if (ADFilterTool.hasAd(MainActivity.this, url)) {
                    try {
                        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();

            }
        });
        // Acts only on back-key down while the WebView has history; otherwise it returns false and
        // the event is left to default handling. The URL checks run in order: detection, product
        // detail, top-level pages, login, then plain history back.
        webview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String url = webview.getUrl();
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { // 表示按返回键 时的操作
                        // indexOf(...) > 0 matches the page name anywhere after the first
                        // character, which holds for any full URL containing it.
                        if (url.indexOf("detection.html") > 0) {
                            webview.loadUrl(web_url3 + "&access_token=" + AppConfig.getInstance().getAccess_token());
                            return true;
                        }
                        if (url.indexOf("product_detail.html") > 0) {
                            // Goes to home with the stored referrer. It returns false, so this
                            // listener does not mark the key event as handled.
                            webview.loadUrl(web_home_url + "&refUrl=" + refUrl);
                            return false;
                        }
                        // On these top-level pages, back uses the two-press exit instead of
                        // navigating.
                        if (url.indexOf("home.html") > 0
                                || url.indexOf("html/index.html") > 0

                                || url.indexOf("product_list.html") > 0
                                || url.indexOf("statistics_operation.html") > 0
                                || url.indexOf("comment_department.html") > 0
                                || url.indexOf("user_center.html") > 0
                        ) {
                            exit();
                            return true;
                        }
                        // Back on the login page ends every activity tracked by ActivityCollector
                        // and then the process.
                        if (url.indexOf("login.html") >= 0) {
                            ActivityCollector.finishAll();
                            System.exit(0);
                            return true;
                        }
                        webview.goBack(); // 后退
                        return true; // 已处理
                    }
                }
                return false;
            }
        });
        System.out.println("请求连接：" + web_url);

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Chooses the first page. A push notification loads login with the message, order id and
        // type. A WeChat launch loads the WeChat login page. Anything else loads plain login.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String title = "";
            String content = "";
            String extras = "";
            String messageType = "";
            String orderId = "";
            if (getIntent().getExtras().getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") != null) {
                try {
                    extras = getIntent().getExtras().getString("cn.jpush.android.EXTRA");

                    title = getIntent().getExtras().getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                    content = getIntent().getExtras().getString("cn.jpush.android.ALERT");

                    // The push extras are JSON nested three levels deep: EXTRA holds
                    // app_message_param, which holds message_type and data, and data holds
                    // extra_param. For example, message_type "2" with extra_param "88" gives
                    // type=2 and orderId=88.
                    Map map1 = (Map) JSON.parse(extras);
                    Map map2 = (Map) JSON.parse(map1.get("app_message_param").toString());
                    messageType = map2.get("message_type").toString();
                    Map map3 = (Map) JSON.parse(map2.get("data").toString());
                    orderId = map3.get("extra_param").toString();
                } catch (Exception e) {

                }
                // A parse failure is swallowed, so the page still loads with whatever fields were
                // read before the failure and empty strings for the rest.
                webview.loadUrl(web_url + "&msg=" + content + "&orderId=" + orderId + "&type=" + messageType);
            } else if (getIntent().getExtras().getString("wx_user") != null) {
                wxUserInfo = getIntent().getExtras().getString("wx_user");
                wxAccessToken = getIntent().getExtras().getString("access_token");
                System.out.println(wxUserInfo);
                webview.loadUrl(web_url_wx);
            } else {
                webview.loadUrl(web_url);
            }
        } else {
            webview.loadUrl(web_url);
        }

    }

    private boolean isAppUrl(String url) {
        // Scheme and host are compared ignoring case, and ports must match exactly. Uri.getPort
        // returns -1 when no port is written, so a link that spells out the default port does not
        // match a base that omits it. Paths are not compared.
        Uri base = Uri.parse(web_host);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Pre-5.0 path: opens a chooser limited to images, and the result returns under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//设置类型为图片格式
        MainActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @SuppressLint("NewApi")
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");//设置类型为图片格式
        startActivityForResult(contentSelectionIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /*
     * 拍照上传图片
     * */
    private void takePhoto() {
        imageUri = Uri.fromFile(fileUri);
        //通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtils.takePicture(MainActivity.this, imageUri, PHOTO_REQUEST);


    }

    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != PHOTO_REQUEST || mUploadMessageForAndroid5 == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                if (results == null) {
                    results = new Uri[]{imageUri};
                }
            }
        }
        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }

    /*
     * 双击返回键退出
     * */
    @Override
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivityCollector.finishAll();
            System.exit(0);
        }
    }

    /*
     * Android与js交互
     * */
    public class AndroidtoJs {


        /*
         * 退出应用
         * */
        @JavascriptInterface
        public void exit() {
            // Builds a confirmation dialog that, when confirmed, finishes this activity and ends
            // the process; it is shown on the UI thread because bridge calls arrive off it.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("提示");
            builder.setMessage("确定退出程序吗？");

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                    System.exit(0);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            runOnUiThread(builder::show);
        }

        /*
         * Camera控件点击
         * */
        @JavascriptInterface
        public void isCameraController() {
            LogUtils.e("isCamera=isCameraController");
            // The page calls this or isPhotoController before opening a file input, so the
            // WebView's file-chooser callback knows whether to open the camera.
            isCamera = true;
        }

        /*
         * photo控件点击
         * */
        @JavascriptInterface
        public void isPhotoController() {
            LogUtils.e("isCamera=isPhotoController");
            isCamera = false;
        }

        /**
         * 扫描二维码
         */
        @JavascriptInterface
        public void scan(String json) {
            // The argument is treated as the access token: it is stored in AppConfig and saved
            // under "accessToken" through Utils.savePro before the scanner opens. The decoded code
            // is later read through getBarcode.
            try {
                AppConfig.getInstance().setAccess_token(json);
                Utils.savePro(MainActivity.this, "accessToken", json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            scanBar();
        }

        @JavascriptInterface
        public void toWork(String json) {
            // Stores the token before WorkActivity starts, so that screen can read it from
            // AppConfig.
            AppConfig.getInstance().setAccess_token(json);
            Intent intent = new Intent(MainActivity.this, WorkActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toShare(String id, String token) {
            // Double quotes are removed from both values, for example "\"42\"" becomes "42",
            // before the token is stored and the id is passed on with the current lat and lng.
            AppConfig.getInstance().setAccess_token(token.replace("\"",""));
            Intent intent = new Intent(MainActivity.this, ShareActivity.class);
            intent.putExtra("id", id.replace("\"",""));
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            startActivity(intent);

        }

        /**
         * 调起手机自带浏览器下载APP链接
         */
        @JavascriptInterface
        public void down(String json) {
            openBrowser(MainActivity.this, json);
        }

        /*
         * 获取registered id
         * */
        @JavascriptInterface
        public String getRegisterId() {
            // Returns the id read in initJpush during onCreate.
            return registerId;
        }

        /*
         *  设置Referer
         * */
        @JavascriptInterface
        public void setRefUrl(String data) {
            refUrl = data;
        }
        /*
         *  获取accesstoken
         * */

        @JavascriptInterface
        public void getAccessToken(String _accessToken) {

            Log.v("TOKEN", "access token received");

            // Stored in two places: the field feeds the mini program login paths, and AppConfig is
            // read by HTTP calls such as loadLocation.
            accessToken = _accessToken;
            AppConfig.getInstance().setAccess_token(_accessToken);

        }

        @JavascriptInterface
        public void goWx() {
            // Sends a WeChat authorization request with the snsapi_userinfo scope; the response is
            // not received in this class.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_jinzhangtong";
            api.sendReq(req);
        }

        @JavascriptInterface
        public String getWxUserInfo() {
            return wxUserInfo;
        }

        @JavascriptInterface
        public String getWxAccessToken() {
            return wxAccessToken;
        }

        @JavascriptInterface
        public void goMiniProgram() {
            // Each mini program launch opens its login page with the current accessToken in the
            // path, which is empty if the page has not called getAccessToken yet. Type 0 selects
            // the released version of the mini program.
            IWXAPI api =WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req =new WXLaunchMiniProgram.Req();
            req.userName ="YOUR_MINI_PROGRAM_ID";
            req.path="pages/login/index?access_token="+accessToken;
            req.miniprogramType=0;
            api.sendReq(req);
        }

        @JavascriptInterface
        public void goBLE() {
            // Same flow as goMiniProgram, with a different mini program identifier.
            IWXAPI api =WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req =new WXLaunchMiniProgram.Req();
            req.userName ="YOUR_BLE_MINI_PROGRAM_ID";
            req.path="pages/login/index?access_token="+accessToken;
            req.miniprogramType=0;
            api.sendReq(req);
        }

        @JavascriptInterface
        public void goSaleAfter() {
            // Same flow as goMiniProgram, with a different mini program identifier.
            IWXAPI api =WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req =new WXLaunchMiniProgram.Req();
            req.userName ="YOUR_AFTER_SALE_MINI_PROGRAM_ID";
            req.path="pages/login/index?access_token="+accessToken;
            req.miniprogramType=0;
            api.sendReq(req);
        }


        /*
         * 拔打电话
         * */
        @JavascriptInterface
        public void OpenTelCall(String Tel) {
            // Posted to the UI thread because callPhone builds and shows a dialog.
            runOnUiThread(() -> MainActivity.this.callPhone(Tel));
        }

        /*
         * 开启地图导航
         * */
        @JavascriptInterface
        public void StartMapNavigation(String geolocation) {


            // Expects JSON with lat, lng and address. The start is the current fix (0,0 before any
            // fix), named with the "location" entry of bd_map. If the map app is installed, SDK
            // navigation opens it; otherwise a driving-directions web page opens in a browser.
            LatLngInfo obj = new Gson().fromJson(geolocation, LatLngInfo.class);
            double geoLat = obj.getLat();
            double geoLng = obj.getLng();
            String geoLocation = obj.getAddress();
            String because = mapValue(bd_map, "location");

            NaviParaOption para = new NaviParaOption();
            try {
                LatLng startPoint = new LatLng(lat, lng);
                LatLng endPoint = new LatLng(geoLat, geoLng);
                para.startPoint(startPoint);
                para.startName(because);
                para.endPoint(endPoint);
                para.endName(geoLocation);
                String mapWebUrl = String.format("http://api.map.baidu.com/direction?origin=%s,%s&destination=%s,%s&mode=driving&region=%s&output=html", lat, lng, geoLat, geoLng, geoLocation);
                if (isAvilible(MainActivity.this, "com.baidu.BaiduMap")) {
                    BaiduMapNavigation.openBaiduMapNavi(para, MainActivity.this);
                } else {
                    openBrowser(MainActivity.this, mapWebUrl);
                }

            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                // The SDK throws this when the installed map app cannot navigate; the user gets a
                // toast instead.
                Toast.makeText(MainActivity.this, "您尚未安装百度地图app", Toast.LENGTH_SHORT).show();
            }
        }

        /*
         * 获取GPS
         * */

        @JavascriptInterface
        public String getGPS() {
            // Serializes bd_map as it stands, which is "{}" before the first fix.
            return new Gson().toJson(bd_map);
        }

        /*
         * 获取手机信息
         * */

        @JavascriptInterface
        public String getMobileInfo() {
            // Returns four device values from SpUtil as one JSON object; any value not stored
            // there is whatever SpUtil returns for a missing key.
            Map<String, String> map = new HashMap<>();
            map.put("mobileSerial", SpUtil.getInstance().getStringValue("mobileSerial"));
            map.put("mobileModel", SpUtil.getInstance().getStringValue("mobileModel"));
            map.put("mobileVersion", SpUtil.getInstance().getStringValue("mobileVersion"));
            map.put("battery", SpUtil.getInstance().getStringValue("battery"));
            return new Gson().toJson(map);
        }

        /*
         * 扫条形码
         * */

        @JavascriptInterface
        public void scanBarcode() {
            // Opens the scanner without touching the token, unlike scan.
            scanBar();

        }

        /*
         * 获取条形码
         * */

        @JavascriptInterface
        public String getBarcode() {
            // Returns the last successfully decoded code, or "" if no scan has succeeded in this
            // instance.
            return barcode;
        }


    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    @Override
    public void callPhone(final String phoneNum) {
        // The number is kept in phone so that onRequestPermissionsResult can dial it after a
        // CALL_PHONE grant under code 110.
        phone = phoneNum;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        final Activity activity = this;
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("拔打电话")
                .setMessage(phoneNum)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // From API 23 on, dialing needs the runtime CALL_PHONE permission; when it
                        // is missing, dialing waits for the permission result instead of happening
                        // here.
                        if (Build.VERSION.SDK_INT >= 23) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                                return;
                            } else {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 110);
                                return;
                            }
                        } else {
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 9999:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
            case 110://拨打电话权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                }
                for (int i = 0; i < permissions.length; i++) {
                    // Logs each requested permission with its result, where 0 means granted and -1
                    // means denied.
                    Log.i("WelcomeActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                }
                break;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void scanBar() {
        // The "action" extra is set to "Main" for CaptureActivity, and the scan result returns
        // under REQUEST_CODE.
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /*
     * 权限申请以及结果回调
     * */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(int viewId) {
        // Opens the scanner when camera permission is held; otherwise EasyPermissions asks for it,
        // showing the given rationale text.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //当弹出系统权限dialog后，用户点击同意了授权
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For a camera denial reported here, a dialog leads to the app's settings screen.
        // Returning from it calls onActivityResult with REQUEST_CAMERA_PERM, which shows the
        // "returned from settings" toast.
        if (requestCode == REQUEST_CAMERA_PERM) {
            //当弹出系统权限dialog后，用户点击拒绝了授权，并且已经选择了不在提示
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    /**
     * 用手机自带浏览器打开url链接
     *
     * @param activity 当前活动
     * @param url      链接
     */
    public static void openBrowser(Activity activity, String url) {
        // Checks that some activity can handle ACTION_VIEW before wrapping the intent in a
        // chooser. If none can, the user is asked to install a browser, and any exception, for
        // example from a bad URL, is shown as a toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                Log.d("componentName", "componentName = " + componentName.getClassName());
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                Toast.makeText(activity, "请下载浏览器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(activity, "调起失败:" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /*
     * 初始化jpush registerId
     * */

    private void initJpush() {
        // The id is read once here; getRegisterId later returns this stored value.
        registerId = JPushInterface.getRegistrationID(getApplicationContext());
        Log.v("REGISTRATIONID", registerId);
        Toast.makeText(this, registerId, Toast.LENGTH_LONG);
    }


    @Override
    protected void onResume() {
        // Sets the flag before super.onResume and starts the location client if startLocation
        // created one.
        isForeground = true;
        if (mLocClient != null) {
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops location updates while the screen is not in the foreground.
        isForeground = false;
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here. The location SDK receiver exists only if
        // startLocation ran, so it is checked for null first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduReceiver != null) {
            unregisterReceiver(mBaiduReceiver);
        }
        super.onDestroy();
    }

    public void registerMessageReceiver() {
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds "message : <text>" and adds an "extras : <text>" line only when extras is
                // non-empty; any exception while reading the broadcast is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!JpushUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());

                }
            } catch (Exception e) {
            }
        }

    }

    private void setCostomMsg(String msg) {

    }

    /*
     * 百度定位信息回调函数
     * */
    public class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * A null fix sends message 6666. A real fix updates lat, lng and every bd_map entry and
         * then sends 9999 to myHandler.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                myHandler.sendEmptyMessage(6666);
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();
            bd_map.put("lat", location.getLatitude());
            bd_map.put("lng", location.getLongitude());
            bd_map.put("province", location.getProvince());
            bd_map.put("city", location.getCity());
            bd_map.put("district", location.getDistrict());
            bd_map.put("location", location.getLocationDescribe());
            myHandler.sendEmptyMessage(9999);


        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        /**
         * Logs which of the two SDK error actions arrived; other actions are not registered, so
         * they do not reach it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (s.equals("permission check error")) {
                LogUtils.e("bd--1");
            } else if (s.equals("network error")) {
                LogUtils.e("bd--2");
            }
        }
    }

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * Looper and the location listener's messages are handled on the main thread.
     */
    class MyHandler extends Handler {

        public MyHandler() {
            super();
        }


        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            int what = msg.what;
        }

    }
}
