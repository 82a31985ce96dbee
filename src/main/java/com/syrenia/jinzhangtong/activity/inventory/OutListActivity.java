/*
 * Shows a paged list of outbound orders, filtered by an order-number keyword and a creation-date
 * range, loaded from the DELIVERY endpoint. init wires the search box, the pull-to-refresh and
 * load-more handlers, the adapter and a default range from the first of the current month to
 * today, then starts the first load. Every reload goes through loadData, which reads the shared
 * state mPage, mKey and the two date TextViews, so each caller sets mPage first, with 1 meaning a
 * fresh list. The search action, an accepted date pick and a MaterialBean event on the EventBus
 * each restart from page 1.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.OutListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MaterialBean;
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
 * 货物出库列表
 */
public class OutListActivity extends BaseActivity {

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


    private TimePickerView mPickerView;//时间选择面板
    private int mType;//时间选择面板的点击类型
    private String mKey;//输入框搜索关键字

    /**
     * The calendar is read once, when the activity object is built, so year, month and day stay
     * fixed for its lifetime. month is shifted to be 1-based, so Calendar's January (0) becomes 1.
     */
    Calendar cd = Calendar.getInstance();
    int year = cd.get(Calendar.YEAR);//获取年
    int month = cd.get(Calendar.MONTH) + 1;//获取月
    int day = cd.get(Calendar.DATE); //获取日
    /**
     * The fields are fixed-width and zero-padded, so comparing the formatted strings as text gives
     * the same order as comparing the dates, for example "-09-" sorts before "-10-".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These hold the epoch millis of the last accepted pick on each side. A value of 0 means no
     * pick has been made yet, and selectTime then resets the picker to that side's default date.
     */
    private long date1, date2;


    private OutListAdapter mOutListAdapter;

    /**
     * mPage is the 1-based page requested next, and PAGE_NUM is both the page size sent to the
     * server and the threshold for detecting the last page.
     */
    private int mPage = 1;
    private static final int PAGE_NUM = 20;

    @Override
    public int setInflateId() {
        return R.layout.activity_out_list;
    }

    @Override
    public void init() throws Exception {

        setTitle("出库明细");
        // The right icon opens the add screen through the mRightImg case in onViewClicked.
        setTitleRight("", 0, R.mipmap.plus);

        mEtSearch.setHint("出库单号");
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search action fires with or without a KeyEvent; IME_NULL only with one. Action
            // ids 0 and 3 are EditorInfo.IME_NULL and IME_ACTION_SEARCH; any other action falls
            // through to the default handling.
            if (actionId == 3 || (actionId == 0 && event != null)) {
                search();
                return true;
            }
            return false;
        });
        // The watcher only ever shows the clear button. It is hidden again only by clear().
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0 && mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // A refresh restarts at page 1. Load-more advances mPage before loading, and loadData
        // steps it back when that page comes back empty or fails.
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

        mOutListAdapter = new OutListAdapter(this);
        // A tapped row opens its detail screen by the row's id.
        mOutListAdapter.setOnItemClickListener((data, position) -> {
            OutDetailActivity.forward(this, data.getId());
        });
        mRecyclerView.setAdapter(mOutListAdapter);

        //默认筛选当月
        String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
        // Single digits are padded to two, so month 3 and day 7 give "03" and "07".
        String dayStr = day > 9 ? String.valueOf(day) : "0" + day;
        // With those values the default range is year-03-01 to year-03-07.
        mTvTime.setText(StringUtil.contact(String.valueOf(year), "-", monthStr, "-", "01"));
        mTvTime2.setText(StringUtil.contact(String.valueOf(year), "-", monthStr, "-", dayStr));

        // The dialog is dismissed in both loadData callbacks.
        DialogUtils.loadingDialog(this);

        loadData();
        // Registration is needed for onAddEvent to receive events.
        EventBusUtil.register(this);
    }

    /**
     * Any MaterialBean posted while the activity is registered reloads from page 1. The event
     * arrives on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(MaterialBean event) {
        mPage = 1;
        loadData();
    }


    /**
     * 出库单列表
     */
    private void loadData() {
        // order_no is sent only for a non-empty key, so after clear() sets the key to "" the next
        // load drops the filter. The dates are whatever the two TextViews show.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        if (!TextUtils.isEmpty(mKey)) {
            map.put("order_no", mKey);
        }
        map.put("start_create_date", mTvTime.getText().toString());
        map.put("end_create_date", mTvTime2.getText().toString());
        HttpUtils.getInstance().get(Contains.DELIVERY, map, Tag,
                new Callback() {
                    @Override
                    public void onSuccess(String tag, Object response) {
                        DialogUtils.dismiss();
                        // unbind in the binding class sets this field to null, so a reply that
                        // arrives after unbinding skips the finish calls.
                        if (null != mRefreshLayout) {
                            // mPage tells which gesture is pending, so the matching finish call
                            // stops the spinner.
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }

                        mMMultipleStatusView.showContent();
                        JSONObject result = JSON.parseObject(response.toString());
                        // A code of 200 or 201 in the body counts as success, and the data array
                        // is parsed into MaterialBean rows.
                        if (result.getIntValue("code") == 201 || result.getIntValue("code") == 200) {
                            List<MaterialBean> data = JSON.parseArray(result.getString("data"), MaterialBean.class);
                            if (data != null && data.size() > 0) {
                                // Page 1 replaces the rows, while later pages append to them.
                                if (mPage == 1) {
                                    mOutListAdapter.refreshData(data);
                                } else {
                                    mOutListAdapter.insertList(data);
                                }
                                // A short page marks the end of the list, for example 13 rows
                                // against 20, so further load-more gestures stop.
                                if (data.size() < PAGE_NUM) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // An empty later page rolls mPage back so the next load-more asks
                                // for the same page again. An empty first page clears the rows and
                                // shows the empty view.
                                if (mPage != 1) {
                                    mPage--;
                                } else {
                                    mOutListAdapter.clearData();
                                    mMMultipleStatusView.showEmpty();
                                }
                            }
                        } else {
                            // Any other code is handled like an empty page, except that page 1
                            // shows the error view and keeps the current rows.
                            if (mPage != 1) {
                                mPage--;
                            } else {
                                mMMultipleStatusView.showError();
                            }

                        }
                    }

                    @Override
                    public void onFailed(String tag, Exception e) {
                        DialogUtils.dismiss();
                        // On a network failure mPage is rolled back as well, and the status view
                        // is left as it was.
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
        // The keyword is read only when a search fires, so typing alone never reloads the list.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }


    /**
     * 选择时间面板
     */
    private void selectTime(int type) {
        // The select listener is created once and reads mType, not the parameter, so this must be
        // stored on every call.
        mType = type;
        if (mPickerView == null) {
            // The picker is built lazily on the first tap and reused afterwards, with a year range
            // of twenty years back to the current year.
            mPickerView = new TimePickerView(OutListActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, year - 20, year);
            mPickerView.setCancelable(true);
            // Date(int, int, int) counts years from 1900
            if (type == 1) {
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
            } else {
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            }
            mPickerView.setOnTimeSelectListener(time -> {
                if (mType == 1) {
                    // The order check is made against the date shown on the other side, which starts
                    // as the default text.
                    if (simpleDateFormat.format(time).compareTo(mTvTime2.getText().toString()) > 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    // The chosen day is kept only after it passes the order check.
                    date1 = time.getTime();
                    mTvTime.setText(simpleDateFormat.format(time));
                } else {
                    if (simpleDateFormat.format(time).compareTo(mTvTime.getText().toString()) < 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date2 = time.getTime();
                    mTvTime2.setText(simpleDateFormat.format(time));
                }

                // The list reloads from page 1 on every accepted pick.
                String start = mTvTime.getText().toString();
                String end = mTvTime2.getText().toString();
                if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    mPage = 1;
                    loadData();
                }
            });
        }
        // Until a side has been picked, each opening resets the picker to that side's default.
        // After a pick, the picker keeps its last position.
        if (type == 1) {
            if (date1 == 0) {
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
            }
        } else {
            if (date2 == 0) {
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            }
        }
        mPickerView.show();
    }

    /**
     * The binding class attaches this handler to all six ids.
     */
    @OnClick({R.id.mLeftImg, R.id.mRightImg, R.id.btn_clear, R.id.btn_search, R.id.tv_time, R.id.tv_time2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.mRightImg://添加出库单
                startActivity(new Intent(this, OutAddActivityV2.class));
                break;
            case R.id.tv_time:
                selectTime(1);
                break;
            case R.id.tv_time2:
                selectTime(2);
                break;
        }
    }

}
