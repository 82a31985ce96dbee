/*
 * Shows a product's comments split by rating filter and pages through them with a refresh layout
 * owned by the host. setData and setRefreshLayout must be called before the first fetch runs. On
 * first visibility the fragment fills the four filter labels and the comments preloaded by
 * setData, then fetches the "0" filter. Tapping a filter reloads page 1 for that star value.
 * Pulling up requests the next page with the current star value and appends it. mPage and
 * mCurCommentStar are the shared state: a filter change resets the page, and a failed load-more
 * rolls it back.
 */
package com.syrenia.jinzhangtong.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.GoodsCommentAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.GoodsCommentBean;
import com.syrenia.jinzhangtong.beans.ProductBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCommentFragment extends BaseFragment {


    @BindView(R.id.rb_all)
    RadioButton mRbAll;
    @BindView(R.id.rb_good)
    RadioButton mRbGood;
    @BindView(R.id.rb_center)
    RadioButton mRbCenter;
    @BindView(R.id.rb_bad)
    RadioButton mRbBad;
    @BindView(R.id.rvComment)
    RecyclerView mRvComment;

    /**
     * Supplied by the host through setRefreshLayout, not found in this fragment's layout; it is
     * null until then.
     */
    SmartRefreshLayout mRefreshLayout;
    private GoodsCommentAdapter mGoodsCommentAdapter;
    /**
     * Guards visibleForUser so the labels, the preload and the first fetch happen once per
     * instance.
     */
    private boolean mLoadData;

    /**
     * 1-based page last requested. Load-more increments it before sending and decrements it on any
     * failure.
     */
    private int mPage = 1;

    /**
     * Page size sent as per_page; a reply shorter than this ends paging.
     */
    public static final int PAGE_NUM = 30;
    private int lastLoadDataItemPosition;
    /**
     * Star value of the list on screen, "0" to "3" as mapped in onViewClicked; null until the
     * first fetch.
     */
    private String mCurCommentStar;
    private String mProductId;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_shopcomment;
    }

    @Override
    protected void initView() {
        mGoodsCommentAdapter = new GoodsCommentAdapter(mContext);
        mRvComment.setAdapter(mGoodsCommentAdapter);
    }

    @Override
    public void visibleForUser() {
        super.visibleForUser();
        if (!mLoadData) {
            mLoadData = true;
            // Labels are set only when exactly four heads arrive, read in the order all, good,
            // middle, bad; any other count keeps the layout's text. For example, a num of 12 at
            // index 1 makes the good button read 好评(12).
            if (mCommentHeadList != null && mCommentHeadList.size() == 4) {
                mRbAll.setText(String.format("全部(%1$s)", mCommentHeadList.get(0).getNum()));
                mRbGood.setText(String.format("好评(%1$s)", mCommentHeadList.get(1).getNum()));
                mRbCenter.setText(String.format("中评(%1$s)", mCommentHeadList.get(2).getNum()));
                mRbBad.setText(String.format("差评(%1$s)", mCommentHeadList.get(3).getNum()));
            }

            // Shows the preloaded comments at once; the delayed fetch then replaces them.
            if (mGoodsCommentBeanList != null) {
                mGoodsCommentAdapter.refreshData(mGoodsCommentBeanList);
            }
            // Because mCurCommentStar is still null, this "0" request passes the repeat check in
            // getCommentList.
            mRbAll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCommentList("0");
                }
            }, 100);

        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    List<ProductBean.CommentHead> mCommentHeadList;
    List<GoodsCommentBean> mGoodsCommentBeanList;

    public void setData(String productId, List<ProductBean.CommentHead> commentHeadList, List<GoodsCommentBean> goodsCommentBeanList) {
        this.mProductId = productId;
        this.mCommentHeadList = commentHeadList;
        this.mGoodsCommentBeanList = goodsCommentBeanList;
    }

    private void getCommentList(String star) {
        // Tapping the filter already shown does nothing. TextUtils.isEmpty is true for null, so
        // the first call always proceeds.
        if (!TextUtils.isEmpty(mCurCommentStar) && mCurCommentStar.equals(star)) {
            return;
        }
        mPage = 1;
        mCurCommentStar = star;
        // Clears a no-more-data state left by the previous filter so load-more works again.
        mRefreshLayout.setNoMoreData(false);
        DialogUtils.loadingDialog(mContext);


        //评论列表
        Map<String, String> map = new HashMap<>();
        map.put("star", star);
        map.put("product_id", mProductId);
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_COMMENT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 200) {
                    List<GoodsCommentBean> goodsCommentBeans = JSON.parseArray(jsonObject.getString("data"), GoodsCommentBean.class);
                    // A missing data array becomes an empty list, so the adapter is cleared and
                    // paging ends (0 < 30).
                    if (goodsCommentBeans == null) {
                        goodsCommentBeans = new ArrayList<>();
                    }
                    mGoodsCommentAdapter.refreshData(goodsCommentBeans);
                    DialogUtils.dismiss();
                    // Example: 30 items keep load-more enabled, while 12 items mark the end.
                    if (goodsCommentBeans.size() < PAGE_NUM) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-200 code only dismisses the dialog, leaving the current list on
                    // screen.
                    DialogUtils.dismiss();
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                DialogUtils.dismiss();
            }
        });

    }

    //加载更多评论
    private void loadMoreData() {
        // Advanced before the request. After page 1 this asks for page 2, and if that fails mPage
        // returns to 1, so the next pull retries page 2.
        ++mPage;
        //评论列表
        Map<String, String> map = new HashMap<>();
        map.put("star", mCurCommentStar);
        map.put("product_id", mProductId);
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_COMMENT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object json) {
                JSONObject jsonObject = JSON.parseObject(json.toString());
                if (jsonObject.getIntValue("code") == 200) {
                    List<GoodsCommentBean> goodsCommentBeans = JSON.parseArray(jsonObject.getString("data"), GoodsCommentBean.class);
                    // Items are appended with insertList rather than replaced; a short page both
                    // appends and ends paging.
                    if (goodsCommentBeans != null) {
                        if (goodsCommentBeans.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mGoodsCommentAdapter.insertList(goodsCommentBeans);
                    } else {
                        // A null data array counts as a failure and rolls the page back.
                        mPage--;
                    }
                } else {
                    mPage--;
                }
                // Called on every non-exception outcome so the load-more footer stops.
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mPage--;
                mRefreshLayout.finishLoadMore();
            }
        });

    }


    @OnClick({R.id.rb_all, R.id.rb_good, R.id.rb_center, R.id.rb_bad})
    public void onViewClicked(View view) {
        // Each radio button maps to one star value; getCommentList drops taps on the filter
        // already shown.
        switch (view.getId()) {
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

}
