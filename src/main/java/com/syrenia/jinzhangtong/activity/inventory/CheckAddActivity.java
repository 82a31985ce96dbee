/*
 * Builds a stock-check list by barcode. A typed or scanned code is looked up on the MATERIAL
 * endpoint, and each found material is appended to the list and saved through
 * CheckAddDatabaseUtils, so init reloads an unfinished list. Tapping a row opens a class picker,
 * and the stock row opens a warehouse picker. The EventBus subscribers for CompClassBean and
 * WareHouseBean then set the class on row classPos or store the chosen warehouse. Confirm posts
 * the warehouse, the note and one entry per row to CHECKS, then clears the stored list, posts a
 * CheckBean event and closes.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.inventory.database.CheckAddDatabaseUtils;
import com.syrenia.jinzhangtong.adapter.CheckAddListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CheckBean;
import com.syrenia.jinzhangtong.beans.CompClassBean;
import com.syrenia.jinzhangtong.beans.RealmMaterialBean;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.fragment.CompClassDialogFragment;
import com.syrenia.jinzhangtong.fragment.WareHouseDialogFragment;
import com.syrenia.jinzhangtong.listener.OnItemChildClickListener;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckAddActivity extends BaseActivity {
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    private CheckAddListAdapter mAddListAdapter;
    private CompClassDialogFragment mCompClassDialogFragment;
    private WareHouseDialogFragment mWareHouseDialogFragment;
    private CompClassBean mCompClassBean;//车型
    private WareHouseBean mWareHouseBean;//盘点仓库
    /**
     * Index of the row last tapped, or -1 before any tap, in which case a class event only updates
     * mCompClassBean. It is never reset, so later class events keep updating that row.
     */
    private int classPos = -1;
    /**
     * Last barcode looked up. search() skips a key equal to it, and clear() or a failed lookup resets it.
     */
    private String mKey;
    /**
     * Matched in onActivityResult to pick out the scanner's result.
     */
    private static int REQUEST_CODE = 888;

    @Override
    public int setInflateId() {
        return R.layout.activity_check_add;
    }

    @Override
    public void init() throws Exception {
        setTitle("盘点");
        mEtScan.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // A key press such as Enter, or the keyboard's search action, triggers a search. Other
            // action callbacks that carry no event return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                //点击了输入口的搜索按钮
                search();
                return true;
            }
            return false;
        });
        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown when text appears, but only clear() hides it again, so
                // erasing the text by hand leaves it visible.
                if (s != null && s.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAddListAdapter = new CheckAddListAdapter(this, true, true);
        mRecyclerView.setAdapter(mAddListAdapter);
        mAddListAdapter.setOnItemClickListener(new OnItemClickListener<RealmMaterialBean>() {
            @Override
            public void onItemClick(RealmMaterialBean data, int pos) {
                // Remembered so that onComClassEvent knows which row receives the chosen class.
                classPos = pos;
                selectCompClass();
            }
        });
        mAddListAdapter.setOnChildClickListener(new OnItemChildClickListener<RealmMaterialBean>() {
            @Override
            public void onItemClick(RealmMaterialBean data, int pos, View view) {
                if (view.getId() == R.id.btn_del) {
                    // The row is removed from the local store first, then from the adapter's list,
                    // and the tip stays visible only while rows remain.
                    CheckAddDatabaseUtils.getInstance().deleteInfo(data);
                    mAddListAdapter.getList().remove(pos);
                    mAddListAdapter.notifyDataSetChanged();
                    if (mAddListAdapter.getItemCount() > 0) {
                        mTvTip.setVisibility(View.VISIBLE);
                    } else {
                        mTvTip.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Needed for the two @Subscribe methods below to receive events.
        EventBusUtil.register(this);

        //是否有未完成记录
        List<RealmMaterialBean> list = CheckAddDatabaseUtils.getInstance().getList();
        // Rows saved by an earlier session that never confirmed are shown again, together with the
        // tip.
        if (list != null && list.size() > 0) {
            mAddListAdapter.refreshData(list);
            mTvTip.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean bean) {
        // mWareHouseBean supplies the id that confirm sends, while confirm itself checks only the
        // text set here.
        mWareHouseBean = bean;
        mTvStock.setText(bean.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean bean) {
        mCompClassBean = bean;
        // Copies the class onto the tapped row and saves it, so the choice survives a restart. The
        // payload argument asks the adapter for a partial rebind of that one item.
        if (classPos != -1) {
            RealmMaterialBean realmMaterialBean = (RealmMaterialBean) mAddListAdapter.getList().get(classPos);
            realmMaterialBean.setComp_class_id(mCompClassBean.getId());
            realmMaterialBean.setComp_class_name(mCompClassBean.getComp_class_name());
            Log.e("====mCompClassBean=", realmMaterialBean.getComp_class_name());
            CheckAddDatabaseUtils.getInstance().insertOrUpdate(realmMaterialBean);
            mAddListAdapter.notifyItemChanged(classPos, "payload");
        }
    }

    /**
     * 选择车型
     */
    private void selectCompClass() {
        // The picker is created once and reused. On reuse, it is shown only when not already
        // added, because showing an added fragment again would throw. The current class id, or an
        // empty string, is passed to preselect an entry.
        if (mCompClassDialogFragment == null) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.show(getSupportFragmentManager(), "CompClassDialogFragment");
        } else {
            if (!mCompClassDialogFragment.isVisible() && !mCompClassDialogFragment.isAdded()) {
                mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
                // showNow commits at once, so isAdded is already true if this is tapped again
                // quickly.
                mCompClassDialogFragment.showNow(getSupportFragmentManager(), "CompClassDialogFragment");
            }
        }
    }

    /**
     * 选择仓库
     */
    private void selectWareHouse() {
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            // Same reuse pattern as selectCompClass, preselecting by warehouse number.
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else {
            if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
                mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
                mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
            }
        }
    }

    /*
     * 加载数据
     * */
    private void loadData() {
        DialogUtils.loadingDialog(this);
        // Queries the endpoint with ?barcode= followed by mKey; the callback reads mKey again when
        // the response arrives.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL, "?barcode=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                JSONObject obj = JSON.parseObject(object.toString());
                // A code of 200 or 201 counts as found. Any other code resets mKey so the same
                // barcode can be searched again.
                if ((obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201)) {
                    RealmMaterialBean bean = JSON.parseObject(obj.getString("data"), RealmMaterialBean.class);
                    // The searched barcode is stored as the row's vin, which confirm later sends.
                    bean.setVin(mKey);
                    mTvTip.setVisibility(View.VISIBLE);
                    mAddListAdapter.insertItem(bean);
                    CheckAddDatabaseUtils.getInstance().insertOrUpdate(bean);
                } else {
                    mKey = "";
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // A failed request also resets mKey, allowing a retry of the same code.
                mKey = "";
                DialogUtils.dismiss();
            }
        });
    }


    private void confirm() {
        // Checks the warehouse text first, then that at least one row exists, and toasts for
        // whichever is missing.
        String stock = mTvStock.getText().toString();
        if (TextUtils.isEmpty(stock)) {
            ToastUtils.toast("请选择仓库");
            return;
        }
        List<RealmMaterialBean> list = mAddListAdapter.getList();
        if (list == null || list.size() == 0) {
            ToastUtils.toast("请录入物料信息");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("note", mTvRemark.getText().toString().trim());
        map.put("warehouse_id", mWareHouseBean.getId());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            RealmMaterialBean bean = (RealmMaterialBean) list.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comp_class_id", bean.getComp_class_id());
            jsonObject.put("comp_class_name", bean.getComp_class_name());
            jsonObject.put("comp_name", bean.getComp_name());
            jsonObject.put("comp_no", bean.getComp_no());
            // Every row counts as exactly one unit.
            jsonObject.put("num", 1);
            jsonObject.put("vin", bean.getVin());
            jsonObject.put("color_name", bean.getColor_name());
            jsonObject.put("remark", bean.getRemark());
            jsonArray.add(jsonObject);
        }
        map.put("check_goods", jsonArray);
        String content = JSON.toJSONString(map);
        Log.e("map==", content);
        // The access token travels in the query string, and the JSON built above is the body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.CHECKS, "?access_token=" + AppConfig.getInstance().getAccess_token()), content, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                // The local record is deleted only on success. After a failure the rows stay both
                // stored and listed, so the user can confirm again.
                CheckAddDatabaseUtils.getInstance().delete();
                DialogUtils.dismiss();
                ToastUtils.toast("盘点成功");
                EventBusUtil.post(new CheckBean());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void search() {
        String key = mEtScan.getText().toString();
        // Empty input, or the same key as the last successful lookup, is ignored, so a repeated
        // search does not add the item twice.
        if (TextUtils.isEmpty(key) || key.equals(mKey)) {
            return;
        }
        mKey = key;
        // The keyboard is hidden after the request starts.
        loadData();
        hintKbTwo();
    }

    /*
     * 清理
     * */
    private void clear() {
        // Clearing mKey lets the same barcode be looked up again after the field is emptied.
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * 扫码
     */
    private void scan() {
        // The scanner's answer comes back to onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        bundle.putInt("mode", 256);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.mLeftImg, R.id.btn_clear, R.id.tv_stock, R.id.btn_scan, R.id.btn_search, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
            // Closing this way keeps the stored rows, so they reappear the next time the screen
            // opens.
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE) {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, and 2 reports a decode
            // failure. Any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Filling the field and calling search sends scans through the typed path,
                        // so the duplicate check applies to them too.
                        mEtScan.setText(result);
                        search();
                    } catch (Exception e) {
                        Log.e("Exception==", e.getMessage());
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.toast("解析失败");
            }
        }
    }

}
