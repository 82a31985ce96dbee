/*
 * Runs the screen for creating or editing a payment certificate (a payment voucher record). The
 * payer's payment method and the receiving account arrive as EventBus PayManageBean events. In
 * edit mode, the existing record arrives as a sticky PayBean. The date, bill type and factory are
 * picked on this screen. Each voucher image is uploaded as soon as it is chosen, and only the
 * returned ids are kept. On submit, the form is validated and built into a map, the user confirms,
 * and the map is sent by POST when there is no "id" extra or by PATCH when there is one. On
 * success an EditCertificate event is posted and the screen closes.
 */
package com.syrenia.jinzhangtong.activity.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.PayPhotoAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.EditCertificate;
import com.syrenia.jinzhangtong.beans.ImgBean;
import com.syrenia.jinzhangtong.beans.PayBean;
import com.syrenia.jinzhangtong.beans.PayDelEvent;
import com.syrenia.jinzhangtong.beans.PayManageBean;
import com.syrenia.jinzhangtong.fragment.BillTypeDialogFragment;
import com.syrenia.jinzhangtong.fragment.FactoryDialogFragment;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UriTofilePath;
import com.syrenia.jinzhangtong.view.MyGridView;
import com.tencent.mm.opensdk.utils.Log;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPayCertificateActivity extends BaseActivity {

    /**
     * Same value as the literal 100 passed to PhotoUtils.takePicture and matched by the camera
     * case in onActivityResult.
     */
    private static final int PHOTO_REQUEST = 100;

    @BindView(R.id.tv_account_sk)
    TextView mTvAccountSk;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.gridview)
    MyGridView mGridview;

    @BindView(R.id.tv_payway)
    TextView mTvPayway;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_account_sf)
    TextView mTvAccountSf;
    @BindView(R.id.tv_sf)
    TextView mTvSf;
    @BindView(R.id.ll_sf)
    LinearLayout mLlSf;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.ll_payway)
    LinearLayout mLlPayway;
    @BindView(R.id.tv_name_sk)
    TextView mTvNameSk;
    @BindView(R.id.tv_factory)
    TextView mTvFactory;
    /**
     * URI handed to the camera app. It is a file URI below API 24 and a FileProvider content URI
     * from API 24 on, and both point at fileUri.
     */
    private Uri imageUri;

    /**
     * Backing list of the photo grid. Its last entry is the ImgBean(1) placeholder (type 1) that
     * shows the add cell, and commit strips it before counting images.
     */
    private List<ImgBean> mImgBeanList = new ArrayList<>();
    private PayPhotoAdapter mPayPhotoAdapter;
    /**
     * Produces the pay_time string shown in mTvTime and sent to the server, with the month and day
     * padded to two digits.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The path is fixed once, when the activity is constructed, from the current time in
     * milliseconds. The camera writes to it, and the camera branch of onActivityResult uploads
     * from it.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    private LoadingDialog loadingDialogClock;
    /**
     * 0 means no payment method is chosen, and commit refuses to submit in that case. 1 means bank
     * card and selects the bank fields. Any other value selects the second account block.
     */
    private int mType = 0;
    /**
     * The most recent PayManageBean event. onPayDelEvent compares its id with deleted records and
     * resets the payer fields when they match.
     */
    private PayManageBean mPayManageBean;
    private BillTypeDialogFragment billTypeDialogFragment;
    /**
     * Chosen bill type code. It is empty until one is picked, and it is cleared whenever the
     * receiving account changes. commit requires it.
     */
    private String bill_type_code;
    /**
     * The "id" intent extra. Empty means create mode; otherwise it is the id of the record being
     * edited.
     */
    private String mId;
    /**
     * Chosen factory code, filled by updateFactory or by the edited record. commit requires it.
     */
    private String pk_factory;

    @Override
    public int setInflateId() {
        return R.layout.activity_add_paycertificate;
    }

    @Override
    public void init() throws Exception {
        // mId decides the title, whether onDataEvent accepts the sticky PayBean, and whether
        // confirmDialog calls commit(map) or edit(map).
        mId = getIntent().getStringExtra("id");
        setTitle(TextUtils.isEmpty(mId) ? "新增打款凭证" : "编辑打款凭证");
        // Seeds the grid with only the placeholder, so a new certificate starts with just the add
        // cell. The adapter's add callback opens selectPicAll.
        mImgBeanList.add(new ImgBean(1));
        mPayPhotoAdapter = new PayPhotoAdapter(mImgBeanList, this);
        mPayPhotoAdapter.setOnAddClickListener(new PayPhotoAdapter.OnAddClickListener() {
            @Override
            public void onAdd() {
                selectPicAll();
            }
        });
        mGridview.setAdapter(mPayPhotoAdapter);


        // Registration comes after the adapter exists because a pending sticky PayBean can be
        // delivered during this call. That delivery runs loadView, which calls
        // mPayPhotoAdapter.setList.
        EventBusUtil.register(this);
    }

    /**
     * A bean with neither a receive name nor a receive account is taken as the payer's payment
     * method; any other bean is taken as the receiving account. Both branches store the bean in
     * mPayManageBean; selectBillType reads the receive account shown on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelPayWay(PayManageBean bean) {
        mPayManageBean = bean;
        if (TextUtils.isEmpty(bean.getReceive_name()) && TextUtils.isEmpty(bean.getReceive_account())) {
            // mType follows the bean so that commit validates and sends the same block that is
            // made visible below.
            mType = mPayManageBean.getType();
            mLlPayway.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bean.getType_name())) {
                mTvPayway.setText(bean.getType_name());
            }

            // Type 1 fills the bank block. Every other type fills the second block, whose label is
            // the type name plus an account suffix.
            if (bean.getType() == 1) {
                mLlBank.setVisibility(View.VISIBLE);
                mLlSf.setVisibility(View.GONE);
                mTvBank.setText(bean.getBank_name());
                mTvName.setText(bean.getAccount_name());
                mTvAccount.setText(bean.getAccount());
            } else {
                mLlSf.setVisibility(View.VISIBLE);
                mLlBank.setVisibility(View.GONE);
                mTvSf.setText(bean.getType_name() + "账号");
                mTvAccountSf.setText(bean.getAccount());
                mTvRealName.setText(bean.getAccount_name());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getReceive_name())) {
                mTvNameSk.setText(bean.getReceive_name());
            }
            if (!TextUtils.isEmpty(bean.getReceive_account())) {
                mTvAccountSk.setText(bean.getReceive_account());
            }
            // A new receiving account clears the bill type code and its label. selectBillType
            // passes the receiving account to the dialog, so the user must pick a bill type again
            // before commit accepts the form.
            updateBillType("", "");
        }


    }


    /**
     * Sticky delivery lets a PayBean posted before this activity registered still reach it. In
     * create mode the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(PayBean bean) {
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // Copying the codes here means commit's factory and bill-type checks pass without the user
        // picking them again.
        mEditBean = bean;
        bill_type_code = bean.getBill_type_code();
        pk_factory = bean.getPk_factory();
        loadView();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayDelEvent(PayDelEvent bean) {
        // Only a deletion of the currently selected payment method matters. The reset puts mType
        // back to 0, so commit asks for a payment method again. The receiving-account fields are
        // not touched.
        if (mPayManageBean != null && bean.getId().equals(mPayManageBean.getId())) {
            mPayManageBean = null;
            mType = 0;
            mLlBank.setVisibility(View.VISIBLE);
            mLlSf.setVisibility(View.GONE);
            mTvPayway.setText("");
            mTvBank.setText("");
            mTvName.setText("");
            mTvAccount.setText("");
            mTvAccountSf.setText("");
            mTvRealName.setText("");
        }
    }

    /**
     * Set only through onDataEvent in edit mode. edit reads its id to build the PATCH URL.
     */
    private PayBean mEditBean;

    private void loadView() {
        // Rebuilds the grid from the record. Each attachment becomes ImgBean(thumb url, id), and
        // then the placeholder is appended. For example, two attachments give three items, with
        // the add cell at index 2.
        mImgBeanList.clear();
        if (mEditBean != null) {
            if (mEditBean.getAttachments() != null) {
                for (int i = 0; i < mEditBean.getAttachments().size(); i++) {
                    mImgBeanList.add(new ImgBean(mEditBean.getAttachments().get(i).getThumb_url(), mEditBean.getAttachments().get(i).getId()));
                }
            }

        }
        mImgBeanList.add(new ImgBean(1));
        mPayPhotoAdapter.setList(mImgBeanList);

        mTvTime.setText(mEditBean.getPay_time());
        mEtMoney.setText(mEditBean.getPay_money());

        //付款方式
        mLlPayway.setVisibility(View.VISIBLE);
        mTvPayway.setText(mEditBean.getType_name());
        // Same split as onSelPayWay: type 1 shows the bank rows, and any other type shows the
        // second account block.
        if (mEditBean.getType() == 1) {
            mLlBank.setVisibility(View.VISIBLE);
            mLlSf.setVisibility(View.GONE);
            mTvBank.setText(mEditBean.getBank_name());
            mTvName.setText(mEditBean.getAccount_name());
            mTvAccount.setText(mEditBean.getAccount());
        } else {

            mLlSf.setVisibility(View.VISIBLE);
            mLlBank.setVisibility(View.GONE);
            mTvSf.setText(mEditBean.getType_name() + "账号");
            mTvAccountSf.setText(mEditBean.getAccount());
            mTvRealName.setText(mEditBean.getAccount_name());

        }

        //收款户名 收款账号
        if (!TextUtils.isEmpty(mEditBean.getReceive_name())) {
            mTvNameSk.setText(mEditBean.getReceive_name());
        }
        if (!TextUtils.isEmpty(mEditBean.getReceive_account())) {
            mTvAccountSk.setText(mEditBean.getReceive_account());
        }

//        订单类型
        if (!TextUtils.isEmpty(mEditBean.getBill_type_name())) {
            mTvBill.setText(mEditBean.getBill_type_name());
        }

        //基地
        if (!TextUtils.isEmpty(mEditBean.getFactory_name())) {
            mTvFactory.setText(mEditBean.getFactory_name());
        }


        // Restoring mType keeps commit's branch in line with the block loadView just made visible.
        mType = mEditBean.getType();

    }


    //选择时间
    private TimePickerView mPickerView;

    private void selectTime() {

        // The picker is built on first use and then reused, so its year range is fixed at that
        // moment. If the current year is Y, the range is Y-10 to Y.
        if (mPickerView == null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Log.d("==", day + "");
            mPickerView = new TimePickerView(AddPayCertificateActivity.this,
                    TimePickerView.Type.YEAR_MONTH_DAY,
                    year - 10,
                    year);

            mPickerView.setCancelable(true);

            mPickerView.setOnTimeSelectListener(date -> {

                // The range includes the rest of the current year, so a later date can be chosen.
                // Such a date only shows a message and leaves mTvTime unchanged; a date at or
                // before now is written in yyyy-MM-dd form.
                if (date.getTime() <= new Date().getTime()) {
                    //付款日期
                    mTvTime.setText(simpleDateFormat.format(date));
                } else {
                    ToastUtils.toast("选择付款日期不能大于今日~");
                }

            });
        }

        mPickerView.show();

    }

    /**
     * 选择照片
     */
    public void selectPicAll() {
        //是否有操作照片和SD卡的权限
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read permission is checked before write permission. Each missing one triggers a request
        // (code 113 or 112) and an early return, so the menu only appears on a later call once
        // both are granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //先请求授权  request---->Result
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
            return;
        }
        permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //先请求授权  request---->Result
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            return;
        }

        // Index 0 opens the camera, and any other index opens the system picker.
        BottomMenu.show(AddPayCertificateActivity.this, new String[]{"拍照", "相册"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:///拍照
                        takePhoto();
                        break;
                    default://相册
                        onenFileChooseImpleForAndroid();
                        break;
                }
            }
        });

    }

    private void takePhoto() {

        imageUri = Uri.fromFile(fileUri);
        //兼容android7.0 使用共享文件的形式
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, passing a file URI to another app is rejected, so a FileProvider
            // content URI is used. Its authority, the package name plus ".fileprovider", must
            // match the provider declared in the manifest.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        // Request code 100 is matched by the camera case in onActivityResult. That case uploads
        // from fileUri, not from the returned intent.
        PhotoUtils.takePicture(AddPayCertificateActivity.this, imageUri, 100);
    }


    /**
     * Request code of the gallery picker, matched in onActivityResult.
     */
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    private void onenFileChooseImpleForAndroid() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    //上传图片
    private void uploadImg(String url) {

        // A null path, for example when a URI could not be resolved to a file, stops the upload
        // before any dialog is shown.
        if (url == null) {
            return;
        }
        // The compressed file's path, not the original, is what gets uploaded.
        String imgPath = PhotoUtils.compressImage(url);

        List<Map<String, Uri>> mList = new ArrayList<>();
        // One map per file, with the file path as the key and an empty value. The raw Map type
        // lets the String value sit in a list declared to hold Uri values.
        Map map = new HashMap<>();
        map.put(imgPath, "");
        mList.add(map);
        loadingDialogClock = new LoadingDialog(this);
        loadingDialogClock.setLoadingText("图片上传中...").show();
        // The access token is sent as a query parameter. The loading dialog opened above is closed
        // in both callbacks.
        HttpUtils.getInstance().post(Contains.UPLOAD_FILE + "?access_token=" + AppConfig.getInstance().getAccess_token(), null, mList, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (loadingDialogClock != null) {
                    loadingDialogClock.close();
                }
                if (o != null) {
                    // The response is parsed as a JSON array. Only the first element's url and id
                    // are used, and the id is what commit later sends in attachments. An empty
                    // array adds nothing.
                    List<Map> picList = (List) JSONObject.parse(o.toString());
                    if (picList.size() > 0) {
                        String url = String.valueOf(picList.get(0).get("url"));
                        String id = String.valueOf(picList.get(0).get("id"));
                        if (mPayPhotoAdapter != null) {
                            mPayPhotoAdapter.insertItem(new ImgBean(url, id));
                        }
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialogClock != null) {
                    loadingDialogClock.close();
                }

            }
        });
    }

    private void onActivityResultAboveL(int requestCode, Uri uri) {

        if (uri != null) {
            // Turns the picker's content URI into a file path so that uploadImg can compress and
            // upload it.
            String url = UriTofilePath.getFilePathByUri(this, uri);
            uploadImg(url);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // uri is null when the user cancels or no intent comes back. The gallery case depends on
        // this value.
        Uri uri = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (uri != null)
                    onActivityResultAboveL(requestCode, uri);
                break;
            // Camera results usually carry no data URI, so only resultCode is checked, and the
            // fixed fileUri path is uploaded.
            case 100:
                L.e("==" + fileUri.getPath());
                if (resultCode == Activity.RESULT_OK)
                    uploadImg(fileUri.getPath());
                break;
        }
    }

    /**
     * Scratch copy reused by each commit, so that stripping the placeholder does not change the
     * adapter's list.
     */
    private List<ImgBean> mImgList = new ArrayList<>();

    private void commit() {
        // Checks run in a fixed order: receiving name, receiving account, factory, bill type,
        // images, amount, date, payment method, then the method's own fields. The first failure
        // shows a message and returns, and nothing is sent.
        String name = mTvNameSk.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请选择收款户名");
            return;
        }

        String account = mTvAccountSk.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.toast("请选择收款账号");
            return;
        }

        if (TextUtils.isEmpty(pk_factory)) {
            ToastUtils.toast("请选择基地");
            return;
        }

        if (TextUtils.isEmpty(bill_type_code)) {
            ToastUtils.toast("请选择订单类型");
            return;
        }

        mImgList.clear();
        mImgList.addAll(mPayPhotoAdapter.getList());
        // Removes the trailing add cell before counting. For example, [image, image, add] leaves
        // two images, whose ids are sent.
        if (mImgList.get(mImgList.size() - 1).getType() == 1) {
            mImgList.remove(mImgList.size() - 1);
        }
        if (mImgList.size() == 0) {
            ToastUtils.toast("请上传凭证");
            return;
        }

        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.toast("请输入金额");
            return;
        }
        String time = mTvTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.toast("请选择付款日期");
            return;
        }


        // mType stays 0 until a payment method event or an edited record sets it.
        if (mType == 0) {
            ToastUtils.toast("请选择付款方式");
            return;
        }

        Map<String, Object> map = new HashMap<>();

        // Bank cards need bank name, account holder and account. The other branch sends only
        // account and account_name, so bank_name is absent from the map.
        if (mType == 1) {
            String bank_name = mTvBank.getText().toString().trim();
            if (TextUtils.isEmpty(bank_name)) {
                ToastUtils.toast("请输入付款银行");
                return;
            }

            String account_name = mTvName.getText().toString().trim();
            if (TextUtils.isEmpty(account_name)) {
                ToastUtils.toast("请输入付款户名");
                return;
            }

            String account_ = mTvAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account_)) {
                ToastUtils.toast("请输入付款账户");
                return;
            }
            map.put("type", String.valueOf(mType));
            map.put("account", account_);
            map.put("bank_name", bank_name);
            map.put("account_name", account_name);
        } else {

            String account_sf = mTvAccountSf.getText().toString().trim();
            if (TextUtils.isEmpty(account_sf)) {
                ToastUtils.toast("请输入付款账号");
                return;
            }
            String real_name = mTvRealName.getText().toString().trim();
            if (TextUtils.isEmpty(real_name)) {
                ToastUtils.toast("请输入真实姓名");
                return;
            }

            map.put("type", String.valueOf(mType));
            map.put("account", account_sf);
            map.put("account_name", real_name);

        }


        map.put("receive_name", name);
        map.put("receive_account", account);

        // Only each image's server id is sent, as an array of {"id": ...} objects.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mImgList.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("id", mImgList.get(i).getId());
            jsonArray.add(object);
        }
        map.put("pay_money", money);
        map.put("pay_time", time);
        map.put("attachments", jsonArray);
        map.put("bill_type_code", bill_type_code);
        map.put("pk_factory", pk_factory);

        // Nothing reaches the server until the user confirms in the dialog.
        confirmDialog(map);

    }

    private void confirmDialog(Map<String, Object> map) {
        // The bill type label is shown in the prompt so the user can check it before the request
        // goes out.
        String bill_type = mTvBill.getText().toString().trim();

        MessageDialog.show(this, "提示",
                StringUtil.contact("当前订单类型：", bill_type, "，确定提交吗？"), "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) ->
                {
                    // The same map goes to either request. An empty mId means the record is new.
                    if (TextUtils.isEmpty(mId)) {
                        commit(map);
                    } else {
                        edit(map);
                    }
                    return false;
                });

    }


    //修改凭证
    private void edit(Map<String, Object> map) {
        DialogUtils.loadingDialog(this);

        // The record id from mEditBean is appended to the list endpoint, followed by the access
        // token.
        String url = StringUtil.contact(Contains.CERTIFICATE_LIST, "/", mEditBean.getId(),
                "?access_token=", AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        // Keys are copied one by one into the JSON body. A key missing from the map, such as
        // bank_name for a non-bank method, is put with a null value.
        jsonObject.put("pay_money", map.get("pay_money"));
        jsonObject.put("pay_time", map.get("pay_time"));
        jsonObject.put("attachments", map.get("attachments"));
        jsonObject.put("type", map.get("type"));
        jsonObject.put("account", map.get("account"));
        jsonObject.put("bank_name", map.get("bank_name"));
        jsonObject.put("account_name", map.get("account_name"));
        jsonObject.put("receive_name", map.get("receive_name"));
        jsonObject.put("receive_account", map.get("receive_account"));
        jsonObject.put("bill_type_code", map.get("bill_type_code"));
        jsonObject.put("pk_factory", map.get("pk_factory"));

        HttpUtils.getInstance().patch(url, jsonObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("提交成功");
                DialogUtils.dismiss();
                // EditCertificate is posted before finish so that other subscribers can react to
                // the saved record.
                EventBusUtil.post(new EditCertificate());
                finish();

            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure only the loading dialog closes, and the form stays filled for another
                // attempt.
                DialogUtils.dismiss();
            }
        });
    }


    //    新增提交凭证
    private void commit(Map<String, Object> map) {
        // Create request: the whole validated map is serialized by fastjson and posted to the list
        // endpoint.
        String url = StringUtil.contact(Contains.CERTIFICATE_LIST, "?access_token=" + AppConfig.getInstance().getAccess_token());
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().post(url, JSON.toJSONString(map), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                ToastUtils.toast("提交成功");
                DialogUtils.dismiss();
                EventBusUtil.post(new EditCertificate());
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }


    private void selectPayWay() {
        BottomMenu.show(AddPayCertificateActivity.this, new String[]{"银行卡", "支付宝", "微信"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                mType = index + 1;

                if (index == 0) {
                    mLlSf.setVisibility(View.GONE);
                    mLlBank.setVisibility(View.VISIBLE);
                } else {
                    mTvSf.setText(text + "账号");
                    mLlBank.setVisibility(View.GONE);
                    mLlSf.setVisibility(View.VISIBLE);

                }

                mTvPayway.setText(text);
            }
        });
    }


    private void selectBillType() {
        // The receiving account must be chosen first because it is passed to the bill type dialog
        // together with the current code.
        String receiveAccount = mTvAccountSk.getText().toString().trim();
        if (TextUtils.isEmpty(receiveAccount)) {
            ToastUtils.toast("请先选择收款账号");
            return;
        }
        // The fragment is created once. It is shown again only when it is neither visible nor
        // already added, which avoids adding the same fragment twice. The first show commits
        // asynchronously, and showNow commits immediately.
        if (billTypeDialogFragment == null) {
            billTypeDialogFragment = new BillTypeDialogFragment();
            billTypeDialogFragment.setData(bill_type_code, receiveAccount);
            billTypeDialogFragment.show(getSupportFragmentManager(), "BillTypeDialogFragment");
        } else if (!billTypeDialogFragment.isVisible() && !billTypeDialogFragment.isAdded()) {
            billTypeDialogFragment.setData(bill_type_code, receiveAccount);
            billTypeDialogFragment.showNow(getSupportFragmentManager(), "BillTypeDialogFragment");
        }
    }


    private FactoryDialogFragment mFactoryDialogFragment;

    /**
     * Same reuse rule as selectBillType, but with no precondition. The dialog receives the current
     * factory code.
     */
    private void selectFactory() {
        if (mFactoryDialogFragment == null) {
            mFactoryDialogFragment = new FactoryDialogFragment();
            mFactoryDialogFragment.setData(pk_factory);
            mFactoryDialogFragment.show(getSupportFragmentManager(), "FactoryDialogFragment");
        } else if (!mFactoryDialogFragment.isVisible() && !mFactoryDialogFragment.isAdded()) {
            mFactoryDialogFragment.setData(pk_factory);
            mFactoryDialogFragment.showNow(getSupportFragmentManager(), "FactoryDialogFragment");
        }
    }

    /**
     * Stores the code that commit validates and sends, and the label shown in mTvBill. onSelPayWay
     * passes two empty strings to clear both.
     */
    public void updateBillType(String code, String name) {
        bill_type_code = code;
        mTvBill.setText(name);
    }

    /**
     * Stores the factory code checked by commit and sent as pk_factory, and the label shown in
     * mTvFactory.
     */
    public void updateFactory(String code, String name) {
        pk_factory = code;
        mTvFactory.setText(name);
    }

    @OnClick({R.id.tv_sel_s, R.id.tv_sel, R.id.tv_account_sk, R.id.btn_commit, R.id.mLeftImg, R.id.tv_time, R.id.tv_payway, R.id.tv_bill, R.id.tv_factory, R.id.tv_name_sk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_sk:
            case R.id.tv_sel_s:
            case R.id.tv_name_sk:
                // The three receiving-account views open the management screen in select mode with
                // type 1. The payer views below open it without a type. This screen receives
                // PayManageBean events in onSelPayWay rather than an activity result.
                Intent intent_s = new Intent(this, PayManageActivity.class);
                intent_s.putExtra("sel", true);
                intent_s.putExtra("type", 1);
                startActivity(intent_s);
                break;
            case R.id.tv_time:
                hintKbTwo();
                selectTime();
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.mLeftImg:
                finish();
                break;

            case R.id.tv_sel:
            case R.id.tv_payway:
                Intent intent = new Intent(this, PayManageActivity.class);
                intent.putExtra("sel", true);
                startActivity(intent);
                break;

            case R.id.tv_bill:
                selectBillType();
                break;
            case R.id.tv_factory:
                selectFactory();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handler. Those fields are null
        // until this call returns.
        ButterKnife.bind(this);
    }


}
