/*
 * Runs a stock-in screen driven by a delivery number that the user types or scans. search() stores
 * the number in mKey, empties the list and calls loadData(), which fills the adapter with the
 * materials returned for that number. Tapping a row records its index in classPos and opens a
 * class picker, and the warehouse label opens a warehouse picker. Both pickers report back through
 * EventBus events: the class goes onto the row at classPos, and the warehouse bean is kept for
 * submission. confirm() posts mKey, the warehouse, the remark and one entry per row, then finishes
 * the screen.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.EnterBySendnoListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CompClassBean;
import com.syrenia.jinzhangtong.beans.MaterialBean;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.fragment.CompClassDialogFragment;
import com.syrenia.jinzhangtong.fragment.WareHouseDialogFragment;
import com.syrenia.jinzhangtong.listener.OnItemClickListener;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendInAddActivity extends BaseActivity {
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.scan_tip)
    TextView mTxScanTip;
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private EnterBySendnoListAdapter mAddListAdapter;
    private WareHouseDialogFragment mWareHouseDialogFragment;
    private CompClassDialogFragment mCompClassDialogFragment;
    private WareHouseBean mWareHouseBean;
    private CompClassBean mCompClassBean;
    /**
     * Index of the row whose class picker was opened last; -1 until a row is tapped, and
     * onComClassEvent ignores events while it is -1. It stays set after use, so a later class
     * event also lands on that row.
     */
    private int classPos = -1;
    /**
     * Delivery number of the last search. search() skips a repeat of it, loadData() sends it as
     * delivery_no and confirm() as order_no; clear() and a failed load reset it to "".
     */
    private String mKey;
    /**
     * Tags the scanner launch so that onActivityResult only handles that result.
     */
    private static int REQUEST_CODE = 888;

    @Override
    public int setInflateId() {
        return R.layout.activity_send_in_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // SendInAddActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void init() throws Exception {
        setTitle("发货单入库");
        setTitleRight("明细", getResources().getColor(R.color.white), -1);
        mBtnConfirm.setText("入库");
        mTxScanTip.setText("发货单号");
        mEtScan.setHint("请输入发货单号");
        // Search runs when the action carries a KeyEvent, such as Enter from a key source, or for the
        // keyboard's search action. Other actions without one return false and keep default handling.
        mEtScan.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
            }
            return false;
        });
        // Shows the clear button for any non-empty text; only clear() hides it again, so deleting
        // the text by hand leaves it visible.
        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        mAddListAdapter = new EnterBySendnoListAdapter(this);
        mAddListAdapter.setOnItemClickListener(new OnItemClickListener<MaterialBean>() {
            @Override
            public void onItemClick(MaterialBean materialListBean, int pos) {
                // The row is recorded before the picker opens, so the class event that comes back
                // knows which row to update.
                classPos = pos;
                selectCompClass();
            }
        });
        // The tip keeps the count in step with the list: after a delete, 3 rows become 2 and the
        // text is rewritten with 2; at zero rows the tip is hidden.
        mAddListAdapter.setOnChildClickListener((materialBean, position, view) -> {
            if (view.getId() == R.id.btn_del) {
                mAddListAdapter.getList().remove(position);
                mAddListAdapter.notifyDataSetChanged();
                if (mAddListAdapter.getItemCount() > 0) {
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(StringUtil.contact("明细(共计", String.valueOf(mAddListAdapter.getItemCount()), "辆车):"));
                } else {
                    mTvTip.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(mAddListAdapter);
        // Registration is what lets the two @Subscribe methods below receive the picker
        // selections.
        EventBusUtil.register(this);
    }

    /**
     * Takes any posted WareHouseBean on the main thread; the bean supplies warehouse_id in
     * confirm(), and its name fills the label that confirm() checks.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean wareHouseBean) {
        mWareHouseBean = wareHouseBean;
        mTvStock.setText(wareHouseBean.getName());
    }

    /**
     * mCompClassBean is also kept so the picker preselects the last chosen class the next time it
     * opens.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onComClassEvent(CompClassBean compClassBean) {
        mCompClassBean = compClassBean;
        if (classPos != -1) {
            MaterialBean materialBean = mAddListAdapter.getList().get(classPos);
            materialBean.setComp_class_id(mCompClassBean.getId());
            materialBean.setComp_class_name(mCompClassBean.getComp_class_name());
            Log.e("====mCompClassBean=", materialBean.getComp_class_name());
            // The "payload" argument asks for a partial rebind of only that row, not a full
            // refresh.
            mAddListAdapter.notifyItemChanged(classPos, "payload");
        }
    }

    /**
     * The dialog is created once and reused. It is shown only while not added, so repeated taps
     * cannot add it twice; the first open uses show(), and later opens use showNow(), which
     * commits at once.
     */
    private void selectCompClass() {
        if (mCompClassDialogFragment == null) {
            mCompClassDialogFragment = new CompClassDialogFragment();
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mCompClassDialogFragment.isVisible()
                && !mCompClassDialogFragment.isAdded()) {
            mCompClassDialogFragment.setData(mCompClassBean != null ? mCompClassBean.getId() : "");
            mCompClassDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }
    }

    /**
     * Same reuse pattern as selectCompClass(), preselecting the current warehouse by its
     * warehouse_no.
     */
    private void selectWareHouse() {
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mWareHouseDialogFragment.isVisible()
                && !mWareHouseDialogFragment.isAdded()) {
            mWareHouseDialogFragment.setData(mWareHouseBean != null ? mWareHouseBean.getWarehouse_no() : "");
            mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }
    }

    /**
     * Fetches the materials for mKey. Only a response code of 200 or 201 with a non-empty "data"
     * array replaces the list; otherwise the list stays empty, as search() left it.
     */
    private void loadData() {
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL_BY_SENDNO, "?delivery_no=", mKey), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                JSONObject jsonObject = JSON.parseObject(response.toString());
                DialogUtils.dismiss();
                // Example: code 200 with three items in "data" fills three rows and shows a tip
                // with the count 3.
                if (jsonObject.getIntValue("code") == 201 || jsonObject.getIntValue("code") == 200) {
                    List<MaterialBean> data = JSON.parseArray(jsonObject.getString("data"), MaterialBean.class);
                    if (data != null && data.size() > 0) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mAddListAdapter.refreshData(data);
                        mTvTip.setText(StringUtil.contact("明细(共计", String.valueOf(mAddListAdapter.getItemCount()), "辆车):"));
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure the loading dialog closes and mKey is reset, so search() can retry
                // the same number.
                mKey = "";
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Checks run in order: a warehouse label first, then at least one row; either failure shows a
     * toast before any request is made.
     */
    private void confirm() {
        String storeName = mTvStock.getText().toString();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.toast("请选择仓库");
            return;
        }
        List<MaterialBean> datas = mAddListAdapter.getList();
        if (datas == null || datas.size() == 0) {
            ToastUtils.toast("请录入物料信息");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", mKey);
        map.put("note", mTvRemark.getText().toString().trim());
        map.put("warehouse_id", mWareHouseBean.getId());
        map.put("customer_id", AppConfig.getInstance().getCustomer_id());
        JSONArray array = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            MaterialBean item = datas.get(i);
            JSONObject object = new JSONObject();
            object.put("comp_class_id", item.getComp_class_id());
            object.put("comp_class_name", item.getComp_class_name());
            object.put("comp_name", item.getComp_name());
            object.put("comp_no", item.getComp_no());
            // Each row is sent with amount 1, so the total amount equals the row count.
            object.put("amount", 1);
            object.put("barcode", item.getBarcode());
            object.put("color_name", item.getColor());
            array.add(object);
        }
        map.put("wms_entries", array);
        // The body looks like
        // {"order_no":mKey,"note":...,"warehouse_id":...,"customer_id":...,"wms_entries":[{...},...]},
        // with one object per row.
        String str = JSON.toJSONString(map);
        Log.e("map==", str);
        // The access token travels as a query parameter, while the order travels in the body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.ENTRY, "?access_token=" + AppConfig.getInstance().getAccess_token())
                , str, Tag, new Callback() {
                    @Override
                    public void onSuccess(String tag, Object response) {
                        DialogUtils.dismiss();
                        ToastUtils.toast("入库成功");
                        // Posting an empty MaterialBean notifies any MaterialBean subscriber that
                        // an entry was saved.
                        EventBusUtil.post(new MaterialBean());
                        finish();
                    }

                    // Only the dialog closes on failure; the form, the rows and mKey stay, so
                    // pressing confirm again resends the same order.
                    @Override
                    public void onFailed(String tag, Exception e) {
                        DialogUtils.dismiss();
                    }
                });

    }

    /**
     * Empty input and input equal to mKey are ignored, so pressing search again on the same number
     * does not reload it.
     */
    private void search() {
        String key = mEtScan.getText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.equals(mKey)) {
            return;
        }
        mKey = key;
        // The list is emptied before loading, so rows from a previous number never stay next to a
        // new, failed or empty result.
        mAddListAdapter.refreshData(new ArrayList<>());
        mTvTip.setVisibility(View.GONE);
        loadData();
        hintKbTwo();
    }

    /**
     * Resetting mKey lets the same number be searched again; the loaded rows are left in place.
     */
    private void clear() {
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * The "action" and "mode" extras are passed to CaptureActivity unchanged.
     */
    private void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        bundle.putInt("mode", 0x100);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 with text fills the field and runs search(); a result_type of 2
            // shows a failure toast; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String content = bundle.getString("result_string");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        mEtScan.setText(content);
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

    /**
     * mLeftImg and btn_cancel both close the screen, and mRight opens InListActivity and closes
     * this screen.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_clear, R.id.tv_stock, R.id.btn_confirm, R.id.mLeftImg, R.id.mRight, R.id.btn_search, R.id.btn_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.tv_stock:
                selectWareHouse();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.mRight:
                startActivity(new Intent(this, InListActivity.class));
                finish();
                break;
            case R.id.btn_scan:
                scan();
                break;
        }
    }
}
