/*
 * Form for creating or editing a delivery address made of a recipient name, a phone number, a
 * province/city/county region and a street detail. If a sticky AddressBean event arrives after
 * init registers the screen, the fields are filled from it and saving goes through editAddress.
 * Otherwise saving goes through addAddress. The region comes from a three-level picker that is fed
 * by three parallel lists loaded once through CityUtil, and the confirmed choice is kept in
 * province, city and area. After either request succeeds, a sticky AddressEvent is posted and the
 * screen closes.
 */
package com.syrenia.jinzhangtong.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.AddressBean;
import com.syrenia.jinzhangtong.beans.AddressEvent;
import com.syrenia.jinzhangtong.beans.Province;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.CityUtil;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.ValidatePhoneUtil;
import com.syrenia.jinzhangtong.view.pickerview.builder.OptionsPickerBuilder;
import com.syrenia.jinzhangtong.view.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unchecked", "rawtypes", })
public class AddressActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    EditText mEtAddress;
    // Set only by onAddressEvent; null means a new address is being created, and onViewClicked
    // uses this to pick editAddress or addAddress.
    private AddressBean mAddressBean;

    private OptionsPickerView pvOptions;//城市选择器

    // The three lists are indexed in step: options2Items.get(i) holds the cities of province i,
    // and options3Items.get(i).get(j) holds the counties of city j in that province.
    private ArrayList<Province> options1Items = new ArrayList<>();//省
    private ArrayList<List<Province>> options2Items = new ArrayList<>();//市
    private ArrayList<List<List<Province>>> options3Items = new ArrayList<>();//区县

    // Stays null until the picker is confirmed. addAddress treats a null or empty province as no
    // region chosen, and editAddress then keeps the bean's stored area.
    private String province;
    private String city;
    private String area;

    @Override
    public int setInflateId() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        setTitle("地址");
        setTitleRight("保存",Color.parseColor("#ffffff"),-1);
        // Registration lets a sticky AddressBean posted before this screen opened still reach
        // onAddressEvent.
        EventBusUtil.register(this);
    }

    //接收传递过来的数据：
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean event) {
        mAddressBean = event;
        loadView();
    }

    private void loadView(){
        mEtName.setText(mAddressBean.getAccept_name());
        mEtPhone.setText(mAddressBean.getMobile());
        mTvArea.setText(mAddressBean.getArea());
        mEtAddress.setText(mAddressBean.getAddress());
        // Moves each cursor to the end of its prefilled text, so typing appends rather than
        // inserts at the start.
        mEtName.setSelection(mAddressBean.getAccept_name().length());
        mEtPhone.setSelection(mAddressBean.getMobile().length());
        mEtAddress.setSelection(mAddressBean.getAddress().length());
    }


    @OnClick({R.id.mLeftImg, R.id.mRight,R.id.tv_area,R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight:
                // A bean received from the event means an existing address is being changed.
                if(mAddressBean != null){
                    editAddress();
                }else {
                    addAddress();
                }
                break;
            case R.id.tv_area:
                hintKbTwo();
                getCityList();
                break;
            case R.id.root:
                hintKbTwo();
                break;
        }
    }

    // Checks run in order and stop at the first failure with a toast. Example: a name of only
    // spaces trims to "" and is rejected before the phone is checked. Unlike an edit, a new
    // address requires a picked region.
    private void addAddress(){
        String name = mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.toast("请输入收货人姓名");
            return;
        }
        String mobile = mEtPhone.getText().toString().trim();
        if(!ValidatePhoneUtil.validateMobileNumber(mobile)){
            ToastUtils.toast("请填写正确的手机号");
            return;
        }
        if(TextUtils.isEmpty(province)){
            ToastUtils.toast("请选择省市区");
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        if(TextUtils.isEmpty(address)){
            ToastUtils.toast("请输入详细地址");
            return;
        }
        DialogUtils.loadingDialog(this);
        String url = StringUtil.contact(Contains.ADDRESS_LIST,
                "?access_token=" + AppConfig.getInstance().getAccess_token());
        Map<String,String> map = new HashMap<>();
        map.put("accept_name",name);
        map.put("mobile",mobile);
        // The region is sent as the three names joined by commas. A province picked with no cities
        // gives city and area as "", so the value ends in ",,".
        map.put("area",StringUtil.contact(province,",",city,",",area));
        map.put("address",address);
        HttpUtils.getInstance().post(url, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag,Object object) {
                DialogUtils.dismiss();
                ToastUtils.toast("添加收货地址成功");
                // Posting sticky means a subscriber that registers after this screen finishes
                // still receives the event.
                EventBusUtil.postSticky(new AddressEvent());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    // Uses the same checks as addAddress except the region, because an edited address already has
    // one. The request is a JSON PATCH to the address's own id rather than a form POST to the
    // list.
    private void editAddress(){
        String name = mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.toast("请输入收货人姓名");
            return;
        }
        String mobile = mEtPhone.getText().toString().trim();
        if(!ValidatePhoneUtil.validateMobileNumber(mobile)){
            ToastUtils.toast("请填写正确的手机号");
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        if(TextUtils.isEmpty(address)){
            ToastUtils.toast("请输入详细地址");
            return;
        }
        DialogUtils.loadingDialog(this);
        String url = StringUtil.contact(Contains.ADDRESS_LIST,"/", mAddressBean.getId(),
                "?access_token=" + AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accept_name",name);
        jsonObject.put("mobile",mobile);
        // Keeps the stored area string unchanged when no new region was picked during this visit.
        jsonObject.put("area",TextUtils.isEmpty(province) ? mAddressBean.getArea() : StringUtil.contact(province,",",city,",",area));
        jsonObject.put("address",address);
        HttpUtils.getInstance().patch(url, jsonObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                DialogUtils.dismiss();
                ToastUtils.toast("修改收货地址成功");
                EventBusUtil.postSticky(new AddressEvent());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    // Returns silently while any of the three lists is still empty. The picker is built and given
    // its data only on the first call, and later calls just show the same instance.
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

        if (pvOptions == null) {
            // Receives the selected index at each level. A level whose list is empty yields ""
            // instead of indexing into it, which covers provinces that had no cities when loaded.
            pvOptions = new OptionsPickerBuilder(AddressActivity.this, (options1, option2, options3, v) -> {
                province = options1Items.size() > 0 ? options1Items.get(options1).getAreaName() : "";
                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2).getAreaName() : "";
                area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3).getAreaName() : "";
                // The label separates the names with spaces, while the saved value joins them with
                // commas.
                mTvArea.setText(province + " " + city + " " + area);
            }).setTitleText("选择").setTitleColor(Color.parseColor("#000000")).setTitleSize(16)
                    .setCancelText("取消").setSubmitText("确认")
                    .setCancelColor(Color.parseColor("#666666")).setSubmitColor(Color.parseColor("#222222"))
                    .setOutSideCancelable(true).setContentTextSize(15).setItemVisibleCount(7)
                    .setLineSpacingMultiplier(3f).setTextColorOut(Color.parseColor("#999999"))
                    .setTextColorCenter(Color.parseColor("#000000")).setTitleBgColor(0xffffffff).isCenterLabel(false)
                    .setSubCalSize(14)
                    .build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        pvOptions.show();
    }

    // Loads the region data only once. Later taps reuse the filled lists and go straight to the
    // picker.
    private void getCityList() {
        //选项1
        if (options1Items.size() == 0) {
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
                @Override
                public void callback(ArrayList<Province> bean) {
                    // Replaces the province list with the loaded one. Entries are then appended to
                    // the city and county lists in the same order, so the index of each province
                    // lines up across all three.
                    AddressActivity.this.options1Items = bean;
                    for (Province provinceItem : bean) {//遍历省份
                        if (provinceItem.getCities() == null) {//该省份的所有城市列表
                            // Empty placeholders keep the index alignment for a province whose
                            // city list is null.
                            options2Items.add(new ArrayList<>());
                            options3Items.add(new ArrayList<>());
                        } else {
                            ArrayList<List<Province>> countyList = new ArrayList<>();
                            options2Items.add(provinceItem.getCities());
                            for (Province cityItem : provinceItem.getCities()) {//遍历该省份的所有城市
                                countyList.add(cityItem.getCounties());//该城市对应地区所有数据
                            }
                            /*添加城市对应地区的数据*/
                            options3Items.add(countyList);
                        }
                    }
                    // The picker is shown only after the lists are filled, so a first tap opens it
                    // as soon as loading finishes.
                    showCityPick();
                }
            });
        } else {
            showCityPick();
        }
    }

}
