/*
 * Runs a stock-in entry screen. A barcode typed into the scan field or returned by the scanner
 * activity is looked up over HTTP, and the material that comes back fills the name, colour, number
 * and class fields. A warehouse and an optional class are picked in dialog fragments, which report
 * the choice back through EventBus. confirm then checks the form and posts one JSON entry. The
 * order of calls matters: a lookup must set mBean and a warehouse event must set mWareHouseBean
 * before confirm will send anything.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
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
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InAddActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that only results from the scanner started by scan() are
     * handled.
     */
    private static int REQUEST_CODE = 888;

    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Last barcode that was searched; it blocks a repeat lookup of the same code and is sent as
     * "barcode" on confirm.
     */
    private String mKey;
    /**
     * Set only by onWareHouseEvent; confirm reads its id and name for the entry.
     */
    private WareHouseBean mWareHouseBean;
    /**
     * Set only by onComClassEvent; when present it overrides the material's own class in the
     * posted entry.
     */
    private CompClassBean mCompClassBean;
    /**
     * Created once and reused, so later taps reshow the same dialog instance.
     */
    private WareHouseDialogFragment mWareHouseDialogFragment;
    private CompClassDialogFragment mCompClassDialogFragment;
    /**
     * Material from the most recent successful lookup; it is null before any lookup and is reset
     * at the start of each one.
     */
    private MaterialBean mBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_in_add;
    }

    @Override
    public void init() throws Exception {
        setTitle("入库新增");
        mEtScan.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Key events from Enter or the search key, and the keyboard's search action, start a
            // lookup; another IME action with no KeyEvent is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                search();
                return true;
            }
            return false;
        });
        // Only onTextChanged acts; the other two callbacks are empty.
        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is shown as soon as the field has text, but deleting the text
                // by hand does not hide it; only clear() does.
                if (charSequence != null && charSequence.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Registration lets the warehouse and class dialogs deliver their selections to the two
        // @Subscribe methods below.
        EventBusUtil.register(this);
    }

    /**
     * Runs on the main thread, so it can set the stock label directly; confirm's first check reads
     * that label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean bean) {
        mWareHouseBean = bean;
        mTvStock.setText(bean.getName());
    }

    /**
     * Updates the class label and keeps the bean for confirm; a later lookup may overwrite the
     * label but not this bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean bean) {
        mCompClassBean = bean;
        mTvClass.setText(bean.getComp_class_name());
    }

    private void selectWareHouse() {
        // The first call builds the dialog and shows it asynchronously with show().
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            // Passes the current warehouse number so the dialog can mark it, or an empty string
            // when none is chosen yet.
            mWareHouseDialogFragment.setData(mWareHouseBean == null ? "" : mWareHouseBean.getWarehouse_no());
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else {
            // Reshows only when the fragment is neither visible nor attached, so a quick double
            // tap cannot add it twice; showNow commits at once, so isAdded is true for the next
            // tap.
            if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
                mWareHouseDialogFragment.setData(mWareHouseBean == null ? "" : mWareHouseBean.getWarehouse_no());
                mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
            }
        }
    }

    private void selectCompClass() {
        if (mCompClassDialogFragment == null) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            // Passes the selected class id, or an empty string when none is selected.
            mCompClassDialogFragment.setData(mCompClassBean == null ? "" : mCompClassBean.getId());
            mCompClassDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else {
            if (!mCompClassDialogFragment.isVisible() && !mCompClassDialogFragment.isAdded()) {
                mCompClassDialogFragment.setData(mCompClassBean == null ? "" : mCompClassBean.getId());
                mCompClassDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
            }
        }
    }

    private void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        // The scanner receives the extra "action" = "Main" and reports back through
        // onActivityResult with REQUEST_CODE.
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        // Clearing first means a failed or unmatched lookup leaves confirm blocked until a lookup
        // succeeds.
        mBean = null;
        // URL is MATERIAL + "?barcode=" + mKey; for example, key A1 gives MATERIAL?barcode=A1.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL, "?barcode=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                JSONObject obj = JSON.parseObject(result.toString());
                // Both 200 and 201 count as found. On any other code, mBean stays null and the
                // fields keep the previous material.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(obj.getString("data"), MaterialBean.class);
                    loadView();
                }
                // The loading dialog is dismissed on both success paths and on failure.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Copies four material fields into the form; the class label is replaced even if a class was
     * chosen in the dialog earlier.
     */
    private void loadView() {
        mTvClass.setText(mBean.getComp_class_name());
        mTvColor.setText(mBean.getColor_name());
        mTvName.setText(mBean.getComp_name());
        mTvNo.setText(mBean.getComp_no());
    }

    private void confirm() {
        //检验
        String stock = mTvStock.getText().toString();
        // Checks run in a fixed order (warehouse label, class label, looked-up material); the
        // first one that fails shows a toast and returns before any request.
        if (TextUtils.isEmpty(stock)) {
            ToastUtils.toast("请选择仓库");
            return;
        }
        String clas = mTvClass.getText().toString();
        if (TextUtils.isEmpty(clas)) {
            ToastUtils.toast("请选择车型分类");
            return;
        }
        if (mBean == null) {
            ToastUtils.toast("请录入物料信息");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("barcode", mKey);
        map.put("color_name", mBean.getColor_name());
        // An explicit class choice wins; otherwise the material's own class id and name are sent.
        // For example, if the lookup gives class 3 but the dialog picked class 5, id 5 is posted.
        if (mCompClassBean == null) {
            map.put("comp_class_id", mBean.getComp_class_id());
            map.put("comp_class_name", mBean.getComp_class_name());
        } else {
            map.put("comp_class_id", mCompClassBean.getId());
            map.put("comp_class_name", mCompClassBean.getComp_class_name());
        }
        map.put("comp_name", mBean.getComp_name());
        map.put("comp_no", mBean.getComp_no());
        map.put("warehouse_id", mWareHouseBean.getId());
        map.put("warehouse_name", mWareHouseBean.getName());
        // Amount and remark are sent as the raw text in the fields, which may be empty.
        map.put("amount", mTvNum.getText().toString());
        map.put("remark", mTvRemark.getText().toString());

        String json = JSON.toJSONString(map);
        Log.e("map==", json);
        // The access token from AppConfig is added as a query parameter, and the map goes as the
        // JSON body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.ENTRY, "?access_token=" + AppConfig.getInstance().getAccess_token()), json, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object result) {
                DialogUtils.dismiss();
                ToastUtils.toast("入库成功");
                // An empty MaterialBean event is broadcast to any subscribers before the screen
                // closes.
                EventBusUtil.post(new MaterialBean());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void search() {
        String str = mEtScan.getText().toString();
        // Empty input and a repeat of the current key are ignored; scanning A1 twice makes one
        // request unless clear() has reset mKey in between.
        if (!TextUtils.isEmpty(str) && !str.equals(mKey)) {
            mKey = str;
            loadData();
            hintKbTwo();
        }
    }

    private void clear() {
        // Resetting mKey to an empty string lets the same barcode be searched again after
        // clearing.
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.mLeftImg, R.id.btn_clear, R.id.btn_scan, R.id.btn_search, R.id.tv_stock, R.id.tv_class,
            R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // One handler serves all bound views; the back arrow and cancel both just finish the
        // screen.
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;
            case R.id.tv_class:
                selectCompClass();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // result_type 1 carries the decoded text in result_string, and 2 means decoding failed;
        // any other type, or a missing intent or extras, is ignored.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Setting the text and then calling search runs the same lookup path as
                        // manual entry, including the check that skips a repeated key.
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
