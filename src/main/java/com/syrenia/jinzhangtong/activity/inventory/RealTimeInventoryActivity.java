/*
 * Shows real-time stock as three linked lists: warehouses in a horizontal row, the classes of the
 * checked warehouse, and a two-column grid of products for the checked warehouse and class.
 * Loading runs as a chain: loadData fetches warehouses, its success calls loadClassList, and that
 * success calls loadListData. The loading dialog and the pull-to-refresh spinner are closed only
 * at the end of the chain or at the first step that fails. Picking a warehouse re-enters the chain
 * at the class step, picking a class re-enters it at the product step, and scrolling to the end
 * fetches further pages through loadMoreData, which shares the mPage counter with every reload.
 * Text typed in the search box opens a separate search screen.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.InrtClassAdapter;
import com.syrenia.jinzhangtong.adapter.InrtFactroyAdapter;
import com.syrenia.jinzhangtong.adapter.InrtListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 实时库存
 */
public class RealTimeInventoryActivity extends BaseActivity {
    /**
     * Page size: it is sent as per_page on every product request, and a page that returns fewer
     * rows than this marks the end of the data, e.g. 13 rows on page 3 stops further load-more.
     */
    private static final int PAGE_NUM = 20;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.rv_factory)
    RecyclerView mRvFactory;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;

    /**
     * Current product page, counted from 1. Reloads, refreshes, selections and searches set it
     * back to 1, while loadMoreData raises it before its request and lowers it again when that
     * request yields no list, so after a failed request it again names the last page loaded.
     */
    private int mPage = 1;
    /**
     * Last non-empty search text; it is only stored here and handed to the search screen, and
     * clear() empties it.
     */
    private String mKey;

    /**
     * The getCheckId values of the warehouse and class adapters feed the class and product queries
     * and the detail screen.
     */
    InrtFactroyAdapter mInrtFactroyAdapter;
    InrtClassAdapter mInrtClassAdapter;
    InrtListAdapter mInrtListAdapter;

    @Override
    public int setInflateId() {
        return R.layout.activity_inventory_realtime;
    }

    @Override
    public void init() throws Exception {
        setTitle("实时库存");
        mEtSearch.setHint("车型分类 | 车型");

        mInrtFactroyAdapter = new InrtFactroyAdapter(this);
        // Choosing a warehouse reloads its classes and, through the chain, its products; the
        // dialog opened here is closed when the chain ends.
        mInrtFactroyAdapter.setOnItemClickListener((bean, position) -> {
            DialogUtils.loadingDialog(this);
            mPage = 1;
            loadClassList();
        });
        mRvFactory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvFactory.setAdapter(mInrtFactroyAdapter);

        mInrtClassAdapter = new InrtClassAdapter(this);
        // Choosing a class skips the class request and fetches only the first page of products for
        // it.
        mInrtClassAdapter.setOnItemClickListener((bean, position) -> {
            DialogUtils.loadingDialog(this);
            mPage = 1;
            loadListData();
        });
        mRvClass.setAdapter(mInrtClassAdapter);

        mInrtListAdapter = new InrtListAdapter(this);
        mInrtListAdapter.setOnItemClickListener(new OnItemClickListener<MaterialBean>() {
            @Override
            public void onItemClick(MaterialBean bean, int position) {
                // The class and warehouse ids are the adapters' current selections, read at click
                // time, not fields of the clicked bean.
                InventoryDetailActivity.forward(RealTimeInventoryActivity.this,
                        bean.getProduct_id(),
                        mInrtClassAdapter.getCheckId(),
                        mInrtFactroyAdapter.getCheckId());
            }
        });
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvList.setAdapter(mInrtListAdapter);

        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            switch (actionId) {
                case EditorInfo.IME_NULL:
                case EditorInfo.IME_ACTION_SEARCH:
                    // The search runs when a key event comes with the action, or for the search
                    // action itself. Other actions without one fall through and return false.
                    if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        // Returning true marks the action as consumed, so the editor's default
                        // handling for it is skipped.
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only reveals the clear button; emptying the text never hides it here, so
                // clear() hides it itself.
                if (charSequence != null && charSequence.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // loadMoreData advances the page itself
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts from the warehouse request, so the warehouse and class
                // lists are fetched again along with the products.
                mPage = 1;
                loadData();
            }
        });

        // Opens the dialog for the first load; one of the chain's final callbacks closes it.
        DialogUtils.loadingDialog(this);
        //加载列表数据
        loadData();
    }

    //加载列表
    private void loadData() {
        // The warehouse request has no parameters. Only codes 200 and 201 count as success, and
        // any other code ends the chain here with all three lists left as they were.
        HttpUtils.getInstance().get(Contains.INVENTORY_WAREHOUSE, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject object = JSON.parseObject(result.toString());
                int code = object.getIntValue("code");
                if (code == 200 || code == 201) {
                    List<MaterialBean> list = JSON.parseArray(object.getString("data"), MaterialBean.class);
                    // The warehouse adapter must be refreshed before loadClassList runs, because
                    // that request reads the checked warehouse id from it.
                    mInrtFactroyAdapter.refreshData(list);

                    loadClassList();
                } else {
                    mRefreshLayout.finishRefresh();
                    DialogUtils.dismiss();
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        });
    }

    //加载分类列表
    private void loadClassList() {
        // The warehouse id goes into the URL as a query string here, while the product requests
        // pass it in a parameter map.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.INVENTORY_CLASS, "?warehouse_id=", mInrtFactroyAdapter.getCheckId()), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject object = JSON.parseObject(result.toString());
                int code = object.getIntValue("code");
                if (code == 200 || code == 201) {
                    List<MaterialBean> list = JSON.parseArray(object.getString("data"), MaterialBean.class);
                    // Refreshed before loadListData so the product query reads the checked class
                    // id from this adapter.
                    mInrtClassAdapter.refreshData(list);

                    loadListData();
                } else {
                    mRefreshLayout.finishRefresh();
                    DialogUtils.dismiss();
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // The page is raised before the request so that it names the page being fetched; e.g. with
        // page 2 shown this asks for page 3, and on a null list, a missing data key or a failure
        // it steps back to 2.
        mPage++;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("warehouse_id", mInrtFactroyAdapter.getCheckId());
        map.put("comp_class_id", mInrtClassAdapter.getCheckId());
        HttpUtils.getInstance().get(Contains.INVENTORY_PRODUCT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject object = JSONObject.parseObject(data.toString());
                // The load-more spinner ends at once; no response code is checked here, only
                // whether data is present.
                mRefreshLayout.finishLoadMore();
                if (object.containsKey("data")) {
                    List<MaterialBean> list = JSONObject.parseArray(object.getString("data"), MaterialBean.class);
                    if (null != list) {
                        // A short page, with fewer than PAGE_NUM rows or none at all, tells the
                        // layout that no more pages exist; the rows still go to insertList
                        // afterwards.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mInrtListAdapter.insertList(list);
                    } else {
                        mPage--;
                    }
                } else {
                    mPage--;
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                mPage--;
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadListData() {
        // The first page is always fetched here, so later load-more calls count on from page 1.
        mPage = 1;
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(PAGE_NUM));
        map.put("page", String.valueOf(mPage));
        map.put("warehouse_id", mInrtFactroyAdapter.getCheckId());
        map.put("comp_class_id", mInrtClassAdapter.getCheckId());

        HttpUtils.getInstance().get(Contains.INVENTORY_PRODUCT, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject jsonObject = JSON.parseObject(result.toString());
                try {
                    // Without a data key the grid and the status view are left as they were, and
                    // only the spinner is closed.
                    if (jsonObject.containsKey("data")) {
                        List<MaterialBean> list = JSON.parseArray(jsonObject.getString("data"), MaterialBean.class);
                        // A null or empty list clears the adapter and swaps the grid for the empty
                        // state.
                        if (null != list && list.size() > 0) {
                            mMMultipleStatusView.setVisibility(View.GONE);
                            mRvList.setVisibility(View.VISIBLE);
                            mInrtListAdapter.refreshData(list);
                        } else {
                            mInrtListAdapter.clearData();
                            mMMultipleStatusView.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    mMMultipleStatusView.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    mMMultipleStatusView.showEmpty();
                    mRefreshLayout.finishRefresh();
                }
                // Every success path closes the dialog, which ends the chain started by loadData
                // or by a click.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                // A failed request is the only case that shows the error state.
                mMMultipleStatusView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mMMultipleStatusView.showError();
                mRefreshLayout.finishRefresh();
                DialogUtils.dismiss();
            }
        });
    }

    private void search() {
        String key = mEtSearch.getText().toString();
        // Empty text is ignored and no state changes; text made only of spaces still starts a
        // search.
        if (!TextUtils.isEmpty(key)) {
            mKey = key;
            mPage = 1;

            // The results appear in InventorySearchActivity, which gets the text in the key extra;
            // the lists on this screen are not filtered.
            Intent intent = new Intent(this, InventorySearchActivity.class);
            intent.putExtra("key", mKey);
            startActivity(intent);
            hintKbTwo();
        }
    }

    private void clear() {
        // Only the stored key and the box are reset; the lists stay as they are, since search
        // never filtered them.
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Wired to these three views by the binding class; mLeftImg closes the screen.
     */
    @OnClick({R.id.btn_search, R.id.btn_clear, R.id.mLeftImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }
}
