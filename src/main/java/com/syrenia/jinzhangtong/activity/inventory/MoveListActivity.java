/*
 * Lists stock move orders page by page, filtered by an order-number key and a start/end date range
 * shown in two text views. loadData builds the query from mPage, mKey and the two date texts, then
 * either replaces or appends adapter rows. Pull-to-refresh, search, a date pick and a posted
 * MoveBean all reset mPage to 1 first. Load-more advances it and steps it back when that page
 * brings nothing. The dates default to the first of the current month through today, and one
 * shared TimePickerView edits either end depending on mType.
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
import com.syrenia.jinzhangtong.adapter.MoveListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MoveBean;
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

public class MoveListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MoveListAdapter mMoveListAdapter;
    /**
     * Order-number filter, set only by search and clear. It is sent as order_no only when
     * non-empty, so typing without searching does not change the query.
     */
    private String mKey;
    /**
     * Created on the first selectTime call and reused for both ends of the range.
     */
    private TimePickerView mPickerView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    /**
     * One-based page index. On an empty, rejected or failed later page it is stepped back, so the
     * next load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Page size sent as per_page, and also the threshold below which a page is taken as the last
     * one.
     */
    private final static int PAGE_NUM = 20;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * 1 while the start date is being picked and 2 for the end date. The picker's listener reads
     * it at selection time, not when the listener was created.
     */
    private int mType;
    Calendar cd;
    int year; //获取年
    int month;//获取月
    int day;//获取日
    /**
     * Zero means that side has not been picked yet, and the range check uses the shown text.
     */
    private long date1, date2;//起始查询时间

    @Override
    public int setInflateId() {
        return R.layout.activity_move_list;
    }

    {
        // Instance initializer, so year, month (made 1-based) and day are set before init uses
        // them for the default range and the picker's year span.
        cd = Calendar.getInstance();
        year = cd.get(Calendar.YEAR);       //获取年月日
        month = cd.get(Calendar.MONTH) + 1;   //获取到的月份是从0开始计数
        day = cd.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void init() throws Exception {
        setTitle("移库列表");
        setTitleRight("", 0, R.mipmap.plus);
        mEtSearch.setHint("单号");

        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Searches for action 3 (IME_ACTION_SEARCH), or action 0 (IME_NULL) that comes with a
            // key event. Any other action returns false so the default handling runs.
            if (actionId == 0 || actionId == 3) {
                if (actionId == 3 || keyEvent != null) {
                    search();
                    return true;
                }
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only ever shows the clear button; emptying the field by hand leaves it visible
                // until clear() hides it.
                if (charSequence != null && charSequence.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Load-more fetches the next page and appends it; refresh goes back to page 1 and replaces
        // the rows.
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

        mMoveListAdapter = new MoveListAdapter(this);
        mMoveListAdapter.setOnItemClickListener((bean, position) -> {
            MoveDetailActivity.forward(this, bean.getId());
        });
        mRecyclerView.setAdapter(mMoveListAdapter);
        String m;
        // Pads month and day to two digits so the texts match yyyy-MM-dd. For example, month 3 and
        // day 7 give year-03-01 and year-03-07. The string comparisons in selectTime rely on this
        // fixed width.
        if (month > 9) {
            m = String.valueOf(month);
        } else {
            m = "0" + month;
        }
        String d;
        if (day > 9) {
            d = String.valueOf(day);
        } else {
            d = "0" + day;
        }
        mTvTime.setText(StringUtil.contact(String.valueOf(year), "-", m, "-", "01"));
        mTvTime2.setText(StringUtil.contact(String.valueOf(year), "-", m, "-", d));
        // Only the first load shows the loading dialog; refresh and load-more use the layout's own
        // indicators.
        DialogUtils.loadingDialog(this);
        loadData();

        // Registered after the adapter and default dates exist, since onAddEvent calls loadData
        // right away.
        EventBusUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(MoveBean bean) {
        mPage = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        if (!TextUtils.isEmpty(mKey))
            map.put("order_no", mKey);
        // Dates are sent as the exact text on screen, so they must stay in yyyy-MM-dd form.
        map.put("start_date", mTvTime.getText().toString());//开始时间
        map.put("end_date", mTvTime2.getText().toString());//结束时间

        HttpUtils.getInstance().get(Contains.CHANGE_ORDERS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                DialogUtils.dismiss();
                // Ends whichever indicator matches the request: page 1 came from a refresh, any
                // later page from a load-more.
                if (mRefreshLayout != null) {
                    if (mPage == 1)
                        mRefreshLayout.finishRefresh();
                    else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // The content view is shown before the code is checked; for page 1 the empty or
                // error branches below may replace it.
                mMMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<MoveBean> list = JSON.parseArray(object.getString("data"), MoveBean.class);
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mMoveListAdapter.refreshData(list);
                        } else {
                            mMoveListAdapter.insertList(list);
                        }
                        // A short page means the server has no more rows. For example, 12 items on
                        // page 3 are appended and load-more is then turned off; a full page of 20
                        // leaves it on.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty later page steps mPage back, e.g. an empty page 4 returns mPage
                        // to 3. An empty first page clears the rows and shows the empty view.
                        if (mPage != 1)
                            mPage--;
                        else {
                            mMoveListAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code is handled like an empty page, except that page 1 shows
                    // the error view without clearing the old rows.
                    if (mPage != 1)
                        mPage--;
                    else {
                        mMMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                // On a failed request the status view is left as it was; only the page index and
                // the indicator are reset.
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
        // Takes whatever is in the box. An empty box means the request carries no order_no filter.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    /**
     * Resets the filter state but does not reload, so the list keeps the last search result until
     * the next search, refresh or date pick.
     */
    private void clear() {
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Zero-padded, fixed-width pattern, so comparing formatted dates as strings orders them by
     * date: "-03-09" sorts before "-03-10".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void selectTime(int i) {
        mType = i;
        if (mPickerView == null) {
            // The picker's years run from twenty years back up to the current year.
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 20, year);
            mPickerView.setCancelable(true);
            // Date(int, int, int) counts years from 1900
            if (i == 1) {
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
            } else {
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            }
            // The listener is set only once, so it must read mType rather than i to know which end
            // it is setting.
            mPickerView.setOnTimeSelectListener(date -> {

                if (mType == 1) {
                    // A start later than the current end is rejected. Equal dates pass, since
                    // compareTo then returns 0.
                    if (simpleDateFormat.format(date).compareTo(mTvTime2.getText().toString()) > 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date1 = date.getTime();
                    mTvTime.setText(simpleDateFormat.format(date));
                } else {
                    // An end earlier than the current start is rejected, again allowing equal
                    // dates.
                    if (simpleDateFormat.format(date).compareTo(mTvTime.getText().toString()) < 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date2 = date.getTime();
                    mTvTime2.setText(simpleDateFormat.format(date));
                }
                String time1 = mTvTime.getText().toString();
                String time2 = mTvTime2.getText().toString();
                // Reloads page 1 only when both ends have text.
                if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2))
                    return;
                mPage = 1;
                loadData();

            });
        }

        // On each later opening, a side that was never picked is reset to its default. Once a side
        // has been picked (date1 or date2 non-zero), the picker keeps whatever time it last
        // showed, which may be the other side's pick.
        if (i == 1) {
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
     * One handler for all the listed views, told apart by id. tv_time edits the start of the range
     * and tv_time2 the end.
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
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                startActivity(new Intent(this, MoveAddActivity.class));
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
