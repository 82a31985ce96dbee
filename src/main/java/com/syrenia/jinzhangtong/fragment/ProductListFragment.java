/*
 * Shows one base's product catalogue as a horizontal strip of categories above a three-column
 * product grid, loaded page by page from the server. initView reads the category list and base id
 * from the arguments, sets up both lists and the refresh layout, marks the first category selected
 * and starts the first load. loadData sends the selected category (mCurPos) and the page (mPage),
 * then flattens each returned group into a full-width header row followed by its products; page 1
 * replaces the grid and later pages append. Category clicks, pull-to-refresh and load-more all go
 * back through loadData after adjusting mPage or mCurPos, and the more button moves the category
 * strip forward.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ShopDetailsActivity;
import com.syrenia.jinzhangtong.adapter.ProductAdapterN;
import com.syrenia.jinzhangtong.adapter.ProductCateGoryAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.CategoryBean;
import com.syrenia.jinzhangtong.beans.ProductBeanN;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseFragment implements OnItemClickListener<CategoryBean.ProductCateGoryBean> {

    /**
     * Page size sent as per_page; a flattened result shorter than this turns load-more off.
     */
    public static final int PAGE_NUM = 20;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rvCategory)
    RecyclerView mRvCategory;
    @BindView(R.id.btn_more)
    ImageView mBtnMore;
    private ProductCateGoryAdapter mCateGoryAdapter;
    private ProductAdapterN mProductAdapter;
    private List<CategoryBean.ProductCateGoryBean> mProductCateGoryBeanList;
    /**
     * One-based page; it is reset to 1 on refresh and on a category change, and stepped back when
     * a later page fails.
     */
    private int mPage = 1;
    private String mBaseId;
    /**
     * Index into mProductCateGoryBeanList of the selected category; it starts at 0, which matches
     * the first item marked selected in initView.
     */
    private int mCurPos;

    public static ProductListFragment newInstance(List<CategoryBean.ProductCateGoryBean> productCateGoryBeanList, String baseId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("productCateGoryBeanList", (ArrayList) productCateGoryBeanList);
        bundle.putString("baseId", baseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_product_list;
    }

    /**
     * Index of the last category visible in the strip, updated whenever its scroll state changes;
     * the starting value of 4 is used until the user first scrolls the strip.
     */
    private int lastItemPosition = 4;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up and no request is made, so the fragment stays empty.
        if (null == bundle) {
            return;
        }
        mRvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Recorded so scroll() can move the strip to just past what is currently on
                    // screen.
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    Log.e("lastItemPosition=", lastItemPosition + "");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mProductCateGoryBeanList = bundle.getParcelableArrayList("productCateGoryBeanList");
        mBaseId = bundle.getString("baseId");
        //产品中心
        mRvCategory.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mCateGoryAdapter = new ProductCateGoryAdapter(mContext);
        mCateGoryAdapter.setOnItemClickListener(this::onItemClick);
        mRvCategory.setAdapter(mCateGoryAdapter);
        //商品列表
        mProductAdapter = new ProductAdapterN(mContext);
        mProductAdapter.setOnItemClickListener((bean, position) -> ShopDetailsActivity.forward(mContext, bean.getId(), mBaseId));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Header rows built in loadData fill all three spans, so each group title sits on its
            // own line above its products.
            @Override
            public int getSpanSize(int position) {
                //设置position位置已这个matchParent那么当前位置就占用3个位置
                if (mProductAdapter.getList().get(position).isParent()) {
                    return 3;
                } else {    //不设置就默认占一个位置
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mProductAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances first so loadData requests the next page and the success
                // callback takes the append path.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the grid instead of being appended.
                mPage = 1;
                loadData();
            }
        });
        if (null != mProductCateGoryBeanList && mProductCateGoryBeanList.size() > 0) {
            // Only the selected flag is set here; mCurPos is already 0, so the first load uses
            // this same category.
            mProductCateGoryBeanList.get(0).setSel(true);
            mCateGoryAdapter.refreshData(mProductCateGoryBeanList);
        }
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // With no categories, only the page is sent.
        if (null != mProductCateGoryBeanList && mProductCateGoryBeanList.size() > 0) {
            // The category id is read from mCurPos when the request is built, so a click must
            // update mCurPos before calling here.
            map.put("category_id", mProductCateGoryBeanList.get(mCurPos).getId());
            map.put("base_id", mBaseId);
        }
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        HttpUtils.getInstance().get(Contains.PRODUCT_CENTER_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                if (null != mRefreshLayout) {
                    // mPage tells which gesture started the request, so the matching refresh or
                    // load-more indicator is stopped before the body is parsed.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // Both 200 and 201 count as success; any other code goes to the else branch.
                if (jsonObject.getIntValue("code") == 200||jsonObject.getIntValue("code") == 201) {
                    List<ProductBeanN> list = new ArrayList<>();
                    JSONArray jsonArray = JSONArray.parseArray(jsonObject.getString("data"));
                    int size = jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        // Each element is one product class: its name becomes a header bean and
                        // its products follow it in the same list, so two classes with 3 and 5
                        // products give 10 rows.
                        JSONObject o = (JSONObject) jsonArray.get(i);
                        ProductBeanN parentBean = new ProductBeanN();
                        parentBean.setParent(true);
                        parentBean.setTitle(o.getString("product_class"));
                        parentBean.setChildList(JSON.parseArray(o.getString("products"), ProductBeanN.class));
                        list.add(parentBean);
                        parentBean.setExpand(true);
                        list.addAll(parentBean.getChildList());
                    }
                    // Only the first page chooses between the empty and content states; an empty
                    // later page just appends nothing.
                    if (mPage == 1) {
                        if (list.size() == 0) {
                            mRefreshLayout.setVisibility(View.INVISIBLE);
                            mMultipleStatusView.showEmpty();
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mMultipleStatusView.showContent();
                        }
                        mProductAdapter.refreshData(list);
                    } else {
                        mProductAdapter.insertList(list);
                    }
                    // The count includes header rows, so one class with 19 products gives 20 rows
                    // and keeps load-more enabled.
                    if (list.size() < PAGE_NUM) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // A rejected later page is rolled back so the next load-more asks for the same
                    // page again; on page 1 the error state is shown instead.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMultipleStatusView.showError();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                // Same rollback as for a rejected response, and the indicator is stopped here
                // because onSuccess never ran.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                DialogUtils.dismiss();
            }
        });
    }

    public void scroll() {
        // Scrolls only when a category exists past the last visible one: with index 4 last visible
        // and 6 categories, 6 > 5 so it moves to index 5, while with 5 categories it does nothing.
        if (mProductCateGoryBeanList != null && mProductCateGoryBeanList.size() > lastItemPosition + 1) {
            mRvCategory.smoothScrollToPosition(lastItemPosition + 1);
        }
    }

    @Override
    public void onItemClick(CategoryBean.ProductCateGoryBean bean, int position) {
        mPage = 1;
        mCurPos = position;
        loadData();
    }

    @OnClick(R.id.btn_more)
    public void onViewClicked() {
        scroll();
    }
}
