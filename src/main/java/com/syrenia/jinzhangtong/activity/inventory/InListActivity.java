/*
 * Shows a paged list of stock-in records fetched by a GET to the ENTRY endpoint, twenty per page.
 * loadData builds the query from mPage, the search key mKey and the two date texts. Its callback
 * replaces the adapter's rows on page 1 or appends them on later pages, and finishes the refresh
 * or load-more state. Search, date picks, pull-to-refresh and a MaterialBean event on the main
 * thread all reset mPage to 1 and reload. Load-more raises mPage first and steps it back if the
 * page fails or comes back empty. The range sent to the server is read only from the on-screen
 * date texts.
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
import com.syrenia.jinzhangtong.adapter.InDetailAdapter;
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
 * 入库明细: paged stock-in records, filtered by order number and a creation date range (this
 * month by default). The plus icon opens a new scan-in.
 */
public class InListActivity extends BaseActivity {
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

    /**
     * Page size sent as per_page; a page shorter than this ends load-more.
     */
    private static final int PAGE_NUM = 20;
    /**
     * Page number starting at 1; the callback reads it to decide whether to replace or append.
     */
    private int mPage = 1;
    /**
     * Search key as of the last search, not the box's live text; an empty or null key omits
     * order_no.
     */
    private String mKey;
    private InDetailAdapter mInDetailAdapter;

    /**
     * Captured once when the activity is created; the default range and the picker bounds use
     * these values, so they do not move if the screen stays open past midnight.
     */
    Calendar cd = Calendar.getInstance();
    int year = cd.get(Calendar.YEAR);
    /**
     * Calendar months run 0 to 11, so 1 is added; for March, month is 3.
     */
    int month = cd.get(Calendar.MONTH) + 1;
    int day = cd.get(Calendar.DATE);
    /**
     * Zero-padded yyyy-MM-dd strings sort in date order as plain text, and the picker's range
     * check relies on this.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Picked dates in millis; 0 until picked.
     */
    private long date1, date2;
    /**
     * Which date the shared picker is setting: 1 start, 2 end.
     */
    private int mType;
    /**
     * Created on first use and reused for both dates.
     */
    private TimePickerView mPickerView;

    @Override
    public int setInflateId() {
        return R.layout.activity_in_list;
    }

    @Override
    public void init() throws Exception {
        setTitle("入库明细");
        setTitleRight("", 0, R.mipmap.plus);
        mEtSearch.setHint("入库单号");
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action triggers a search, and so does IME_NULL with a key event, as
            // from a hardware Enter key; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                search();
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button once text appears; within this class only clear() hides
                // it again.
                if (s != null && s.length() > 0 && mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the callback steps it back if the page fails or is
                // empty.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and keeps the current key and dates.
                mPage = 1;
                loadData();
            }
        });

        mInDetailAdapter = new InDetailAdapter(this);
        mRecyclerView.setAdapter(mInDetailAdapter);

        // The range defaults to the 1st of this month through today.
        String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
        // Pads to two digits: month 3 and day 7 become 03 and 07, so the texts read year-03-01 and
        // year-03-07.
        String dayStr = day > 9 ? String.valueOf(day) : "0" + day;
        mTvTime.setText(StringUtil.contact(String.valueOf(year), "-", monthStr, "-", "01"));
        mTvTime2.setText(StringUtil.contact(String.valueOf(year), "-", monthStr, "-", dayStr));

        // The first load shows a blocking dialog, which both callback paths dismiss first.
        DialogUtils.loadingDialog(this);
        loadData();
        // Registration comes after the first load is started; events posted before this point are
        // not received.
        EventBusUtil.register(this);
    }

    /**
     * A new stock-in (posted as a MaterialBean) reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(MaterialBean event) {
        mPage = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Only order_no is optional; the other four keys are always sent, with the dates exactly
        // as shown on screen.
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        if (!TextUtils.isEmpty(mKey)) {
            map.put("order_no", mKey);
        }
        map.put("start_create_date", mTvTime.getText().toString());
        map.put("end_create_date", mTvTime2.getText().toString());
        HttpUtils.getInstance().get(Contains.ENTRY, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                DialogUtils.dismiss();
                // If the view field is null, the response is dropped before any view is touched.
                if (mRefreshLayout == null) {
                    return;
                }
                // mPage is read when the response arrives, so a value of 1 means a refresh or a
                // reset load.
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                mMMultipleStatusView.showContent();
                JSONObject result = JSON.parseObject(response.toString());
                // Both 200 and 201 count as success; any other code goes to the error branch.
                if (result.getIntValue("code") == 201 || result.getIntValue("code") == 200) {
                    List<MaterialBean> data = JSON.parseArray(result.getString("data"), MaterialBean.class);
                    if (data != null && data.size() > 0) {
                        if (mPage == 1) {
                            mInDetailAdapter.refreshData(data);
                        } else {
                            mInDetailAdapter.insertList(data);
                        }
                        // For example, 13 rows on a page of 20 marks the end, and the layout shows
                        // that no more data follows.
                        if (data.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty later page steps the page back; an empty first page shows the
                        // empty state.
                        if (mPage != 1) {
                            mPage--;
                        } else {
                            mInDetailAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-success code on a later page only steps the page back and keeps the
                    // rows already shown; on page 1 it shows the error state.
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
                if (mRefreshLayout == null) {
                    return;
                }
                // A failed request steps a later page back so the next load-more retries it; on
                // page 1 it only ends the refresh and leaves the status view as it was.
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
        // The key is fixed here; later edits to the box do not change requests until the next
        // search.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    /**
     * Clears the key and the box; the list reloads on the next search or refresh.
     */
    private void clear() {
        // An empty mKey makes loadData omit order_no.
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * Opens the shared date picker for the start (1) or end (2) date; an accepted pick reloads
     * from page 1.
     */
    private void selectTime(int type) {
        mType = type;
        if (mPickerView == null) {
            // The picker spans from 20 years before the captured year up to that year.
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 20, year);
            mPickerView.setCancelable(true);
            mPickerView.setOnTimeSelectListener(date -> {
                if (mType == 1) {
                    // A start later than the shown end is refused with a toast, and the range and
                    // list stay unchanged; equal dates pass.
                    if (simpleDateFormat.format(date).compareTo(mTvTime2.getText().toString()) > 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    // Once this is set, opening the start picker no longer resets it to the first
                    // of the month.
                    date1 = date.getTime();
                    mTvTime.setText(simpleDateFormat.format(date));
                } else {
                    // Likewise, an end before the shown start is refused, with the same message as
                    // the start check.
                    if (simpleDateFormat.format(date).compareTo(mTvTime.getText().toString()) < 0) {
                        ToastUtils.toast("结束时间应大于开始时间");
                        return;
                    }
                    date2 = date.getTime();
                    mTvTime2.setText(simpleDateFormat.format(date));
                }
                // An accepted date restarts from page 1 behind a loading dialog.
                mPage = 1;
                DialogUtils.loadingDialog(this);
                loadData();
            });
        }
        // Date(int, int, int) counts years from 1900; until a date is picked the picker opens on
        // its default.
        if (type == 1) {
            // Before any start pick, the picker opens on the 1st of the captured month, matching
            // the default start text.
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

    @OnClick({R.id.mLeftImg, R.id.mRightImg, R.id.btn_clear, R.id.btn_search, R.id.tv_time, R.id.tv_time2, R.id.btn_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                // This list reloads only when a MaterialBean event reaches onAddEvent, not when
                // this screen is returned to.
                startActivity(new Intent(this, InAddActivityV2.class));
                break;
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
            default:
                // btn_calendar only marks the date row, as on the other list screens.
                break;
        }
    }
}
