/*
 * Records a stock-out for one scanned or typed barcode. search stores the barcode in mKey, clears
 * mBean and calls loadData. loadData fetches the material from the MATERIAL endpoint, and loadView
 * shows its class, color, name and number. Warehouse, category and secondary customer arrive as
 * EventBus events and are kept in fields. confirm merges those fields with mBean into a JSON body
 * and posts it to the DELIVERY endpoint; on success it posts a blank MaterialBean and closes the
 * activity. EventBus registration in init is needed for any of the three selections to reach this
 * screen.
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
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CompClassBean;
import com.syrenia.jinzhangtong.beans.DistriBean;
import com.syrenia.jinzhangtong.beans.DistriEvent;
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

/**
 * description :出库单新增
 */
public class OutAddActivity extends BaseActivity {

    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_sec_customer)
    TextView mTvSec;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Its text is sent unchanged as the amount in confirm.
     */
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Both dialog fragments are created on first use and then reused.
     */
    private WareHouseDialogFragment mWareHouseDialogFragment;
    private CompClassDialogFragment mCompClassDialogFragment;

    /**
     * Request code for the scanner; onActivityResult acts only on results that carry it.
     */
    private static int REQUEST_CODE = 888;
    /**
     * Last barcode searched. search skips a barcode equal to this value, and clear resets it so
     * the same code can be loaded again.
     */
    private String mKey;
    /**
     * Null until a lookup succeeds, because search clears it first. confirm refuses to submit
     * while it is null.
     */
    private MaterialBean mBean;
    /**
     * When set, confirm sends this category instead of the material's own category.
     */
    private CompClassBean mCompClassBean;
    private DistriBean mDistriBean;
    private WareHouseBean mWareHouseBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_out_add;
    }

    @Override
    public void init() throws Exception {

        setTitle("出库");

        // Runs when a KeyEvent comes with the action, or for the keyboard's search action. Another
        // action without one returns false and falls through to default handling.
        mEtScan.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                if (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
            }
            return false;
        });

        // The watcher only shows the clear button. Only clear() hides it again.
        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The visibility check avoids calling setVisibility on every keystroke.
                if (charSequence != null && charSequence.length() > 0 && mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Registration is what lets the three @Subscribe handlers below receive events.
        EventBusUtil.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistributorEvent(DistriEvent e) {
        // Kept for confirm, which adds the sec_customer fields only when this is set.
        mDistriBean = e.getDistriBean();
        mTvSec.setText(mDistriBean.getUser_name());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean bean) {
        // Any WareHouseBean posted on the bus while this activity is registered replaces the
        // current warehouse.
        mWareHouseBean = bean;
        mTvStock.setText(mWareHouseBean.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean bean) {
        // loadView also writes mTvClass, so the label shows whichever came last. confirm still
        // prefers this bean whenever it is set.
        mCompClassBean = bean;
        mTvClass.setText(mCompClassBean.getComp_class_name());
    }

    @OnClick({R.id.mLeftImg, R.id.btn_clear, R.id.btn_scan, R.id.btn_search, R.id.tv_sec_customer, R.id.tv_stock, R.id.tv_class, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // mLeftImg and btn_cancel both just close the screen, discarding any unsaved entry.
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;
            case R.id.tv_sec_customer:
                DistributorActivity.forward(this, 2, "");
                break;
            case R.id.tv_class:
                selectCompClass();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }


    /**
     * 选择仓库
     */
    private void selectWareHouse() {
        // On first use the dialog is created and shown. After that it is shown again only when it
        // is not already added, because showing an added DialogFragment a second time throws.
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            // Passes the current selection's warehouse number, or an empty string when nothing has
            // been chosen.
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else {
            if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
                mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
                // showNow commits immediately, so isAdded is already true if the user taps again.
                mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
            }
        }
    }

    /**
     * 选择物料分类
     */
    private void selectCompClass() {
        if (mCompClassDialogFragment == null) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else {
            if (!mCompClassDialogFragment.isVisible() && !mCompClassDialogFragment.isAdded()) {
                mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
                mCompClassDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
            }
        }
    }

    private void scan() {
        // The scanner result comes back through onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void loadData(){
        DialogUtils.loadingDialog(this);
        // Builds the GET URL from MATERIAL, the barcode query and mKey.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL,"?barcode=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                JSONObject jsonObject = JSON.parseObject(object.toString());
                // Codes 200 and 201 both count as success. Any other code leaves mBean unset and the
                // shown fields unchanged, though the loading dialog still closes.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    // Only a success code replaces mBean and refreshes the shown fields.
                    mBean = JSON.parseObject(jsonObject.getString("data"), MaterialBean.class);
                    loadView();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure only the dialog closes. mBean stays null because search cleared it,
                // so confirm keeps refusing.
                DialogUtils.dismiss();
            }
        });
    }

    private void loadView(){
        // This overwrites any category label chosen earlier, but a chosen mCompClassBean still
        // wins in confirm.
        mTvClass.setText(mBean.getComp_class_name());
        mTvColor.setText(mBean.getColor_name());
        mTvName.setText(mBean.getComp_name());
        mTvNo.setText(mBean.getComp_no());
    }


    private void confirm(){
        // Blocks submission until a barcode lookup has succeeded.
        if (mBean == null){
            ToastUtils.toast("请录入物料信息");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String,Object> map = new HashMap<>();
        map.put("barcode",mKey);
        map.put("color_name",mBean.getColor_name());
        // Example: with no category chosen, the material's own comp_class_id and comp_class_name
        // are sent; after a category is chosen, that category's id and name are sent instead.
        if (mCompClassBean == null){
            map.put("comp_class_id",mBean.getComp_class_id());
            map.put("comp_class_name",mBean.getComp_class_name());
        }else {
            map.put("comp_class_id", mCompClassBean.getId());
            map.put("comp_class_name", mCompClassBean.getComp_class_name());
        }
        map.put("comp_name",mBean.getComp_name());
        map.put("comp_no",mBean.getComp_no());
        // The warehouse keys, and the sec_customer keys below, are left out of the JSON when
        // nothing has been selected.
        if (mWareHouseBean != null){
            map.put("warehouse_id",mWareHouseBean.getId());
            map.put("warehouse_name",mWareHouseBean.getName());
        }

        // The amount goes out as raw text and may be empty.
        map.put("amount",mTvNum.getText().toString());
        map.put("remark",mTvRemark.getText().toString());

        if (mDistriBean != null){
            map.put("sec_customer_id",mDistriBean.getId());
            map.put("sec_customer_name",mDistriBean.getUser_name());
        }

        String string = JSON.toJSONString(map);

        Log.e("map==",string);

        // The access token travels in the query string, and the map goes as the JSON body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.DELIVERY, "?access_token=" + AppConfig.getInstance().getAccess_token()), string, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                DialogUtils.dismiss();
                ToastUtils.toast("出库成功");
                // A blank MaterialBean is posted on the bus before the screen closes.
                EventBusUtil.post(new MaterialBean());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void search(){
        String scan = mEtScan.getText().toString();
        // Example: with "A1" typed and mKey null, the material loads. Searching "A1" again does
        // nothing, but after clear sets mKey to "", "A1" loads again.
        if (!TextUtils.isEmpty(scan) && !scan.equals(mKey)) {
            mKey = scan;
            mBean = null;
            loadData();
            hintKbTwo();

        }
    }

    private void clear() {
        // mBean is not reset here, so the material loaded earlier stays available to confirm.
        mKey ="";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == REQUEST_CODE) {
            // A result with no intent or no extras is ignored.
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A type of 1 carries the code in result_string and a type of 2 shows a parse-failure
            // toast; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Putting the code into the field first lets the scan follow the typed
                        // path, including the skip when it equals mKey.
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
