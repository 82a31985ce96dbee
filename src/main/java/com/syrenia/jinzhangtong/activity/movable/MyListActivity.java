/*
 * Shows a paged list of activity items from the Contains.MOVABLE_MY endpoint, with pull-to-refresh
 * and load-more, and lets each row be liked, edited, deleted or opened in a web page. init wires
 * the adapter's row-click callback and the refresh listener. onResume resets to page 1 and calls
 * loadData, so the list is rebuilt every time the screen comes to the front, including after the
 * add or edit screen closes. mPage is shared state: load-more advances it before the request, and
 * the callbacks step it back when a later page fails or comes back empty, so it stays on the last
 * page actually shown.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.adapter.MyMovableListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MovableBean;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyListActivity extends BaseActivity {


    MyMovableListAdapter mAdapter;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page size sent as per_page; a response with fewer items than this is treated as the last
     * page.
     */
    private int PAGE_NUM = 15;
    /**
     * 1-based page of the most recent request; page 1 means the list is replaced rather than
     * appended.
     */
    private int mPage = 1;

    /**
     * Query parameters for loadData, cleared and refilled before every request.
     */
    private Map<String, String> mMap = new HashMap<>();

    @Override
    public int setInflateId() {
        return R.layout.activity_my_movable;
    }

    @Override
    public void init() throws Exception {
        setTitle("我的活动");
        mAdapter = new MyMovableListAdapter(this);
        // One callback serves every clickable view in a row and branches on the view id. A like is
        // sent only while is_agree is 0, so an already-liked row sends nothing. Any view other
        // than like, edit or delete opens the detail page with the access token and item id in the
        // URL.
        mAdapter.setOnChildClickListener((bean, position, view) -> {
            if (view.getId() == R.id.tv_like) {
                if (bean.getIs_agree() == 0) {
                    like(bean, position);
                }
            } else if (view.getId() == R.id.btn_edit) {
                edit(bean);
            } else if (view.getId() == R.id.btn_del) {
                del(bean, position);
            } else {
                WebViewActivityN.forward(this, StringUtil.contact(ConstKeys.CSURL, "business/#/activeDetail?access_token=", AppConfig.getInstance().getAccess_token(), "&client_type=Android&id=" + bean.getId()));
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; loadData's callbacks undo this if the page fails or
                // is empty.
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

        // The loading dialog shown here is closed at the end of either loadData callback; the
        // first load itself is started by onResume.
        DialogUtils.loadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Back to page 1 so the fetched list replaces what is shown instead of being appended.
        mPage = 1;
        loadData();
    }

    private void edit(MovableBean bean) {
        Intent intent = new Intent(this, AddMovableActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    private void del(MovableBean bean, int position) {
        MessageDialog.show(this, "提示", "确定要删除吗？", "确定", "取消").setOnOkButtonClickListener((baseDialog1, v1) -> {
            // Builds MOVABLE + "/" + id + "?access_token=" + token for the delete request.
            String url = StringUtil.contact(Contains.MOVABLE, "/", bean.getId(), "?access_token=", AppConfig.getInstance().getAccess_token());
            HttpUtils.getInstance().delete(url, null, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object result) {
                    ToastUtils.toast("删除成功");
                    // Removes the row at the position captured when it was clicked. If it was not
                    // the last row, the rows after it are rebound so they pick up their shifted
                    // positions. For example, with 5 rows and position 2 deleted, the new size is
                    // 4, which is not 2, so the range from 2 is refreshed.
                    mAdapter.getList().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    if (position != mAdapter.getList().size()) {
                        mAdapter.notifyItemRangeChanged(position, mAdapter.getList().size());
                    }
                }

                @Override
                public void onFailed(String tag, Exception e) {

                }
            });
            return false;
        });
    }

    private void like(MovableBean bean, int position) {
        HttpUtils.getInstance().get(Contains.MOVABLE_AGREE + "/" + bean.getId(), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                // agree_num is kept as a string, and an empty value counts as 0. So "" becomes "1"
                // and "7" becomes "8".
                bean.setAgree_num(String.valueOf((TextUtils.isEmpty(bean.getAgree_num()) ? 0 : Integer.parseInt(bean.getAgree_num())) + 1));
                bean.setIs_agree(1);
                // Redraws only this row after the local count and liked flag change.
                mAdapter.refreshItemData(position, bean);
            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    private void loadData() {
        mMap.clear();
        mMap.put("per_page", String.valueOf(PAGE_NUM));
        mMap.put("page", String.valueOf(mPage));

        HttpUtils.getInstance().get(Contains.MOVABLE_MY, mMap, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {

                JSONObject obj = JSON.parseObject(result.toString());

                // mPage tells which gesture to end: page 1 came from refresh or onResume, any
                // other page from load-more.
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // Only codes 200 and 201 count as success. On any other code a later page is
                // rolled back, while a failed first page shows the error view.
                if (obj.getIntValue("code") != 200 && obj.getIntValue("code") != 201) {
                    if (mPage != 1) {
                        mPage--;
                    } else {
                        mMMultipleStatusView.showError();
                    }
                } else {
                    mMMultipleStatusView.showContent();
                    List<MovableBean> list = JSON.parseArray(obj.getString("data"), MovableBean.class);

                    if (list != null && list.size() > 0) {

                        // Page 1 replaces the adapter's data; later pages are appended.
                        if (mPage == 1) {
                            mAdapter.refreshData(list);
                        } else {
                            mAdapter.insertList(list);
                        }

                        // A short page ends paging. With PAGE_NUM 15, a page of 9 items disables
                        // load-more, while a full page of 15 re-enables it.
                        if (list.size() < PAGE_NUM) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty later page stops load-more and steps mPage back to the last
                        // page shown. An empty first page clears the rows and shows the empty
                        // view.
                        if (mPage != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mPage--;
                        } else {
                            mAdapter.clearData();
                            mMMultipleStatusView.showEmpty();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {

                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Rolls back the page advanced by load-more so the next attempt asks for the same
                // page again.
                if (mPage != 1) {
                    mPage--;
                }
                if (mMMultipleStatusView != null) {
                    mMMultipleStatusView.showError();
                }
                DialogUtils.dismiss();
            }

        });
    }


    /**
     * btn_add opens AddMovableActivity without an id extra, unlike edit, which passes the row's
     * id. mLeftImg closes this screen.
     */
    @OnClick({R.id.btn_add, R.id.mLeftImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                startActivity(new Intent(this, AddMovableActivity.class));
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }
}
