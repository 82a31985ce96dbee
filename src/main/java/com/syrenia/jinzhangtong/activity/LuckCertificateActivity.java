/*
 * Screen that collects two photos, one of a person with a car and one of the VIN, and submits them
 * as proof for a record given by an id. Tapping an empty slot sets addType, checks storage
 * permissions, then offers either the camera or the gallery. onActivityResult turns the returned
 * image into a file path, and uploadImg compresses and uploads it. addType is read again when the
 * server replies, to decide which slot gets the returned URL. Commit sends both stored URLs in a
 * PATCH request and closes the screen once it succeeds.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UriTofilePath;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传凭证
 */
public class LuckCertificateActivity extends BaseActivity {

    /**
     * Both request codes are told apart in onActivityResult. The permission requests use 113 and
     * 112, so they cannot be confused with these.
     */
    private static final int PHOTO_REQUEST = 100;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;


    /**
     * Stays null if the screen was started without an intent extra; it becomes part of the PATCH
     * path.
     */
    private String mId;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_add2)
    ImageView mIvAdd2;
    @BindView(R.id.rl1)
    RelativeLayout mRl1;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.rl2)
    RelativeLayout mRl2;
    @BindView(R.id.img2)
    ImageView mImg2;

    /**
     * Starts this screen with the record id under the "id" extra that init reads back.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, LuckCertificateActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_luck_certificate;
    }

    @Override
    public void init() throws Exception {
        setTitle("上传凭证");

        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
    }

    private void upload() {
        // The checks run in order, so with both slots empty only the first toast appears.
        if (TextUtils.isEmpty(mAddUrl)) {
            ToastUtils.toast("请上传人车合影照片");
            return;
        }

        if (TextUtils.isEmpty(mAddUrl2)) {
            ToastUtils.toast("请上传车架号照片");
            return;
        }

        // The body carries the two URLs returned by earlier uploads, not the image files
        // themselves.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("person_car_photo", mAddUrl);
        jsonObject.put("vin_photo", mAddUrl2);

        DialogUtils.loadingDialog(this);
        // On success the screen closes. On failure only the dialog is dismissed, so the stored
        // URLs remain and the user can press commit again.
        HttpUtils.getInstance().patch(StringUtil.contact(Contains.LUCKDRAW, "/", mId, "?access_token=", AppConfig.getInstance().getAccess_token()), jsonObject, Tag, new Callback() {
            @Override
            public void onSuccess(String requestCode, Object json) {
                DialogUtils.dismiss();
                ToastUtils.toast("提交成功");
                finish();

            }

            @Override
            public void onFailed(String requestCode, Exception e) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 选择图片
     * 拍照和相册
     */
    public void selectPicAll() {

        // Read permission is checked before write permission. Whenever a request is made, this
        // call returns without showing the menu, so a tap may need repeating once access is
        // granted.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
            return;
        }
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            return;
        }
        BottomMenu.show(this, new String[]{"拍照", "相册"},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Index 0 is the camera; any other index opens the gallery.
                        if (index == 0) {
                            takePhoto();
                        } else {
                            onenFileChooseImpleForAndroid();
                        }
                    }
                });
    }

    private Uri imageUri;
    /**
     * The timestamped path is fixed when the activity object is built. Every capture on this
     * instance writes to the same file, and onActivityResult reads it back from there.
     */
    private File fileUri = new File(
            Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

    private void takePhoto() {
        imageUri = Uri.fromFile(fileUri);
        //为了适配安卓7.0拍照
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
    }

    /**
     * Asks for any openable image; the pick comes back under
     * FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5.
     */
    private void onenFileChooseImpleForAndroid() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        LuckCertificateActivity.this.startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * Set to 1 or 2 just before picking. The upload callback reads it at reply time, not at the
     * time of the request, to choose mAddUrl or mAddUrl2.
     */
    private int addType;
    private String mAddUrl;
    private String mAddUrl2;

    private void uploadImg(String path) {
        // A null path ends the upload silently, with no dialog or toast.
        if (path == null) return;

        String compressImage = PhotoUtils.compressImage(path);

        List<Map<String, Uri>> fileList = new ArrayList<>();
        // A raw Map is used because the value stored is an empty string, not a Uri. The compressed
        // file's path is the key.
        Map map = new HashMap<>();
        map.put(compressImage, "");
        fileList.add(map);

        // A new dialog is created for each upload and replaces the previous reference.
        loadingDialogClock = new LoadingDialog(LuckCertificateActivity.this);
        loadingDialogClock.setLoadingText("图片上传中...").show();
        HttpUtils.getInstance().post(Contains.UPLOAD_FILE + "?access_token=" + AppConfig.getInstance().getAccess_token(), null,
                fileList, Tag, new Callback() {
                    @Override
                    public void onSuccess(String requestCode, Object json) {
                        if (loadingDialogClock != null) {
                            loadingDialogClock.close();
                        }
                        if (json != null) {
                            // The reply is parsed as a JSON array, and only the first element's
                            // url is used. For example, [{"url":"u"}] with addType 2 sets mAddUrl2
                            // to "u" and shows mRl2. An empty array changes nothing.
                            List<Map> list = (List<Map>) JSONObject.parse(json.toString());
                            if (list.size() > 0) {
                                String url = String.valueOf(list.get(0).get("url"));
                                if (addType == 1) {
                                    mAddUrl = url;
                                    mRl1.setVisibility(View.VISIBLE);
                                    GlideUtil.display(LuckCertificateActivity.this, url, mImg);
                                } else if (addType == 2) {
                                    mAddUrl2 = url;
                                    mRl2.setVisibility(View.VISIBLE);
                                    GlideUtil.display(LuckCertificateActivity.this, url, mImg2);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String requestCode, Exception e) {
                        if (loadingDialogClock != null) {
                            loadingDialogClock.close();
                        }
                    }
                });
    }

    private LoadingDialog loadingDialogClock;

    /**
     * Converts the chooser's content URI into a file path so it can go through the same upload as
     * a camera shot.
     */
    private void onActivityResultAboveL(int requestCode, Uri data) {
        if (data != null) {
            uploadImg(UriTofilePath.getFilePathByUri(LuckCertificateActivity.this, data));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result is null when the user cancelled or no data came back; the chooser branch then
        // does nothing.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (result != null) {
                onActivityResultAboveL(requestCode, result);
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            uploadImg(fileUri.getPath());
        }
    }

    @OnClick({R.id.mLeftImg, R.id.iv_add, R.id.btn_del, R.id.iv_add2, R.id.btn_del2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                upload();
                break;
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.iv_add:
                // The picker opens only while the slot is empty; to replace a photo the user must
                // delete it first.
                if (TextUtils.isEmpty(mAddUrl)) {
                    addType = 1;
                    selectPicAll();
                }
                break;
            case R.id.btn_del:
                // An empty string counts as empty for TextUtils.isEmpty, so the slot can be
                // refilled and upload refuses to submit.
                mAddUrl = "";
                mRl1.setVisibility(View.GONE);
                break;
            case R.id.iv_add2:
                if (TextUtils.isEmpty(mAddUrl2)) {
                    addType = 2;
                    selectPicAll();
                }
                break;
            case R.id.btn_del2:
                mAddUrl2 = "";
                mRl2.setVisibility(View.GONE);
                break;
        }
    }
}
