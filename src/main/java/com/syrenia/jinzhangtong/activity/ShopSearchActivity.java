/*
 * Product search screen: text in the search box drives paged requests to the goods search
 * endpoint, and the results fill a three-column grid that opens the product detail screen on tap.
 * search() starts a new query only when the text differs from the last one, and it resets to page
 * 1. Pull-to-refresh and load-more reuse the stored keyword, with page 1 or the next page.
 * loadData() is the single request path, and its callback ends the refresh or load-more indicator
 * and rolls the page counter back when a later page brings nothing. An optional base id from the
 * launching Intent narrows every request and is passed on to the detail screen.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.ProductAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.ProductBean;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.KeyboardUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSearchActivity extends BaseActivity implements OnItemClickListener<ProductBean> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private ProductAdapter mProductAdapter;
    /**
     * 1-based page of the last request. It is raised before a load-more and lowered again when
     * that page fails or is empty, so afterwards it names the last page that returned items.
     */
    private int mPage;
    /**
     * Page size sent as per_page; a page shorter than this marks the end of the results.
     */
    private static final int PAGE_NUM = 20;
    /**
     * Last keyword searched. It starts null, so the first search runs even with empty text. After
     * clear() or cancel() set it to "", a search with empty text is skipped.
     */
    private String mKey;
    /**
     * Optional filter read from the Intent; it is null when the screen is started through
     * forwardWithKey.
     */
    private String mBaseId;

    /**
     * Opens the screen limited to one base with an empty search box; nothing loads until the user
     * searches.
     */
    public static void forward(Context context, String baseId) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("baseId", baseId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a keyword and no base filter; init() puts the keyword in the box and
     * searches at once.
     */
    public static void forwardWithKey(Context context, String key) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_shop_search;
    }

    @Override
    public void init() {
        // baseId may be null. A non-empty key is shown with the cursor at its end and searched
        // immediately.
        mBaseId = getIntent().getStringExtra("baseId");
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            mEtSearch.setText(key);
            mEtSearch.setSelection(key.length());
            search();
        }
        mProductAdapter = new ProductAdapter(this);
        mProductAdapter.setOnItemClickListener(this);
        // Results are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mProductAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only shows the clear button once text appears. Emptying the box, including by
                // clear() or cancel(), leaves the button as it is, so those methods hide it
                // themselves.
                if (charSequence != null && charSequence.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSearch.setOnEditorActionListener((textView, id, event) -> {
            // Searches on the search action, or on an unspecified action that comes with a key
            // event. Otherwise it returns false so the editor's default handling runs.
            if (id == EditorInfo.IME_ACTION_SEARCH
                    || (id == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                search();
                return true;
            }
            return false;
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the current one with the same keyword;
                // loadData's callback rolls the page back if nothing comes.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of the stored keyword rather than re-reading the search
                // box.
                mPage = 1;
                loadData();
            }
        });
    }

    /**
     * Sends page, per_page and keywords on every call. keywords is mKey, the text of the last
     * accepted search, not the box's current text.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("keywords", mKey);
        // base_id is added only when a base was given, so unfiltered searches omit the parameter
        // entirely.
        if (!TextUtils.isEmpty(mBaseId))
            map.put("base_id", mBaseId);
        HttpUtils.getInstance().get(Contains.GOODS_SEARCH, map, Tag,
                new Callback() {
                    @Override
                    public void onSuccess(String tag, Object _result) {
                        // The page decides which indicator to finish: page 1 means a refresh or a
                        // new search, and any later page means a load-more.
                        if (mRefreshLayout != null) {
                            if (mPage == 1)
                                mRefreshLayout.finishRefresh();
                            else mRefreshLayout.finishLoadMore();
                        }
                        mMultipleStatusView.showContent();
                        JSONObject object = JSON.parseObject(_result.toString());
                        // Only code 201 is treated as success; any other code is handled in the
                        // else branch below.
                        if (object.getIntValue("code") == 201) {
                            List<ProductBean> list = JSON.parseArray(object.getString("data"), ProductBean.class);
                            if (list != null && list.size() > 0) {
                                // Page 1 replaces the grid contents, and later pages append to
                                // them.
                                if (mPage == 1) mProductAdapter.refreshData(list);
                                else mProductAdapter.insertList(list);
                                // Example: with PAGE_NUM 20, a page of 13 items is the last one,
                                // so load-more is switched to its no-more-data state.
                                if (list.size() < PAGE_NUM)
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // An empty later page undoes the increment. For example, if page 3
                                // comes back empty, mPage goes back to 2, so the next load-more
                                // asks for page 3 again. An empty first page clears the old
                                // results and shows the empty view.
                                if (mPage != 1) mPage--;
                                else {
                                    mProductAdapter.clearData();
                                    mMultipleStatusView.showEmpty();
                                }
                            }
                        } else {
                            // A non-201 code on a later page only rolls back the page. On page 1
                            // the status view switches to the error state, while the adapter keeps
                            // its items.
                            if (mPage != 1) mPage--;
                            else mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onFailed(String tag, Exception e) {
                        // On a request failure the page is rolled back for a load-more and the
                        // matching indicator is stopped; the status view is left unchanged.
                        if (mPage != 1) {
                            mPage--;
                            mRefreshLayout.finishLoadMore();
                        } else mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Compares the box with mKey, so pressing search twice with the same text sends one request. A
     * changed keyword shows the cancel button, restarts at page 1 and hides the keyboard.
     */
    private void search() {
        String key = mEtSearch.getText().toString();
        if (!key.equals(mKey)) {
            if (mBtnCancel.getVisibility() != View.VISIBLE) {
                mBtnCancel.setVisibility(View.VISIBLE);
            }
            mKey = key;
            mPage = 1;
            loadData();
            hintKbTwo();
        }
    }

    /**
     * 隐藏键盘
     * 它只能隐藏你当前焦点所在的软件盘
     */
    @Override
    public void hintKbTwo() {
        // Hides the keyboard twice over: first through KeyboardUtils, then directly through
        // InputMethodManager for the focused view, skipping that step when there is no focus or no
        // window token.
        KeyboardUtils.hideSoftInput(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Empties the box and resets mKey but keeps the current results and the cancel button. Because
     * mKey is reset, typing the old keyword again and searching sends a fresh request.
     */
    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Unlike clear(), also hides the cancel button and empties the grid, returning the screen to
     * its state before any search.
     */
    private void cancel() {
        mBtnCancel.setVisibility(View.GONE);
        mBtnClear.setVisibility(View.GONE);
        mKey = "";
        mEtSearch.setText("");
        mProductAdapter.clearData();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear, R.id.btn_search, R.id.mLeftImg})
    public void onViewClicked(View view) {
        // Dispatches the bound buttons by view id; the title bar's left image just closes the
        // screen.
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(ProductBean productBean, int position) {
        // Opens the tapped product's details and passes along mBaseId, which may be null.
        ShopDetailsActivity.forward(this, productBean.getId(), mBaseId);
    }
}
