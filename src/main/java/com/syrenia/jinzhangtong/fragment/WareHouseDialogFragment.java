/*
 * Shows a bottom dialog for picking a warehouse from a paged list from Contains.WAREHOUSES,
 * optionally filtered by a name typed into the search box, and posts the chosen WareHouseBean
 * through EventBusUtil. mPage and mKey together make up the current query. Search stores a new key
 * and resets the page to 1, refresh resets the page, and load more raises it. Each response uses
 * mPage to choose between replacing and appending rows, and marks the row whose warehouse number
 * matches the one given to setData. The search box, clear button and keyboard code only change
 * mKey and the input field; every request goes through loadData.
 */
package com.syrenia.jinzhangtong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.WareHouseCheckAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.KeyboardUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareHouseDialogFragment extends AbsDialogFragment {

    /**
     * Sent as per_page; a page with fewer rows than this ends load more.
     */
    public static final int PAGE_NUM = 20;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_search)
    TextView mBtnSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    //搜索关键字
    private String mKey;

    /**
     * This is the one-based page of the latest request. Search and refresh set it to 1, load more
     * raises it, and a failed, empty or error-coded later page lowers it again.
     */
    private int mPage = 1;
    private WareHouseCheckAdapter mStockListAdapter;
    /**
     * Holds the warehouse number of the row to mark. setData presets it and a row click replaces
     * it. loadData compares rows by warehouse number, not by id.
     */
    private String mSelWarehouseNo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warehouse;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250));
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEtSearch.setHint("请输入仓库名称");
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Search runs for the search action, or for an unspecified action when a KeyEvent
            // comes with it. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                search();
                return true;
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is only ever shown here, once text appears. Deleting the text
                // by hand leaves it visible until clear hides it.
                if (charSequence != null && charSequence.length() > 0 && mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBtnSearch.setOnClickListener(view -> search());
        mBtnClear.setOnClickListener(view -> clear());

        mStockListAdapter = new WareHouseCheckAdapter(mContext);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        //设置item点击回调
        mStockListAdapter.setOnItemClickListener((item, position) -> {
            mSelWarehouseNo = item.getWarehouse_no();
        });
        mRecyclerView.setAdapter(mStockListAdapter);
        // A reused dialog starts again from page 1 without the old filter, as its views are new.
        mPage = 1;
        mKey = "";
        // The loading dialog is shown only for this first load. Refresh, load more and search call
        // loadData without it, though both callbacks still dismiss it.
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    /**
     * This runs only for a non-empty key that differs from mKey, so repeating a search sends
     * nothing. With mKey "a", entering "a" again does nothing, while "ab" loads page 1 filtered by
     * "ab" and hides the keyboard.
     */
    private void search() {
        String key = mEtSearch.getText().toString();
        if (!TextUtils.isEmpty(key) && !key.equals(mKey)) {
            mKey = key;
            mPage = 1;
            loadData();
            hintKbTwo();
        }
    }

    /**
     * Hides the keyboard in two steps: first through KeyboardUtils on the search box, then through
     * the input method manager on the activity's focused window. It casts mContext to Activity and
     * skips the second step when nothing has focus or the focused view has no window token.
     */
    public void hintKbTwo() {
        KeyboardUtils.hideSoftInput(mEtSearch);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && ((Activity) mContext).getCurrentFocus() != null) {
            if (((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * This only resets the key, the text and the clear button and makes no request. The list keeps
     * its last results until a refresh or load more, and those then send no name filter.
     */
    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    public void setData(String mSelWarehouseNo) {
        this.mSelWarehouseNo = mSelWarehouseNo;
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        // With an empty key, the name parameter is left out of the request entirely.
        if (!TextUtils.isEmpty(mKey)) {
            map.put("name", mKey);
        }
        HttpUtils.getInstance().get(Contains.WAREHOUSES, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The loading dialog and the refresh indicator are finished first, and the content
                // view is shown before the response code is checked.
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                mMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<WareHouseBean> stockBeans = JSON.parseArray(object.getString("data"), WareHouseBean.class);
                    if (!TextUtils.isEmpty(mSelWarehouseNo) && stockBeans != null) {
                        // A match on a later page is offset by the rows already in the adapter,
                        // counted before insertList adds the new page. With 40 rows shown and a
                        // match at i = 5, the position is 45.
                        int offset = mPage == 1 ? 0 : mStockListAdapter.getItemCount();
                        for (int i = 0; i < stockBeans.size(); i++) {
                            WareHouseBean stockListBean = stockBeans.get(i);
                            if (mSelWarehouseNo.equals(stockListBean.getWarehouse_no())) {
                                stockListBean.setCheck(true);
                                mStockListAdapter.setLastPos(offset + i);
                            } else {
                                stockListBean.setCheck(false);
                            }
                        }
                    }
                    if (stockBeans != null && stockBeans.size() > 0) {
                        if (mPage == 1)
                            mStockListAdapter.refreshData(stockBeans);
                        else mStockListAdapter.insertList(stockBeans);
                        // A page of 20 keeps load more open, while a page of 12 ends it with no
                        // more data.
                        if (stockBeans.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty later page steps mPage back, so the next load more asks for the
                        // same page. An empty first page shows the empty view.
                        if (mPage != 1) {
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code on a later page steps the page back and keeps the rows;
                    // the error view is shown only for the first page.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                // A failure finishes whichever indicator mPage points to and leaves the status
                // view as it was. A failed later page is stepped back, for example from page 3 to
                // 2.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * This reads the adapter's checked row, not mSelWarehouseNo. With nothing checked, it shows a
     * toast and keeps the dialog open; otherwise it posts the bean and then dismisses.
     */
    private void confirm() {
        WareHouseBean check = mStockListAdapter.getCheck();
        if (check == null) {
            ToastUtils.toast("请选择仓库");
            return;
        }
        EventBusUtil.post(check);
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
