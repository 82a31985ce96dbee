/*
 * Shows a bottom-anchored dialog where the user picks one vehicle-model category from a paged,
 * searchable server list, then posts the chosen bean on the event bus. onActivityCreated wires up
 * the search box, the clear button and pull-to-refresh/load-more, shows a loading dialog and
 * requests page 1. search() and refresh reset mPage before calling loadData(), and load-more
 * increments it first. The loadData callback replaces the list for page 1 or appends later pages,
 * and steps mPage back when a later page fails or comes back empty. mID is set by setData() or by
 * tapping a row, and it decides which loaded row is flagged checked; confirm() reads the adapter's
 * checked bean.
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
import com.syrenia.jinzhangtong.adapter.CompClassAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.CompClassBean;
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

public class CompClassDialogFragment extends AbsDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_search)
    TextView mBtnSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * 1-based page number sent as "page". It is raised before a load-more request and lowered
     * again when that page fails, is empty or returns an unexpected code, so it names the last
     * page actually shown.
     */
    private int mPage = 1;
    /**
     * Page size sent as per_page; any page shorter than this marks the list as finished.
     */
    public static final int PAGE_NUM = 20;
    private CompClassAdapter mCompClassAdapter;
    /**
     * Current search keyword. When empty, no filter is sent; search() skips the request when the
     * typed text equals it.
     */
    private String mKey;
    /**
     * Id of the selected category, compared with each loaded bean's id to decide its checked flag.
     */
    private String mID;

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
        // The dialog is 250dp shorter than the screen and sits at the bottom. For example, if
        // dp2px(250) gives 750px on a 1920px-high screen, the dialog is 1170px high and the top
        // 750px stay uncovered.
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEtSearch.setHint("请输入分类");
        mTitle.setText("选择车型分类");
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;
            // The search action always starts a search; an unspecified action does so only when
            // it carries a KeyEvent.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                    handled = true;
                    search();
                }
            }
            return handled;
        });
        // Only shows the clear button when text appears; the button is hidden again only by
        // clear(), not by deleting the text by hand.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBtnSearch.setOnClickListener(v -> search());
        mBtnClear.setOnClickListener(view -> clear());
        // Built before the listeners and the first load, because both callbacks and the click
        // listener use it.
        mCompClassAdapter = new CompClassAdapter(mContext);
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
        // Tapping a row records its id, so pages loaded afterwards flag that row as checked.
        mCompClassAdapter.setOnItemClickListener((bean, position) -> mID = bean.getId());
        mRecyclerView.setAdapter(mCompClassAdapter);
        // The loading dialog is dismissed by DialogUtils.dismiss() in either callback of
        // loadData().
        DialogUtils.loadingDialog(mContext);
        loadData();
    }

    /**
     * An empty box, or text equal to the last keyword, does nothing. A new keyword restarts at
     * page 1, reloads without a loading dialog and hides the keyboard.
     */
    private void search() {
        String key = mEtSearch.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            if (!key.equals(mKey)) {
                mKey = key;
                mPage = 1;
                loadData();
                hintKbTwo();
            }
        }
    }

    /**
     * Hides the keyboard in two ways: through KeyboardUtils on the search box, then through
     * InputMethodManager on whatever view holds focus. The cast requires mContext to be an
     * Activity.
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
     * Resets the keyword and the box without reloading, so the filtered results stay on screen
     * until the next search or refresh.
     */
    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Stores the id of the category to show as checked once data arrives; call it before the first
     * load.
     */
    public void setData(String selWarehouseNo) {
        mID = selWarehouseNo;
    }

    /**
     * Builds the query from mPage, PAGE_NUM and mKey, leaving out an empty keyword. For example,
     * page 3 with keyword "abc" sends page=3, per_page=20, keywords=abc.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        if (!TextUtils.isEmpty(mKey))
            map.put("keywords", mKey);
        HttpUtils.getInstance().get(Contains.COMP_CLASS_LIST, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                DialogUtils.dismiss();
                // Ends whichever animation started the request: refresh for page 1, load-more
                // otherwise.
                if (mRefreshLayout != null) {
                    if (mPage == 1)
                        mRefreshLayout.finishRefresh();
                    else
                        mRefreshLayout.finishLoadMore();
                }
                mMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(response.toString());
                // Codes 200 and 201 are both treated as success; any other code goes to the else
                // branch.
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<CompClassBean> list = JSON.parseArray(object.getString("data"), CompClassBean.class);
                    // Every item on the page is re-flagged, so only the item whose id equals mID
                    // stays checked, and its position in the whole list is handed to the adapter
                    // as the last position.
                    if (!TextUtils.isEmpty(mID) && list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            CompClassBean bean = list.get(i);
                            if (mID.equals(bean.getId())) {
                                bean.setCheck(true);
                                // On page 1 the position is i. On later pages it is the count
                                // already shown plus i, because insertList has not run yet. For
                                // example, with 40 rows shown and a match at i=3, the position is
                                // 43.
                                mCompClassAdapter.setLastPos(mPage == 1 ? i : mCompClassAdapter.getItemCount() + i);
                            } else
                                bean.setCheck(false);
                        }
                    }
                    if (list != null && list.size() > 0) {
                        if (mPage == 1)
                            mCompClassAdapter.refreshData(list);
                        else
                            mCompClassAdapter.insertList(list);
                        // A short page stops further load-more; a full page of 20 leaves it
                        // enabled.
                        if (list.size() < PAGE_NUM)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty later page undoes the increment from onLoadMore; an empty first
                        // page shows the empty state.
                        if (mPage != 1)
                            mPage--;
                        else
                            mMultipleStatusView.showEmpty();
                    }
                } else {
                    // Same rollback for an unexpected code, except that page 1 shows the error
                    // state.
                    if (mPage != 1)
                        mPage--;
                    else
                        mMultipleStatusView.showError();
                }
            }

            @Override
            public void onFailed(String tag, Exception ex) {
                DialogUtils.dismiss();
                // A failure leaves the status view unchanged, so the previous list stays visible;
                // only the counter and the animation are reset.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else
                    mRefreshLayout.finishRefresh();

            }
        });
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

    /**
     * Needs a checked bean from the adapter. The bean is sent through EventBusUtil to whichever
     * subscriber takes CompClassBean, and then the dialog closes.
     */
    private void confirm() {
        CompClassBean bean = mCompClassAdapter.getCheck();
        if (bean == null) {
            ToastUtils.toast("请选择物料分类");
            return;
        }
        EventBusUtil.post(bean);
        dismiss();
    }

}
