/*
 * Lists warehouses page by page from the WAREHOUSES endpoint, filtered by an optional name keyword
 * and by a start and end date shown in two text views. Search, pull-to-refresh, a date pick and
 * any posted WareHouseBean event reset mPage to 1 and call loadData, while load-more increments
 * mPage first. Each page-1 load starts a new generation, so a response from an older generation
 * only closes the load-more footer and changes neither the list nor mPage. Tapping a row opens
 * StockDetailActivity with its id, and the plus icon opens StockAddActivity.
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
import com.syrenia.jinzhangtong.adapter.StockListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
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

public class StockListActivity extends BaseActivity {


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

    private String mKey;

    private StockListAdapter mStockListAdapter;

    /**
     * Read once, when the activity is constructed. Month is 1-based here, so March gives 3. These
     * values set the default date range, the picker's year bounds and the picker's default dates.
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * The end being edited: 1 for start, 2 for end. The picker's listener is created once, so it
     * reads this field rather than the type it was first opened with.
     */
    private int mType;
    /**
     * date1 and date2 hold the picked times in millis. 0 means that end has not been picked yet.
     * The order check compares with the date shown at the other end, default text included.
     */
    private long date1;
    private long date2;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;

    private TimePickerView mPickerView;

    @Override
    public int setInflateId() {
        return R.layout.activity_out_list;
    }

    @Override
    public void init() throws Exception {
        setTitle("仓库明细");
        setTitleRight("", 0, R.mipmap.plus);

        mEtSearch.setHint("仓库名称");

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Search fires on the search action, or when the action comes with a key event.
                // Returning true consumes it.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown once text appears and is hidden again only by clear(),
                // not when the text is deleted by typing.
                if (s != null) {
                    if (s.length() > 0) {
                        if (mBtnClear.getVisibility() != View.VISIBLE) {
                            mBtnClear.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and the callback steps it back if that
                // page comes back empty or fails.
                mPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                loadData();
            }
        });

        mStockListAdapter = new StockListAdapter(this);
        mStockListAdapter.setOnItemClickListener((data, position) -> StockDetailActivity.forward(StockListActivity.this, data.getId()));
        mRecyclerView.setAdapter(mStockListAdapter);

        // Zero-padding keeps the text in yyyy-MM-dd form. On the 7th of March the range is the
        // current year's -03-01 to -03-07.
        String month1 = month > 9 ? String.valueOf(month) : "0" + month;
        String day1 = day > 9 ? String.valueOf(day) : "0" + day;
        mTvTime.setText(StringUtil.contact(String.valueOf(year), "-", month1, "-", "01"));
        mTvTime2.setText(StringUtil.contact(String.valueOf(year), "-", month1, "-", day1));

        // Both callbacks dismiss this dialog.
        DialogUtils.loadingDialog(this);
        loadData();
        // Registered after the first load. From then on onAddEvent reloads from page 1.
        EventBusUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(WareHouseBean bean) {
        mPage = 1;
        loadData();
    }

    /**
     * Page size. A page shorter than this marks the end of the list.
     */
    private static final int PAGE_NUM = 20;
    private int mPage = 1;
    /**
     * Raised by every page-1 load. Load-more requests keep the generation of the refresh that
     * began the list.
     */
    private int mLoadGeneration;

    private void loadData() {
        // Example: a refresh runs as generation 3 and the user then searches, making it 4. When
        // the refresh's response arrives, 3 != 4, so it is dropped.
        if (mPage == 1) mLoadGeneration++;
        final int generation = mLoadGeneration;
        final int page = mPage;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("per_page", String.valueOf(PAGE_NUM));
        if (!TextUtils.isEmpty(mKey))
            map.put("name", mKey);
        // The date texts are sent exactly as shown, in yyyy-MM-dd form.
        map.put("start_time", mTvTime.getText().toString());
        map.put("end_time", mTvTime2.getText().toString());

        HttpUtils.getInstance().get(Contains.WAREHOUSES, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                DialogUtils.dismiss();
                // A stale response only closes the load-more footer if it was a load-more, leaving
                // the list and mPage alone.
                if (generation != mLoadGeneration) {
                    if (page != 1 && mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                    return;
                }
                if (mRefreshLayout != null) {
                    // The current mPage decides which indicator to close: refresh for page 1,
                    // load-more otherwise.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                mMMultipleStatusView.showContent();
                JSONObject object = JSON.parseObject(result.toString());
                // Both 200 and 201 count as success. The "data" field is parsed as a JSON array of
                // WareHouseBean.
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    List<WareHouseBean> list = JSON.parseArray(object.getString("data"), WareHouseBean.class);
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mStockListAdapter.refreshData(list);
                        } else {
                            mStockListAdapter.insertList(list);
                        }
                        // Example: 13 items on page 2 is less than 20, so the footer shows no more
                        // data and load-more stops.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty page after the first steps mPage back, so the next load-more
                        // asks for the same page again. An empty first page clears the list and
                        // shows the empty state.
                        if (mPage != 1) {
                            --mPage;
                        } else {
                            mStockListAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // For any other code a load-more is rolled back. On page 1 the error view is
                    // shown and the adapter is not cleared.
                    if (mPage != 1) {
                        --mPage;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
                if (generation != mLoadGeneration) {
                    if (page != 1) mRefreshLayout.finishLoadMore();
                    return;
                }
                // A failed load-more restores the previous page number so it can be retried.
                if (mPage != 1) {
                    --mPage;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.btn_search, R.id.btn_clear, R.id.tv_time2, R.id.tv_time, R.id.mLeftImg, R.id.mRightImg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRightImg:
                startActivity(new Intent(this, StockAddActivity.class));
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.tv_time:
                selectTime(1);
                break;
            case R.id.tv_time2:
                selectTime(2);
                break;
        }
    }

    private void search() {
        // The keyword is read at search time. An empty field drops the name filter, because
        // loadData skips an empty mKey.
        mKey = mEtSearch.getText().toString();
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
        hintKbTwo();
    }

    private void clear() {
        // Clears the keyword without reloading. The list keeps its current rows until the next
        // search, refresh or date pick.
        mKey = "";
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }


    /**
     * Same format as the default texts. Zero-padded yyyy-MM-dd strings sort in date order, which
     * lets the listener compare dates as strings.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 选择时间
     *
     * @param type 1开始2结束
     */
    private void selectTime(int type) {
        // Set on every call before show(), because the single listener reads it when a date is
        // picked.
        mType = type;
        if (mPickerView == null) {
            // Built on first use, with years from 20 before the current one up to the current one.
            // The listener attached here serves both ends.
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 20, year);
            mPickerView.setCancelable(true);
            // Date(int, int, int) counts years from 1900
            if (type == 1) {
                mPickerView.setTime(new Date(year - 1900, month - 1, 1));
            } else {
                mPickerView.setTime(new Date(year - 1900, month - 1, day));
            }
            mPickerView.setOnTimeSelectListener(date -> {
                if (mType == 1) {
                    if (!TextUtils.isEmpty(mTvTime2.getText())) {
                        // A start later than the shown end is rejected and the previous value
                        // kept. Equal dates pass.
                        if (simpleDateFormat.format(date).compareTo(mTvTime2.getText().toString()) > 0) {
                            ToastUtils.toast("结束时间应大于开始时间");
                            return;
                        }
                    }
                    date1 = date.getTime();
                    mTvTime.setText(simpleDateFormat.format(date));
                } else {
                    // An end earlier than the shown start is rejected and the old end is kept.
                    if (!TextUtils.isEmpty(mTvTime.getText())) {
                        if (simpleDateFormat.format(date).compareTo(mTvTime.getText().toString()) < 0) {
                            ToastUtils.toast("结束时间应大于开始时间");
                            return;
                        }
                    }
                    date2 = date.getTime();
                    mTvTime2.setText(simpleDateFormat.format(date));
                }
                // Each accepted pick reloads from page 1 using both shown dates.
                String s = mTvTime.getText().toString();
                String s2 = mTvTime2.getText().toString();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s2)) {
                    mPage = 1;
                    loadData();
                }
            });
        }
        // The picker is reset to the default date only while that end has never been picked. After
        // a pick it opens at whatever date it last held.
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
}
