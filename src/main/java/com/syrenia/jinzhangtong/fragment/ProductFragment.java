/*
 * Shows product bases in a three-column grid and loads them once, the first time the fragment
 * becomes visible to the user. Tapping a cell opens ProductActivity with that bean's id in the
 * "baseId" extra. The list is fetched in one request with no paging, and the response switches the
 * status view between content, empty and error.
 */
package com.syrenia.jinzhangtong.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ProductActivity;
import com.syrenia.jinzhangtong.adapter.ProductBaseAdapter;
import com.syrenia.jinzhangtong.base.BaseFragment;
import com.syrenia.jinzhangtong.beans.ProductBaseBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.MultipleStatusView;

import java.util.List;

public class ProductFragment extends BaseFragment {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mMultipleStatusView)
	MultipleStatusView mMultipleStatusView;
	private ProductBaseAdapter mProductBaseAdapter;
	/**
	 * This flag is set before the first request, so later visibility changes never reload the
	 * list, even after a failure.
	 */
	private boolean mLoadData;

	@Override
	protected int setLayoutResourceId() {
		return R.layout.fragment_product;
	}

	@Override
	protected void initView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		mProductBaseAdapter = new ProductBaseAdapter(mContext);
		mRecyclerView.setAdapter(mProductBaseAdapter);
		mProductBaseAdapter.setOnItemClickListener((bean, position) -> {
			Intent intent = new Intent(mContext, ProductActivity.class);
			intent.putExtra("baseId", bean.getId());
			mContext.startActivity(intent);
		});
	}

	@Override
	public void visibleForUser() {
		super.visibleForUser();
		if (!mLoadData) {
			mLoadData = true;
			loadData();
		}
	}

	private void loadData() {
		HttpUtils.getInstance().get(Contains.PRODUCT_BASE_LIST, null, Tag, new Callback() {
			@Override
			public void onSuccess(String tag, Object response) {
				JSONObject obj = JSON.parseObject(response.toString());
				// Only code 201 is treated as success here. Any other code, like a network
				// failure, shows the error view.
				if (obj.getIntValue("code") == 201) {
					List<ProductBaseBean> list = JSON.parseArray(obj.getString("data"), ProductBaseBean.class);
					// A missing or empty data array shows the empty view instead of clearing the
					// grid.
					if (list != null && list.size() > 0) {
						mMultipleStatusView.showContent();
						mProductBaseAdapter.refreshData(list);
					} else {
						mMultipleStatusView.showEmpty();
					}
				} else {
					mMultipleStatusView.showError();
				}
			}

			@Override
			public void onFailed(String tag, Exception e) {
				mMultipleStatusView.showError();
			}
		});
	}
}
