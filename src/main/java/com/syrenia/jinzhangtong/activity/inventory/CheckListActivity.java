/*
 * Lists stock checks page by page, filtered by a keyword and by a start and end date shown in two
 * text views. loadData builds the query from mPage, mKey and the two date texts. Its callback
 * replaces the adapter rows when mPage is 1 and appends them otherwise, and it steps mPage back
 * when a later page brings nothing. Pull to refresh, the search action, a date pick and a posted
 * CheckBean event all reset mPage to 1 before calling loadData, while load-more increments it
 * first. Tapping a row opens CheckDetailActivity with that row's id, and the plus icon opens
 * CheckAddActivity.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.CheckListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CheckBean;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盘点列表
 */
public class CheckListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    private CheckListAdapter mCheckListAdapter;
    /**
     * Captured once when the activity is created; year, month and day stay fixed for its lifetime
     * and seed both the default range and the picker.
     */
    Calendar cd = Calendar.getInstance();
    int year = cd.get(Calendar.YEAR);
    /**
     * Calendar months are zero-based, so one is added to get the 1 to 12 value used in the date
     * text.
     */
    int month = cd.get(Calendar.MONTH) + 1;
    int day = cd.get(Calendar.DATE);
    /**
     * Page size sent as per_page; a page shorter than this ends load-more.
     */
    private static final int PAGE_NUM = 20;
    /**
     * Page index starting at 1; the value 1 means the list is replaced rather than extended.
     */
    private int mPage = 1;
    private String mKey;
    /**
     * A value of 0 means the date has not been picked yet. The start/end order check compares
     * with the date shown at the other end.
     */
    private long date1;
    private long date2;
    /**
     * Which end the open picker edits: 1 for the start, anything else for the end. It is kept in a
     * field because the listener that reads it is created only once, on the first pick.
     */
    private int mType;
    private TimePickerView mPickerView;
    /**
     * Uses the same pattern as the default texts, so picked dates and defaults compare correctly
     * as strings.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int setInflateId() {
        return R.layout.activity_in_list;
    }

    @Override
    public void init() throws Exception {
        setTitle("盘点列表");
        mEtSearch.setHint("单号");
        // Right-side plus icon; its click is handled as mRightImg in onViewClicked.
        setTitleRight("", 0, R.mipmap.plus);
        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The search action runs without a key event. IME_NULL needs a non-null key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && keyEvent != null)) {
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
                // The clear button is only shown here; clear hides it again.
                if (charSequence != null && charSequence.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Load-more bumps the page before loading; onSuccess and onFailed undo the bump when that
        // page fails or comes back empty.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
        mCheckListAdapter = new CheckListAdapter(this);
        // Each row opens the detail screen for its own id.
        mCheckListAdapter.setOnItemClickListener((bean, position) -> CheckDetailActivity.forward(CheckListActivity.this, bean.getId()));
        mRecyclerView.setAdapter(mCheckListAdapter);
        // Pads to two digits so the text matches yyyy-MM-dd; month 3 and day 5 give "03" and "05".
        String months = month > 9 ? String.valueOf(month) : "0" + month;
        String days = day > 9 ? String.valueOf(day) : "0" + day;
        // The default range runs from the first of the current month to today; with month 3 and
        // day 5 the two texts end in -03-01 and -03-05.
        mTvTime.setText(StringUtil.contact(String.valueOf(year), "-", months, "-", "01"));
        mTvTime2.setText(StringUtil.contact(String.valueOf(year), "-", months, "-", days));
        // Only the first load and explicit searches show the blocking dialog; refresh and
        // load-more use the refresh layout's own indicators.
        DialogUtils.loadingDialog(this);
        loadData();
        EventBusUtil.register(this);
    }

    /**
     * The posted bean's content is ignored; each CheckBean event reloads the first page on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(CheckBean bean) {
        mPage = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        // A null or empty keyword is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(mKey)) {
            map.put("keywords", mKey);
        }
        // Dates are read from the visible text, so whatever the two text views show is what
        // filters the list.
        map.put("start_date", mTvTime.getText().toString());
        map.put("end_date", mTvTime2.getText().toString());
        HttpUtils.getInstance().get(Contains.CHECKS, map, Tag, new Callback() {

            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                // Guards against a response arriving after unbind has set this field to null.
                if (mRefreshLayout != null) {
                    // Stops whichever indicator this request started, chosen by the page it was
                    // for.
                    if (mPage == 1)
                        mRefreshLayout.finishRefresh();
                    else mRefreshLayout.finishLoadMore();
                }
                // showContent runs before the code check, so the empty or error state set below
                // replaces it when needed.
                mMMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<CheckBean> list = JSON.parseArray(object.getString("data"), CheckBean.class);
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mCheckListAdapter.refreshData(list);
                        } else {
                            mCheckListAdapter.insertList(list);
                        }
                        // A short page means the server has no more rows; 12 rows against PAGE_NUM
                        // 20 turns off further load-more.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // On an empty later page the counter steps back, so the next load-more
                        // asks for the same page again; an empty first page clears the old rows
                        // and shows the empty state.
                        if (mPage != 1) {
                            mPage--;
                        } else {
                            mCheckListAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code on a later page steps the counter back; on the first page
                    // it shows the error state.
                    if (mPage != 1)
                        mPage--;
                    else
                        mMMultipleStatusView.showError();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                // On a network failure a later page undoes the increment, while the first page
                // only stops the refresh indicator.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void search() {
        // The keyword is taken from the box at the moment of search; typing alone does not change
        // mKey.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    private void clear() {
        // Resets only the keyword and the field and does not reload, so the list keeps the last
        // result until the next search or refresh.
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    private void selectTime(int type) {
        mType = type;
        // The picker and its listener are created once and reused for both ends; mType tells the
        // shared listener which end is being edited.
        if (mPickerView == null) {
            // Selectable years run from twenty years back to the current year.
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 20, year);
            mPickerView.setCancelable(true);
            // Date(int, int, int) counts years from 1900
            if (type == 1)
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
            else
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            mPickerView.setOnTimeSelectListener(date -> {
                if (mType == 1) {
                    // The dates are compared as yyyy-MM-dd strings, which sort in the same order
                    // as the dates themselves. A start later than the shown end is rejected with a
                    // toast and no reload.
                    if (simpleDateFormat.format(date).compareTo(mTvTime2.getText().toString()) > 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date1 = date.getTime();
                    mTvTime.setText(simpleDateFormat.format(date));
                } else {
                    // The same check from the end side; equal dates pass, since only a strictly
                    // earlier end is rejected.
                    if (simpleDateFormat.format(date).compareTo(mTvTime.getText().toString()) < 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date2 = date.getTime();
                    mTvTime2.setText(simpleDateFormat.format(date));
                }
                String time = mTvTime.getText().toString();
                String time2 = mTvTime2.getText().toString();
                // Reloads from page 1 only when both fields hold text.
                if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time2)) {
                    mPage = 1;
                    loadData();
                }
            });
        }
        // Until that end has been picked once, the picker is reset to its default each time it
        // opens; after a pick, its time is not reset here.
        if (type == 1) {
            if (date1 == 0)
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
        } else {
            if (date2 == 0) {
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            }
        }
        mPickerView.show();
    }

    /**
     * One handler for the clickable views, dispatched by id.
     */
    @OnClick({R.id.mLeftImg, R.id.mRightImg, R.id.btn_clear, R.id.btn_search, R.id.tv_time, R.id.tv_time2, R.id.btn_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.tv_time:
                selectTime(1);
                break;
            case R.id.tv_time2:
                selectTime(2);
                break;
            case R.id.mRightImg:
                // Opens the add screen with no extras.
                startActivity(new Intent(this, CheckAddActivity.class));
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }
}
