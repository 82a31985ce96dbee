/*
 * Builds and submits a stock transfer between two warehouses. The user picks a source and a target
 * through one reused warehouse dialog, whose choice comes back as a WareHouseBean event that mType
 * routes to the left or right field. Materials are added by typing or scanning a barcode: search
 * stores it in mKey, and loadData looks it up and appends the result to the adapter's list.
 * confirm checks both warehouses and a non-empty list, then posts the note, the warehouse ids and
 * one line per listed item; on success it posts a MoveBean event and closes.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.syrenia.jinzhangtong.adapter.CheckAddListAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.MoveBean;
import com.syrenia.jinzhangtong.beans.RealmMaterialBean;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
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

public class MoveAddActivity extends BaseActivity {
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_stock2)
    TextView mTvStock2;
    @BindView(R.id.tv_remark)
    EditText mTvRemark;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private CheckAddListAdapter mAddListAdapter;
    /**
     * Matched in onActivityResult so that only results from the scanner started in scan are
     * handled.
     */
    private static int REQUEST_CODE = 888;
    /**
     * Last barcode accepted by search; clear resets it to an empty string.
     */
    private String mKey;
    /**
     * Created on first use and then reused for both the source and the target field.
     */
    private WareHouseDialogFragment mWareHouseDialogFragment;
    /**
     * Source warehouse, set only in onWareHouseEvent; confirm sends its id as source_warehouse.
     */
    private WareHouseBean mWareHouseBean;
    /**
     * Target warehouse; confirm sends its id as target_warehouse.
     */
    private WareHouseBean mWareHouseBean2;
    /**
     * Set by selectWareHouse before the dialog opens and read when the event arrives; any value
     * other than 1 is treated as the target field.
     */
    private int mType; //1 左边 2右边

    @Override
    public int setInflateId() {
        return R.layout.activity_move_add;
    }

    @Override
    public void init() throws Exception {
        setTitle("移库");

        // The search runs once for the unspecified or search action: on the key-down of an Enter
        // key press, or on a soft keyboard action delivered without a key event.
        mEtScan.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (null == keyEvent || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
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
                // The clear button appears as soon as there is text, but deleting the text by hand
                // does not hide it; only clear() does.
                if (null != s && s.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddListAdapter = new CheckAddListAdapter(this, false, true);
        mAddListAdapter.setOnChildClickListener((bean, position, view) -> {
            if (view.getId() == R.id.btn_del) {
                // The row is removed by position and the whole list is redrawn, and the tip stays
                // visible only while rows remain.
                mAddListAdapter.getList().remove(position);
                mAddListAdapter.notifyDataSetChanged();
                if(mAddListAdapter.getItemCount()>0){
                    mTvTip.setVisibility(View.VISIBLE);
                }else{
                    mTvTip.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(mAddListAdapter);

        // The subscription lets onWareHouseEvent receive the warehouse chosen in the dialog.
        EventBusUtil.register(this);
    }

    //仓库选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWareHouseEvent(WareHouseBean warehouse) {
        // The chosen warehouse fills whichever side was tapped last, keeping the bean and its
        // displayed name in step.
        if (mType == 1) {
            mWareHouseBean = warehouse;
            mTvStock.setText(warehouse.getName());
        } else {
            mWareHouseBean2 = warehouse;
            mTvStock2.setText(warehouse.getName());
        }
    }

    private void selectWareHouse(int type) {
        mType = type;
        // Stays empty when that side has no choice yet; the value is passed to the dialog as the
        // current selection.
        String warehouse_no = "";
        if (type == 1) {
            if (mWareHouseBean != null) {
                warehouse_no = mWareHouseBean.getWarehouse_no();
            }
        } else {
            if (mWareHouseBean2 != null) {
                warehouse_no = mWareHouseBean2.getWarehouse_no();
            }
        }
        if (mWareHouseDialogFragment == null) {
            mWareHouseDialogFragment = new WareHouseDialogFragment();
            mWareHouseDialogFragment.setData(warehouse_no);
            mWareHouseDialogFragment.show(getSupportFragmentManager(), "WareHouseDialogFragment");
        } else if (!mWareHouseDialogFragment.isVisible() && !mWareHouseDialogFragment.isAdded()) {
            mWareHouseDialogFragment.setData(warehouse_no);
            mWareHouseDialogFragment.showNow(getSupportFragmentManager(), "WareHouseDialogFragment");
        }
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        // The barcode is copied at request time, so a later search cannot change the vin given to
        // this response.
        final String key = mKey;
        HttpUtils.getInstance().get(StringUtil.contact(Contains.MATERIAL, "?barcode=", key), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                JSONObject json = JSON.parseObject(data.toString());
                if (json.getIntValue("code") == 200 || json.getIntValue("code") == 201) {
                    RealmMaterialBean bean = JSON.parseObject(json.getString("data"), RealmMaterialBean.class);
                    // The scanned barcode is stored as the item's vin, which confirm later sends
                    // as the vin field.
                    bean.setVin(key);
                    // The tip is shown as soon as a lookup succeeds; a rejected code adds nothing
                    // to the list.
                    mTvTip.setVisibility(View.VISIBLE);
                    mAddListAdapter.insertItem(bean);
                }
                // Runs for any response, accepted or rejected.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    private void confirm() {
        String stock = mTvStock.getText().toString();
        // Validation reads the displayed names, which are filled only together with the matching
        // beans in onWareHouseEvent.
        if (TextUtils.isEmpty(stock)) {
            ToastUtils.toast("请选择来源仓库");
            return;
        }
        String stock2 = mTvStock2.getText().toString();
        if (TextUtils.isEmpty(stock2)) {
            ToastUtils.toast("请选择目的仓库");
            return;
        }

        List<RealmMaterialBean> list = mAddListAdapter.getList();
        if (null == list || list.size() == 0) {
            ToastUtils.toast("请录入物料信息");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("note", mTvRemark.getText().toString().trim());
        // The ids come from the beans chosen in the dialog, not from the displayed names.
        params.put("source_warehouse", mWareHouseBean.getId());
        params.put("target_warehouse", mWareHouseBean2.getId());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            RealmMaterialBean bean = list.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comp_class_id", bean.getComp_class_id());
            jsonObject.put("comp_class_name", bean.getComp_class_name());
            jsonObject.put("comp_name", bean.getComp_name());
            jsonObject.put("comp_no", bean.getComp_no());
            // Each list row counts as exactly one unit, so quantity depends only on how many rows
            // there are.
            jsonObject.put("num", 1);
            jsonObject.put("vin", bean.getVin());
            jsonObject.put("color_name", bean.getColor_name());
            jsonArray.add(jsonObject);
        }
        params.put("change_order_goods", jsonArray);
        // The whole body, with the goods array nested inside, is serialized to one JSON string.
        String map = JSON.toJSONString(params);
        Log.e("map==", map);
        // The access token goes in the query string, while the transfer itself goes in the POST
        // body.
        HttpUtils.getInstance().post(StringUtil.contact(Contains.CHANGE_ORDERS, "?access_token=" + AppConfig.getInstance().getAccess_token()), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object data) {
                // Any response that reaches onSuccess is treated as a completed transfer; the code
                // field is not read here.
                DialogUtils.dismiss();
                ToastUtils.toast("移库成功");
                // Posts an empty MoveBean event so that subscribers can react to a finished
                // transfer.
                EventBusUtil.post(new MoveBean());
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
        // Empty input is ignored; otherwise the key is stored, the lookup starts, and hintKbTwo is
        // called.
        if (!TextUtils.isEmpty(key)) {
            mKey = key;
            loadData();
            hintKbTwo();
        }
    }

    private void clear() {
        // Resets only the input and the button; rows already added stay in the list.
        mKey = "";
        mEtScan.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    private void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);

        //当前页面传值
        Bundle b = new Bundle();
        // Extra passed to CaptureActivity under the key "action".
        b.putString("action", "Main"); //自定义
        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.mLeftImg, R.id.btn_clear, R.id.btn_search, R.id.btn_scan, R.id.tv_stock, R.id.tv_stock2, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.tv_stock:
                selectWareHouse(1);
                break;
            case R.id.tv_stock2:
                selectWareHouse(2);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE) {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                return;
            }
            // A result_type of 1 carries the code in result_string, 2 shows a failure toast, and
            // any other value is ignored.
            if (bundle.getInt("result_type") == 1) {//识别成功
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Setting the text also runs the watcher, which shows the clear button;
                        // search then looks up the code just as if it had been typed.
                        mEtScan.setText(result);
                        search();
                    } catch (Exception e) {
                        Log.e("Exception==", e.getMessage());
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {//识别错误
                ToastUtils.toast("解析失败");
            }
        }
    }
}
