/*
 * Shows a bottom-anchored dialog where the user picks one sales outlet from a paged server list
 * that can be searched by name, then announces the pick as an event. onActivityCreated wires up
 * search, clear, pull-to-refresh and load-more, then requests page 1. Every request goes through
 * loadData, which builds the query from mPage and mKey. Its callback marks the previously chosen
 * outlet again, fills or extends the adapter, and switches the status view. A row tap only records
 * the id; confirm reads the adapter's checked item, posts it as an OutletsEvent and closes the
 * dialog. An id passed to setData only affects pages loaded after the call.
 */
package com.syrenia.jinzhangtong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.WareHouseCheckAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.OutletsEvent;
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

public class CustomerOutletsDialogFragment extends AbsDialogFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_search)
    TextView mBtnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Sent as per_page; a response with fewer rows than this is treated as the last page.
     */
    public static final int PAGE_NUM = 20;
    /**
     * Search text in effect for loadData; when null or empty, no name filter is sent.
     */
    private String mKey;
    private WareHouseCheckAdapter mStockListAdapter;
    /**
     * Id of the chosen outlet, set by setData or a row tap and compared with each loaded row's
     * getId.
     */
    private String mSelWarehouseNo;
    /**
     * 1-based number of the page last requested; load-more raises it before the request, and
     * empty, rejected or failed later pages lower it again.
     */
    private int mPage = 1;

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
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Leaves 250dp uncovered at the top, e.g. a 2000px-high screen at density 3 gives a 2000 -
        // 750 = 1250px dialog.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        title.setText("选择销售点");

        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search action always runs the search; an unspecified action runs it only when a
            // KeyEvent comes with it. Otherwise this returns false and the default editor handling runs.
            if (i == EditorInfo.IME_ACTION_SEARCH || (i == EditorInfo.IME_ACTION_UNSPECIFIED && null != keyEvent)) {
                search();
                return true;
            }

            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The watcher only shows the clear button; clear() is what hides it again.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so loadData asks for the next page; the callbacks undo
                // this when the page brings nothing.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        // This only records the outlet id. It is used to mark the checked row again
        // whenever a page is loaded.
        mStockListAdapter.setOnItemClickListener((item, position) -> mSelWarehouseNo = item.getId());
        mRecyclerView.setAdapter(mStockListAdapter);
        // Dismissed in both onSuccess and onFailed.
        DialogUtils.loadingDialog(mContext);
        mPage = 1;
        loadData();
    }

    private void search() {
        String key = mEtSearch.getText().toString();
        // Empty input, or text equal to the key already in effect, sends no request, so pressing
        // search twice with the same text loads only once; the keyboard is hidden only when a
        // request goes out.
        if (!TextUtils.isEmpty(key) && !key.equals(mKey)) {
            mKey = key;
            mPage = 1;
            loadData();
            hintKbTwo();
        }
    }

    /**
     * 执行隐藏软键盘的方法
     */
    public void hintKbTwo() {
        // The casts below need mContext to be an Activity; the focused view and its window token
        // are both checked for null before the keyboard is hidden.
        KeyboardUtils.hideSoftInput(mEtSearch);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && ((Activity) mContext).getCurrentFocus() != null) {
            if (((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void clear() {
        // Resetting mKey drops the name filter from the next loadData and lets a later search for
        // the old text pass the equality check in search.
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    public void setData(String selWarehouseNo) {
        // Only stores the id; rows are marked from it as each page arrives.
        mSelWarehouseNo = selWarehouseNo;
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        // Without a key the request lists outlets unfiltered.
        if (!TextUtils.isEmpty(mKey)) {
            map.put("name", mKey);
        }
        // Tag comes from the base class; the whole response is handled in the callback below.
        HttpUtils.getInstance().get(Contains.OUTLETS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object obj) {
                DialogUtils.dismiss();
                if (mRefreshLayout != null) {
                    // Page 1 comes from the first load or a pull-to-refresh, so that animation is
                    // stopped; any other page comes from load-more.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                mMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(obj.toString());
                // Both 200 and 201 count as success; any other code goes to the error branch.
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<WareHouseBean> stockList = JSON.parseArray(object.getString("data"), WareHouseBean.class);
                    // Rows matching the selected outlet id are checked and all others
                    // unchecked. The adapter gets the row's index within this page.
                    if (stockList != null && !TextUtils.isEmpty(mSelWarehouseNo)) {
                        for (int i = 0; i < stockList.size(); i++) {
                            WareHouseBean stockBean = stockList.get(i);
                            if (mSelWarehouseNo.equals(stockBean.getId())) {
                                stockBean.setCheck(true);
                                // setLastPos runs before insertList, so getItemCount still counts
                                // only earlier pages: with 40 rows shown, a match at i = 5 on page
                                // 3 gives 45.
                                mStockListAdapter.setLastPos(mPage == 1 ? i : mStockListAdapter.getItemCount() + i);
                            } else {
                                stockBean.setCheck(false);
                            }
                        }
                    }
                    if (stockList != null && stockList.size() > 0) {
                        if (mPage == 1) {
                            mStockListAdapter.refreshData(stockList);
                        } else {
                            mStockListAdapter.insertList(stockList);
                        }
                        // A short page ends paging, so load-more stops asking for further pages.
                        if (stockList.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (mPage != 1) {
                            // Undoes the increment from onLoadMore so the next load-more asks for
                            // the same page number again.
                            mPage--;
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        // Error view only for page 1; on later pages the rows already shown stay.
                        mMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                if (mPage != 1) {
                    // A failure on page 1 stops the refresh but leaves the status view as it was.
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void confirm() {
        // Uses the adapter's checked row rather than mSelWarehouseNo, so a preset id that matched
        // no loaded row gives null here.
        WareHouseBean check = mStockListAdapter.getCheck();
        if (check == null) {
            ToastUtils.toast("请选择销售点");
            return;
        }
        // Posted before dismissing; subscribers receive the whole WareHouseBean inside the event.
        EventBusUtil.post(new OutletsEvent(check));
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Closes without posting anything, so the caller's selection is left unchanged.
                dismiss();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }
}
