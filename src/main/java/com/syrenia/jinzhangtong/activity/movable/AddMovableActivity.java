/*
 * Runs a form screen that creates a new activity record or, when started with an "id" extra, loads
 * an existing one and edits it. The user types content, picks a type through a dialog fragment,
 * and picks a customer on another screen whose choice comes back as an EventBus event. The user
 * then attaches photos from the camera or gallery, or one video; each file is compressed,
 * uploaded, and the returned id and url are shown in one of two grids. On submit, the fields and
 * whichever media set the checkboxes select are sent as JSON, by PATCH for an edit or POST for a
 * new record. The add-click listeners and chooser methods set the shared fields mTempImgType and
 * isVideo, and the result and upload callbacks read them later to decide how to handle each file.
 */
package com.syrenia.jinzhangtong.activity.movable;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.DistributorActivity;
import com.syrenia.jinzhangtong.adapter.PayPhotoAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.DistriBean;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.beans.ImgBean;
import com.syrenia.jinzhangtong.beans.MovableActivityBean;
import com.syrenia.jinzhangtong.beans.MovableBean;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.fragment.MovableActivityDialogFragment;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.AliYunHttpUpload;
import com.syrenia.jinzhangtong.utils.BigDecimalUtils;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UriTofilePath;
import com.syrenia.jinzhangtong.utils.VideoProcessorUtil;
import com.syrenia.jinzhangtong.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddMovableActivity extends BaseActivity {
    /**
     * Request code shared by the image and the video chooser; onActivityResult cannot tell them
     * apart, so isVideo carries the difference.
     */
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.gv_head)
    MyGridView mGvHead;
    @BindView(R.id.gv_video)
    MyGridView mGvVideo;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * The first adapter backs the photo grid and the second backs the video grid; commitImg picks
     * between them by mTempImgType.
     */
    private PayPhotoAdapter mPhotoAdapter, mPhotoAdapter4;
    private List<ImgBean> mImgHead = new ArrayList<>();
    private List<ImgBean> mImgVideo = new ArrayList<>();
    private MovableActivityDialogFragment mActivityDialogFragment;
    private MovableActivityBean mActivityBean;
    private DistriBean mDistriBean;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    private AliYunHttpUpload mAliYunUpload;
    private static final String STORE_TYPE = "app_store";
    private static final int PHOTO_REQUEST = 100;
    /**
     * Which grid the next upload belongs to: 1 for photos, 4 for video. The add listeners set it
     * before a picker opens, and commitImg reads it when the upload finishes.
     */
    private int mTempImgType = 1;
    /**
     * Stay 0 until a location read or a loaded record fills them; commit sends them as strings
     * either way.
     */
    private double lat = 0;
    private double lng = 0;
    private Uri imageUri;
    /**
     * Built once per activity instance with a timestamp name, so every photo taken in this screen
     * is written to the same path and read back from it in onActivityResult.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    @BindView(R.id.cb_img)
    CheckBox mCbImg;
    @BindView(R.id.cb_video)
    CheckBox mCbVideo;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Set by the chooser that was opened last, and read in onActivityResultAboveL to route the
     * picked file to video processing or image compression.
     */
    private boolean isVideo;
    private String mId;
    private MovableBean mMovableBean;

    @Override
    public int setInflateId() {
        return R.layout.activity_add_movable;
    }

    @Override
    public void init() throws Exception {

        // A missing or empty "id" means create mode; loadData and commit both branch on mId.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
        // Registration is needed so that onDistriEvent receives the customer chosen on the
        // distributor screen.
        EventBusUtil.register(this);
        // Starts with an empty bean so commit can read an id even when no customer was picked.
        mDistriBean = new DistriBean();
        if (!TextUtils.isEmpty(mId)) {
            setTitle("编辑活动");
        } else {
            setTitle("新增活动");
        }
        // Each list is seeded with one ImgBean(1) entry before its adapter is built; commit reads
        // getRealList() rather than these lists.
        mImgHead.add(new ImgBean(1));
        mPhotoAdapter = new PayPhotoAdapter(mImgHead, this, 3, 9);
        mPhotoAdapter.setOnAddClickListener(() -> {
            mTempImgType = 1;
            selectPicAll();
        });
        mGvHead.setAdapter(mPhotoAdapter);
        mImgVideo.add(new ImgBean(1));
        mPhotoAdapter4 = new PayPhotoAdapter(mImgVideo, this, 3, 1);
        mPhotoAdapter4.setOnAddClickListener(new PayPhotoAdapter.OnAddClickListener() {
            @Override
            public void onAdd() {
                mTempImgType = 4;
                openFileChooserImplV();
            }
        });
        mGvVideo.setAdapter(mPhotoAdapter4);
        mAliYunUpload = new AliYunHttpUpload();
        mAliYunUpload.init();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100; for example, 37 typed characters display
                // as "37/100".
                String num = StringUtil.contact(String.valueOf(s.toString().length()), "/", "100");
                mTvNum.setText(num);
            }
        };
        mEtContent.addTextChangedListener(textWatcher);
        // The two checkboxes act as a radio pair. Checking one sets the other to the opposite
        // state. CompoundButton only calls a listener when the state really changes, so the echo
        // call back to this box does nothing and no loop forms.
        mCbImg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mGvVideo.setVisibility(View.GONE);
                mGvHead.setVisibility(View.VISIBLE);
                mTvTip.setText("拍照上传（请拍照上传图片）：");
            } else {
                mGvVideo.setVisibility(View.VISIBLE);
                mGvHead.setVisibility(View.GONE);
                mTvTip.setText("视频上传（请上传视频）：");
            }
            mCbVideo.setChecked(!isChecked);
        });
        mCbVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mGvVideo.setVisibility(View.VISIBLE);
                mGvHead.setVisibility(View.GONE);
                mTvTip.setText("视频上传（请上传视频）：");
            } else {
                mGvHead.setVisibility(View.VISIBLE);
                mGvVideo.setVisibility(View.GONE);
                mTvTip.setText("拍照上传（请拍照上传图片）：");
            }
            mCbImg.setChecked(!isChecked);
        });
        // Runs last so that the adapters and checkbox listeners already exist when loadView
        // inserts items and ticks boxes.
        loadData();
    }

    /**
     * Create mode only needs the device location. Edit mode fetches the record, and loadView fills
     * the form only when the response code is 200 or 201.
     */
    private void loadData() {
        if (TextUtils.isEmpty(mId)) {
            getLocation();
            return;
        }
        DialogUtils.loadingDialog(this);
        HttpUtils.getInstance().get(Contains.MOVABLE_DETAIL + "/" + mId, null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mMovableBean = JSON.parseObject(obj.getString("data"), MovableBean.class);
                    loadView();
                }
                // The loading dialog is dismissed whether or not the code was accepted, and also
                // in onFailed.
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Copies the stored record into the form. Stored coordinates replace the location read, so an
     * edit keeps the original place.
     */
    private void loadView() {
        mTvAddress.setText(mMovableBean.getAddress());
        lat = mMovableBean.getLat();
        lng = mMovableBean.getLng();
        if (!TextUtils.isEmpty(mMovableBean.getContent())) {
            mEtContent.setText(mMovableBean.getContent());
            mEtContent.setSelection(mMovableBean.getContent().length());
        }
        // The record's customer stays chosen, so an edit sends it back unchanged.
        if (mMovableBean.getGrade_customer_id() != null) {
            mDistriBean.setId(String.valueOf(mMovableBean.getGrade_customer_id()));
            mTvOne.setText(mMovableBean.getCustomer_name() == null ? "" : String.valueOf(mMovableBean.getCustomer_name()));
        }
        if (!TextUtils.isEmpty(mMovableBean.getActivity_id())) {
            mActivityBean = new MovableActivityBean();
            mActivityBean.setId(mMovableBean.getActivity_id());
            mActivityBean.setName(mMovableBean.getActivity_name());
            mTvType.setText(mActivityBean.getName());
        }
        // Existing attachments are inserted as ImgBean entries with path and id, so commit sends
        // them back next to any new uploads.
        if (mMovableBean.getAttachments() != null && mMovableBean.getAttachments().size() > 0) {
            for (int i = 0; i < mMovableBean.getAttachments().size(); i++) {
                UploadBean uploadBean = mMovableBean.getAttachments().get(i);
                ImgBean imgBean = new ImgBean(uploadBean.getPath(), uploadBean.getId());
                imgBean.setName(uploadBean.getName());
                mPhotoAdapter.insertItem(imgBean);
            }
            // If a record has both photos and videos, the video checkbox is set last; its listener
            // then unchecks the photo box, so the video grid stays visible.
            mCbImg.setChecked(true);
        }
        if (mMovableBean.getVideos() != null && mMovableBean.getVideos().size() > 0) {
            for (int i = 0; i < mMovableBean.getVideos().size(); i++) {
                UploadBean uploadBean = mMovableBean.getVideos().get(i);
                mPhotoAdapter4.insertItem(new ImgBean(uploadBean.getPath(), uploadBean.getId(), uploadBean.getName(), 1));
            }
            mCbVideo.setChecked(true);
        }

    }

    /**
     * Posted from the distributor screen opened by ll_one. The bean is always stored, but the
     * label is only updated for a level-1 selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistriEvent(DistriEvent event) {
        mDistriBean = event.getDistriBean();
        if (event.getLevel() == 1) {
            mTvOne.setText(event.getDistriBean().getNick_name());
        }
    }

    /**
     * Waits 1000 ms before reading coordinates and the address map from AppConfig, which gives it
     * time to update them.
     */
    private void getLocation() {
        DialogUtils.loadingDialog(AddMovableActivity.this, "获取定位中...");
        mTvAddress.postDelayed(() -> {
            lat = AppConfig.getInstance().getLat();
            lng = AppConfig.getInstance().getLng();
            Map<String, Object> map = AppConfig.getInstance().getBd_map();
            // The address is written only when the map has a "district" key; then province, city,
            // district and location are joined in that order. Otherwise the label keeps its old
            // text.
            if (map.containsKey("district")) {
                mTvAddress.setText(StringUtil.contact(map.get("province").toString(), map.get("city").toString(), map.get("district").toString(), map.get("location").toString()));
            }
            DialogUtils.dismiss();
        }, 1000);
    }

    /**
     * Public hook that records a chosen type and shows its name; commit sends the id of this bean.
     */
    public void updateData(MovableActivityBean bean) {
        mActivityBean = bean;
        mTvType.setText(bean.getName());
    }

    /**
     * Makes the dialog once and reuses it. Each open passes the current type id, or "" if none, so
     * the dialog can mark the current choice.
     */
    private void selectCode() {
        if (mActivityDialogFragment == null) {
            mActivityDialogFragment = new MovableActivityDialogFragment();
            mActivityDialogFragment.setData(mActivityBean != null ? mActivityBean.getId() : "");
            mActivityDialogFragment.show(getSupportFragmentManager(), "MovableActivityDialogFragment");
        } else {
            // Showing a fragment that is already added would fail, so a second tap while it is
            // open does nothing.
            if (!mActivityDialogFragment.isVisible() && !mActivityDialogFragment.isAdded()) {
                mActivityDialogFragment.setData(mActivityBean != null ? mActivityBean.getId() : "");
                mActivityDialogFragment.showNow(getSupportFragmentManager(), "MovableActivityDialogFragment");
            }
        }
    }

    /**
     * Each tap asks for at most one missing permission, read first and then write. The menu only
     * appears once both are granted, so a first-time user may need to tap more than once.
     */
    public void selectPicAll() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
        } else if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        } else {
            String[] list = {"拍照"};
            // The gallery entry is added only when the app-wide activity permission equals 1;
            // otherwise the menu offers just the camera, at index 0.
            if (AppConfig.getInstance().getActivity_permission() == 1) {
                list = new String[]{"拍照", "相册"};
            }
            BottomMenu.show(this, list, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        takePhoto();
                    } else {
                        onenFileChooseImpleForAndroid();
                    }
                }
            });
        }
    }

    private void takePhoto() {
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST );
    }

    private void onenFileChooseImpleForAndroid() {
        isVideo = false;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * Opened from the video grid's add button. It sets isVideo so the shared result code is routed
     * to video processing.
     */
    private void openFileChooserImplV() {
        isVideo = true;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);

    }

    /**
     * Two compression stages: PhotoUtils.compressImage first, then Luban, which leaves files under
     * 500 KB as they are. If Luban fails, the first-stage file is uploaded instead.
     */
    private void uploadImg(String path) {
        if (path == null) {
            return;
        }
        DialogUtils.loadingDialog(AddMovableActivity.this, "图片压缩中...");
        final String finalPath = PhotoUtils.compressImage(path);
        Luban.with(this)
                .load(new File(finalPath))                     //传入要压缩的图片
                .ignoreBy(500)                                  //忽略不压缩图片的大小
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        DialogUtils.dismiss();
                        Log.d("lubanLog", "个图片的大小为：" + file.length() / 1024 + "KB");
                        // Passing true marks the Luban output as temporary, so commitImg deletes
                        // it after a successful upload.
                        commitImg(file.getAbsolutePath(), true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismiss();
                        commitImg(finalPath, false);
                    }
                }).launch();
    }

    /**
     * Uploads one local file, with the MIME type and progress title chosen by mTempImgType, and
     * adds the server's url, id and name to the matching grid. The local file is deleted only when
     * compressed is true.
     */
    private void commitImg(final String path, final boolean compressed) {
        DialogUtils.loadingProgressDialog(this, mTempImgType == 4 ? "视频上传中..." : "图片上传中...", "");
        mAliYunUpload.upload(path, mTempImgType == 4 ? "video/*" : "image/*", new AliYunHttpUpload.UpLoadListener() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                DialogUtils.dismiss();
                if (mTempImgType == 1) {
                    if (mPhotoAdapter != null) {
                        ImgBean imgBean = new ImgBean(uploadBean.getUrl(), uploadBean.getId());
                        imgBean.setName(uploadBean.getName());
                        mPhotoAdapter.insertItem(imgBean);
                    }
                } else if (mTempImgType == 4) {
                    if (mPhotoAdapter4 != null) {
                        mPhotoAdapter4.insertItem(new ImgBean(uploadBean.getUrl(), uploadBean.getId(), uploadBean.getName(), 1));
                    }
                }
                if (compressed) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onFailure() {
                DialogUtils.dismiss();
            }

            @Override
            public void onProgress(final long current, final long total) {
                // Progress can arrive off the main thread, so dialog updates are posted to the UI
                // thread. At 100 percent (current == total) the progress dialog is swapped for a
                // plain loading dialog, which onSuccess later dismisses.
                runOnUiThread(() -> {
                    DialogUtils.updateProgressDialog(AddMovableActivity.this, BigDecimalUtils.percent(current, total));
                    if (current == total) {
                        DialogUtils.dismiss();
                        DialogUtils.loadingDialog(AddMovableActivity.this, "数据回显中...");
                    }
                });
            }
        });
    }

    /**
     * Videos go through VideoProcessorUtil and are then uploaded without deletion. Images are
     * resolved to a file path and sent through uploadImg.
     */
    private void onActivityResultAboveL(int requestCode, final Uri uri) {
        if (uri != null) {
            if (isVideo) {
                DialogUtils.loadingProgressDialog(AddMovableActivity.this, "视频压缩中，请耐心等待...", "");
                VideoProcessorUtil.processor(this, uri, new CommonCallback<Uri>() {
                    @Override
                    public void callback(Uri result) {
                        // The processor's callback may not run on the main thread, and commitImg
                        // shows dialogs, so the upload is started on the UI thread.
                        runOnUiThread(() -> commitImg(UriTofilePath.getFilePathByUri(AddMovableActivity.this, result), false));

                    }
                });

            } else {
                uploadImg(UriTofilePath.getFilePathByUri(this, uri));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collapses a cancelled result or a missing intent to null, so a cancelled chooser does
        // nothing.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (result != null) {
                    onActivityResultAboveL(requestCode, result);
                }
                break;
            case PHOTO_REQUEST:
                // The camera writes to fileUri and often returns no intent data, so only the
                // result code is checked and the file is read from the known path.
                if (resultCode != RESULT_OK) {
                    return;
                }
                uploadImg(fileUri.getPath());
                break;
            default:
                break;

        }
    }


    /**
     * Checks that content and a type label exist, then builds one JSON body. Only the media set
     * selected by the photo checkbox is sent, either "attachments" or "videos", each as
     * id/url/name objects.
     */
    public void commit() {
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtils.toast("请输入活动内容");
            return;
        }
        String type = mTvType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.toast("请选择活动类型");
            return;
        }
        // getRealList is read from both adapters, but only one of the two lists reaches the map.
        List<ImgBean> headList = mPhotoAdapter.getRealList();
        List<ImgBean> videoList = mPhotoAdapter4.getRealList();
        Map<String, Object> map = new HashMap<>();
        if (mCbImg.isChecked()) {
            JSONArray arrayHead = new JSONArray();
            for (int i = 0; i < headList.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("id", headList.get(i).getId());
                item.put("url", headList.get(i).getUrl());
                item.put("name", headList.get(i).getName());
                arrayHead.add(item);
            }
            map.put("attachments", arrayHead);
        } else {
            JSONArray arrayVideo = new JSONArray();
            for (int i = 0; i < videoList.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("id", videoList.get(i).getId());
                item.put("url", videoList.get(i).getUrl());
                item.put("name", videoList.get(i).getName());
                arrayVideo.add(item);
            }
            map.put("videos", arrayVideo);

        }
        // The customer id is sent even if it is still unset, because mDistriBean is created in
        // init.
        if (mDistriBean != null) {
            map.put("grade_customer_id", mDistriBean.getId());
        }
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        map.put("content", mEtContent.getText().toString());
        map.put("address", mTvAddress.getText().toString());
        map.put("activity_id", mActivityBean.getId());
        String val = JSON.toJSONString(map);
        Log.e("map==", val);

        // An edit sends a PATCH to the record's own path and a new record is POSTed; both put the
        // access token in the query string. Success shows a toast and closes the screen.
        if (!TextUtils.isEmpty(mId)) {
            HttpUtils.getInstance().patch(StringUtil.contact(Contains.MOVABLE + "/" + mId, "?access_token=" + AppConfig.getInstance().getAccess_token()), val, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    ToastUtils.toast("编辑成功");
                    finish();
                }

                @Override
                public void onFailed(String tag, Exception e) {

                }
            });
        } else {
            HttpUtils.getInstance().post(StringUtil.contact(Contains.MOVABLE_ADD, "?access_token=" + AppConfig.getInstance().getAccess_token()), val, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object o) {
                    ToastUtils.toast("新增成功");
                    finish();
                }

                @Override
                public void onFailed(String tag, Exception e) {

                }
            });
        }


    }

    @OnClick({R.id.ll_type, R.id.btn_commit, R.id.iv_refresh, R.id.ll_one,R.id.mLeftImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // Opens the distributor chooser at level 1; the choice comes back through
                // onDistriEvent, not through an activity result.
                DistributorActivity.forward(AddMovableActivity.this, 1, "");
                break;
            case R.id.ll_type:
                selectCode();
                break;
            // Reads the location again, which overwrites coordinates that came from a loaded
            // record.
            case R.id.iv_refresh:
                getLocation();
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }

    /**
     * Releases the upload client created in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliYunUpload != null) {
            mAliYunUpload.destroy();
        }
    }
}
