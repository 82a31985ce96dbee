/*
 * Drives the app's home tab. When the view is set up, it opens a loading dialog, fetches the home
 * index (banners, recommended products and news) and the customer profile, and registers on the
 * event bus so that a ForceUpdateEvent refetches the profile. Index results go through loadView
 * into a banner carousel, a horizontal product list and a vertical news list, and pull-to-refresh
 * repeats only the index fetch. The profile response can raise annual-report, questionnaire or
 * invitation dialogs, and its fields are copied into the AppConfig singleton. Grid buttons open
 * web pages built from ConstKeys.CSURL, native activities, WeChat mini programs or a QR scanner,
 * whose result is routed in onActivityResult.
 */
package com.syrenia.jinzhangtong.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.AuthConfirmActivity;
import com.syrenia.jinzhangtong.activity.LoginActivity;
import com.syrenia.jinzhangtong.activity.LuckCodeConfirmActivity;
import com.syrenia.jinzhangtong.activity.MainActivityN;
import com.syrenia.jinzhangtong.activity.ProductActivity;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;
import com.syrenia.jinzhangtong.activity.VideoActivity;
import com.syrenia.jinzhangtong.activity.VideoListActivity;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.activity.movable.ListActivity;
import com.syrenia.jinzhangtong.activity.pay.PayCertificateActivity;
import com.syrenia.jinzhangtong.adapter.HomeNewsAdapter;
import com.syrenia.jinzhangtong.adapter.HomeRecommendAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.ForceUpdateEvent;
import com.syrenia.jinzhangtong.beans.HomeBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.GsonUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.LogUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    /**
     * The view fields below are filled by ButterKnife from the layout that setLayoutResourceId
     * returns, so they can only be used after binding.
     */
    @BindView(R.id.btn_promote)
    View mBtnPromote;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.materialHeader)
    MaterialHeader mMaterialHeader;
    @BindView(R.id.rv_commend)
    RecyclerView mRvCommend;
    @BindView(R.id.rvNew)
    RecyclerView mRvNew;

    /**
     * Banner list last handed to the Banner. It is kept so a click position can be mapped back to
     * its BannersBean, and so loadView can tell whether the banner count changed.
     */
    private List<HomeBean.BannersBean> mBannerList;

    private HomeRecommendAdapter mHomeRecommendAdapter;
    private HomeNewsAdapter mHomeNewsAdapter;
    /**
     * Set when mBannerList is replaced. showBanner restarts the carousel only while this is true
     * and then clears it, so refreshes that keep the same banner count don't restart it.
     */
    private boolean mIsRefreshBanner;
    /**
     * One request code is shared by scanBar and scanLuckCode. onActivityResult tells the two apart
     * by the scanned JSON's type field, not by the code.
     */
    private static int REQUEST_CODE = 888;

    private String groupId;
    /**
     * WeChat API handle. It is created on the first mini-program button click and reused after
     * that.
     */
    private IWXAPI api;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_main;
    }


    /**
     * Undoes the event-bus registration made at the end of initView, so a ForceUpdateEvent no
     * longer reaches this fragment after its views are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Runs on the main thread. Passing true skips only the annual-report dialog; the questionnaire
     * and invitation checks and the AppConfig updates still run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdate(ForceUpdateEvent forceUpdateEvent) {
        getUserInfo(true);
    }

    /**
     * Views, listeners and adapters are set up before loadData so that loadView has adapters to
     * fill. The loading dialog opened here is closed by loadView, by a server error or by a failed
     * request.
     */
    @Override
    protected void initView() {
        mMaterialHeader.setColorSchemeResources(R.color.global);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        // The carousel advances every 5000 ms. Its height is 0.618 of the screen width: for
        // example, a 1080 px wide screen gives (int) 667.44 = 667 px.
        mBanner.setDelayTime(5000);
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenDimenUtil.getInstance().getScreenWdith() * 0.618)));
        // The Banner is given BannersBean objects rather than URLs, so the loader unwraps img_url.
        // Any other object type leaves the ImageView untouched.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof HomeBean.BannersBean) {
                    GlideUtil.display(mContext, ((HomeBean.BannersBean) path).getImg_url(), imageView);
                }
            }
        });
        // A banner with a video_url opens the player and ignores link_url. Otherwise a non-empty
        // link opens in the web view with id and client_type appended, joined with & when the link
        // already has a query: a?b=1 with id 5 becomes a?b=1&id=5&client_type=Android.
        mBanner.setOnBannerListener(position -> {
            if (mBannerList != null) {
                HomeBean.BannersBean bannerBean = mBannerList.get(position);
                if (bannerBean != null) {
                    String url = bannerBean.getLink_url();
                    if (!TextUtils.isEmpty(bannerBean.getVideo_url())) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("id", bannerBean.getId());
                        intent.putExtra("url", bannerBean.getVideo_url());
                        intent.putExtra("nosee", true);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(url)) {
                        String sep = url.contains("?") ? "&" : "?";
                        // The access token is added only when the link's host equals the host of
                        // ConstKeys.CSURL. Banners that point to any other host get only id and
                        // client_type.
                        if (isAppHost(url)) {
                            WebViewActivityN.forward(mContext, url + sep + "id=" + bannerBean.getId() + "&access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                        } else {
                            WebViewActivityN.forward(mContext, url + sep + "id=" + bannerBean.getId() + "&client_type=Android");
                        }
                    }
                }
            }
        });
        // Recommended products scroll horizontally, and a tap opens the product's shop detail page
        // by id.
        mRvCommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mHomeRecommendAdapter = new HomeRecommendAdapter(mContext);
        mRvCommend.setAdapter(mHomeRecommendAdapter);
        mHomeRecommendAdapter.setOnItemClickListener((bean, position) -> ShopDetailsActivity.forward(mContext, bean.getId()));

        // News items scroll vertically, and a tap opens the CSURL news detail page with the item
        // id and the access token.
        mRvNew.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mHomeNewsAdapter = new HomeNewsAdapter(mContext);
        mRvNew.setAdapter(mHomeNewsAdapter);
        mHomeNewsAdapter.setOnItemClickListener((bean, position) -> {
            WebViewActivityN.forward(mContext, ConstKeys.CSURL + "html/news_detail.html?id=" + bean.getId() + "&access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
        });

        DialogUtils.loadingDialog(mContext);
        groupId = AppConfig.getInstance().getGroup_id();
        loadData();
        getUserInfo(false);
        EventBusUtil.register(this);
    }

    /**
     * Hosts are compared case-insensitively. A URL with no host gives a null targetHost, and
     * equalsIgnoreCase(null) returns false; a CSURL with no host also returns false.
     */
    private boolean isAppHost(String url) {
        String baseHost = Uri.parse(String.valueOf(ConstKeys.CSURL)).getHost();
        String targetHost = Uri.parse(url).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    /**
     * Fetches the home index under this fragment's Tag. Codes 200 and 201 both count as success
     * and pass the data object to loadView. Any other code shows the server message. If that
     * message reports an invalid or expired login, push is stopped, the login info is cleared and
     * LoginActivity starts as a new task that clears the back stack. The refresh indicator is
     * finished on both success and server error.
     */
    private void loadData() {
        HttpUtils.getInstance().get(Contains.INDEX_LIST, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                int code = obj.getIntValue("code");
                if (code == 200 || code == 201) {
                    loadView(JSON.parseObject(obj.getString("data"), HomeBean.class));
                } else {
                    String message = obj.getString("message");
                    // One message must match exactly, while the other two only need to appear
                    // inside it. A null message skips the logout steps but is still passed to the
                    // toast.
                    if (message != null && (message.equals("非法的token") || message.contains("登录已失效") || message.contains("登录已过期"))) {
                        JPushInterface.stopPush(mContext);
                        AppConfig.getInstance().clearLoginInfo();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    }
                    ToastUtils.toast(message);
                    DialogUtils.dismiss();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Fetches the current customer's profile. The response object is serialized with Gson and
     * re-parsed with fastjson so its fields can be read by name. Any exception inside is caught
     * and printed. Setters reached before the exception keep their values, and success is still
     * logged.
     */
    public void getUserInfo(boolean forceUpdate) {
        Map<String, String> map = new HashMap<>();
        HttpUtils.getInstance().myGet(Contains.CUSTOMERS + "?1=1", map, "", new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                try {
                    JSONObject object = JSON.parseObject(GsonUtils.getInstance().toJson(o));
                    // The annual-report dialog needs three things: the call is not forced, the
                    // yearReport preference is unset, and the server sends year_report 1. The
                    // preference is set only inside onConfirm, so until the user confirms, the
                    // dialog can appear again on the next unforced fetch.
                    if (!forceUpdate && !SpUtil.getInstance().getBooleanValue("yearReport")) {
                        if (object.getIntValue("year_report") == 1) {
                            DialogUtils.showYearReportDialog(mContext, object.getString("year_report_image"), new DialogUtils.CallBack() {
                                @Override
                                public void onConfirm() {
                                    WebViewActivityN.forward(mContext, ConstKeys.CSURL + "annual/index.html?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                                    SpUtil.getInstance().setBooleanValue("yearReport", true);
                                }
                            });
                        }
                    }
                    // is_astrict 1 shows the questionnaire prompt. The invitation prompt below
                    // needs is_astrict 0, so one response never shows both.
                    if (object.getIntValue("is_astrict") == 1) {
                        DialogUtils.showTipDialog(mContext, "您有一份调查问卷需要填写", "开始填写", new DialogUtils.CallBack() {
                            @Override
                            public void onConfirm() {
                                WebViewActivityN.forward(mContext, StringUtil.contact(ConstKeys.CSURL, "business/#/questionnaire/form?access_token=", AppConfig.getInstance().getAccess_token(), "&client_type=Android"));
                            }
                        });
                    }
                    if (object.getIntValue("is_astrict") == 0 && object.getIntValue("join_invite") == 1) {
                        DialogUtils.showTipDialog(mContext, "您有一份邀请函", "查看", new DialogUtils.CallBack() {
                            @Override
                            public void onConfirm() {
                                WebViewActivityN.forward(mContext, StringUtil.contact(ConstKeys.CSURL, "business/#/invitation/meeting?access_token=", AppConfig.getInstance().getAccess_token(), "&client_type=Android"));
                            }
                        });
                    }
                    // Profile fields are stored in AppConfig after the dialogs are raised.
                    // fastjson's getIntValue returns 0 when a permission field is missing.
                    AppConfig.getInstance().setPhone(object.getString("mobile"));
                    AppConfig.getInstance().setUserName(object.getString("user_name"));
                    AppConfig.getInstance().setCustomer_id(object.getString("id"));
                    AppConfig.getInstance().setStore_tour_permission(object.getIntValue("store_tour_permission"));
                    AppConfig.getInstance().setActivity_permission(object.getIntValue("activity_permission"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("获取用户信息成功");
            }

            @Override
            public void onFailed(String tag, Exception e) {
                LogUtils.e("获取用户信息失败");
            }
        });
    }

    /**
     * A new banner list is taken only when none is held, the response has no banners, or the count
     * differs, so a list of the same size with changed items keeps the old banners. A null banners
     * list is stored, and showBanner then hides the Banner.
     */
    private void loadView(HomeBean homeBean) {
        if (mBannerList == null ||  homeBean.getBanners() == null || mBannerList.size() != homeBean.getBanners().size()) {
            mBannerList = homeBean.getBanners();
            mIsRefreshBanner = true;
        }
        showBanner();
        // Products and news are refreshed on every load, whatever the banner check decided.
        mHomeRecommendAdapter.refreshData(homeBean.getProducts());
        mHomeNewsAdapter.refreshData(homeBean.getInformations());
        DialogUtils.dismiss();
    }

    /**
     * Makes the carousel visible and restarts it only when a non-empty list is pending. An empty
     * or null list hides it and leaves mIsRefreshBanner set until a non-empty list arrives.
     */
    private void showBanner() {
        if (mBanner == null) {
            return;
        }
        if (mBannerList != null && mBannerList.size() > 0) {
            if (mIsRefreshBanner) {
                if (mBanner.getVisibility() != View.VISIBLE) {
                    mBanner.setVisibility(View.VISIBLE);
                }
                mBanner.setImages(mBannerList);
                mBanner.start();
                mIsRefreshBanner = false;
            }
        } else {
            if (mBanner.getVisibility() == View.VISIBLE) {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves every grid button. btn_more and btn_order both switch the host
     * MainActivityN to item 1, and btn_after_sales switches it to item 2; these casts require
     * mContext to be that activity. Web entries append the access token to a CSURL path, but the
     * news list and current-order pages leave out client_type.
     */
    @OnClick({R.id.btn_more, R.id.btn_crowd_funding, R.id.btn_download, R.id.btn_shop, R.id.btn_order, R.id.btn_pay, R.id.btn_myvideo, R.id.btn_more2, R.id.btn_sign, R.id.btn_distribution, R.id.btn_video, R.id.btn_promote, R.id.btn_vote, R.id.btn_repair, R.id.btn_luck, R.id.btn_scan, R.id.btn_after_sales, R.id.btn_bluetooth, R.id.btn_curr_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                ((MainActivityN) mContext).onClickItem(1);
                break;
            case R.id.btn_crowd_funding:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "business/#/warehouseInOut/index?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                break;
            case R.id.btn_download:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "business/#/downList?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                break;
            case R.id.btn_shop:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "business/#/custermsterList?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                break;
            case R.id.btn_order:
                ((MainActivityN) mContext).onClickItem(1);
                break;
            case R.id.btn_pay:
                startActivity(new Intent(mContext, PayCertificateActivity.class));
                break;
            case R.id.btn_myvideo:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "business/#/videoMineList?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                break;
            case R.id.btn_more2:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "html/news_list.html?access_token=" + AppConfig.getInstance().getAccess_token());
                break;
            case R.id.btn_sign:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "app/#/sign?access_token=" + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
                break;
            case R.id.btn_distribution:
                startActivity(new Intent(mContext, ListActivity.class));
                break;
            case R.id.btn_video:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
            case R.id.btn_promote:
                // Opens ProductActivity with baseId passed as the string "12".
                Intent intent = new Intent(mContext, ProductActivity.class);
                intent.putExtra("baseId", "12");
                mContext.startActivity(intent);
                break;
            case R.id.btn_vote:
                ToastUtils.toast("该功能尚未完善，敬请期待！");
                break;
            case R.id.btn_repair:
                // Both mini-program buttons share the same api handle, created here if needed.
                // Each launches the release build at pages/login/index with the access token in
                // the path.
                if (api == null){
                    api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                WXLaunchMiniProgram.Req reqR = new WXLaunchMiniProgram.Req();
                reqR.userName = "YOUR_REPAIR_MINI_PROGRAM_ID"; // 填小程序原始id
                reqR.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                reqR.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(reqR);
                break;
            case R.id.btn_after_sales:
                ((MainActivityN) mContext).onClickItem(2);
                break;
            case R.id.btn_bluetooth:
                if (api == null){
                    api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                WXLaunchMiniProgram.Req reqB = new WXLaunchMiniProgram.Req();
                reqB.userName = "YOUR_BLUETOOTH_MINI_PROGRAM_ID"; // 填小程序原始id
                reqB.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                reqB.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(reqB);
                break;
            case R.id.btn_scan:
                scanBar();
                break;
            // btn_luck opens the same scanner as btn_scan, but with a verification title and a
            // manual-entry action.
            case R.id.btn_luck:
                scanLuckCode();
                break;
            case R.id.btn_curr_order:
                WebViewActivityN.forward(mContext, ConstKeys.CSURL + "html/statistics_operation_professional_factory.html?access_token=" + AppConfig.getInstance().getAccess_token());
                break;
            default:
                break;
        }
    }

    private void onenFileChooseImpleForAndroid() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        startActivityForResult(contentSelectionIntent, 5555);
    }

    /**
     * Opens the in-app scanner with action "Main". The result comes back through onActivityResult
     * under REQUEST_CODE.
     */
    public void scanBar() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Uses the same request code as scanBar, so its result is routed by the scanned type field
     * like any other scan.
     */
    public void scanLuckCode() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        bundle.putString("title", "扫码核销");
        bundle.putString("right", "手工输入");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * result_type 1 carries the scanned text, which is parsed as JSON. Type TV opens
     * AuthConfirmActivity with the uuid, and type reward_code opens LuckCodeConfirmActivity with
     * the code. result_type 2 shows a decode-failure toast. A missing intent or bundle, any other
     * type, or text that is not JSON does nothing, and a parse failure is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE) {
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String content = bundle.getString("result_string");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(content);
                        // containsKey is checked before getString so that JSON without a type
                        // field is ignored rather than compared.
                        if (jsonObject.containsKey("type") && jsonObject.getString("type").equals("TV")) {
                            AuthConfirmActivity.forward(mContext, jsonObject.getString("uuid"));
                        } else if (jsonObject.containsKey("type") && jsonObject.getString("type").equals("reward_code")) {
                            LuckCodeConfirmActivity.forward(mContext, jsonObject.getString("code"));
                        }
                    } catch (Exception e) {
                        Log.e("Exception==", e.getMessage());
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.toast("解析二维码失败");
            }
        }
    }

}
