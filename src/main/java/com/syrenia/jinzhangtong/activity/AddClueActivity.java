/*
 * Collects a purchase lead for one product, checks the fields, and posts them as JSON to the order
 * endpoint. The product id comes from the launching intent and is read in init. Region data is
 * loaded once from assets into three parallel lists (provinces, cities per province, counties per
 * city). The picker callback writes province, city and area, which commit later sends. The type
 * dialog reports its choice through updateType, and commit only reads values that these pickers
 * and dialogs have already stored.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.MessageDialog;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.Province;
import com.syrenia.jinzhangtong.fragment.ClueTypeDialogFragment;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.CityUtil;
import com.syrenia.jinzhangtong.utils.ClickUtils;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.ValidatePhoneUtil;
import com.syrenia.jinzhangtong.view.pickerview.builder.OptionsPickerBuilder;
import com.syrenia.jinzhangtong.view.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddClueActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.btn_del)
    TextView mBtnDel;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.cb_yes)
    RadioButton mCbYes;
    @BindView(R.id.cb_no)
    RadioButton mCbNo;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * Type code sent with the order, set only by updateType; the view mTvType holds only the
     * label, and commit tests the label, not this field.
     */
    private String mType;
    /**
     * Read from the "id" extra in init; it is null if the activity was started without that extra.
     */
    private String product_goods_id;
    private ClueTypeDialogFragment mClueTypeDialogFragment;

    /**
     * Index i here matches options2Items.get(i) (its cities) and options3Items.get(i) (their
     * county lists), so all three lists must grow in step.
     */
    private ArrayList<Province> options1Items = new ArrayList<>();
    private ArrayList<List<Province>> options2Items = new ArrayList<>();
    private ArrayList<List<List<Province>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;


    /**
     * Set only in the region picker callback, which is also the only place mTvAddress gets text,
     * so commit's address check means these have been assigned.
     */
    private String province;
    private String city;
    private String area;
    private TimePickerView mPickerView;
    /**
     * Pattern gives zero-padded year-month-day text, shown in mTvDate and sent unchanged as
     * buy_date.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The id goes under the "id" extra, the same key init reads back.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, AddClueActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_add_clue;
    }

    @Override
    public void init() throws Exception {
        setTitle("线索数据");
        product_goods_id = getIntent().getStringExtra("id");
    }


    /**
     * Fields are checked in a fixed order and the first empty or invalid one shows its toast and
     * stops, so the user sees one message per tap.
     */
    private void commit() {
        String type = mTvType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.toast("请选择类型");
            return;
        }

        String buyer_name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(buyer_name)) {
            ToastUtils.toast("请输入姓名");
            return;
        }

        String phone = mTvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入手机号");
            return;
        }

        // The phone is first checked for emptiness, so the validator always gets non-empty text.
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }

        String date = mTvDate.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.toast("请选择意向购车日期");
            return;
        }

        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toast("请选择省市区");
            return;
        }

        String detailArea = mEtArea.getText().toString().trim();
        if (TextUtils.isEmpty(detailArea)) {
            ToastUtils.toast("请输入详细地址");
            return;
        }


        // Remark is optional and is sent as an empty string when left blank.
        String remark = mEtRemark.getText().toString().trim();


        Map<String, Object> map = new HashMap<>();
        map.put("product_goods_id", product_goods_id);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address",detailArea);
        map.put("buyer_name", buyer_name);
        map.put("phone", phone);
        // The code from updateType is sent here, not the label that was checked above.
        map.put("type", mType);
        map.put("note", remark);
        map.put("buy_date", date);
        // When the lead's phone equals the logged-in account's phone, the request is sent only
        // after the user confirms in the dialog; otherwise it is sent at once.
        if (phone.equals(AppConfig.getInstance().getPhone())) {
            MessageDialog.show(this, "提示", "输入的联系方式和当前登录账号的联系方式一致，你确定要亲自购车并上牌吗？", "确定", "取消")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        commit(map);
                        return false;
                    });
        } else {
            commit(map);
        }


    }


    /**
     * The access token is appended as a query parameter to the order URL. The loading dialog is
     * dismissed in both callbacks, so a failed request leaves the form open with its entries kept.
     * Only success shows a toast and closes the activity.
     */
    private void commit(Map<String, Object> map) {
        String url = StringUtil.contact(Contains.JM_ORDER, "?access_token=" + AppConfig.getInstance().getAccess_token());
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().post(url, JSON.toJSONString(map), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("提交成功");
                DialogUtils.dismiss();
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    @OnClick({R.id.mLeftImg, R.id.tv_address, R.id.tv_type, R.id.tv_date, R.id.btn_commit})
    public void onViewClicked(View v) {
        // Drops taps that come right after a previous one, so a quick double tap on commit does
        // not send the order twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.tv_address:
                hintKbTwo();
                getCityList();
                break;

            case R.id.tv_type:
                hintKbTwo();
                selectType();
                break;
            case R.id.tv_date:
                hintKbTwo();
                selectTime();
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }


    /**
     * The picker is built on first use and reused after that, so its range is fixed at that
     * moment: from the current year to ten years later.
     */
    private void selectTime() {
        if (mPickerView == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int nowYear = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            mPickerView = new TimePickerView(AddClueActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, nowYear, nowYear + 10);
            mPickerView.setCancelable(true);
            mPickerView.setOnTimeSelectListener(date -> {
                // between is negative when the picked date is earlier than now. A gap of more than
                // one day (86,400,000 ms) is rejected. For example, -108,000,000 ms (30 hours
                // earlier) shows the toast, while -10,800,000 ms (3 hours earlier) is accepted.
                long between = date.getTime() - new Date().getTime();   //得到两者的毫秒数
                if (between < -86400000) {                           //早于当前时间超过一天则视为小于今日
                    ToastUtils.toast("意向购车日期不能小于今日");
                } else {
                    mTvDate.setText(simpleDateFormat.format(date));
                }
            });
        }
        mPickerView.show();
    }

    /**
     * Returns without showing anything while any of the three lists is empty, for example if
     * loading from assets yielded no provinces.
     */
    private void showCityPick() {
        if (options1Items.size() == 0) {
            return;
        }

        if (options2Items.size() == 0) {
            return;
        }

        if (options3Items.size() == 0) {
            return;
        }

        // The picker is built and given the lists only once; later calls just show it again.
        if (pvOptions == null) {
            // 条件选择器初始化
            pvOptions = new OptionsPickerBuilder(AddClueActivity.this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ? options1Items.get(options1).getAreaName() : "";
                // Falls back to an empty string when the chosen province has no cities, which is
                // the case for the placeholder lists added in getCityList.
                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2).getAreaName() : "";
                area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3).getAreaName() : "";
                // Parts are joined with single spaces, so a province without cities shows trailing
                // spaces; commit only checks that the trimmed text is not empty.
                mTvAddress.setText(province + " " + city + " " + area);
            })
                    .setTitleText("选择")
                    .setTitleColor(Color.parseColor("#000000"))
                    .setTitleSize(16)
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setCancelColor(Color.parseColor("#666666"))
                    .setSubmitColor(Color.parseColor("#222222"))
                    .setOutSideCancelable(true)
                    .setContentTextSize(15)
                    .setItemVisibleCount(7)//显示条目
                    .setLineSpacingMultiplier(3.0f)//间距
                    .setTextColorOut(Color.parseColor("#999999"))
                    .setTextColorCenter(Color.parseColor("#000000"))
                    .setTitleBgColor(Color.WHITE)
                    .isCenterLabel(false)
                    .setSubCalSize(14)
                    .build();
            // 条件选择器添加数据
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        // 弹出城市选择器
        pvOptions.show();
    }


    /**
     * Loads the region data only while options1Items is empty. The callback fills the lists and
     * then opens the picker, and later taps skip loading and open it directly.
     */
    private void getCityList() {
        if (options1Items.size() == 0) {
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
                @Override
                public void callback(ArrayList<Province> bean) {
                    options1Items = bean;
                    // Each province adds exactly one entry to options2Items and one to
                    // options3Items, even when it has no cities, so index i stays aligned across
                    // the three lists.
                    for (Province provinceItem : bean) {
                        //添加城市
                        if (provinceItem.getCities() == null) {
                            //防止省市没有数据时数据不同步
                            options2Items.add(new ArrayList<>());
                            options3Items.add(new ArrayList<>());
                        } else {
                            ArrayList<List<Province>> provinceAreaList = new ArrayList<>();

                            options2Items.add(provinceItem.getCities());
                            //添加城市对应的区县数据
                            for (Province cityItem : provinceItem.getCities()) {
                                // One county list per city, in city order, so
                                // options3Items.get(p).get(c) belongs to
                                // options2Items.get(p).get(c).
                                provinceAreaList.add(cityItem.getCounties());
                            }
                            options3Items.add(provinceAreaList);
                        }
                    }
                    showCityPick();
                }
            });
        } else {
            showCityPick();
        }
    }

    /**
     * On first use this creates the dialog and shows it with the current type code. After that it
     * dismisses the existing instance and, once it is no longer added, shows it again with the
     * latest code.
     */
    private void selectType() {
        if (mClueTypeDialogFragment == null) {
            mClueTypeDialogFragment = new ClueTypeDialogFragment();
            mClueTypeDialogFragment.setData(mType);
            mClueTypeDialogFragment.show(getSupportFragmentManager(), "ClueTypeDialogFragment");
        } else {
            mClueTypeDialogFragment.dismiss();
            if (!mClueTypeDialogFragment.isVisible()
                    && !mClueTypeDialogFragment.isAdded()) {
                mClueTypeDialogFragment.setData(mType);
                mClueTypeDialogFragment.showNow(getSupportFragmentManager(), "ClueTypeDialogFragment");
            }
        }
    }

    /**
     * Stores the code that commit sends and shows the label that commit checks for emptiness.
     */
    public void updateType(String type, String text) {
        mType = type;
        mTvType.setText(text);
    }
}
