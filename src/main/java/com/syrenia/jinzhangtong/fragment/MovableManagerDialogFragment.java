/*
 * Shows a bottom-pinned, cancelable dialog that pages through entries from
 * Contains.ACTIVITIES_MANAGER, filtered by the sale_area given to setData, and returns the chosen
 * one to the host ListActivity through updateMangerData. Refresh and load-more share mPage and
 * both go through loadData. Its callback puts a synthetic row with id "-1" at the top of page 1,
 * checks the row whose id matches mSelId, and replaces or appends the adapter rows. A failed
 * request on a later page only rolls mPage back, so the next load-more asks for the same page
 * again.
 */
package com.syrenia.jinzhangtong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.movable.ListActivity;
import com.syrenia.jinzhangtong.adapter.MovableMangerAdapter;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.MovableManagerBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovableManagerDialogFragment extends AbsDialogFragment {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mMultipleStatusView)
	MultipleStatusView mMultipleStatusView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;

	private MovableMangerAdapter mMangerAdapter;
	/**
	 * This is the one-based page number, raised before a load-more and lowered when that page
	 * fails or returns nothing.
	 */
	private int mPage = 1;
	/**
	 * This value is sent as per_page, and a shorter page marks the end of the data.
	 */
	public static final int PAGE_NUM = 20;
	/**
	 * This is the id to pre-check. setData sets it and item clicks overwrite it, and each page
	 * that arrives after the change is matched against it.
	 */
	private String mSelId;
	/**
	 * This is the area filter added to every request. It must be set through setData before the
	 * first load to affect page 1.
	 */
	private String sale_area;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_store;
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
		// The height is the screen height minus DpUtil.dp2px(250). If that is 750px on a 2000px
		// screen, the dialog is 1250px tall.
		params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(250);
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMangerAdapter = new MovableMangerAdapter(mContext);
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
		mMangerAdapter.setOnItemClickListener((bean, position) -> mSelId = bean.getId());
		mRecyclerView.setAdapter(mMangerAdapter);
		DialogUtils.loadingDialog(mContext);
		mPage = 1;
		loadData();
	}

	public void setData(String sale_area, String id) {
		mSelId = id;
		this.sale_area = sale_area;
	}

	private void loadData() {
		DialogUtils.loadingDialog(mContext);
		Map<String, String> map = new HashMap<>();
		map.put("per_page", String.valueOf(PAGE_NUM));
		map.put("page", String.valueOf(mPage));
		// HashMap accepts a null value here, so the key is present even when setData was never
		// called.
		map.put("sale_area", sale_area);
		HttpUtils.getInstance().get(Contains.ACTIVITIES_MANAGER, map, Tag, new Callback() {
			@Override
			public void onSuccess(String tag, Object response) {
				JSONObject obj = JSON.parseObject(response.toString());
				if (mRefreshLayout != null) {
					if (mPage == 1) {
						mRefreshLayout.finishRefresh();
					} else {
						mRefreshLayout.finishLoadMore();
					}
				}
				// Codes 200 and 201 both mean success, and any other code goes to the
				// rollback/error branch.
				if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
					mMultipleStatusView.showContent();
					List<MovableManagerBean> list = JSON.parseArray(obj.getString("data"), MovableManagerBean.class);
					// The synthetic row makes any non-null page-1 list non-empty. The empty view
					// below therefore shows only when data parses to null.
					if (mPage == 1 && list != null) {
						MovableManagerBean bean = new MovableManagerBean();
						bean.setRealname("全部顾问");
						bean.setId("-1");
						list.add(0, bean);
					}
					if (!TextUtils.isEmpty(mSelId) && list != null) {
						for (int i = 0; i < list.size(); i++) {
							MovableManagerBean b = list.get(i);
							if (mSelId.equals(b.getId())) {
								b.setChecked(true);
								// The position is taken before insertList. For a later page it is
								// the rows already shown plus the index, so 21 shown and index 5
								// gives 26.
								mMangerAdapter.setLastPos(mPage == 1 ? i : mMangerAdapter.getItemCount() + i);
							} else {
								b.setChecked(false);
							}
						}
					}
					if (list != null && list.size() > 0) {
						if (mPage == 1) {
							mMangerAdapter.refreshData(list);
						} else {
							mMangerAdapter.insertList(list);
						}
						// The synthetic row counts on page 1, so 19 server rows plus it reach 20
						// and load-more stays enabled.
						if (list.size() < PAGE_NUM) {
							mRefreshLayout.finishLoadMoreWithNoMoreData();
						} else {
							mRefreshLayout.setNoMoreData(false);
						}
					} else {
						if (mPage != 1) {
							mRefreshLayout.finishLoadMoreWithNoMoreData();
							mPage--;
						} else {
							mMangerAdapter.clearData();
							mMultipleStatusView.showEmpty();
						}
					}
				} else {
					if (mPage != 1) {
						mPage--;
					} else {
						mMultipleStatusView.showError();
					}
				}
				DialogUtils.dismiss();
			}

			@Override
			public void onFailed(String tag, Exception e) {
				DialogUtils.dismiss();
				if (mRefreshLayout != null) {
					if (mPage == 1) {
						// The refresh or load-more is finished with false instead of the plain
						// finish used on success.
						mRefreshLayout.finishRefresh(false);
					} else {
						mRefreshLayout.finishLoadMore(false);
					}
				}
				if (mPage != 1) {
					mPage--;
				} else if (mMangerAdapter.getItemCount() == 0) {
					mMultipleStatusView.showError();
				}
			}
		});
	}

	/**
	 * An unchecked adapter shows a toast and leaves the dialog open. Otherwise mContext is cast to
	 * ListActivity, so any other host throws ClassCastException.
	 */
	private void confirm() {
		MovableManagerBean bean = mMangerAdapter.getCheckBean();
		if (bean == null) {
			ToastUtils.toast("请选择顾问");
			return;
		}
		((ListActivity) mContext).updateMangerData(bean);
		dismiss();
	}

	@OnClick({R.id.btn_cancel,
			R.id.btn_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			default:
				break;
			case R.id.btn_cancel:
				dismiss();
				break;
			case R.id.btn_confirm:
				confirm();
				break;
		}
	}
}
