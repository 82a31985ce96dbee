/*
 * Shows one product's detail page: a banner of videos and images, price, category and title, an
 * HTML description in a WebView, and a paged, star-filtered comment list. init reads the product
 * id and the optional base id from the intent and sets up the banner, comment adapter and WebView
 * before calling loadData. When loadData succeeds, loadView fills the views and starts the first
 * comment request. The order button fetches specification data once through getBaseSpec and keeps
 * it in mGoodsFactoryBeanList. The customer button goes through callPhone; if the call permission
 * is missing, it is requested, and a granted result re-enters callPhone.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.GoodsCommentAdapter;
import com.syrenia.jinzhangtong.adapter.MyPagerAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.GoodsCommentBean;
import com.syrenia.jinzhangtong.beans.GoodsFactoryBean;
import com.syrenia.jinzhangtong.beans.ProductBean;
import com.syrenia.jinzhangtong.fragment.GoodsSpecDialogFragment;
import com.syrenia.jinzhangtong.fragment.ImagePreviewDialog;
import com.syrenia.jinzhangtong.fragment.ShopCommentFragment;
import com.syrenia.jinzhangtong.fragment.ShopDetailsFragment;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class ShopDetailsActivity extends BaseActivity {

    /**
     * Promotional image inside mRlAd. init sets its height from the screen width, and a tap opens
     * mAdUrl.
     */
    @BindView(R.id.img_ad)
    ImageView mImgAd;

    /**
     * Height is set to the screen width in init, so the banner is square; its pages come from
     * mImgList.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Visible only while the selected banner entry has a non-empty video URL.
     */
    @BindView(R.id.iv_play)
    View mIvPlay;

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.rvComment)
    RecyclerView mRvComment;
    /**
     * Holds the WebView that init adds in code; the details and comment tabs show either this or
     * mLlComment, never both.
     */
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;
    /**
     * The four filter buttons map to star values "0" to "3" in onViewClicked; loadView writes the
     * counts into their labels.
     */
    @BindView(R.id.rb_all)
    RadioButton mRbAll;

    @BindView(R.id.rb_good)
    RadioButton mRbGood;
    @BindView(R.id.rb_bad)
    RadioButton mRbBad;
    @BindView(R.id.rb_center)
    RadioButton mRbCenter;

    /**
     * Comment section; load-more paging is enabled only while the comments tab is selected.
     */
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;

    /**
     * Like mBtnCustomer, made visible in loadView only when the product type is not 1.
     */
    @BindView(R.id.btn_shop)
    View mBtnShop;
    @BindView(R.id.btn_customer)
    View mBtnCustomer;
    /**
     * Relabelled in loadView for products of type 1.
     */
    @BindView(R.id.btn_order)
    TextView mBtnOrder;

    /**
     * Ad container; it stays at its layout visibility until promote gets a non-empty image, and
     * iv_close hides it again.
     */
    @BindView(R.id.rl_ad)
    RelativeLayout mRlAd;

    /**
     * Used only for pull-up paging of comments through loadMoreData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts the page without a base id, so getBaseSpec sends only product_id.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The extra baseId is sent as base_id by getBaseSpec when it is non-empty.
     */
    public static void forward(Context context, String id, String base_id) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("baseId", base_id);
        context.startActivity(intent);
    }

    /**
     * Starts empty so that the first getCommentList("0") from loadView is not skipped by its
     * equality check.
     */
    private String mCurCommentStar = "";
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ShopDetailsFragment mShopDetailsFragment;
    private ShopCommentFragment mShopCommentFragment;

    private MyPagerAdapter mAdapter;
    /**
     * Product id from the intent; it is appended to the details URL and sent as product_id for
     * specifications.
     */
    private String mId;

    /**
     * Stays null until getBaseSpec succeeds; the order button uses null to choose between fetching
     * and showing.
     */
    private List<GoodsFactoryBean> mGoodsFactoryBeanList;
    /**
     * Created on first use; later it is shown again with the data it was first given.
     */
    private GoodsSpecDialogFragment mGoodsSpecDialogFragment;
    private WebView mWebView;
    /**
     * Used only to build the WebView in init.
     */
    private WeakReference<Context> mWeakReferenceContext;

    /**
     * Stays null until loadData succeeds; callPhone and getCommentList return early while it is
     * null.
     */
    private ProductBean mProductBean;
    /**
     * Banner entries: video entries first, then plain images. The page listener and the click
     * listener both index into it.
     */
    List<ProductBean.ImageBean> mImgList = new ArrayList<>();

    /**
     * Created on the first image tap and reused after that.
     */
    ImagePreviewDialog mImagePreviewDialog;

    private String mBaseId;
    @Override
    public int setInflateId() {
        return R.layout.activity_shop_details;
    }

    /**
     * Setup order matters: the banner, adapter and WebView must exist before loadData, because its
     * callback writes into all three through loadView.
     */
    @Override
    public void init() {
        setTitle("商品详情");
        mWeakReferenceContext = new WeakReference<>(this);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mBaseId = intent.getStringExtra("baseId");

        mBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenDimenUtil.getInstance().getScreenWdith()));
        // Only ProductBean.ImageBean items are drawn; the loader leaves any other item type blank.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof ProductBean.ImageBean) {
                    GlideUtil.display(ShopDetailsActivity.this, ((ProductBean.ImageBean) path).getUrl(), imageView);
                }
            }
        });
        mBanner.isAutoPlay(false);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // map the looping banner page to an index in mImgList
                if (position == 0) {
                    // Traced with 3 entries: page 0 becomes 3 and then index 2, page 4 becomes 1
                    // and then index 0, and page 2 becomes index 1.
                    position = mImgList.size();
                }
                if (position > mImgList.size()) {
                    position = 1;
                }
                position--;
                // Catches an empty list. With size 0, page 0 becomes 0 and then -1, so the method
                // returns before calling get.
                if (position < 0 || position >= mImgList.size()) {
                    return;
                }
                String videoUrl = mImgList.get(position).getVideo_url();
                mIvPlay.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The click position is used directly as the mImgList index. An entry without a video
        // opens the image preview at that index; a video entry opens VideoActivity with its id,
        // URL and the nosee flag.
        mBanner.setOnBannerListener(position -> {
            String videoUrl = mImgList.get(position).getVideo_url();
            if (TextUtils.isEmpty(videoUrl)) {
                if (mImagePreviewDialog == null) {
                    mImagePreviewDialog = new ImagePreviewDialog();
                }
                // Passes the image count and the start index; loadImage then fetches each page's
                // picture from mImgList on demand, and the delete callback does nothing.
                mImagePreviewDialog.setImageInfo(mImgList.size(), position, false, new ImagePreviewDialog.ActionListener() {
                    @Override
                    public void loadImage(ImageView img, int index) {
                        if (mImgList != null) {
                            GlideUtil.display(ShopDetailsActivity.this, mImgList.get(index).getUrl(), img);
                        }
                    }

                    @Override
                    public void onDeleteClick(int index) {
                    }
                });
                // showNow commits the dialog at once instead of scheduling the transaction.
                mImagePreviewDialog.showNow(getSupportFragmentManager(), "ImagePreviewDialog");
            } else {
                Intent intent1 = new Intent(this, VideoActivity.class);
                intent1.putExtra("id", mImgList.get(position).getId());
                intent1.putExtra("url", mImgList.get(position).getVideo_url());
                intent1.putExtra("nosee", true);
                startActivity(intent1);
            }
        });

        // Must be created before loadData, because both loadView and getCommentList refresh this
        // adapter.
        mGoodsCommentAdapter = new GoodsCommentAdapter(this);
        mRvComment.setAdapter(mGoodsCommentAdapter);
        // Built in code from the weak context with full width and content height, with over-scroll
        // off; onDestroy detaches and destroys it.
        mWebView = new WebView(mWeakReferenceContext.get());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(layoutParams1);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mLlWeb.addView(mWebView);

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());

        loadData();

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mImgAd.getLayoutParams();
        // Example: on a 1080px-wide screen where dp2px(20) gives 60, the height is (1080 - 60) /
        // 3.8 = 268.4, which truncates to 268px.
        layoutParams2.height = (int) ((ScreenDimenUtil.getInstance().getScreenWdith() - DpUtil.dp2px(20)) / 3.8);
        mImgAd.setLayoutParams(layoutParams2);
    }


    /**
     * Wraps an HTML fragment in a page whose style caps images, videos and iframes at full width.
     * Null or empty content returns at once and leaves the WebView blank.
     */
    public void loadWeb(String content) {
        if (TextUtils.isEmpty(content)){
            return;
        }
        String head = "<head><style>* {font-size:17px}{color:#212121;}img{max-width: 100%; width:100%; height: auto;overflow:hidden;}video{max-width: 100%; width:100%; height: auto;overflow:hidden;}iframe {display: block;max-width:100%; margin-top:10px; margin-bottom:10px;}}</style></head>";
        String resultStr = "<html>" + head + "<body>" + content + "</body></html>";
        // Null base URL and null history URL; the content is loaded as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, resultStr, "text/html", "utf-8", null);
    }

    private GoodsCommentAdapter mGoodsCommentAdapter;

    /**
     * Requests the product with the access token. Only code 201 counts as success here; it parses
     * data into mProductBean and calls loadView, and any other code shows the server message. The
     * loading dialog is dismissed on every path, including network failure.
     */
    private void loadData() {
        DialogUtils.loadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().get(Contains.SHOP_DETAILS + mId, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 201) {
                    mProductBean = JSON.parseObject(jsonObject.getString("data"), ProductBean.class);
                    loadView();
                } else {
                    ToastUtils.toast(jsonObject.getString("message"));
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });

    }

    /**
     * Fetches a promotion with source 1, accepting code 200 or 201. mAdUrl is stored whenever data
     * exists, but the ad is shown only when the image is non-empty. Failures are ignored.
     */
    private void promote() {
        Map<String, String> map = new HashMap<>();
        map.put("source", 1+"");
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        HttpUtils.getInstance().get(Contains.PROMOTE_PRODUCT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 201
                        || jsonObject.getIntValue("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        String image = data.getString("image");
                        mAdUrl = data.getString("url");
                        if (!TextUtils.isEmpty(image)) {
                            mRlAd.setVisibility(View.VISIBLE);
                            GlideUtil.displayRound(ShopDetailsActivity.this, data.getString("image"), mImgAd, 15, false);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
            }
        });
    }

    /**
     * Target of the ad tap; it stays null until promote receives data.
     */
    private String mAdUrl;

    /**
     * Fills the page from mProductBean. Each video becomes a banner entry whose url is the
     * thumbnail and whose video_url is the video, keeping its id, and plain images are appended
     * after it. Example: 1 video and 2 images give [video, image, image], with the play icon only
     * on index 0.
     */
    private void loadView() {
        List<ProductBean.ImageBean> videos = mProductBean.getVideos();
        if (videos != null && videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                ProductBean.ImageBean imageBean = videos.get(i);
                ProductBean.ImageBean imageBeanLocal = new ProductBean.ImageBean();
                imageBeanLocal.setUrl(imageBean.getThumb_url());
                imageBeanLocal.setVideo_url(imageBean.getUrl());
                imageBeanLocal.setId(imageBean.getId());
                mImgList.add(imageBeanLocal);
            }
        }
        mImgList.addAll(mProductBean.getImages());
        mBanner.setImages(mImgList);
        mBanner.start();
        mTvMoney.setText(mProductBean.getMarket_price());
        mTvType.setText(mProductBean.getCategory_name());
        mTvName.setText(mProductBean.getTitle());
        // Type 1 leaves the customer and cart buttons at their layout visibility and only relabels
        // the order button; every other type shows both buttons.
        if (mProductBean.getType() != 1) {
            mBtnCustomer.setVisibility(View.VISIBLE);
            mBtnShop.setVisibility(View.VISIBLE);
        } else {
            mBtnOrder.setText("意向下单");
        }

        loadWeb(mProductBean.getContent());

        // Shows the comments embedded in the product payload until getCommentList replaces them.
        mGoodsCommentAdapter.refreshData(mProductBean.getComment_list());

        List<ProductBean.CommentHead> mCommentHeadList = mProductBean.getComment_head();
        // Labels are updated only when there are exactly four heads, read in the order all, good,
        // medium, bad, which matches the star values "0" to "3".
        if (mCommentHeadList != null && mCommentHeadList.size() == 4) {
            mRbAll.setText(String.format("全部(%1$s)", mCommentHeadList.get(0).getNum()));
            mRbGood.setText(String.format("好评(%1$s)", mCommentHeadList.get(1).getNum()));
            mRbCenter.setText(String.format("中评(%1$s)", mCommentHeadList.get(2).getNum()));
            mRbBad.setText(String.format("差评(%1$s)", mCommentHeadList.get(3).getNum()));
        }
        // Because mCurCommentStar starts empty, this immediately requests page 1 of all comments.
        getCommentList("0");
    }

    /**
     * Requests specifications by product id, plus base_id only when one came with the intent. On
     * code 200 it stores the list and opens the dialog; any other code shows the message, and
     * network failure is silent.
     */
    private void getBaseSpec() {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", mId);
        if (!TextUtils.isEmpty(mBaseId)) {
            map.put("base_id", mBaseId);
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 200) {
                    mGoodsFactoryBeanList = JSON.parseArray(jsonObject.getString("data"), GoodsFactoryBean.class);
                    showSpecDialog();
                } else {
                    ToastUtils.toast(jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
            }
        });
    }

    /**
     * setData runs only when the dialog is first created, so later shows reuse the product and
     * specification lists from that first call.
     */
    private void showSpecDialog() {
        if (mGoodsSpecDialogFragment == null) {
            mGoodsSpecDialogFragment = new GoodsSpecDialogFragment();
            mGoodsSpecDialogFragment.setData(mProductBean, mGoodsFactoryBeanList);
            mGoodsSpecDialogFragment.show(getSupportFragmentManager(), "GoodsSpecDialogFragment");
        } else {
            mGoodsSpecDialogFragment.show(getSupportFragmentManager(), "GoodsSpecDialogFragment");
        }
    }

    /**
     * 1-based comment page. It is reset to 1 on a filter change and raised before each load-more;
     * a failed load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Page size sent as per_page. A page with fewer items than this marks the end of paging.
     */
    public static final int PAGE_NUM = 30;

    /**
     * Loads page 1 for a star filter and replaces the adapter contents. It returns without a
     * request if the product has not loaded or the star is already current. Example: 12 results
     * are fewer than 30, so load-more is switched off until the filter changes.
     */
    private void getCommentList(String star) {
        if (mProductBean == null) {
            return;
        }
        if (mCurCommentStar.equals(star)) {
            return;
        }
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        // Recorded before the request is sent, so a repeat tap on the same filter is ignored even
        // while that request is still running.
        mCurCommentStar = star;
        DialogUtils.loadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("star", star);
        map.put("product_id", mProductBean.getId());
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_COMMENT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 200) {
                    List<GoodsCommentBean> list = JSON.parseArray(jsonObject.getString("data"), GoodsCommentBean.class);
                    if (list != null) {
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mGoodsCommentAdapter.refreshData(list);
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Fetches the next page for the current star and appends it. The page number is raised first;
     * a null list, a code other than 200 or a network failure lowers it again, so the next pull-up
     * asks for the same page. Example: after page 1, mPage becomes 2; if that fails it drops back
     * to 1, and the retry asks for 2 again.
     */
    private void loadMoreData() {
        mPage++;
        Map<String, String> map = new HashMap<>();
        map.put("star", mCurCommentStar);
        map.put("product_id", mProductBean.getId());
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_COMMENT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                // Ends the load-more animation whatever the response; on a short page,
                // finishLoadMoreWithNoMoreData below then also blocks further paging.
                mRefreshLayout.finishLoadMore();
                if (jsonObject.getIntValue("code") == 200) {
                    List<GoodsCommentBean> list = JSON.parseArray(jsonObject.getString("data"), GoodsCommentBean.class);
                    if (list != null) {
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mGoodsCommentAdapter.insertList(list);
                    } else {
                        mPage--;
                    }
                } else {
                    mPage--;
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mPage--;
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 110 is the request code used in callPhone. This calls callPhone again only when the
        // permission was granted, which shows the confirm dialog again.
        if (requestCode == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
            // The log loop reads grantResults at the same indexes as permissions, one result per
            // requested permission.
            for (int i = 0; i < permissions.length; i++) {
                Log.i("WelcomeActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
        // 下面一条语句必须加上，否则 override 方法不会被调用
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The WebView is detached from its parent before destroy and cleared before super.onDestroy,
     * so the destroyed view is no longer in the layout.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ViewGroup parent2 = (ViewGroup) parent;
                parent2.removeView(mWebView);
            }
            mWebView.destroy();
        }
        mWebView = null;
        super.onDestroy();
    }

    /**
     * Dispatches every bound click by view id.
     */
    @OnClick({R.id.mLeftImg, R.id.img_ad, R.id.btn_shop, R.id.btn_order, R.id.btn_details, R.id.btn_comment, R.id.rb_all, R.id.rb_good, R.id.rb_center, R.id.rb_bad, R.id.iv_close, R.id.btn_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.img_ad:
                WebViewActivityN.forward(this, mAdUrl);
                break;
            case R.id.iv_close:
                if (mRlAd != null){
                    mRlAd.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_shop:
                intentTools(this, ShopCartActivity.class);
                break;
            case R.id.btn_order:
                // The first tap fetches specifications, and later taps reopen the cached dialog.
                if (mGoodsFactoryBeanList == null) {
                    getBaseSpec();
                } else {
                    showSpecDialog();
                }
                break;
            case R.id.btn_customer:
                callPhone();
                break;
            // Details tab: shows the web content, hides the comments and turns off pull-up paging,
            // so hidden comments are not loaded.
            case R.id.btn_details:
                if (mLlWeb.getVisibility() != View.VISIBLE) {
                    mLlWeb.setVisibility(View.VISIBLE);
                }
                if (mLlComment.getVisibility() == View.VISIBLE) {
                    mLlComment.setVisibility(View.GONE);
                }
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case R.id.btn_comment:
                if (mLlComment.getVisibility() != View.VISIBLE) {
                    mLlComment.setVisibility(View.VISIBLE);
                }
                if (mLlWeb.getVisibility() == View.VISIBLE) {
                    mLlWeb.setVisibility(View.GONE);
                }
                mRefreshLayout.setEnableLoadMore(true);
                break;
            // Star values "0" all, "1" good, "2" medium, "3" bad. A tap on the already selected
            // filter is ignored by getCommentList.
            case R.id.rb_all:
                getCommentList("0");
                break;
            case R.id.rb_good:
                getCommentList("1");
                break;
            case R.id.rb_center:
                getCommentList("2");
                break;
            case R.id.rb_bad:
                getCommentList("3");
                break;
        }
    }

    /**
     * Returns silently before the product loads, and shows a toast when there is no service phone.
     * Otherwise it builds an ACTION_CALL intent for the number and asks for confirmation. On API
     * 23 and above, a missing CALL_PHONE permission is requested with code 110 instead of calling,
     * and the granted result runs this method again.
     */
    public void callPhone() {
        if (mProductBean == null) {
            return;
        }
        String phone = mProductBean.getService_phone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("暂无客服电话");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));

        // Captured so the anonymous click listener can pass the activity, since this inside the
        // listener is the listener itself.
        ShopDetailsActivity activity = this;
        new AlertDialog.Builder(this).setTitle("拔打电话").setMessage(phone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 110);
                            } else {
                                startActivity(intent);
                            }
                        } else {
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
