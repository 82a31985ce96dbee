/*
 * Builds one stock-in record from scanned barcodes and sends it to the server. A barcode can be
 * typed, returned by CaptureActivity or submitted from the keyboard; each way ends in search(),
 * which skips a repeat of the last key and calls loadData() to fetch the material and append it as
 * a row of mInAddListAdapter. The warehouse and each row's component class are picked in dialog
 * fragments, and WareHouseBean and CompClassBean events received over EventBus on the main thread
 * store those choices, with classPos deciding which row a class applies to. confirm() requires a
 * warehouse, at least one row and a class on every row, then posts all rows as one JSON body and
 * closes the screen on success.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.InAddListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CompClassBean;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.fragment.CompClassDialogFragment;
import com.syrenia.jinzhangtong.fragment.WareHouseDialogFragment;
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

public class InAddActivityV2 extends BaseActivity {

    /**
     * Passed to startActivityForResult in scan() and compared in onActivityResult to recognise the
     * scanner's reply.
     */
    private static int REQUEST_CODE = 888;

    /**
     * Material from the latest successful lookup; the same object is inserted into the adapter, so
     * it is also that row's data.
     */
    private MaterialBean mBean;

    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;

    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private InAddListAdapter mInAddListAdapter;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private WareHouseDialogFragment mWareHouseDialogFragment;
    private WareHouseBean mWareHouseBean;
    private CompClassDialogFragment mCompClassDialogFragment;
    private CompClassBean mCompClassBean;

    /**
     * Last barcode handed to loadData(). search() ignores a key equal to it, and it is reset to ""
     * by clear(), a failed lookup or empty data so the same barcode can be tried again. Example:
     * scanning "A" twice in a row fetches once; if that fetch failed, the second scan fetches
     * again.
     */
    private String mKey;
    /**
     * Row that the next CompClassBean event updates. Tapping a row sets it to that row's position;
     * tapping tv_class resets it to -1, and then the event only stores the class.
     */
    private int classPos = -1;

    @Override
    public int setInflateId() {
        return R.layout.activity_in_add2;
    }

    @Override
    public void init() throws Exception {
        setTitle("入库新增");

        mEtScan.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // 输入法回车键
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Callbacks carrying a KeyEvent, and the keyboard's search action, trigger a search
                // and are consumed; other actions with a null event return false.
                if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
            }
            return false;
        });

        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button once text is non-empty; deleting the text here does not
                // hide it, only clear() does.
                if (s != null && s.length() > 0) {
                    if (mBtnClear.getVisibility()!=View.VISIBLE){
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mInAddListAdapter = new InAddListAdapter(this, true);
        // Remembers the tapped row's index so onComClassEvent writes the class picked in the
        // dialog to that row.
        mInAddListAdapter.setOnItemClickListener((bean, position) -> {
            classPos = position;
            selectCompClass();
        });
        // The delete button removes the row, then rebuilds the counter text from the new item
        // count, or hides the tip when no rows remain.
        mInAddListAdapter.setOnChildClickListener((bean, position, view) -> {
            if (view.getId() == R.id.btn_del) {
                mInAddListAdapter.getList().remove(position);
                mInAddListAdapter.notifyDataSetChanged();
                if (mInAddListAdapter.getItemCount()>0){
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(StringUtil.contact("明细(已扫",String.valueOf(mInAddListAdapter.getItemCount()),"辆车):"));
                }else {
                    mTvTip.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(mInAddListAdapter);



        // Registration lets onWareHouseEvent and onComClassEvent receive events.
        EventBusUtil.register(this);
    }


    /**
     * confirm() sends this bean's id and name, but its first check is only that mTvStock shows
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean bean) {
        mWareHouseBean = bean;
        mTvStock.setText(bean.getName());
    }

    /**
     * The class is always kept in mCompClassBean, so the next dialog receives its id through
     * setData. Only when classPos points at a row is that row's class id and name overwritten and
     * the row rebound with a payload change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean bean) {
        mCompClassBean = bean;
        if (classPos == -1) {
            return;
        }
        MaterialBean materialBean = mInAddListAdapter.getList().get(classPos);
        materialBean.setComp_class_id(mCompClassBean.getId());
        materialBean.setComp_class_name(mCompClassBean.getComp_class_name());
        Log.e("====mCompClassBean=", materialBean.getComp_class_name());
        mInAddListAdapter.notifyItemChanged(classPos, "payload");
    }

    /**
     * The dialog is created once and reused. It is shown again only when it is neither visible nor
     * added, so taps while it is open do nothing. setData gets the chosen warehouse_no, or ""
     * before any choice.
     */
    private void selectWareHouse() {
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }

    }

    /**
     * Same reuse pattern as selectWareHouse, passing the last chosen class id, or "".
     */
    private void selectCompClass() {
        if (mCompClassDialogFragment == null) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mCompClassDialogFragment.isVisible() && !mCompClassDialogFragment.isAdded()) {
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }
    }


    /**
     * The scan result comes back through onActivityResult under REQUEST_CODE.
     */
    private void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        bundle.putInt("mode", 256);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Looks up the material for mKey. The loading dialog is dismissed on every path.
     */
    private void loadData() {
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL, "?barcode=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                JSONObject jsonObject = JSON.parseObject(object.toString());
                // Codes 200 and 201 both count as success. The row gets its barcode set from mKey
                // because confirm() sends each row's barcode.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(jsonObject.getString("data"), MaterialBean.class);
                    if (mBean != null) {
                        mBean.setBarcode(mKey);
                        mInAddListAdapter.insertItem(mBean);
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(StringUtil.contact("明细(已扫",String.valueOf(mInAddListAdapter.getItemCount()),"辆车):"));
                    } else {
                        mKey = "";
                    }
                } else {
                    mKey = "";
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                mKey = "";
                DialogUtils.dismiss();
            }
        });
    }


    /**
     * Checks run in order: warehouse, then a non-empty list, then a class on every row. The first
     * failure shows a toast and sends nothing.
     */
    private void confirm() {
        String stock = mTvStock.getText().toString();
        if (TextUtils.isEmpty(stock)) {
            ToastUtils.toast("请选择仓库");
            return;
        }

        List<MaterialBean> list = mInAddListAdapter.getList();
        if (list == null || list.size() == 0) {
            ToastUtils.toast("请录入物料信息");
            return;
        }

        // Becomes false at the first row whose class name is empty, which stops the scan.
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getComp_class_name())) {
                flag = false;
                break;
            }
        }

        if (!flag) {
            ToastUtils.toast("请选择车型分类");
            return;
        }


        DialogUtils.loadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            MaterialBean bean = list.get(i);

            JSONObject object = new JSONObject();
            object.put("comp_class_id", bean.getComp_class_id());
            object.put("comp_class_name", bean.getComp_class_name());
            object.put("comp_name", bean.getComp_name());
            object.put("comp_no", bean.getComp_no());
            // Each row is sent with amount 1, so each scanned barcode counts as one unit.
            object.put("amount", 1);
            object.put("barcode", bean.getBarcode());
            object.put("color_name", bean.getColor_name());
            object.put("remark", bean.getRemark());
            jsonArray.add(object);
        }
        map.put("wms_entries", jsonArray);
        // Relies on mWareHouseBean being set by onWareHouseEvent. In this class, that handler is
        // the only code that writes the mTvStock text checked above.
        map.put("warehouse_id", mWareHouseBean.getId());
        map.put("warehouse_name", mWareHouseBean.getName());
        map.put("note", mTvRemark.getText().toString());
        map.put("customer_id", AppConfig.getInstance().getCustomer_id());


        String mapStr = JSON.toJSONString(map);
        Log.e("map==", mapStr);

        // The access token goes in the query string; the body is the JSON text built above.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.ENTRY, "?access_token=" + AppConfig.getInstance().getAccess_token()), mapStr, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                DialogUtils.dismiss();
                ToastUtils.toast("入库成功");
                // A blank MaterialBean is posted before the screen closes. On failure only the
                // dialog is dismissed, so the rows stay for another try.
                EventBusUtil.post(new MaterialBean());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });

    }

    /**
     * An empty key or the key already in mKey returns without a request. Otherwise mKey is set
     * before loadData(), which reads it.
     */
    private void search() {
        String key = mEtScan.getText().toString();
        if (TextUtils.isEmpty(key) || key.equals(mKey)) return;

        mKey = key;
        loadData();
        //收起键盘
        hintKbTwo();
    }

    /**
     * Resetting mKey lets the barcode just cleared be searched again.
     */
    private void clear() {
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_clear, R.id.btn_scan, R.id.btn_cancel, R.id.btn_search, R.id.mLeftImg, R.id.tv_stock, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.btn_cancel:
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;

            case R.id.tv_class:
                // With classPos at -1, the class picked next is stored but applied to no row.
                classPos = -1;
                selectCompClass();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (null == data) {
                return;
            }
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                return;
            }

            // Type 1 carries the text in result_string; it is put into mEtScan and searched, so
            // the duplicate check in search() still applies. Type 2 shows a toast, and any other
            // type is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) {
                    try {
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates InAddActivityV2_ViewBinding for this activity, which fills the @BindView fields
        // and routes the @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }
}
