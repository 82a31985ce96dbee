/*
 * Runs a full-screen WebView for the app's H5 pages and links those pages to native features. init
 * reads the "url" and "back" extras and builds the WebView and an offline overlay in code. It then
 * attaches a chrome client for file picking and a view client for loading, ad filtering, error
 * display and url routing, and only after that loads the url. Page JavaScript calls the "android"
 * bridge to set picker-mode flags, start barcode scans, open other screens, dial numbers, navigate
 * or launch mini programs. Results come back through onActivityResult, which answers the pending
 * file-chooser callback or loads the detection page with the scanned barcode. Back handling
 * depends on mBanBack and mDirectBack, which init, url routing and bridge calls change.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.ForceUpdateEvent;
import com.syrenia.jinzhangtong.beans.LatLngInfo;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.ADFilterTool;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DownloadSaveImg;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.NetworkUtils;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the outcome of the camera permission request
 * in cameraTask reaches onPermissionsGranted and onPermissionsDenied.
 */
public class WebViewActivityN extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Used only in init, to supply the context when the WebView is built in code.
     */
    private WeakReference<Context> mWeakReferenceContext;

    private WebView mWebView;
    private LoadingDialog loadingDialog;
    /**
     * When true, back closes the activity instead of stepping back in history.
     * shouldOverrideUrlLoading recomputes it for every url it routes, so it reflects the last
     * routed navigation.
     */
    public boolean mDirectBack;
    /**
     * When true, onBackPressed ignores back entirely. init sets it for questionnaire and
     * invitation urls, and the two submit bridge calls clear it just before finishing.
     */
    public boolean mBanBack;
    /**
     * Overlay that covers the WebView on main-frame load errors, or when a page finishes with no
     * network; mTvTip holds its message.
     */
    private View mNetView;
    private TextView mTvTip;

    /**
     * Returns false once onDestroy has nulled the WebView, as well as when there is no history.
     */
    protected boolean canGoBack() {
        return this.mWebView != null && this.mWebView.canGoBack();
    }

    @Override
    public void onBackPressed() {
        L.e("onBackPressed",mBanBack);
        // The checks run in a fixed order: the ban first, then direct-back, then history. For
        // example, with both flags false and two history entries, back calls goBack; on the first
        // page it finishes instead.
        if (!mBanBack) {
            if (isNeedExitActivity()) {
                finish();
            } else if (canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    private boolean isNeedExitActivity() {
        return mDirectBack;
    }

    /**
     * No "back" extra is put here, so init falls back to its default of true and shows the back
     * touch area.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivityN.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * isShowHead is stored as the "back" extra; false skips the transparent back touch area in
     * init.
     */
    public static void forward(Context context, String url, boolean isShowHead) {
        Intent intent = new Intent(context, WebViewActivityN.class);
        intent.putExtra("url", url);
        intent.putExtra("back", isShowHead);
        context.startActivity(intent);
    }

    /**
     * The layout must contain a RelativeLayout with id rootView, because init casts it to that
     * type and adds every view to it.
     */
    @Override
    public int setInflateId() {
        return R.layout.activity_webviewn;
    }

    /**
     * Each request code tells onActivityResult which picker returned: 1 answers the single-Uri
     * callback and 2 answers the Uri-array callback. REQUEST_CODE (111) marks the scanner.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_FOREGROUND_SERVICE_CODE = 199;
    /**
     * Has the same value, -1, as Activity.RESULT_OK, so comparisons against either constant behave
     * alike.
     */
    public static final int RESULT_OK = -1;
    /**
     * Holds the number last passed to callPhone, so the call can be offered again after CALL_PHONE
     * is granted in onRequestPermissionsResult.
     */
    public String phone = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result is taken only from an OK result that carries data; a cancelled or empty result
        // leaves it null. The scanner branch and the chooser chain below are separate if chains,
        // but their codes never overlap (111 and 101 against 1, 2, 100 and 120).
        Uri result = null;
        if (data != null && resultCode == RESULT_OK) {
            result = data.getData();
        }
        // result_type 1 carries the decoded text and 2 means decoding failed. The barcode is
        // always stored for getBarcode. The detection page is loaded only when the scan was
        // started through scan() (mIsQuality true). For example, barcode "ABC" loads web_url2 +
        // "ABC" + "&access_token=" + the stored token.
        if (requestCode == REQUEST_CODE) {
            if (null == data) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                barcode = bundle.getString("result_string");
                if (mIsQuality) {
                    mWebView.loadUrl(web_url2 + barcode + "&access_token=" + AppConfig.getInstance().getAccess_token());
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(WebViewActivityN.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERM) {
            // REQUEST_CAMERA_PERM is also the request code of the AppSettingsDialog shown in
            // onPermissionsDenied, so coming back from system settings lands here.
            Toast.makeText(this, "从设置页面返回...", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // The single-Uri callback gets null on cancel. The field is cleared so the next
            // chooser request starts with no stale callback.
            if (null == mUploadMessage)
                return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (result == null) {
                // With no single data Uri, a multiple selection arrives as ClipData. For example,
                // three picked images give an array of three Uris, while a cancel gives an empty
                // array, which still completes the pending request.
                ClipData clipData = null;
                if(data != null && resultCode == RESULT_OK){
                    clipData = data.getClipData();
                }
                int length = clipData != null ? clipData.getItemCount() : 0;
                Uri[] uris = new Uri[length];
                for (int i = 0; i < length; i++) {
                    ClipData.Item cur = clipData.getItemAt(i);
                    uris[i] = cur.getUri();
                }
                if (null == mUploadMessageForAndroid5)
                    return;
                mUploadMessageForAndroid5.onReceiveValue(uris);
                mUploadMessageForAndroid5 = null;
            } else {
                if (null == mUploadMessageForAndroid5)
                    return;
                // A single video is compressed before delivery under a progress dialog. The
                // callback field is cleared only inside the async callback, so the request stays
                // pending until compression finishes.
                if (isVideo) {
                    DialogUtils.loadingProgressDialog(this, "\u89c6\u9891\u538b\u7f29\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...", "");
                    VideoProcessorUtil.processor(WebViewActivityN.this, result, new CommonCallback<Uri>() {
                        @Override
                        public void callback(Uri o) {
                            DialogUtils.dismiss();
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{o});
                            mUploadMessageForAndroid5 = null;
                        }
                    });
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                    mUploadMessageForAndroid5 = null;
                }
            }
        } else if (requestCode == PHOTO_REQUEST) {
            // Camera results are handled separately because a capture with EXTRA_OUTPUT may return
            // no data, and the known imageUri must then be used.
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (requestCode == VIDEO_REQUEST) {
            // The array callback is preferred when both callbacks are set. On a non-OK result it
            // receives an empty array, and the single-Uri callback receives Uri.EMPTY, so the page
            // is never left waiting.
            if (mUploadMessage != null || mUploadMessageForAndroid5 != null) {
                if (mUploadMessageForAndroid5 != null) {
                    if (resultCode == RESULT_OK) {
                        // Only a picked video with a non-null Uri goes through compression;
                        // anything else is passed on as is, including a null Uri inside the array.
                        if (isVideo && result != null) {
                            DialogUtils.loadingProgressDialog(this, "\u89c6\u9891\u538b\u7f29\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...", "");
                            VideoProcessorUtil.processor(WebViewActivityN.this, result, new CommonCallback<Uri>() {
                                @Override
                                public void callback(Uri uri) {
                                    DialogUtils.dismiss();
                                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
                                    mUploadMessageForAndroid5 = null;
                                }

                            });
                        } else {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                            mUploadMessageForAndroid5 = null;
                        }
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

    @Override
    public void init() {
        // Must come before the WebView is created below, which takes its context from this
        // reference.
        mWeakReferenceContext = new WeakReference<>(this);
        // api is used later by goWx for the login request; the mini-program bridge methods create
        // their own instances.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        // init then calls url.contains, so callers must always supply the "url" extra; both
        // forward methods do.
        String url = intent.getStringExtra("url");
        boolean isShowBackView = intent.getBooleanExtra("back", true);
        L.e("H5Url----->" + url);

        // Sets the mode passed to CaptureActivity in scanBar to 256 for this page; every other
        // page keeps the field's default of 768.
        if (url.contains("business/#/warehouseInOut/index")) {
            mScanMode = 256;
        }
        // Pages that must be finished through their submit bridge calls start with back disabled.
        if (url.contains("questionnaire/form") || url.contains("invitation/meeting")) {
            mBanBack = true;
        }

        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootView);
        // The WebView is added to rootView first, so the back touch area and the network overlay
        // added later are drawn above it in RelativeLayout order.
        mWebView = new WebView(mWeakReferenceContext.get());
        mWebView.setId(R.id.webview);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        rootView.addView(mWebView);

        if (isShowBackView) {
            // A 46dp-high strip holds a 50dp-wide View with no background at the top-left, so it
            // is an invisible touch target. Clicking it goes through onBackPressed, so mBanBack
            // and mDirectBack still apply.
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(46));
            relativeLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams back = new RelativeLayout.LayoutParams(DpUtil.dp2px(50), ViewGroup.LayoutParams.MATCH_PARENT);
            View mBackView = new View(this);
            mBackView.setLayoutParams(back);
            relativeLayout.addView(mBackView);
            rootView.addView(relativeLayout);

            mBackView.setOnClickListener(view -> onBackPressed());
        }

        // Inflated with a null parent, so its layout params are set explicitly before it is added.
        // It is added last, so it covers everything else, and it starts hidden.
        mNetView = LayoutInflater.from(this).inflate(R.layout.view_no_net, null);
        mTvTip = mNetView.findViewById(R.id.tv_tip);
        RelativeLayout.LayoutParams paramsN = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNetView.setLayoutParams(paramsN);
        mNetView.findViewById(R.id.btn_reload).setOnClickListener(v -> {
            // The dialog shown here is closed by onProgressChanged when the reload reaches 100.
            DialogUtils.loadingDialog(this);
            mWebView.reload();
        });
        rootView.addView(mNetView);
        mNetView.setVisibility(View.GONE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setGeolocationEnabled(true); // 启用地理定位
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);//设置缓存模式
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSupportZoom(false);//缩放
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        // Lets https pages load http resources on 5.0 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes AndroidtoJs to page scripts as the global object "android".
        mWebView.addJavascriptInterface(new AndroidtoJs(), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * Android<=4.4
             */
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // The chosen picker follows the mode flags in priority order: video, then the
                // camera/album menu, then camera only, then the image picker. The callback is
                // stored first because every path answers it through onActivityResult or the
                // menu's cancel button.
                mUploadMessage = valueCallback;
                ValueCallback<Uri> uploadFile = valueCallback;
                if (isVideo) {
                    openFileChooserImplV(uploadFile);
                } else if (isPicAll) {
                    selectPicAll();
                } else if (isCamera) {
                    takePhoto();
                } else {
                    openFileChooserImpl(uploadFile);
                }
            }

            /**
             * Android>=5.0
             */
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below tells the WebView that the app will call filePathCallback
                // itself. Every path must therefore end in onReceiveValue, or the page cannot open
                // a chooser again.
                mUploadMessageForAndroid5 = filePathCallback;
                if (isVideo) {
                    onenFileChooseImpleForAndroidV(filePathCallback);
                } else if (isPicAll) {
                    selectPicAll();
                } else if (isCamera) {
                    takePhoto();
                } else {
                    onenFileChooseImpleForAndroid(filePathCallback);
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes any DialogUtils dialog, such as the one the reload button opens, when
                // loading completes.
                if (newProgress == 100) {
                    DialogUtils.dismiss();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog is created once and reused. It is not shown while the
                // activity is finishing, and any exception while showing it closes it.
                try {
                    if (!isFinishing()) { // 如果当前会话还存在
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(WebViewActivityN.this).setLoadingText("\u9875\u9762\u52a0\u8f7d\u4e2d...");
                        }
                        loadingDialog.show();
                    }
                } catch (Exception exception) {
                    if (loadingDialog != null) loadingDialog.close();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Hides the overlay once a real page title arrives, that is, any non-empty title
                // other than the fixed error title compared here. The offline check that follows
                // runs afterwards, so no connection still shows the overlay even when a title was
                // present.
                if (!TextUtils.isEmpty(title) && !title.equals("\u7f51\u9875\u65e0\u6cd5\u6253\u5f00") && mNetView.getVisibility() == View.VISIBLE) {
                    mNetView.setVisibility(View.GONE);
                }
                if (!NetworkUtils.isConnected()) {
                    if (mNetView.getVisibility() != View.VISIBLE) {
                        mNetView.setVisibility(View.VISIBLE);
                    }
                    mTvTip.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~");
                }
                try {
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.close();
                    }
                } catch (Exception exception) {
                    if (loadingDialog != null) loadingDialog.close();
                }
            }

            @TargetApi(Build.VERSION_CODES.O)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("shouldOverrideUrlLoading=url=" + url);
                if (url.startsWith("tel:")) {
                    if (!url.equals("tel:")) {
                        callPhone(url.split(":")[1]);
                    } else {
                        Toast.makeText(WebViewActivityN.this, "\u6682\u65e0\u5ba2\u670d\u7535\u8bdd", Toast.LENGTH_LONG).show();
                    }
                } else if (url.contains("login.html")) {
                    JPushInterface.stopPush(WebViewActivityN.this);
                    AppConfig.getInstance().clearLoginInfo();
                    Intent intent = new Intent(WebViewActivityN.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    boolean hasAd = ADFilterTool.hasAd(WebViewActivityN.this, url);
                    if (!hasAd) {
                        mWebView.loadUrl(url);
                    }
                }
                // Pages that contain these three report names close the activity on back; any
                // other routed url turns that off.
                if (url.contains("statistics_operation_professional_sales") || url.contains("statistics_operation_professional_terminal") || url.contains("statistics_operation_professional_factory")) {
                    mDirectBack = true;
                } else {
                    mDirectBack = false;
                }
                // Each branch above has handled the url; the WebView must not load it again.
                return true;
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Posts the form data again without asking the user.
                resend.sendToTarget();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A flagged request gets an empty text/plain body, so the ad resource loads as
                // nothing. Other requests get default handling.
                boolean hasAd = ADFilterTool.hasAd(WebViewActivityN.this, url);
                if (hasAd) {
                    try {
                        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            // 6.0以下由此回调处理加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From 6.0 on, the overload that takes a WebResourceRequest handles errors, so
                // this one stops here to avoid handling the same failure twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (mNetView.getVisibility() != View.VISIBLE) {
                    mNetView.setVisibility(View.VISIBLE);
                }
                // The message depends on connectivity: one text for a failed load while online and
                // another for no network.
                if (NetworkUtils.isConnected()) {
                    mTvTip.setText("\u52a0\u8f7d\u5931\u8d25\u8bf7\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~");
                } else {
                    mTvTip.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e("title=onReceivedError=");
                // Only main-frame failures show the overlay; failing images, scripts or iframes
                // leave the page visible.
                if (request.isForMainFrame()) {
                    if (mNetView.getVisibility() != View.VISIBLE) {
                        mNetView.setVisibility(View.VISIBLE);
                    }
                    if (NetworkUtils.isConnected()) {
                        mTvTip.setText("\u52a0\u8f7d\u5931\u8d25\u8bf7\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~");
                    } else {
                        mTvTip.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\u91cd\u65b0\u52a0\u8f7d\u8bd5\u8bd5\u5427~");
                    }
                }
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String url = mWebView.getUrl();
                // Acts only on the back key-down while history exists. Otherwise it returns false,
                // so the activity's onBackPressed rules apply.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                    if(mDirectBack){
                        finish();
                        return true; //已处理
                    }else {
                        // indexOf > 0 means the name occurs after the first character, which holds
                        // for any full url containing it. The detection page swallows back
                        // completely.
                        if (url.indexOf("detection.html") > 0) { //扫码详情页面屏蔽返回
                            return true;
                        } else if (url.indexOf("product_detail.html") > 0) {
                            // Loads the home page with the refUrl the page set through setRefUrl.
                            // It returns false, so the key event is not consumed here and
                            // continues through normal dispatch.
                            mWebView.loadUrl(web_home_url + "&refUrl=" + refUrl);
                            return false;
                        } else if (url.indexOf("home.html") > 0 ||
                                url.indexOf("html/index.html") > 0 ||
                                url.indexOf("product_list.html") > 0 ||
                                url.indexOf("statistics_operation.html") > 0 ||
                                url.indexOf("comment_department.html") > 0 ||
                                url.indexOf("user_center.html") > 0) {
                            finish();
                            return true;
                        } else if (url.indexOf("login.html") >= 0) { //退出登录时结束应用
                            ActivityCollector.finishAll();
                            System.exit(0);
                            return true;
                        } else {
                            mWebView.goBack();
                            return true; //已处理
                        }
                    }
                }
                return false;
            }
        });

        // The first load comes last, so both clients and the key listener already see its
        // callbacks.
        mWebView.loadUrl(url);
    }

    /**
     * Mode flags set by bridge calls and read whenever the WebView asks for a file. They stay in
     * effect until the next bridge call, and isMultiple only affects the image pickers.
     */
    protected boolean isMultiple = false;
    protected boolean isPicAll = false;
    protected boolean isCamera = false;
    protected boolean isVideo = false;

    /**
     * Pending chooser callbacks, one per WebView API style. Each is set to null once it has been
     * answered.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Opens the system chooser for images. The answer comes back under FILE_CHOOSER_RESULT_CODE,
     * where only the single data Uri is read.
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

    private void openFileChooserImplV(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.setType("image/*");
        if (isMultiple) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(contentSelectionIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onenFileChooseImpleForAndroidV(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");
        startActivityForResult(contentSelectionIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    public void selectPicAll() {
        // Menu index 0 takes a photo. Any other index opens the image picker for whichever
        // callback is pending, checking the single-Uri one first.
        BottomMenu.show(this, new String[]{"拍照", "相册"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    takePhoto();
                } else {
                    if (null != mUploadMessage) {
                        openFileChooserImpl(mUploadMessage);
                    } else if (null != mUploadMessageForAndroid5) {
                        onenFileChooseImpleForAndroid(mUploadMessageForAndroid5);
                    }
                }
            }
        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Cancelling answers both callbacks with null and clears them, so the page is
                // released and can ask again. setCancelable(false) below leaves this button as the
                // only way to dismiss the menu.
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;

                if (null != mUploadMessageForAndroid5) {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                }
                mUploadMessageForAndroid5 = null;
                return false;
            }
        }).setCancelable(false);

    }

    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;
    /**
     * The path is computed once when the activity is created, so every photo taken in this
     * activity instance writes the same file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
    private Uri imageUri;

    private void takePhoto() {
        // From 7.0 on, a content Uri from the FileProvider with authority package name +
        // ".fileprovider" replaces the file Uri, because file Uris cannot be shared with the
        // camera app there. The manifest must declare that authority.
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only the array callback is answered here; with no pending array callback the result is
        // dropped.
        if (requestCode != PHOTO_REQUEST || mUploadMessageForAndroid5 == null)
            return;
        Uri[] results = null;
        // On a cancel, results stays null and the callback receives null. On OK, the captured file
        // is used when there is no intent. Otherwise a data string wins over ClipData, and
        // imageUri is the fallback: an intent with neither gives [imageUri].
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (null != clipData) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                }
                if (null != dataString)
                    results = new Uri[]{Uri.parse(dataString)};
                if (null == results)
                    results = new Uri[]{imageUri};
            }
        }
        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }

    public void callPhone(String str) {
        // Saves the number first so that onRequestPermissionsResult can show the dialog again with
        // it.
        phone = str;
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        final WebViewActivityN n = this;
        new AlertDialog.Builder(this)
                .setTitle("\u62d4\u6253\u7535\u8bdd")
                .setMessage(str)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On 6.0 and above the call starts only if CALL_PHONE is already granted.
                        // Otherwise a request is made with code 110 and the user has to confirm
                        // again after granting.
                        if (Build.VERSION.SDK_INT >= 23) {
                            // 检查该权限是否已经获取
                            int i = ContextCompat.checkSelfPermission(n, Manifest.permission.CALL_PHONE);
                            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                            if (i != PackageManager.PERMISSION_GRANTED) {
                                // 如果没有授予该权限，就去提示用户请求
                                ActivityCompat.requestPermissions(n, new String[]{Manifest.permission.CALL_PHONE}, 110);
                                return;
                            }
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Returns "" for a null map or a missing key. A key present with a null value gives "null"
     * through String.valueOf, and any other value gives its toString text.
     */
    public String mapValue(Map map, String key) {
        if (map == null) return "";
        return map.containsKey(key) ? String.valueOf(map.get(key)) : "";
    }

    /**
     * Collects every installed package name and checks for an exact match. A null package list
     * gives false.
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有要查找的包名

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 110 comes from callPhone. A grant shows the confirm dialog again for the saved
        // number, and each requested permission and its result are logged. Every result is then
        // also passed to EasyPermissions for the camera flow.
        if (requestCode == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            }
            for (int i = 0; i < permissions.length; i++) {
                Log.i("WelcomeActivity", "\u7533\u8bf7\u7684\u6743\u9650\u4e3a\uff1a" + permissions[i] + ",\u7533\u8bf7\u7ed3\u679c\uff1a" + grantResults[i]);
            }
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * scan() sets this to true and scanBarcode() sets it to false. onActivityResult loads the
     * detection page only when it is true.
     */
    private boolean mIsQuality;

    /**
     * The WebView calls these methods on its own background thread, so the ones that show dialogs
     * post to the UI thread through runOnUiThread.
     */
    public class AndroidtoJs {

        @android.webkit.JavascriptInterface
        public void exit() {
            // Confirming finishes the activity and ends the process; the negative button only
            // closes the dialog.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebViewActivityN.this);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("\u63d0\u793a");
            builder.setMessage("\u786e\u5b9a\u9000\u51fa\u7a0b\u5e8f\u5417\uff1f");
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    System.exit(0);
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            runOnUiThread(builder::show);

        }

        @android.webkit.JavascriptInterface
        public void isCameraController() {
            // Each mode setter turns on at most one of isCamera, isVideo and isPicAll and clears
            // the others; isPhotoController clears all three, which selects the plain image
            // picker.
            isCamera = true;
            isVideo = false;
            isPicAll = false;
        }

        @android.webkit.JavascriptInterface
        public void isPhotoController() {
            isCamera = false;
            isVideo = false;
            isPicAll = false;
        }

        @android.webkit.JavascriptInterface
        public void isVideo() {
            isVideo = true;
            isCamera = false;
            isPicAll = false;
        }

        @android.webkit.JavascriptInterface
        public void isPicture() {
            isPicAll = true;
            isCamera = false;
            isVideo = false;
        }

        @android.webkit.JavascriptInterface
        public void isPicture(boolean is) {
            // Also sets isMultiple, which stays in effect for later image pickers until this
            // method is called again.
            isMultiple = is;
            isPicAll = true;
            isCamera = false;
            isVideo = false;
        }

        @android.webkit.JavascriptInterface
        public void scan(String str) {
            // The argument is ignored. The flag makes the scan result open the detection page.
            mIsQuality = true;
            scanBar();
        }

        @android.webkit.JavascriptInterface
        public void toWork(String str) {
            Intent intent = new Intent(WebViewActivityN.this, WorkActivity.class);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void toShare(String id, String str) {
            Intent intent = new Intent(WebViewActivityN.this, ShareActivity.class);
            // Strips every double quote from the id, so a JSON-quoted "\"42\"" becomes "42". The
            // stored latitude and longitude go along as extras.
            intent.putExtra("id", id.replace("\"", ""));
            intent.putExtra("lat", AppConfig.getInstance().getLat());
            intent.putExtra("lng", AppConfig.getInstance().getLng());
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void down(String str) {
            // Opens the given url through openBrowser's chooser, with a toast when no app can
            // handle it.
            openBrowser(WebViewActivityN.this, str);
        }

        @android.webkit.JavascriptInterface
        public String getRegisterId() {
            return JPushInterface.getRegistrationID(WebViewActivityN.this);
        }

        @android.webkit.JavascriptInterface
        public void setRefUrl(String url) {
            // Stored for the back handling of product_detail.html, which appends it to the home
            // url.
            refUrl = url;
        }

        @android.webkit.JavascriptInterface
        public void getAccessToken(String _accessToken) {
        }

        @android.webkit.JavascriptInterface
        public void goWx() {
            // Sends an auth request through the WeChat SDK instance created in init. Its response
            // is not handled in this class.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_jinzhangtong";
            api.sendReq(req);
        }

        @android.webkit.JavascriptInterface
        public String getWxUserInfo() {
            // Returns the current value, which starts as "".
            return wxUserInfo;
        }

        @android.webkit.JavascriptInterface
        public String getWxAccessToken() {
            return wxAccessToken;
        }

        @android.webkit.JavascriptInterface
        public void goMiniProgram() {
            // goMiniProgram, goBLE and goSaleAfter differ only in the mini program's userName.
            // Each builds a fresh SDK instance and passes the current access token in the path.
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_1"; // 填小程序原始Id
            req.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

        @android.webkit.JavascriptInterface
        public void goBLE() {
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_2"; // 填小程序原始Id
            req.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

        @android.webkit.JavascriptInterface
        public void goSaleAfter() {
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_3"; // 填小程序原始Id
            req.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

        @android.webkit.JavascriptInterface
        public void OpenTelCall(final String phone) {
            // Posts to the UI thread because callPhone builds and shows a dialog.
            runOnUiThread(() -> callPhone(phone));
        }

        @android.webkit.JavascriptInterface
        public void StartMapNavigation(String data) {
            Gson gson = new Gson();
            // The JSON must match LatLngInfo's fields for lat, lng and address. The start point
            // and start name come from the values stored in AppConfig.
            LatLngInfo info = gson.fromJson(data, LatLngInfo.class);
            double deslat = info.getLat();
            double deslng = info.getLng();
            String address = info.getAddress();

            String location = mapValue(AppConfig.getInstance().getBd_map(), "location");

            NaviParaOption para = new NaviParaOption();
            try {
                LatLng startPoint = new LatLng(AppConfig.getInstance().getLat(), AppConfig.getInstance().getLng());
                LatLng endPoint = new LatLng(deslat, deslng);
                para.startPoint(startPoint);
                para.startName(location);
                para.endPoint(endPoint);
                para.endName(address);
                // %s formats the doubles with Double.toString, so the coordinates keep their full
                // precision. This url is used only when the map app is not installed.
                final String mapWebUrl = String.format("http://api.map.baidu.com/direction?origin=%s,%s&destination=%s,%s&mode=driving&region=%s&output=html", AppConfig.getInstance().getLat(), AppConfig.getInstance().getLng(), deslat, deslng, address);
                if (isAvilible(WebViewActivityN.this, "com.baidu.BaiduMap")) {
                    // With the map app installed, its own navigation opens; if it throws
                    // BaiduMapAppNotSupportNaviException, the toast below is shown.
                    BaiduMapNavigation.openBaiduMapNavi(para, WebViewActivityN.this);
                } else {
                    openBrowser(WebViewActivityN.this, mapWebUrl);
                }

            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                Toast.makeText(WebViewActivityN.this, "\u60a8\u5c1a\u672a\u5b89\u88c5\u767e\u5ea6\u5730\u56feapp", Toast.LENGTH_SHORT).show();
            }
        }

        @android.webkit.JavascriptInterface
        public String getGPS() {
            // Serializes the whole stored location map to JSON for the page.
            return new Gson().toJson(AppConfig.getInstance().getBd_map());
        }

        @android.webkit.JavascriptInterface
        public String getMobileInfo() {
            // Returns a JSON object with four keys read from SpUtil; their values are whatever
            // SpUtil holds under those names.
            Map<String, String> map = new HashMap<>();
            map.put("mobileSerial", SpUtil.getInstance().getStringValue("mobileSerial"));
            map.put("mobileModel", SpUtil.getInstance().getStringValue("mobileModel"));
            map.put("mobileVersion", SpUtil.getInstance().getStringValue("mobileVersion"));
            map.put("battery", SpUtil.getInstance().getStringValue("battery"));
            return new Gson().toJson(map);
        }

        @android.webkit.JavascriptInterface
        public void scanBarcode() {
            // A scan started here only stores the barcode, which the page then reads through
            // getBarcode.
            mIsQuality = false;
            scanBar();
        }

        @android.webkit.JavascriptInterface
        public String getBarcode() {
            return barcode;
        }

        @android.webkit.JavascriptInterface
        public void Back() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void invitationSubmit() {
            // Both submit calls post ForceUpdateEvent and clear mBanBack before finishing the
            // activity.
            EventBusUtil.post(new ForceUpdateEvent());
            mBanBack = false;
            finish();
        }

        @android.webkit.JavascriptInterface
        public void questionnaireSubmit() {
            EventBusUtil.post(new ForceUpdateEvent());
            mBanBack = false;
            finish();
        }

        @android.webkit.JavascriptInterface
        public void DownloadPhotoToAlbum(String url) {
            DownloadSaveImg.downloadImg(WebViewActivityN.this, url);
        }

        @android.webkit.JavascriptInterface
        public void PrizeVerify(String id) {
            // Opens LuckCertificateActivity for the given id through its forward helper.
            LuckCertificateActivity.forward(WebViewActivityN.this, id);
        }

        @android.webkit.JavascriptInterface
        public void CopyToPasteboard(String str) {
            Utils.copyToClipboard(WebViewActivityN.this, str);
        }

        @android.webkit.JavascriptInterface
        public void JumpToBrowser(String url) {
            // Starts a VIEW intent directly, with no chooser and no check that any app can handle
            // it, unlike openBrowser.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Default mode passed to CaptureActivity; init changes it to 256 for the warehouse page.
     */
    private int mScanMode = 768;

    public void scanBar() {
        // Passes action "Main" and the current mode. The result comes back under REQUEST_CODE,
        // where result_type and result_string are read.
        Intent intent = new Intent(WebViewActivityN.this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        bundle.putInt("mode", mScanMode);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static final int REQUEST_CAMERA_PERM = 101;

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(int permissionFlag) {
        // With CAMERA granted, this opens the scanner without the action/mode bundle that scanBar
        // adds. Otherwise it asks for the permission with a rationale under REQUEST_CAMERA_PERM.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(WebViewActivityN.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, "\u9700\u8981\u8bf7\u6c42camera\u6743\u9650", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // A denied camera request shows a dialog that leads to the app's system settings. Its
        // request code sends the return trip to the REQUEST_CAMERA_PERM branch of
        // onActivityResult.
        if (requestCode == REQUEST_CAMERA_PERM) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("\u6743\u9650\u7533\u8bf7")
                    .setPositiveButton("\u786e\u8ba4")
                    .setNegativeButton("\u53d6\u6d88")
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    /***
     * 显示浏览器，打开指定网址
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Activity context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // 判断是否有浏览器
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                Log.d("componentName", "componentName = " + componentName.getClassName());
                context.startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
            } else {
                Toast.makeText(context, "\u8bf7\u4e0b\u8f7d\u6d4f\u89c8\u5668", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "\u8c03\u8d77\u5931\u8d25:" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private IWXAPI api;
    private String refUrl = "";
    /**
     * Each url is built when the activity is created and gets a "dt" timestamp, so the values
     * differ per instance but stay fixed for its lifetime.
     */
    private String web_host = ConstKeys.CSURL + "html/";
    private String web_url_wx = web_host + "wx_login.html?dt=" + String.valueOf(new Date().getTime());
    private String web_url = web_host + "login.html?dt=" + String.valueOf(new Date().getTime());
    private String web_home_url = web_host + "home.html?dt=" + String.valueOf(new Date().getTime());
    /**
     * Ends with "&barcode=" so onActivityResult can append the scanned code and then the access
     * token.
     */
    private String web_url2 = web_host + "detection.html?dt=" + String.valueOf(new Date().getTime()) + "&barcode=";
    private String web_url3 = web_host + "login.html?dt=" + String.valueOf(new Date().getTime());
    private String web_msg_url = web_host + "message.html?dt=" + String.valueOf(new Date().getTime());
    private View placeholderView = null;
    private String wxUserInfo = "";
    private String wxAccessToken = "";
    public String barcode = "";

    @Override
    protected void onDestroy() {
        // 手动释放Activity依赖的所有WebView，避免Activity无法关闭导致内存泄漏。
        if (mWebView != null) {
            // The WebView is detached from rootView before it is destroyed. The field is then
            // nulled so canGoBack returns false afterwards.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        mWebView = null;
        DownloadSaveImg.destroy();
        super.onDestroy();
    }

}
