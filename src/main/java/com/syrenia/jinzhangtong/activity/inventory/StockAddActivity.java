/*
 * Lets the user create a warehouse or edit an existing one. When an "id" extra is present the
 * record is fetched and its values fill the form; otherwise the form starts empty. The region
 * comes from a three-level province/city/district picker whose data loads from assets on first
 * use. The status comes from a code dialog, and the choice arrives back as a CodeBean on the event
 * bus. On submit every field is checked, the values go out as JSON by POST for a new record or
 * PATCH for an existing one, and an empty WareHouseBean is posted on the event bus before the
 * screen closes.
 */
package com.syrenia.jinzhangtong.activity.inventory;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CodeBean;
import com.syrenia.jinzhangtong.beans.Province;
import com.syrenia.jinzhangtong.beans.WareHouseBean;
import com.syrenia.jinzhangtong.fragment.CodeDialogFragment;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.CityUtil;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.pickerview.builder.OptionsPickerBuilder;
import com.syrenia.jinzhangtong.view.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockAddActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_sort)
    EditText mEtSort;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;

    /**
     * Warehouse id from the "id" extra. Empty or null selects create mode; otherwise the record is
     * loaded and commit sends a PATCH to it.
     */
    private String mId;
    private WareHouseBean mBean;
    /**
     * Names and codes of the chosen province, city and district. They are set by loadView from the
     * fetched record or by the picker callback, and commit sends them as they are, so an edit that
     * never reopens the picker resends the stored values.
     */
    private String province;
    private String city;
    private String area;
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Currently chosen status. Its value is sent as "status" in commit and passed to the code
     * dialog; it is set by onCodeEvent or rebuilt from the fetched record in loadView.
     */
    private CodeBean codeBean;
    private CodeDialogFragment mCodeDialogFragment;

    /**
     * Picker data kept index-aligned: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the counties of that province's
     * city j.
     */
    private ArrayList<Province> options1Items = new ArrayList<>();
    private ArrayList<List<Province>> options2Items = new ArrayList<>();
    private ArrayList<List<List<Province>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;

    @Override
    public int setInflateId() {
        return R.layout.activity_stock_add;
    }

    @Override
    public void init() throws Exception {
        setTitle("仓库新增");
        mId = getIntent().getStringExtra("id");
        EventBusUtil.register(this);
        if (!TextUtils.isEmpty(mId)) {
            loadData();
        }
    }

    /**
     * Receives any CodeBean posted on the event bus, on the main thread, makes it the current
     * status and shows its name in the status field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeBean bean) {
        codeBean = bean;
        mTvStatus.setText(bean.getName());
    }


    /**
     * Creates the code dialog on first use and reuses it afterwards, each time passing the type id
     * and the current status value, or an empty string when none is chosen yet.
     */
    private void selectCode(String type_id) {
        if (mCodeDialogFragment == null) {
            mCodeDialogFragment = new CodeDialogFragment();
            mCodeDialogFragment.setData(type_id, codeBean != null ? codeBean.getValue() : "");
            mCodeDialogFragment.show(getSupportFragmentManager(), "CodeDialogFragment");
        } else {
            // Re-shows the dialog only when it is neither visible nor attached, because showing a
            // fragment that is already added throws; a tap while it is open does nothing.
            if (!mCodeDialogFragment.isVisible() && !mCodeDialogFragment.isAdded()) {
                mCodeDialogFragment.setData(type_id, codeBean != null ? codeBean.getValue() : "");
                mCodeDialogFragment.showNow(getSupportFragmentManager(), "CodeDialogFragment");
            }
        }
    }

    /**
     * Fetches the warehouse from WAREHOUSES, "/" and mId joined by StringUtil.contact. On success
     * it fills the form, and in every outcome it dismisses the loading dialog.
     */
    private void loadData() {
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.WAREHOUSES, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                // Codes 200 and 201 count as success; any other code leaves the form unfilled
                // without a message.
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(obj.getString("data"), WareHouseBean.class);
                    loadView();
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
     * Copies the fetched region names and codes into the fields commit sends, then fills each
     * input. It also rebuilds codeBean from the stored status so commit can send a status without
     * the dialog being opened.
     */
    private void loadView() {
        province = mBean.getProvince_name();
        city = mBean.getCity_name();
        area = mBean.getDistrict_name();
        provinceId = mBean.getProvince_code();
        cityId = mBean.getCity_code();
        areaId = mBean.getDistrict_code();

        mEtCode.setText(mBean.getWarehouse_no());
        mEtName.setText(mBean.getName());
        mTvArea.setText(mBean.getDistrict_name() != null ? mBean.getDistrict_name().trim() : "");
        mEtAddress.setText(mBean.getAddress());
        mEtSort.setText(mBean.getSort());
        mEtRemark.setText(mBean.getNote());
        mTvStatus.setText(mBean.getStatus_name());
        codeBean = new CodeBean();
        codeBean.setName(mBean.getStatus_name());
        codeBean.setValue(mBean.getStatus());
    }

    /**
     * Checks the seven inputs in order and stops at the first empty one with a toast naming it, so
     * the remark is required like the rest. Only then does it build and send the request.
     */
    private void commit() {
        String warehouse_no = mEtCode.getText().toString();
        if (TextUtils.isEmpty(warehouse_no)) {
            ToastUtils.toast("请输入仓库编码");
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请输入仓库名称");
            return;
        }
        // This local area holds the text of the region field and shadows the area field, so
        // district_name is sent as that text. After a picker choice of P, C and D it is "P C D";
        // after loadView it is the trimmed stored district name.
        String area = mTvArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            ToastUtils.toast("请选择地区");
            return;
        }
        String address = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toast("请输入详细地区");
            return;
        }
        String sort = mEtSort.getText().toString();
        if (TextUtils.isEmpty(sort)) {
            ToastUtils.toast("请输入排序");
            return;
        }
        String status = mTvStatus.getText().toString();
        if (TextUtils.isEmpty(status)) {
            ToastUtils.toast("请选择状态");
            return;
        }
        String note = mEtRemark.getText().toString();
        if (TextUtils.isEmpty(note)) {
            ToastUtils.toast("请输入备注");
            return;
        }
        DialogUtils.loadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("warehouse_no", warehouse_no);
        map.put("name", name);
        map.put("city_code", cityId);
        map.put("city_name", city);
        map.put("district_code", areaId);
        map.put("district_name", area);
        map.put("province_code", provinceId);
        map.put("province_name", province);
        map.put("address", address);
        map.put("sort", sort);
        map.put("note", note);
        // The status value comes from codeBean, not from the status text checked above.
        map.put("status", codeBean.getValue());
        String val = JSON.toJSONString(map);
        Log.e("map==", val);
        // No id means a new warehouse, sent by POST to WAREHOUSES; otherwise a PATCH goes to
        // WAREHOUSES/id. Both requests carry the access token as a query parameter.
        if (TextUtils.isEmpty(mId)) {
            HttpUtils.getInstance().post(StringUtil.contact(Contains.WAREHOUSES, "?access_token=" + AppConfig.getInstance().getAccess_token()), val, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    DialogUtils.dismiss();
                    ToastUtils.toast("新增成功");
                    // An empty WareHouseBean serves as a change signal; StockDetailActivity
                    // subscribes to that type and reloads when it arrives.
                    EventBusUtil.post(new WareHouseBean());
                    finish();
                }

                @Override
                public void onFailed(String tag, Exception e) {
                    // On failure only the loading dialog closes, and the form keeps its input.
                    DialogUtils.dismiss();
                }
            });

        } else {
            HttpUtils.getInstance().patch(StringUtil.contact(Contains.WAREHOUSES + "/" + mId, "?access_token=" + AppConfig.getInstance().getAccess_token()), val, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    DialogUtils.dismiss();
                    ToastUtils.toast("编辑成功");
                    EventBusUtil.post(new WareHouseBean());
                    finish();
                }

                @Override
                public void onFailed(String tag, Exception e) {
                    DialogUtils.dismiss();

                }
            });

        }
    }

    /**
     * 显示城市三级联动
     */
    private void showCityPick() {
        // Returns without showing anything while any level of the picker data is empty.
        if (options1Items.size() == 0) return;
        if (options2Items.size() == 0) return;
        if (options3Items.size() == 0) return;

        // The picker is built and bound to the three lists once, and later calls only show it
        // again. This relies on getCityList filling the lists only on the first load.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ? options1Items.get(options1).getAreaName() : "";
                provinceId = options1Items.size() > 0 ? options1Items.get(options1).getAreaId() : "";

                // A province with no cities yields an empty city name and code; likewise a city
                // with no counties yields an empty district name and code.
                city = (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0)
                        ? options2Items.get(options1).get(options2).getAreaName() : "";
                cityId = (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0)
                        ? options2Items.get(options1).get(options2).getAreaId() : "";
                area = (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) ?
                        options3Items.get(options1).get(options2).get(options3).getAreaName() : "";
                areaId = (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) ?
                        options3Items.get(options1).get(options2).get(options3).getAreaId() : "";
                // Shows the three names separated by spaces; with no district the text ends in a
                // space, for example "P C ".
                mTvArea.setText(String.format("%s %s %s", province, city, area));
            })
                    .setTitleText("选择")
                    .setTitleColor(Color.parseColor("#000000"))
                    .setTitleSize(16)
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                    .setSubmitColor(Color.parseColor("#222222"))//确定按钮文字颜色
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setContentTextSize(15)//滚轮文字大小
                    .setItemVisibleCount(7)
                    .setLineSpacingMultiplier(3f)
                    .setTextColorOut(Color.parseColor("#999999"))
                    .setTextColorCenter(Color.parseColor("#000000"))
                    .setTitleBgColor(Color.WHITE)
                    .isCenterLabel(false)
                    .setSubCalSize(14)
                    .build();

            pvOptions.setPicker(options1Items, options2Items, options3Items);

        }
        //点击弹出选项选择器
        pvOptions.show();
    }

    /**
     * Loads region data from assets only while the province list is empty, derives the second and
     * third levels from it, then opens the picker. Later calls open the picker straight away.
     */
    private void getCityList() {
        if (options1Items.size() == 0) {
            CityUtil.getInstance().getCityListFromAssets(bean -> {
                options1Items = bean;
                //获得二级、三级联动数据
                for (Province provinceBean :
                        bean) {
                    // A province without cities still gets an empty entry in both lower lists,
                    // keeping every index aligned with its province.
                    if (provinceBean.getCities() == null) {
                        options2Items.add(new ArrayList<>());
                        options3Items.add(new ArrayList<>());
                    } else {
                        ArrayList<List<Province>> list = new ArrayList<>();
                        options2Items.add(provinceBean.getCities());
                        for (Province c :
                                provinceBean.getCities()) {
                            // Each city contributes its counties list at the same index as the
                            // city.
                            list.add(c.getCounties());
                        }
                        options3Items.add(list);
                    }
                }
                showCityPick();
            });

        } else {
            showCityPick();
        }

    }

    /**
     * Dispatches taps on the back icon, region field, status field and submit button. A region tap
     * calls hintKbTwo before loading the picker data.
     */
    @OnClick({R.id.mLeftImg, R.id.tv_area, R.id.tv_status, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.tv_area:
                hintKbTwo();
                getCityList();
                break;
            case R.id.tv_status:
                selectCode("common_status");
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }
}
