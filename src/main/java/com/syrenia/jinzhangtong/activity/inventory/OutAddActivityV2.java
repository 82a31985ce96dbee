/*
 * Builds and submits a stock-out order: barcodes typed or scanned are looked up one at a time over
 * HTTP and appended to the list adapter, and the whole list is posted as JSON once confirmed.
 * Order type, warehouse, component class, outlet and sub-distributor are picked in dialog
 * fragments or another activity, and the choices come back as EventBus events that fill the
 * matching fields and labels. Those fields are shared state between the event handlers and
 * confirm(), which checks them in a fixed order before building the request body. init() creates
 * the adapter the handlers use and registers for the events.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.adapter.OutAddListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CodeBean;
import com.syrenia.jinzhangtong.beans.CompClassBean;
import com.syrenia.jinzhangtong.beans.DistriBean;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.beans.OutletsEvent;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.fragment.CodeDialogFragment;
import com.syrenia.jinzhangtong.fragment.CompClassDialogFragment;
import com.syrenia.jinzhangtong.fragment.CustomerOutletsDialogFragment;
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

public class OutAddActivityV2 extends BaseActivity {

    /**
     * Request code for the scanner activity; onActivityResult only handles results that come back
     * with this value.
     */
    private static int REQUEST_CODE = 888;
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_sec_customer)
    TextView mTvSec;
    @BindView(R.id.ll_sec)
    View mLlSec;
    @BindView(R.id.ll_outlets)
    View mLlOutlets;
    @BindView(R.id.tv_outlets)
    TextView mTvOutlets;
    /**
     * Each dialog fragment is created on first use and then kept, so later taps reuse the same
     * instance.
     */
    private CodeDialogFragment mCodeDialogFragment;
    /**
     * Chosen order type; its value decides which party rows are shown and which party fields
     * confirm() requires and sends.
     */
    private CodeBean codeTypeBean;
    private DistriBean mDistriBean;
    private WareHouseDialogFragment mWareHouseDialogFragment;
    private WareHouseBean mOutletsBean;
    private CompClassDialogFragment mCompClassDialogFragment;
    private CompClassBean mCompClassBean;
    private CustomerOutletsDialogFragment mCustomerOutletsDialogFragment;

    private OutAddListAdapter mOutAddListAdapter;
    private WareHouseBean mWareHouseBean;
    /**
     * Last barcode sent to the server. search() skips input equal to it, and clear() resets it to
     * an empty string.
     */
    private String mKey;
    /**
     * Material from the most recent successful lookup; it is also the object inserted into the
     * list.
     */
    private MaterialBean mBean;
    /**
     * Row whose component class is being changed, or -1 before any row has been clicked;
     * onComClassEvent writes the chosen class into this row.
     */
    private int classPos = -1;

    @Override
    public int setInflateId() {
        return R.layout.activity_out_add2;
    }

    @Override
    public void init() throws Exception {
        setTitle("出库");

        mEtScan.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Editor actions that carry a KeyEvent, and the keyboard's search action, trigger a
            // search. Other actions with a null KeyEvent return false, so the default handling runs.
            if (i == EditorInfo.IME_ACTION_SEARCH || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                search();
                return true;
            }
            return false;
        });

        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is only shown here, never hidden; only clear() sets it back to
                // GONE, so emptying the box by hand leaves it visible.
                if (charSequence != null && charSequence.length() > 0) {
                    //有内容
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Every other handler in this class reads or edits this adapter's list, so it is created
        // before any listener that uses it.
        mOutAddListAdapter = new OutAddListAdapter(this, true);
        mOutAddListAdapter.setOnItemClickListener((bean, position) -> {
            // The position is stored before the dialog opens because the chosen class arrives
            // later, as a separate event, in onComClassEvent.
            classPos = position;
            selectCompClass();
        });

        mOutAddListAdapter.setOnChildClickListener((bean, position, view) -> {
            if (view.getId() == R.id.btn_del) {
                // Rows are removed from the adapter's own list, the same list confirm() later
                // reads, so a deleted row is never submitted.
                mOutAddListAdapter.getList().remove(position);
                mOutAddListAdapter.notifyDataSetChanged();
                // The tip is rebuilt from the new count, e.g. deleting one of 3 rows shows a count
                // of 2; with no rows left it is hidden.
                if (mOutAddListAdapter.getItemCount() > 0) {
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(StringUtil.contact("明细(已扫",
                            String.valueOf(mOutAddListAdapter.getItemCount()), "辆车):"));
                } else {
                    mTvTip.setVisibility(View.GONE);
                }
            }
        });

        mRecyclerView.setAdapter(mOutAddListAdapter);

        // Registration happens last, after the views and adapter are ready for the @Subscribe
        // handlers below.
        EventBusUtil.register(this);
    }

    /**
     * 接收列表的EventBus事件
     *
     * @param event DistriEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistributorEvent(DistriEvent event) {
        // The chosen sub-distributor's id is later sent by confirm() as both child_customer and
        // sec_customer_id when the type value is "1".
        mDistriBean = event.getDistriBean();
        mTvSec.setText(mDistriBean.getUser_name());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean event) {
        // Warehouse is optional: confirm() only adds warehouse_id and warehouse_name when this has
        // been set.
        mWareHouseBean = event;
        mTvStock.setText(mWareHouseBean.getName());
    }

    /**
     * 器件分类
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean event) {
        mCompClassBean = event;
        // A class event with no clicked row only updates mCompClassBean; with a row, that row's
        // class id and name are overwritten and only that item is rebound with a payload.
        if (classPos != -1) {
            MaterialBean bean = mOutAddListAdapter.getList().get(classPos);
            bean.setComp_class_id(mCompClassBean.getId());
            bean.setComp_class_name(mCompClassBean.getComp_class_name());
            Log.e("====mCompClassBean=", bean.getComp_class_name());
            mOutAddListAdapter.notifyItemChanged(classPos, "payload");
        }
    }

    /**
     * 接收经销点的EventBus事件
     *
     * @param event OutletsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutLetsEvent(OutletsEvent event) {
        // confirm() requires this outlet when the type value is "2" and sends its id as outlet_id.
        mOutletsBean = event.mWareHouseBean;
        mTvOutlets.setText(mOutletsBean.getName());
    }

    private void selectWareHouse() {
        // First use creates and shows the dialog with show(). Afterwards it is shown again with
        // showNow() only when it is neither visible nor added, so a second tap while it is open
        // does nothing instead of adding the same fragment twice. The current warehouse number, or
        // an empty string, is passed in each time.
        if (null == mWareHouseDialogFragment) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }
    }

    private void selectCompClass() {
        if (null == mCompClassDialogFragment) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            // The last class picked for any row is passed in, not the class of the row just
            // clicked.
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.show(getSupportFragmentManager(), "CompClassDialogFragment");
        } else if (!mCompClassDialogFragment.isVisible() && !mCompClassDialogFragment.isAdded()) {
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.showNow(getSupportFragmentManager(), "CompClassDialogFragment");
        }
    }

    private void selectOutlets() {
        if (null == mCustomerOutletsDialogFragment) {
            mCustomerOutletsDialogFragment = new CustomerOutletsDialogFragment();
            // Passes the current outlet's id, or an empty string when none has been chosen yet.
            mCustomerOutletsDialogFragment.setData(mOutletsBean != null ? mOutletsBean.getId() : "");
            mCustomerOutletsDialogFragment.show(getSupportFragmentManager(), "CustomerOutletsDialogFragment");
        } else if (!mCustomerOutletsDialogFragment.isVisible() && !mCustomerOutletsDialogFragment.isAdded()) {
            mCustomerOutletsDialogFragment.setData(mOutletsBean != null ? mOutletsBean.getId() : "");
            mCustomerOutletsDialogFragment.showNow(getSupportFragmentManager(), "CustomerOutletsDialogFragment");
        }
    }

    /**
     * 选择出库类型
     *
     * @param event CodeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeBean event) {
        codeTypeBean = event;
        mTvType.setText(event.getName());
        // Value "1" needs a sub-distributor, "2" needs an outlet, and "3" needs neither, the same
        // rules confirm() checks. Hiding a row does not clear mDistriBean or mOutletsBean;
        // confirm() sends only the party the type needs.
        if (codeTypeBean.getValue().equals("1")) {
            mLlSec.setVisibility(View.VISIBLE);
            mLlOutlets.setVisibility(View.GONE);
        } else if (codeTypeBean.getValue().equals("2")) {
            mLlOutlets.setVisibility(View.VISIBLE);
            mLlSec.setVisibility(View.GONE);
        } else if (codeTypeBean.getValue().equals("3")) {
            mLlOutlets.setVisibility(View.GONE);
            mLlSec.setVisibility(View.GONE);
        }
    }

    private void selectCode() {
        if (null == mCodeDialogFragment) {
            mCodeDialogFragment = new CodeDialogFragment();
            // The dialog is given the code group "delivery_order_type" and the currently chosen
            // value, or an empty string.
            mCodeDialogFragment.setData("delivery_order_type", codeTypeBean != null ? codeTypeBean.getValue() : "");
            mCodeDialogFragment.show(getSupportFragmentManager(), "CodeDialogFragment");
        } else if (!mCodeDialogFragment.isVisible() && !mCodeDialogFragment.isAdded()) {
            mCodeDialogFragment.setData("delivery_order_type", codeTypeBean != null ? codeTypeBean.getValue() : "");
            mCodeDialogFragment.showNow(getSupportFragmentManager(), "CodeDialogFragment");
        }
    }

    private void scan() {
        Intent intent = new Intent(OutAddActivityV2.this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        // The extras are read by CaptureActivity; its result returns to onActivityResult under
        // REQUEST_CODE.
        bundle.putInt("mode", 256);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);

        // The query is built from mKey, e.g. a key of A123 gives MATERIAL2 followed by
        // ?barcode=A123. The loading dialog opened above is closed in both callbacks.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL2, "?barcode=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object obj) {
                JSONObject jsonObject = JSON.parseObject(obj.toString());

                // Both 200 and 201 count as success; any other code adds no row and only closes
                // the loading dialog.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(jsonObject.getString("data"), MaterialBean.class);
                    if (mBean != null) {
                        // The searched barcode is written into the bean, so the barcode confirm()
                        // sends for this row is the one that was searched.
                        mBean.setBarcode(mKey);
                        mOutAddListAdapter.insertItem(mBean);
                        mTvTip.setVisibility(View.VISIBLE);
                        // Tip shows the running count, e.g. the third successful lookup shows 3.
                        mTvTip.setText(StringUtil.contact("明细(已扫",
                                String.valueOf(mOutAddListAdapter.getItemCount()), "辆车):"));
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Copies the fields of mBean into the detail text views, so it needs a successful lookup to
     * have set mBean first.
     */
    private void loadView() {
        mTvClass.setText(mBean.getComp_class_name());
        mTvColor.setText(mBean.getColor_name());
        mTvName.setText(mBean.getComp_name());
        mTvNo.setText(mBean.getComp_no());
    }

    private void confirm() {
        // Checks run in order: order type, then the party that type needs, then a non-empty list.
        // The loading dialog opens only after all of them pass, so a failed check only shows a
        // toast.
        if (codeTypeBean == null) {
            ToastUtils.toast("请选择出库类型");
            return;
        }
        if (codeTypeBean.getValue().equals("1")) {
            if (mDistriBean == null) {
                ToastUtils.toast("请选择下级经销商");
                return;
            }
        } else if (codeTypeBean.getValue().equals("2")) {
            // A type value of "3", or any other value, needs no party.
            if (mOutletsBean == null) {
                ToastUtils.toast("请选择经销点");
                return;
            }
        }

        List<MaterialBean> list = mOutAddListAdapter.getList();

        if (list == null || list.size() == 0) {
            ToastUtils.toast("请录入物料信息");
            return;
        }

        DialogUtils.loadingDialog(OutAddActivityV2.this);

        Map<String, Object> objectMap = new HashMap<>();

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            MaterialBean bean = (MaterialBean) list.get(i);
            JSONObject object = new JSONObject();
            object.put("comp_class_id", bean.getComp_class_id());
            object.put("comp_class_name", bean.getComp_class_name());
            object.put("comp_name", bean.getComp_name());
            object.put("comp_no", bean.getComp_no());
            // Each row is one scanned barcode, so amount is always 1 per row.
            object.put("amount", 1);
            object.put("barcode", bean.getBarcode());
            object.put("color_name", bean.getColor_name());
            object.put("remark", bean.getRemark());
            object.put("product_date", bean.getProduct_date());

            jsonArray.add(object);
        }
        objectMap.put("wms_deliveries", jsonArray);

        // Checking the type as well as the field means a party chosen under an earlier type is not
        // sent after the type changes.
        if (mDistriBean != null && codeTypeBean.getValue().equals("1")) {
            objectMap.put("child_customer", mDistriBean.getId());
            objectMap.put("sec_customer_id", mDistriBean.getId());
            objectMap.put("sec_customer_name", mDistriBean.getUser_name());
        }

        if (mOutletsBean != null && codeTypeBean.getValue().equals("2")) {
            objectMap.put("outlet_id", mOutletsBean.getId());
        }

        if (codeTypeBean != null) {
            objectMap.put("order_type", codeTypeBean.getValue());
        }

        // No warehouse is required; without one the body simply has no warehouse keys.
        if (mWareHouseBean != null) {
            objectMap.put("warehouse_id", mWareHouseBean.getId());
            objectMap.put("warehouse_name", mWareHouseBean.getName());
        }
        // An empty remark is sent as an empty string, not left out.
        objectMap.put("note", mTvRemark.getText().toString().trim());
        objectMap.put("customer_id", AppConfig.getInstance().getCustomer_id());

        String objJSON = JSON.toJSONString(objectMap);

        Log.e("map==", objJSON);

        // The access token goes in the query string and the serialized map is the POST body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.DELIVERY, "?access_token=" + AppConfig.getInstance().getAccess_token()),
                objJSON, Tag, new Callback() {
                    @Override
                    public void onSuccess(String tag, Object obj) {
                        DialogUtils.dismiss();
                        ToastUtils.toast("出库成功");
                        // An empty MaterialBean is posted to any subscribers for that event type
                        // before this screen closes.
                        EventBusUtil.post(new MaterialBean());
                        finish();
                    }

                    @Override
                    public void onFailed(String tag, Exception e) {
                        // On failure the dialog closes with no message, and the list and choices
                        // stay in place so the user can press confirm again.
                        DialogUtils.dismiss();
                    }
                });
    }

    private void search() {
        String key = mEtScan.getText().toString();
        // Empty input is ignored. Only input equal to the last search is skipped, so a barcode can
        // be added again once another one has been searched or after clear().
        if (!TextUtils.isEmpty(key)) {
            if ((!key.equals(mKey))) {
                // mKey must be updated before loadData(), which reads it for the URL and again
                // when the response arrives.
                mKey = key;
                loadData();
                hintKbTwo();
            }
        }
    }

    private void clear() {
        // Resetting mKey lets the same barcode be searched again right after clearing.
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    @OnClick({R.id.mLeftImg, R.id.btn_scan, R.id.btn_clear, R.id.tv_stock, R.id.tv_sec_customer,
            R.id.btn_search, R.id.tv_type, R.id.btn_cancel, R.id.btn_confirm, R.id.tv_outlets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel both close the screen without submitting anything.
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;
            case R.id.tv_outlets:
                selectOutlets();
                break;
            case R.id.tv_sec_customer:
                DistributorActivity.forward(this, 2, "");
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.tv_type:
                selectCode();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * 扫描二维码/条码回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理扫描结果（在界面上显示）
         */
        if (requestCode == REQUEST_CODE) {
            // No data or no extras means the scanner returned nothing, and the result is ignored.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // Type 1 carries the decoded text, type 2 means decoding failed, and any other type is
            // ignored.
            if (bundle.getInt("result_type") == 1) {
                String normalCode = bundle.getString("result_string");

                if (!TextUtils.isEmpty(normalCode)) {
                    try {

                        // The scanned text is put into the input box and then searched, so a scan
                        // goes through the same empty and repeat checks as typed input, and the
                        // clear button appears through the text watcher.
                        mEtScan.setText(normalCode);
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
