/*
 * Hosts the app's web interface in a WebView built in code and connects its pages to native
 * features. Page scripts call the object exposed as "android" to set the upload mode flags, start
 * QR scanning, place calls, start navigation, start WeChat login and similar tasks. Those flags
 * decide which picker the chrome client's file-chooser callbacks launch. The pending upload
 * callback is kept in mUploadMessage or mUploadMessageForAndroid5 until onActivityResult, which
 * routes by request code. The first URL is chosen from the launching Intent's extras, and the view
 * client keeps same-origin links in the WebView, sends other links to an external browser, and
 * maps the back key on certain pages to exit behaviour.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.LatLngInfo;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.ADFilterTool;
import com.syrenia.jinzhangtong.utils.CheckPermissionUtils;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DownloadSaveImg;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.LogUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.Utils;
import com.syrenia.jinzhangtong.utils.VideoProcessorUtil;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for startActivityForResult. onActivityResult routes on these values, so they
     * must stay distinct from REQUEST_CODE (111) and REQUEST_CAMERA_PERM (101).
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;
    /**
     * Pending single-Uri callback from the older openFileChooser path. Each branch that answers it
     * sets it back to null, so a later file input starts from an empty slot.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri[] callback from onShowFileChooser. selectPicAll and onActivityResult pick
     * between this field and mUploadMessage by checking which one is non-null.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Holds the same value as Activity.RESULT_OK, and the resultCode comparisons in
     * onActivityResult rely on that.
     */
    public static final int RESULT_OK = -1;
    /**
     * Used only to give the WebView its Context when initViews creates it.
     */
    private WeakReference<Context> mWeakReferenceContext;
    public String phone = "";
    private View v = null;
    /**
     * These URL fields are built when the instance is constructed. Each dt value is the wall-clock
     * time in milliseconds at that moment, and the access token is read once at that point. A
     * token that changes later does not appear in web_url or user_second.
     */
    private String web_host = ConstKeys.CSURL + "html/";

    private String web_url_wx = web_host + "wx_login.html?dt=" + String.valueOf((new Date()).getTime());
    private String web_url = ConstKeys.CSURL + "business/#/shopList?access_token=" + AppConfig.getInstance().getAccess_token();
    private String user_second = ConstKeys.CSURL + "html/user_second.html?access_token=" + AppConfig.getInstance().getAccess_token();
    private String work_flow = ConstKeys.CSURL + "flow/#/oa/workflow";

    private String web_home_url = web_host + "home.html?dt=" + String.valueOf((new Date()).getTime());
    /**
     * Ends with "&barcode=" so that the scanned code can be appended directly, followed by the
     * access token, in onActivityResult.
     */
    private String web_url2 = web_host + "detection.html?dt=" + String.valueOf((new Date()).getTime()) + "&barcode=";
    private String web_url3 = web_host + "login.html?dt=" + String.valueOf((new Date()).getTime());
    private String web_msg_url = web_host + "message.html?dt=" + String.valueOf((new Date()).getTime());
    private Uri imageUri;
    private WebView webview;
    protected boolean isMultiple = false;
    protected boolean isCamera = false;
    protected boolean isPicAll = false;
    protected boolean isVideo = false;
    /**
     * Set by the page through setRefUrl. The back key handler forwards it to the home page when
     * the user leaves product_detail.html.
     */
    private String refUrl = "";
    private String accessToken = "";
    private String wxUserInfo = "";
    private String wxAccessToken = "";
    /**
     * Comes from the "back" Intent extra and defaults to true. It decides whether initViews adds
     * the invisible back tap area.
     */
    private Boolean isShowBackView;
    private LoadingDialog loadingDialog;
    /**
     * The file name is fixed once per instance from the thread's CPU time, not the wall clock.
     * Every takePhoto call in the same Activity therefore targets this same path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
    /**
     * The WeChat API handle used by goWx. goMiniProgram creates a separate handle of its own.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWeakReferenceContext = new WeakReference<>(this);
        // Must be read before initViews, which consults it to build the back area.
        isShowBackView = getIntent().getBooleanExtra("back", true);
        initViews();
        initJpush();
        if (!isOPen(this)) {
            openGPS();
        }
    }

    /**
     * Creates the WebView in code and adds it to rootView before any optional overlay. A view
     * added later is drawn above it.
     */
    private void initViews() {
        RelativeLayout rootView = findViewById(R.id.rootView);
        //创建一个WebView
        webview = new WebView(mWeakReferenceContext.get());
        // Assigns the layout id to the WebView that is created in code here.
        webview.setId(R.id.webview);
        RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(webLp);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webview);
        // 是否显示返回区域
        if (isShowBackView) {
            // The strip is 46dp tall and holds an invisible 50dp by 46dp View at the top left. It
            // is added after the WebView so it sits on top and catches taps in that corner, which
            // it turns into onBackPressed.
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(46));
            relativeLayout.setLayoutParams(rlp);
            RelativeLayout.LayoutParams vLp = new RelativeLayout.LayoutParams(DpUtil.dp2px(50), RelativeLayout.LayoutParams.MATCH_PARENT);
            View view = new View(this);
            view.setLayoutParams(vLp);
            relativeLayout.addView(view);
            rootView.addView(relativeLayout);
            view.setOnClickListener(v -> onBackPressed());
        }
        // Runs last because initWebView configures the webview field that was assigned above.
        initWebView();
    }

    /**
     * 页面返回结果回调（扫码、文件选择、拍照、视频）
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Null when the result carries no Intent or the user cancelled. The upload branches below
        // then pass null or an empty array, which the page treats as no file chosen.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        if (requestCode == REQUEST_CODE) {
            if (intent == null)
                return;

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Result type 1 means the scan succeeded. For a code "6901234" the page loads
            // detection.html?dt=…&barcode=6901234&access_token=<value saved by scan>. Type 2 only
            // shows a failure toast.
            if (bundle.getInt("result_type") == 1) {
                String result$ = bundle.getString("result_string");
                Toast.makeText(this, "解析结果:" + result$, Toast.LENGTH_LONG).show();
                webview.loadUrl(web_url2 + result$ + "&access_token=" + Utils.getValueProByKey(this, "accessToken"));
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERM) {
            Toast.makeText(this, "从设置页面返回...", Toast.LENGTH_SHORT).show();
        }
        // This is a separate if chain, so the scanner codes handled above fall through it without
        // matching any branch.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage)
                return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            // A single picked item arrives in getData. In video mode it is compressed first, and
            // the array callback stays pending until VideoProcessorUtil calls back with the
            // processed Uri.
            if (result != null) {
                if (null == mUploadMessageForAndroid5)
                    return;
                if (isVideo && result != null) {
                    //视频处理
                    DialogUtils.loadingProgressDialog(context, "视频压缩中，请耐心等待...", "");
                    VideoProcessorUtil.processor(this, result, new CommonCallback<Uri>() {
                        @Override
                        public void callback(Uri data) {
                            DialogUtils.dismiss();
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{data});
                            mUploadMessageForAndroid5 = null;
                        }
                    });
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                    mUploadMessageForAndroid5 = null;
                }
            } else {
                // When there is no getData, multiple selections come through ClipData. If nothing
                // was selected, numSelectedFiles is 0 and an empty array is delivered.
                ClipData clipData;
                if (intent != null && resultCode == RESULT_OK)
                    clipData = intent.getClipData();
                else
                    clipData = null;
                int numSelectedFiles = clipData != null ? clipData.getItemCount() : 0;
                Uri[] results = new Uri[numSelectedFiles];
                for (int i = 0; i < numSelectedFiles; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
                if (null == mUploadMessageForAndroid5)
                    return;
                mUploadMessageForAndroid5.onReceiveValue(results);
            }

        } else if (requestCode == PHOTO_REQUEST) {
            // Camera captures go to onActivityResultAboveL, which falls back to imageUri when the
            // camera returns no data.
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (requestCode == VIDEO_REQUEST) {
            // The array callback takes priority. On cancel it gets an empty array, while the
            // single-Uri callback gets Uri.EMPTY. Either one is cleared after it is answered.
            if (mUploadMessage != null || mUploadMessageForAndroid5 != null) {
                if (mUploadMessageForAndroid5 != null) {
                    if (resultCode == RESULT_OK) {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                        mUploadMessageForAndroid5 = null;
                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                        mUploadMessageForAndroid5 = null;
                    }
                } else if (mUploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                        mUploadMessage = null;
                    }
                }
            }
        }
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the page to reach the "android" bridge added below.
        webSettings.setJavaScriptEnabled(true);
        //支持缩放(适配到当前屏幕)
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // Lets scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);//support zoom
        // A fixed 100% text zoom stops page text from scaling with the system font size.
        webSettings.setTextZoom(100);

        // Exposes AndroidtoJs to pages as window.android. The WebView calls bridge methods on a
        // background thread, not the UI thread.
        webview.addJavascriptInterface(new AndroidtoJs(), "android");

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            /**
             * 3.0 ++
             * @param uploadMsg
             * @param acceptType
             * @param capture
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                //这个部分声明一个重要的对象，用于接收我们选择的文件信息
                mUploadMessage = uploadMsg;
                // The WebView calls this method by name on older versions; it is not part of the
                // public WebChromeClient API, which is why it has no @Override. The mode is chosen
                // in this order: video, then the camera/album menu, then camera only, then the
                // image picker. The page therefore has to call one of the bridge mode setters
                // before it triggers a file input.
                ValueCallback<Uri> mUploadCallbackAboveL = uploadMsg;
                //在这个地方实现跳转系统选择器。
                if (isVideo) {
                    openFileChooserImplV(mUploadCallbackAboveL);
                } else if(isPicAll){
                    selectPicAll();
                }else if (isCamera) {
                    takePhoto();
                } else {
                    openFileChooserImpl(mUploadCallbackAboveL);
                }
            }

            // Ignores fileChooserParams and picks the picker from the same flags, in the same
            // order, as openFileChooser. Returning true tells the WebView that filePathCallback
            // will be answered later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //这里根据用户的选择意图，来触发不同的文件选择方法，这里是匹配video和图片
                mUploadMessageForAndroid5 = filePathCallback;
                LogUtils.e("isCamera=" + isCamera);
                if (isVideo) {
                    onenFileChooseImpleForAndroidV(filePathCallback);
                } else if(isPicAll){
                    selectPicAll();
                }else if (isCamera) {
                    takePhoto();
                } else {
                    onenFileChooseImpleForAndroid(filePathCallback);
                }
                return true;
            }

        });

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView pObj, String s, Bitmap pBitmap) {
                super.onPageStarted(pObj, s, pBitmap);
                try {
                    // The loading dialog is skipped for any URL containing login.html. On the
                    // first page start the dialog is only created. From the second page start on,
                    // the existing dialog's show() is called.
                    if (s.indexOf("login.html") == -1 && !isFinishing()) {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(WebViewActivity.this).setLoadingText("页面加载中...");
                        } else {
                            loadingDialog.show();
                        }
                    }
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }
                LogUtils.e(pObj.getUrl());
            }

            @Override
            public void onPageFinished(WebView pObj, String s) {
                super.onPageFinished(pObj, s);
                try {
                    // Closes the dialog from onPageStarted unless the Activity is finishing. Any
                    // exception leads to a second close attempt.
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.close();
                    }
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }


            }

            // Always returns true, so the WebView never loads a URL on its own here. Non-ad URLs
            // that pass isAppPage are loaded explicitly with loadUrl, ad URLs are dropped, and all
            // others open in an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView pObj, String s) {
                //如果是tel协议（电话拨号协议），那么调用系统拨号程序拨号并且不加载
                if (s.startsWith("tel:")) {
                    if (!s.equals("tel:")) {
                        // For "tel:4001234567", split gives ["tel", "4001234567"], and callPhone
                        // receives the second part. A bare "tel:" only shows a toast saying no
                        // service number is available.
                        String[] dialStr = s.split(":");
                        callPhone(dialStr[1]);
                    } else
                        Toast.makeText(getApplicationContext(), "暂无客服电话", Toast.LENGTH_LONG).show();
                } else if (!ADFilterTool.hasAd(WebViewActivity.this, s)) {
                    if (isAppPage(s)) {
                        //本站页面，webview正常加载
                        webview.loadUrl(s);
                    } else {
                        //其他页面，交给外部浏览器打开
                        openBrowser(WebViewActivity.this, s);
                    }
                }
                //返回true则不加载url,返回false或系统则默认加载
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (ADFilterTool.hasAd(WebViewActivity.this, url)) {
                    try {
                        return super.shouldInterceptRequest(view, web_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }
        });

        // 返回前一个页面
        webview.setOnKeyListener(new View.OnKeyListener() {
            // Only a back-key ACTION_DOWN with history to go back to is consumed. Otherwise false
            // is returned and normal key handling continues.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String url = webview.getUrl();
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键
                            // Leaving the barcode result page loads the login page with the
                            // current access token, not the previous history entry.
                            if (url.indexOf("detection.html") > 0) {
                                webview.loadUrl(web_url3 + "?access_token=" + AppConfig.getInstance().getAccess_token());
                                return true;
                            }

                            if (url.indexOf("product_detail.html") > 0) {
                                // Leaving a product detail page reloads home.html and passes along
                                // the refUrl the page stored through setRefUrl.
                                webview.loadUrl(web_home_url + "&refUrl=" + refUrl);
                            } else {
                                // On these top-level pages, back means exit, which needs a second
                                // press within 2 seconds. On login.html, all tracked Activities
                                // are finished and the process is ended.
                                if (url.indexOf("home.html") > 0 ||
                                        url.indexOf("html/index.html") > 0 ||
                                        url.indexOf("product_list.html") > 0 ||
                                        url.indexOf("statistics_operation.html") > 0 ||
                                        url.indexOf("comment_department.html") > 0 ||
                                        url.indexOf("user_center.html") > 0
                                ) {
                                    exit();
                                    return true;
                                } else if (url.indexOf("login.html") >= 0) {
                                    ActivityCollector.finishAll();
                                    System.exit(0);
                                    return true;
                                } else {
                                    webview.goBack();
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
        System.out.println("请求连接：" + web_url);
        android.webkit.WebSettings tWebSettings = webview.getSettings();
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        tWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Intent intent = getIntent();
        // The first page depends on the extras, in this order: push notification title, WeChat
        // user, then action. If extras are present but match none of these, no URL is loaded.
        if (intent != null && intent.getExtras() != null) {
            if (getIntent().getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) != null) {
                String extra_param = "";
                String content = "";
                String message_type = "";
                try {
                    String bundle = getIntent().getExtras().getString(JPushInterface.EXTRA_EXTRA);
                    getIntent().getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                    content = getIntent().getExtras().getString(JPushInterface.EXTRA_ALERT);
                    // The push extra holds JSON nested three levels deep. For
                    // {"app_message_param":{"message_type":"2","data":{"extra_param":"88"}}} the
                    // result is type=2 and orderId=88. Any parse or lookup failure leaves these
                    // strings empty, and web_url still loads.
                    Map bundleMap = (Map) JSON.parse(bundle);
                    String app_message_param = bundleMap.get("app_message_param").toString();
                    Map appParamMap = (Map) JSON.parse(app_message_param);
                    message_type = appParamMap.get("message_type").toString();
                    String data = appParamMap.get("data").toString();
                    Map dataMap = (Map) JSON.parse(data);
                    extra_param = dataMap.get("extra_param").toString();
                } catch (Exception e) {
                }
                webview.loadUrl(web_url + "&msg=" + content + "&orderId=" + extra_param + "&type=" + message_type);
            } else {
                if (getIntent().getExtras().getString("wx_user") != null) {
                    // Kept for the page, which reads both values back through getWxUserInfo and
                    // getWxAccessToken after wx_login.html loads.
                    wxUserInfo = getIntent().getExtras().getString("wx_user");
                    wxAccessToken = getIntent().getExtras().getString("access_token");
                    System.out.println(wxUserInfo);
                    webview.loadUrl(web_url_wx);
                }else{
                    if(getIntent().getExtras().getString("action")!=null){
                        String action = getIntent().getExtras().getString("action");
                        if(action.equals("user_second")){
                            webview.loadUrl(user_second);
                        }else{
                            if(action.equals("work_flow")){
                                // Unlike user_second, the work-flow URL takes its token from
                                // SpUtil under "web_access_token" at load time.
                                webview.loadUrl(work_flow+"?access_token="+ SpUtil.getInstance().getStringValue("web_access_token"));
                            }
                        }
                    }
                }
            }
        } else {
            webview.loadUrl(web_url);
        }
    }

    private boolean isAppPage(String url) {
        Uri base = Uri.parse(ConstKeys.CSURL);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * Handles the older single-Uri callback. The picker is wrapped in a chooser, and the result
     * returns under FILE_CHOOSER_RESULT_CODE, where only getData is forwarded.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Video version of openFileChooserImpl. It never sets the multiple-selection extra.
     */
    private void openFileChooserImplV(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Sends the video picker result to the FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 branch, which
     * compresses the video before answering because isVideo is set.
     */
    private void onenFileChooseImpleForAndroidV(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");
        startActivityForResult(contentSelectionIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * Image picker for the Uri[] callback. When isMultiple is set, several images come back
     * through ClipData and are delivered as one array.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        if (isMultiple) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(contentSelectionIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * Shows a camera/album menu. Index 0 takes a photo, and index 1 opens the image picker for
     * whichever callback is pending.
     */
    public void selectPicAll() {
        BottomMenu.show(this, new String[]{"拍照", "相册"},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                if (mUploadMessage != null)
                                    openFileChooserImpl(mUploadMessage);
                                else if (mUploadMessageForAndroid5 != null)
                                    onenFileChooseImpleForAndroid(mUploadMessageForAndroid5);
                                break;
                        }
                    }
                }
        ).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Cancel answers both pending callbacks with null and clears them, so the page's
                // file input can be used again.
                if (mUploadMessage != null)
                    mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                if (mUploadMessageForAndroid5 != null)
                    mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return false;
            }
        }).setCancelable(false);

    }

    private void takePhoto() {
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(WebViewActivity.this, getPackageName() + ".fileprovider", fileUri);
        }
        // The capture result returns under PHOTO_REQUEST, and onActivityResultAboveL answers only
        // the Uri[] callback.
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Does nothing unless an array callback is waiting, so a pending single-Uri callback gets
        // no photo result here.
        if (requestCode != PHOTO_REQUEST || mUploadMessageForAndroid5 == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // Camera apps that wrote to the supplied output URI often return no Intent, so the
                // prepared imageUri is taken as the result.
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
                // When both are present, a data string replaces any ClipData results built above.
                // On cancel, results stays null and null is delivered.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }

    /**
     * The object pages reach as window.android. Its methods run off the UI thread, so those that
     * touch views post the work with runOnUiThread.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void exit() {
            // Builds a confirm dialog. On confirm, the Activity is finished and the process is
            // ended.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebViewActivity.this);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("提示");
            builder.setMessage("确定退出程序吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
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

        @JavascriptInterface
        public void isCameraController() {
            // Each mode setter clears the other two flags, so at most one mode is set when a file
            // chooser callback checks them in order.
            isCamera = true;
            isVideo = false;
            isPicAll = false;
        }

        @JavascriptInterface
        public void isPhotoController() {
            // Clearing all three flags selects the plain image picker.
            isCamera = false;
            isVideo = false;
            isPicAll = false;
        }

        @JavascriptInterface
        public void isVideo() {
            isVideo = true;
            isCamera = false;
            isPicAll = false;
        }

        @JavascriptInterface
        public void isPicture() {
            isPicAll = true;
            isCamera = false;
            isVideo = false;
        }

        @JavascriptInterface
        public void isPicture(boolean isMultiple) {
            // Also stores isMultiple, which stays in effect for later image pickers. The
            // no-argument isPicture leaves whatever value was set before.
            WebViewActivity.this.isMultiple = isMultiple;
            isPicAll = true;
            isCamera = false;
            isVideo = false;
        }

        @JavascriptInterface
        public void scan(String accessToken) {
            try {
                // The token is saved both in SpUtil and under "accessToken", and the second copy
                // is what onActivityResult appends to the detection URL after the scan.
                SpUtil.getInstance().setStringValue("token", accessToken);
                Utils.savePro(WebViewActivity.this,"accessToken",accessToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            scanBar();
        }

        @JavascriptInterface
        public void toWork(String token) {
            // Stores the token under "token" in SpUtil and then starts WorkActivity.
            SpUtil.getInstance().setStringValue("token", token);
            Intent intent = new Intent(WebViewActivity.this, WorkActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void finishActivity() {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void down(String url) {
            openBrowser(WebViewActivity.this, url);
        }

        @JavascriptInterface
        public String getRegisterId() {
            // Returns the JPush registration id that initJpush read during onCreate.
            return registerId;
        }

        @JavascriptInterface
        public void setRefUrl(String refUrl) {
            WebViewActivity.this.refUrl = refUrl;
        }

        @JavascriptInterface
        public void getAccessToken(String token) {
            Log.v("TOKEN", "access token received");
            WebViewActivity.this.accessToken = token;
        }

        @JavascriptInterface
        public void goWx() {
            // Sends a WeChat OAuth request for the snsapi_userinfo scope, using the handle created
            // in onCreate.
            final SendAuth.Req req = new SendAuth.Req();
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
        public void goMiniProgram(){
            String userName = "YOUR_MINI_PROGRAM_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            // Uses the token the page last passed to getAccessToken; if the page never called it,
            // the parameter is empty.
            req.path = "pages/login/index?access_token="+accessToken;  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
            api.sendReq(req);
        }

        /**
         * 拨打电话
         * @param phone
         */
        @JavascriptInterface
        public void OpenTelCall(String phone){
            // callPhone builds a dialog, so the call is posted to the UI thread instead of running
            // on the bridge thread.
            runOnUiThread(() -> callPhone(phone));
        }

        /**
         * 地址导航
         * @param info
         */
        @JavascriptInterface
        public void StartMapNavigation(String info){
            // Expects JSON with lat, lng and address. The start point is the position stored in
            // AppConfig.
            LatLngInfo latLngInfo = new Gson().fromJson(info,LatLngInfo.class);
            double lat = latLngInfo.getLat();
            double lng = latLngInfo.getLng();
            String address = latLngInfo.getAddress();
            String locationAddress = mapValue(AppConfig.getInstance().getBd_map(), "location");
            //导航参数
            NaviParaOption para = new NaviParaOption();
            try {
                //起点
                LatLng startPoint = new LatLng(AppConfig.getInstance().getLat(), AppConfig.getInstance().getLng());
                //终点
                LatLng endPoint = new LatLng(lat,lng);
                para.startPoint(startPoint);
                para.startName(locationAddress);
                para.endPoint(endPoint);
                para.endName(address);
                // Web fallback for when the map app is missing. For a start of 39.9,116.4 and an
                // end of 31.2,121.5, the origin is "39.9,116.4" and the destination is
                // "31.2,121.5", using driving mode.
                String url = String.format("http://api.map.baidu.com/direction?origin=%s,%s&destination=%s,%s&mode=driving&region=%s&output=html", AppConfig.getInstance().getLat(),AppConfig.getInstance().getLng(),lat, lng,address);
                if (isAvilible(WebViewActivity.this, "com.baidu.BaiduMap")) {
                    BaiduMapNavigation.openBaiduMapNavi(para,WebViewActivity.this);
                }else{
                    openBrowser(WebViewActivity.this,url);
                }
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                Toast.makeText(WebViewActivity.this, "您尚未安装百度地图app", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public String getGPS(){
            // Returns the stored map location object, serialized with Gson, as a JSON string for
            // the page.
            return new Gson().toJson(AppConfig.getInstance().getBd_map());
        }

        @JavascriptInterface
        public void Back(){
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void DownloadPhotoToAlbum(String url){
            DownloadSaveImg.downloadImg(WebViewActivity.this, url);
        }

        @JavascriptInterface
        public void CopyToPasteboard(String value){
            Utils.copyToClipboard(WebViewActivity.this,value);
        }

        @JavascriptInterface
        public void JumpToBrowser(String url){
            // Unlike openBrowser, this has no chooser and checks for no handling app before it
            // starts the view Intent.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            WebViewActivity.this.context.startActivity(intent);
        }
    }

    /**
     * Starts at 0, so the first exit() call is always more than 2000 ms later and shows the hint.
     */
    private long exitTime = 0;

    /**
     * 主页点击一次退出程序
     */
    @Override
    public void exit() {
        // A press at time t shows the hint and records t. A press at t+1500 finishes everything
        // and ends the process. A press at t+2500 shows the hint again and records the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivityCollector.finishAll();
            System.exit(0);
        }
    }

    //弹窗确认后通过ACTION_CALL拨号，没有权限时先申请。
    @Override
    public void callPhone(String phoneNumber) {
        // Saved so that onRequestPermissionsResult can call callPhone again with the same number.
        this.phone = phoneNumber;
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        final Activity activity = this;
        new AlertDialog.Builder(this).setTitle("拔打电话").setMessage(phoneNumber).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 110 is the one onRequestPermissionsResult checks for before
                        // it repeats the call flow.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 110);
                        return;
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();

    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Whether or not the permission was granted, callPhone runs again and shows the confirm
        // dialog. If permission is still missing, confirming asks for it again.
        if (requestCode == 110) {
            callPhone(phone);
            for (int i = 0; i < permissions.length; i++) {
                Log.i("WelcomeActivity", "申请的权限为：" + permissions[i] +
                        ",申请结果：" + grantResults[i]);
            }
        }
    }

    //打开扫码页面
    public void scanBar() {
        // Passes action "Main" to the scanner, and its result returns under REQUEST_CODE to the
        // barcode branch of onActivityResult.
        Intent intent = new Intent(WebViewActivity.this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        //通过Bundle传递参数
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //初始化动态权限方法
    private void initPermission() {
        // Requests only the permissions that CheckPermissionUtils reports, using PHOTO_REQUEST as
        // the request code, and does nothing when the list is empty.
        String permissions[] = CheckPermissionUtils.checkPermission(this);
        if (permissions.length != 0) {
            //申请权限
            ActivityCompat.requestPermissions(this, permissions, PHOTO_REQUEST);
        }
    }

    //调用摄像头
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(int viewId) {
        // Opens the scanner without the "action" extra when camera permission is held. Otherwise
        // it asks for it under REQUEST_CAMERA_PERM through EasyPermissions.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(WebViewActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, "需要请求camera权限",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    //获取权限成功回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(this, "执行onPermissionsGranted()...", Toast.LENGTH_SHORT).show();
    }

    //拒绝授权回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "执行onPermissionsDenied()...", Toast.LENGTH_SHORT).show();
        // Sends the user to the app settings screen. Returning from it arrives in onActivityResult
        // as REQUEST_CAMERA_PERM, which only shows a toast.
        new AppSettingsDialog.Builder(this)
                .setTitle("权限申请")
                .setPositiveButton("确认")
                .setNegativeButton("取消")
                .setRequestCode(REQUEST_CAMERA_PERM)
                .build()
                .show();
    }

    /**
     * Static, so it can be called with any Context. It shows a browser chooser when some app can
     * handle the URL, shows a toast suggesting a browser download otherwise, and turns any
     * exception into a toast with its message.
     */
    public static void openBrowser(Context context, String url) {
        //第三方浏览器
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                Log.d("componentName", "componentName = " + componentName.getClassName());
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), "调起失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String registerId;

    private void initJpush() {
        //通过 JPushInterface.getRegistrationID(getApplicationContext()) 获取到RegistrationID值
        registerId = JPushInterface.getRegistrationID(getApplicationContext());
        Log.v("REGISTRATIONID", registerId);
        Toast.makeText(this, registerId, Toast.LENGTH_LONG);
    }

    @Override
    protected void onResume() {
        // A static flag that is true only between onResume and onPause, so other classes can check
        // it without holding a reference to this Activity.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    public static boolean isForeground = false;

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy(), then the field is cleared so
        // that no later code uses the destroyed view.
        if (webview != null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.destroy();
        }
        webview = null;
        DownloadSaveImg.destroy();
        super.onDestroy();
    }
}
