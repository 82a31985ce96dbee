/*
 * Shows a paged, filterable list of records fetched from the server, with pull-to-refresh,
 * load-more, a like action and a web detail page for each row. The date, area and manager filters
 * live in the three filter labels and the two selected beans. Each change to them sets mPage to 1,
 * shows the loading dialog and calls loadData, which rebuilds the query map from that state.
 * Responses are matched to the latest request through mRequestSeq, and an area must be chosen
 * before a manager can be.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.adapter.MovableListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MovableAreaBean;
import com.syrenia.jinzhangtong.beans.MovableBean;
import com.syrenia.jinzhangtong.beans.MovableManagerBean;
import com.syrenia.jinzhangtong.fragment.MovableAreaDialogFragment;
import com.syrenia.jinzhangtong.fragment.MovableManagerDialogFragment;
import com.syrenia.jinzhangtong.listener.OnItemChildClickListener;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListActivity extends BaseActivity {
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_filter2)
    TextView mTvFilter2;
    @BindView(R.id.tv_filter3)
    TextView mTvFilter3;

    private MovableListAdapter mAdapter;

    private TimePickerView mPickerView;

    /**
     * Page size sent as per_page; a page that returns fewer rows than this is taken as the last
     * one.
     */
    private int PAGE_NUM = 15;
    /**
     * One-based page index. Load-more increments it before loading, and a failed or empty
     * load-more decrements it back, so the next attempt asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Sequence number of the latest list request. Only the response to that request is applied.
     */
    private int mRequestSeq = 0;

    /**
     * Query parameters, cleared and refilled on every loadData call so no filter value from an
     * earlier request lingers.
     */
    private Map<String, String> mMap = new HashMap<>();

    /**
     * Formats the picked date as year-month-day text, which is shown in the date label and later
     * read back from it as the date parameter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public int setInflateId() {
        return R.layout.activity_movable;
    }

    @Override
    public void init() throws Exception {
        setTitle("动销活动");
        setTitleRight("我的", getResources().getColor(R.color.white), -1);

        mAdapter = new MovableListAdapter(this);

        // A tap on the like view sends a like only when the row is not liked yet (is_agree 0). Any
        // other tap opens the detail page with the access token and row id in the URL.
        mAdapter.setOnChildClickListener(new OnItemChildClickListener<MovableBean>() {
            @Override
            public void onItemClick(MovableBean bean, int position, View view) {
                if (view.getId() == R.id.tv_like) {
                    if (bean.getIs_agree() == 0) {
                        like(bean, position);
                    }
                } else {
                    WebViewActivityN.forward(ListActivity.this, StringUtil.contact(ConstKeys.CSURL, "business/#/activeDetail?access_token=", AppConfig.getInstance().getAccess_token(), "&client_type=Android&id=" + bean.getId()));
                }
            }
        });


        // Refresh restarts from page 1 and replaces the list; load-more asks for the next page and
        // appends to it.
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

        mRecyclerView.setAdapter(mAdapter);


        // Shown here and dismissed at the end of either loadData callback, so it covers the first
        // load that onResume starts.
        DialogUtils.loadingDialog(this);
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen comes back to the front, so rows added on the add
        // screen or changed elsewhere appear.
        super.onResume();
        mPage = 1;
        loadData();
    }

    MovableAreaDialogFragment mAreaDialogFragment;
    MovableManagerDialogFragment mManagerDialogFragment;

    private MovableAreaBean mMovableAreaBean;

    /**
     * Called with the chosen area. It resets to page 1 and reloads. A manager chosen under
     * another area is dropped from the filter.
     */
    public void updateAreaData(MovableAreaBean bean) {
        // Compares ids rather than objects. Picking the same area again keeps the manager filter,
        // while the first pick or a different area clears it, because managers are listed per area
        // in selectManger.
        if (mMovableAreaBean == null || !mMovableAreaBean.getId().equals(bean.getId())) {
            mManagerBean = null;
            mTvFilter3.setText("服务顾问");
        }
        mMovableAreaBean = bean;
        mTvFilter2.setText(bean.getSale_area());
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
    }

    private MovableManagerBean mManagerBean;

    /**
     * Takes the manager chosen in the dialog and reloads from page 1, keeping the current area and
     * date.
     */
    public void updateMangerData(MovableManagerBean bean) {
        mManagerBean = bean;
        mTvFilter3.setText(bean.getRealname());
        mPage = 1;
        DialogUtils.loadingDialog(this);
        loadData();
    }

    /**
     * Sends the like request; on success it updates the count and flag locally instead of
     * reloading the list. An empty count is taken as 0, so "" becomes "1" and "4" becomes "5". A
     * failure leaves the row unchanged.
     */
    private void like(MovableBean bean, int position) {
        HttpUtils.getInstance().get(Contains.MOVABLE_AGREE + "/" + bean.getId(), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                bean.setAgree_num(String.valueOf((TextUtils.isEmpty(bean.getAgree_num()) ? 0 : Integer.parseInt(bean.getAgree_num())) + 1));
                bean.setIs_agree(1);
                mAdapter.refreshItemData(position, bean);
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    private void loadData() {
        // Taking a new sequence number marks every earlier pending request as stale. The page is
        // captured so a stale callback can tell whether it was a load-more.
        final int seq = ++mRequestSeq;
        final int page = mPage;
        mMap.clear();
        mMap.put("per_page", String.valueOf(PAGE_NUM));
        mMap.put("page", String.valueOf(mPage));
        // The date is sent only once one has been picked, that is, when the label no longer shows
        // the fixed text compared here.
        if (!mTvFilter.getText().toString().equals("日期选择")) {
            mMap.put("date", mTvFilter.getText().toString());
        }
        // An id of "-1" and no selection are both sent as an empty value.
        mMap.put("sale_area", mMovableAreaBean != null && !mMovableAreaBean.getId().equals("-1") ? mMovableAreaBean.getId() : "");
        mMap.put("service_manager", mManagerBean != null && !mManagerBean.getId().equals("-1") ? mManagerBean.getId() : "");
        HttpUtils.getInstance().get(Contains.MOVABLE, mMap, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // A stale response is dropped without touching the list. If it was a load-more,
                // the footer animation is still ended so the layout is not left loading.
                if (seq != mRequestSeq) {
                    if (page != 1 && mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                JSONObject obj = JSON.parseObject(o.toString());

                if (mRefreshLayout != null) {
                    // Uses the current mPage, not the captured page, to choose between ending a
                    // refresh and ending a load-more.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // Codes 200 and 201 both count as success; any other code is handled like a failed
                // load.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMMultipleStatusView.showContent();

                    List<MovableBean> list = JSON.parseArray(obj.getString("data"), MovableBean.class);
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            //加载更多
                            mAdapter.insertList(list);
                        }

                        // With PAGE_NUM 15, a page of 9 rows turns load-more off, while a full
                        // page of 15 turns it back on after an earlier end.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page means the end was reached, so mPage steps back and
                        // again points at the last page that had rows. An empty first page clears
                        // the list and shows the empty state.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // On an error code, a failed load-more only undoes the page step and keeps the
                    // rows already shown, while a failed first page shows the error state.
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                }

                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // Same stale check as onSuccess, so a late failure cannot roll back mPage for a
                // newer request.
                if (seq != mRequestSeq) {
                    if (page != 1 && mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (mPage != 1) {
                    mPage--;
                } else if (mMMultipleStatusView != null) {
                    mMMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }
        });
    }

    @OnClick({R.id.mLeftImg, R.id.tv_filter, R.id.btn_add, R.id.tv_filter2, R.id.tv_filter3, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_add:
                startActivity(new Intent(this, AddMovableActivity.class));
                break;
            case R.id.tv_filter:
                selectTime();
                break;
            case R.id.tv_filter2:
                selectArea();
                break;
            case R.id.tv_filter3:
                selectManger();
                break;
            case R.id.mRight:
                startActivity(new Intent(this, MyListActivity.class));
                break;
        }
    }

    /**
     * The picker is built once, with a range of ten years either side of the current year, and
     * then reused. Each pick writes the date label and reloads from page 1.
     */
    private void selectTime() {
        if (mPickerView == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year_high = calendar.get(Calendar.YEAR);

            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year_high - 10, year_high + 10);
            mPickerView.setCancelable(true);
            mPickerView.setOnTimeSelectListener(date -> {
                mTvFilter.setText(simpleDateFormat.format(date));
                DialogUtils.loadingDialog(this);
                mPage = 1;
                loadData();
            });
        }
        mPickerView.show();
    }

    private void selectArea() {
        // The dialog instance is kept, and its selection is refreshed from the current id before
        // each show. The isVisible/isAdded check stops a second add while the dialog is still
        // showing.
        if (mAreaDialogFragment == null) {
            mAreaDialogFragment = new MovableAreaDialogFragment();
            mAreaDialogFragment.setData(mMovableAreaBean != null ? mMovableAreaBean.getId() : "");
            mAreaDialogFragment.show(getSupportFragmentManager(), "MovableAreaDialogFragment");
        } else {
            if (!mAreaDialogFragment.isVisible() && !mAreaDialogFragment.isAdded()) {
                mAreaDialogFragment.setData(mMovableAreaBean != null ? mMovableAreaBean.getId() : "");
                mAreaDialogFragment.showNow(getSupportFragmentManager(), "MovableAreaDialogFragment");
            }
        }
    }

    private void selectManger() {
        // Managers are looked up by area id, so without an area there is nothing to list and a
        // toast is shown instead.
        if (mMovableAreaBean == null) {
            ToastUtils.toast("请先选择销售大区！");
            return;
        }
        if (mManagerDialogFragment == null) {
            mManagerDialogFragment = new MovableManagerDialogFragment();
            mManagerDialogFragment.setData(mMovableAreaBean.getId(), mManagerBean != null ? mManagerBean.getId() : "");
            mManagerDialogFragment.show(getSupportFragmentManager(), "MovableManagerDialogFragment");
        } else {
            if (!mManagerDialogFragment.isVisible() && !mManagerDialogFragment.isAdded()) {
                mManagerDialogFragment.setData(mMovableAreaBean.getId(), mManagerBean != null ? mManagerBean.getId() : "");
                mManagerDialogFragment.showNow(getSupportFragmentManager(), "MovableManagerDialogFragment");
            }
        }
    }


}
