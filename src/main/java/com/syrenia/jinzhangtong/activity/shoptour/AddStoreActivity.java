/*
 * Runs a form screen that records a store visit, collecting store details, distributors, a date,
 * two scores, three photo sets, an optional video and competitor brands, then posts them as one
 * JSON body. Category dialogs report picks through updateData into codeMap, distributor picks
 * arrive as DistriEvent on the EventBus into disMap, and updateStore fills mStoreBean and the name
 * field. Each add button records its grid number in mTempImgType before opening the camera or a
 * chooser. onActivityResult then sends the file through compression and upload, and the upload
 * callback uses that number to pick which grid receives the URL. commit() reads codeMap, disMap,
 * the adapters and the fields, stopping at the first missing value.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.adapter.JpAdapter;
import com.syrenia.jinzhangtong.adapter.PayPhotoAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.CodeBean;
import com.syrenia.jinzhangtong.beans.DistriBean;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.beans.ImgBean;
import com.syrenia.jinzhangtong.beans.JpBean;
import com.syrenia.jinzhangtong.beans.StoreBean;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.fragment.StoreCommonDialogFragment;
import com.syrenia.jinzhangtong.fragment.StoreDialogFragment;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.time.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 文件描述：添加门店
 */
public class AddStoreActivity extends BaseActivity {
  @BindView(R.id.gv_head)
  MyGridView mGvHead;
  @BindView(R.id.et_address)
  EditText mEtAddress;
  @BindView(R.id.tv_image)
  TextView mTvImage;
  @BindView(R.id.gv_show)
  MyGridView mGvShow;
  @BindView(R.id.tv_score)
  TextView mTvScore;
  @BindView(R.id.tv_properties)
  TextView mTvProperties;
  @BindView(R.id.tv_standar)
  TextView mTvStandar;
  @BindView(R.id.gv_display)
  MyGridView mGvDisplay;
  @BindView(R.id.gv_video)
  MyGridView mGvVideo;
  @BindView(R.id.et_score)
  EditText mEtScore;
  @BindView(R.id.et_score2)
  EditText mEtScore2;
  @BindView(R.id.tv_status)
  TextView mTvStatus;
  @BindView(R.id.tv_address)
  TextView mTvAddress;
  @BindView(R.id.et_area)
  EditText mEtArea;
  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.tv_type)
  TextView mTvType;
  @BindView(R.id.tv_one)
  TextView mTvOne;
  @BindView(R.id.tv_two)
  TextView mTvTwo;
  @BindView(R.id.tv_three)
  TextView mTvThree;
  /**
   * The level-two, level-three and phone rows are shown or hidden by updateData according to the
   * chosen store type value.
   */
  @BindView(R.id.ll_two)
  View mLlTwo;
  @BindView(R.id.ll_three)
  View mLlThree;
  @BindView(R.id.ll_phone)
  View mLlPhone;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.et_shopnum)
  EditText mEtShopnum;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.et_stock)
  EditText mEtStock;

  /**
   * The competitor-brand section is shown only while the chosen store status value is "2".
   */
  @BindView(R.id.ll_jp)
  LinearLayout mLlJp;
  @BindView(R.id.rv_jp)
  RecyclerView mRvJp;

  /**
   * Holds the competitor-brand entries; commit joins their non-empty names with commas.
   */
  private JpAdapter jpAdapter;

  /**
   * Formats the date picked in selectTime as year-month-day for mTvTime, and that text is sent as
   * store_build_date.
   */
  private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * The four adapters match mTempImgType values 1 to 4 (header, image, display, video); commitImg
   * picks one by that number when an upload succeeds.
   */
  private PayPhotoAdapter mPhotoAdapter;
  private PayPhotoAdapter mPhotoAdapter2;
  private PayPhotoAdapter mPhotoAdapter3;
  private PayPhotoAdapter mPhotoAdapter4;
  /**
   * Each list is seeded in init with one ImgBean(1); commit reads uploaded items through the
   * adapters' getRealList, not through these lists.
   */
  private List<ImgBean> mImgHead = new ArrayList<>();
  private List<ImgBean> mImgShow = new ArrayList<>();
  private List<ImgBean> mImgDisplay = new ArrayList<>();
  private List<ImgBean> mImgVideo = new ArrayList<>();

  /**
   * Keyed by dictionary type id (the STORE_* constants) and holding the latest pick for each;
   * commit reads the picked values from here.
   */
  private HashMap<String, CodeBean> codeMap;
  /**
   * Keyed by distributor level 1 to 3; the level-two and level-three pickers need the parent
   * level's entry so they can pass its id.
   */
  private HashMap<Integer, DistriBean> disMap;


  /**
   * Built on the first selectTime call and reused after that.
   */
  private TimePickerView mPickerView;


  /**
   * The single camera target, built once per activity instance under the external storage root and
   * named by the current millis; every photo taken writes to this path, and the PHOTO_REQUEST
   * result uploads from it.
   */
  private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
  private static final int PHOTO_REQUEST = 100;

  /**
   * Created and initialised in init and released in onDestroy.
   */
  private AliYunHttpUpload mAliYunUpload;
  private Uri imageUri;
  /**
   * Both choosers use request code 2, so onActivityResultAboveL relies on this flag, set by
   * whichever chooser launched last, to tell a video from an image.
   */
  private boolean isVideo;

  private StoreCommonDialogFragment mCodeDialogFragment; // 选择分类
  private StoreDialogFragment mStoreDialogFragment; // 选择门店

  /**
   * Dictionary type ids, used both as codeMap keys and as the type passed to the category dialog.
   */
  private static final String STORE_TYPE = "app_store";
  private static final String STORE_TYPE2 = "app_tour_store_type";
  private static final String STORE_POSITION = "app_tour_store_position";
  private static final String STORE_PROPERTY = "app_tour_store_property";
  private static final String STORE_STATUS = "app_tour_store_status";
  /**
   * Set by updateStore; its id preselects the current store when the store dialog opens again.
   */
  private StoreBean mStoreBean;

  public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;


  /**
   * standardText, store_appraise and the three scores are recomputed by setSecScore on every score
   * edit; commit sends store_appraise.
   */
  String standardText = "";
  int store_appraise = 1; // 店铺评级 1整改 2一般 3标准
  int score = 0;
  int score2 = 0;
  int score3 = 0;

  /**
   * Holds the grid of the add button tapped last, so a finished upload goes to that grid.
   */
  private int mTempImgType = 1; // 用于标记图片类型进行相应的更改
  /**
   * Copied from AppConfig by getLocation's delayed task; both stay 0 until it runs and are sent as
   * strings.
   */
  private double lat = 0;
  private double lng = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and @OnClick handler to the inflated layout, so views are only
    // usable after this call.
    ButterKnife.bind(this);
  }

  @Override
  public int setInflateId() {
    return R.layout.activity_add_store;
  }

  /**
   * init builds the four grids, the uploader, the score watcher and the competitor list; any
   * picker or upload needs the adapters and mAliYunUpload created here.
   */
  @Override
  public void init() throws Exception {
    // Registration lets onDistriEvent receive distributor picks on the main thread.
    EventBusUtil.register(this);
    codeMap = new HashMap<>();
    disMap = new HashMap<>();
    setTitle("添加门店");
    // 门头照片
    mImgHead.add(new ImgBean(1));
    mPhotoAdapter = new PayPhotoAdapter(mImgHead, this, 3, 3);
    mPhotoAdapter.setOnAddClickListener(new PayPhotoAdapter.OnAddClickListener() {
      @Override
      public void onAdd() {
        mTempImgType = 1;
        selectPicAll();
      }
    });
    mGvHead.setAdapter(mPhotoAdapter);
    // 形象照片
    mImgShow.add(new ImgBean(1));
    mPhotoAdapter2 = new PayPhotoAdapter(mImgShow, this, 3, 3);
    mPhotoAdapter2.setOnAddClickListener(new PayPhotoAdapter.OnAddClickListener() {
      @Override
      public void onAdd() {
        mTempImgType = 2;
        selectPicAll();
      }
    });
    mGvShow.setAdapter(mPhotoAdapter2);
    // 陈列照片
    mImgDisplay.add(new ImgBean(1));
    mPhotoAdapter3 = new PayPhotoAdapter(mImgDisplay, this, 3, 3);
    mPhotoAdapter3.setOnAddClickListener(new PayPhotoAdapter.OnAddClickListener() {
      @Override
      public void onAdd() {
        mTempImgType = 3;
        selectPicAll();
      }
    });
    mGvDisplay.setAdapter(mPhotoAdapter3);
    // 视频
    mImgVideo.add(new ImgBean(1));
    // The video grid differs from the photo grids only in its last constructor argument; its add
    // button opens the video chooser directly instead of the camera/album menu.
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
    // Shows a loading dialog and fills the address after a one-second delay.
    getLocation();
    // 展示评分
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        Log.e("=afterTextChanged=", "");
        setSecScore();
      }
    };
    mEtScore.addTextChangedListener(textWatcher);
    // 产品评分
    mEtScore2.addTextChangedListener(textWatcher);


    // Three-column grid that starts with one empty JpBean, giving the user a first brand entry to
    // fill.
    mRvJp.setLayoutManager(new GridLayoutManager(this, 3));
    jpAdapter = new JpAdapter(this);
    mRvJp.setAdapter(jpAdapter);
    List<JpBean> mJpList = new ArrayList<>();
    mJpList.add(new JpBean());
    jpAdapter.refreshData(mJpList);
  }

  /**
   * Reads each score only when its field has text, so an empty field keeps its last value; display
   * is capped at 40 and product at 60, and the sum picks the grade, e.g. 35 + 50 = 85 gives 一般 and
   * store_appraise 2, while 40 + 55 = 95 gives 标准 and 3.
   */
  void setSecScore() {
    if (!TextUtils.isEmpty(mEtScore.getText().toString())) {
      score = Integer.parseInt(mEtScore.getText().toString());
      if (score > 40) { // 限制分数
        score = 40;
        // setText fires afterTextChanged again; that second pass reads 40, which is not above the
        // cap, so the rewrite stops; setSelection(2) puts the cursor after the two digits.
        mEtScore.setText(String.valueOf(score));
        mEtScore.setSelection(2);
      }
    }
    if (!TextUtils.isEmpty(mEtScore2.getText().toString())) {
      score2 = Integer.parseInt(mEtScore2.getText().toString());
      if (score2 > 60) { // 限制分数
        score2 = 60;
        mEtScore2.setText(String.valueOf(score2));
        mEtScore2.setSelection(2);
      }
    }
    if (score2 > 60) score2 = 60; // 限制分数
    if (score2 < 0) score2 = 0;
    // Grade bands: below 60 is 1, 60 to 89 is 2, 90 and up is 3, and the three conditions cover
    // every integer sum.
    score3 = score + score2;
    if (score3 < 60) {
      standardText = "整改";
      store_appraise = 1;
    }
    if (score3 < 90 && score3 >= 60) {
      standardText = "一般";
      store_appraise = 2;
    }
    if (score3 >= 90) {
      standardText = "标准";
      store_appraise = 3;
    }
    mTvScore.setText(String.valueOf(score3));
    if (TextUtils.isEmpty(standardText)) {
      mTvStandar.setVisibility(View.GONE);
    } else {
      mTvStandar.setVisibility(View.VISIBLE);
      mTvStandar.setText(standardText);
    }
  }

  /**
   * 选择经销商
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDistriEvent(final DistriEvent event) {
    // A new pick replaces any earlier pick for the same level; the row shows the nick name and the
    // phone row is then refreshed for the current store type.
    disMap.put(event.getLevel(), event.getDistriBean());
    if (event.getLevel() == 1) { // 一级经销商
      mTvOne.setText(event.getDistriBean().getNick_name());
    } else if (event.getLevel() == 2) { // 二级经销商
      mTvTwo.setText(event.getDistriBean().getNick_name());
    } else if (event.getLevel() == 3) { // 三级经销商
      mTvThree.setText(event.getDistriBean().getNick_name());
    }
    updatePhone(false);
  }

  /**
   * Uses the store type value as the disMap level. With del, it removes that level's pick and
   * clears the phone, level-two and level-three labels, but only if such a pick exists. Otherwise
   * it shows that level's mobile, e.g. type "2" with a level-two pick shows its mobile, while only
   * a level-one pick clears the phone.
   */
  private void updatePhone(boolean del) {
    CodeBean type = codeMap.get(STORE_TYPE);
    // 尚未选择店铺类型
    if (type == null) return;
    if (del) {
      if (disMap.containsKey(Integer.valueOf(type.getValue()))) {
        disMap.remove(Integer.valueOf(type.getValue()));
        mTvPhone.setText("");
        mTvTwo.setText("");
        mTvThree.setText("");
      }
    } else {
      DistriBean distriBean = disMap.get(Integer.valueOf(type.getValue()));
      if (distriBean != null) {
        mTvPhone.setText(distriBean.getMobile());
      } else {
        mTvPhone.setText("");
      }
    }
  }

  public void updateStore(StoreBean bean) {
    // The name field stays editable, so commit sends whatever text is in it at submit time.
    mStoreBean = bean;
    mEtName.setText(bean.getStore());
  }

  /**
   * Waits 1000 ms on the address view's queue before reading AppConfig; the address is filled only
   * when its map has "district", joining district and location; the dialog is dismissed either
   * way.
   */
  private void getLocation() {
    DialogUtils.loadingDialog(this, "获取定位中...");
    mEtAddress.postDelayed(() -> {
      lat = AppConfig.getInstance().getLat();
      lng = AppConfig.getInstance().getLng();
      Map<String, Object> map = AppConfig.getInstance().getBd_map();
      if (map.containsKey("district")) {
        mEtAddress.setText(StringUtil.contact(
                map.get("district") != null ? map.get("district").toString() : "",
                map.get("location") != null ? map.get("location").toString() : ""));
        // Puts the cursor at the end of the filled address.
        mEtAddress.setSelection(mEtAddress.getText().length());
      }
      DialogUtils.dismiss();
    }, 1000);
  }

  /**
   * A STORE_TYPE value of "1" hides the level-two, level-three and phone rows. "2" shows level two and hides level three, and "3" shows both. Either of those also
   * drops the stored distributor through updatePhone(true). A status value of "2" shows the
   * competitor-brand section.
   */
  public void updateData(CodeBean bean) {
    // Any pick replaces the earlier one of the same type before the labels change, so updatePhone
    // below already sees the new store type.
    codeMap.put(bean.getType_id(), bean);
    if (bean.getType_id().equals(STORE_POSITION)) { //位置
      mTvAddress.setText(bean.getName());
    } else if (bean.getType_id().equals(STORE_TYPE)) { //类型
      mTvType.setText(bean.getName());
      if (bean.getValue().equals("1")) {
        mLlTwo.setVisibility(View.GONE);
        mLlThree.setVisibility(View.GONE);
        mLlPhone.setVisibility(View.GONE);
      } else if (bean.getValue().equals("2")) {
        mLlPhone.setVisibility(View.VISIBLE);
        mLlTwo.setVisibility(View.VISIBLE);
        mLlThree.setVisibility(View.GONE);
        // Runs after codeMap holds the new type, so it removes the pick at the new type's level.
        updatePhone(true);
      } else if (bean.getValue().equals("3")) {
        mLlPhone.setVisibility(View.VISIBLE);
        mLlTwo.setVisibility(View.VISIBLE);
        mLlThree.setVisibility(View.VISIBLE);
        updatePhone(true);
      }
    } else if (bean.getType_id().equals(STORE_STATUS)) { // 店铺状态
      mTvStatus.setText(bean.getName());
      if (bean.getValue().equals("2")) {
        mLlJp.setVisibility(View.VISIBLE);
      } else {
        mLlJp.setVisibility(View.GONE);
      }
    } else if (bean.getType_id().equals(STORE_PROPERTY)) { // 店铺性质
      mTvProperties.setText(bean.getName());
    } else if (bean.getType_id().equals(STORE_TYPE2)) { // 店铺形象
      mTvImage.setText(bean.getName());
    }
  }

  /**
   * 选择门店
   */
  private void selectStore() {
    // Builds the dialog once and reuses it; a tap while it is already added or visible does
    // nothing; the current store id, or "", is passed so the dialog can mark it.
    if (mStoreDialogFragment == null) {
      mStoreDialogFragment = new StoreDialogFragment();
      mStoreDialogFragment.setData(mStoreBean != null ? mStoreBean.getId() : "");
      // The first show commits asynchronously, while later openings use showNow, which commits at
      // once.
      mStoreDialogFragment.show(getSupportFragmentManager(), "CodeDialogFragment");
    } else if (!mStoreDialogFragment.isVisible() && !mStoreDialogFragment.isAdded()) {
      mStoreDialogFragment.setData(mStoreBean != null ? mStoreBean.getId() : "");
      mStoreDialogFragment.showNow(getSupportFragmentManager(), "CodeDialogFragment");
    }
  }

  /**
   * 选择分类
   */
  private void selectCode(String type_id) {
    // One dialog serves all five categories; setData passes the type id and the current pick's id
    // so each opening loads that type's list with its selection.
    CodeBean codeBean = codeMap.get(type_id);
    if (mCodeDialogFragment == null) {
      mCodeDialogFragment = new StoreCommonDialogFragment();
      mCodeDialogFragment.setData(type_id, codeBean != null ? codeBean.getId() : "");
      mCodeDialogFragment.show(getSupportFragmentManager(), "CodeDialogFragment");
    } else if (!mCodeDialogFragment.isVisible() && !mCodeDialogFragment.isAdded()) {
      mCodeDialogFragment.setData(type_id, codeBean != null ? codeBean.getId() : "");
      mCodeDialogFragment.showNow(getSupportFragmentManager(), "CodeDialogFragment");
    }
  }

  /**
   * 选择时间
   */
  private void selectTime() {
    if (mPickerView == null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(System.currentTimeMillis());
      int year = calendar.get(Calendar.YEAR);
      // The picker spans ten years before and after the current year.
      mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 10, year + 10);
      mPickerView.setCancelable(true);
      mPickerView.setOnTimeSelectListener(date -> mTvTime.setText(simpleDateFormat.format(date)));
    }
    mPickerView.show();
  }

  /**
   * 获取图片
   **/
  public void selectPicAll() {
    // Read permission is checked before write; when either is missing it is requested and this
    // call returns without opening the menu.
    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0x71);
      return;
    }
    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x70);
      return;
    }
    // Only the camera is offered unless AppConfig's store_tour_permission is 1, which adds the
    // album; index 0 is the camera and any other index opens the album chooser.
    String[] list = new String[]{"拍照"};
    if (AppConfig.getInstance().getStore_tour_permission() == 1) {
      list = new String[]{"拍照", "相册"};
    }
    BottomMenu.show(this, list, (text, index) -> {
      if (index == 0) {
        takePhoto();
      } else {
        onenFileChooseImpleForAndroid();
      }
    });
  }

  /**
   * 照相
   **/
  private void takePhoto() {
    imageUri = Uri.fromFile(fileUri);
    // 7.0适配
    if (Build.VERSION.SDK_INT >= 24) {
      imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
    }
    PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
  }

  /**
   * Opens an openable-image chooser and clears isVideo so the shared request code is routed to
   * image upload.
   */
  private void onenFileChooseImpleForAndroid() {
    isVideo = false;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
  }

  /**
   * Same as the image chooser but for video, setting isVideo so the result goes through video
   * processing.
   */
  private void openFileChooserImplV() {
    isVideo = true;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("video/*");
    startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
  }

  /**
   * 上传图片
   */
  private void uploadImg(final String path) {
    // A null path, e.g. a Uri that could not be turned into a file path, ends here without a
    // dialog.
    if (path == null) return;
    DialogUtils.loadingDialog(this, "图片压缩中...");
    final String finalPath = PhotoUtils.compressImage(path);
    // PhotoUtils output is passed to Luban, which leaves files of 500 KB or less as they are; on
    // success the Luban file is uploaded and flagged for deletion, and on error the PhotoUtils
    // path is uploaded without deletion.
    Luban.with(this)
            .load(new File(finalPath))
            .ignoreBy(500)
            .setFocusAlpha(false)
            .setCompressListener(new OnCompressListener() { //设置回调
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(File file) {
                DialogUtils.dismiss();
                Log.d("lubanLog", "个图片的大小为：" + (file.length() / 1024) + "KB");
                commitImg(file.getAbsolutePath(), true);
              }

              @Override
              public void onError(Throwable e) {
                DialogUtils.dismiss();
                // 当压缩过程出现问题时调用
                commitImg(finalPath, false);
              }
            }).launch();//启动压缩
  }

  /**
   * 图片上传
   */
  private void commitImg(String path, boolean compressed) {
    // The upload dialog and the content type follow mTempImgType, with 4 meaning video.
    DialogUtils.loadingProgressDialog(this, mTempImgType == 4 ? "视频上传中..." : "图片上传中...", "");
    mAliYunUpload.upload(path, mTempImgType == 4 ? "video/*" : "image/*", new AliYunHttpUpload.UpLoadListener() {
      @Override
      public void onSuccess(UploadBean uploadBean) {
        DialogUtils.dismiss();
        // mTempImgType is read when the upload finishes, not when it starts, and the video item
        // also carries its name and the flag 1.
        if (mTempImgType == 1) {
          if (mPhotoAdapter != null) {
            mPhotoAdapter.insertItem(new ImgBean(uploadBean.getUrl(), uploadBean.getId()));
          }
        } else if (mTempImgType == 2) {
          if (mPhotoAdapter2 != null) {
            mPhotoAdapter2.insertItem(new ImgBean(uploadBean.getUrl(), uploadBean.getId()));
          }
        } else if (mTempImgType == 3) {
          if (mPhotoAdapter3 != null) {
            mPhotoAdapter3.insertItem(new ImgBean(uploadBean.getUrl(), uploadBean.getId()));
          }
        } else if (mTempImgType == 4) {
          if (mPhotoAdapter4 != null) {
            mPhotoAdapter4.insertItem(new ImgBean(uploadBean.getUrl(), uploadBean.getId(), uploadBean.getName(), 1));
          }
        }
        // Only files flagged as compressed are deleted after success or failure, so camera,
        // gallery and processed-video files stay in place.
        if (compressed) {
          File file1 = new File(path);
          if (file1.exists()) {
            file1.delete();
          }
        }
      }

      @Override
      public void onFailure() {
        DialogUtils.dismiss();
        ToastUtils.toast(mTempImgType == 4 ? "视频上传失败" : "图片上传失败");
        if (compressed) {
          File file1 = new File(path);
          if (file1.exists()) {
            file1.delete();
          }
        }
      }

      @Override
      public void onProgress(long currentSize, long totalSize) {
        // Progress is shown through runOnUiThread; when the byte counts match, the progress dialog
        // is swapped for a loading dialog that onSuccess or onFailure dismisses.
        runOnUiThread(() -> {
          DialogUtils.updateProgressDialog(AddStoreActivity.this, BigDecimalUtils.percent(currentSize, totalSize));
          if (currentSize == totalSize) {
            DialogUtils.dismiss();
            DialogUtils.loadingDialog(AddStoreActivity.this, "数据回显中...");
          }
        });
      }
    });
  }

  private void onActivityResultAboveL(int requestCode, Uri results) {
    if (results != null) {
      // Videos go through VideoProcessorUtil and are uploaded from its result Uri with
      // compressed=false; images go through uploadImg.
      if (isVideo) {
        DialogUtils.loadingProgressDialog(this, "视频压缩中，请耐心等待...", "");
        VideoProcessorUtil.processor(AddStoreActivity.this, results, new CommonCallback<Uri>() {
          @Override
          public void callback(final Uri uri) {
            runOnUiThread(() -> commitImg(UriTofilePath.getFilePathByUri(AddStoreActivity.this, uri), false));
          }
        });
      } else {
        uploadImg(UriTofilePath.getFilePathByUri(AddStoreActivity.this, results));
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // results is null on cancel or when no data came back.
    Uri results = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
    switch (requestCode) {
      case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
        if (results != null) {
          onActivityResultAboveL(requestCode, results);
        }
        break;
      case PHOTO_REQUEST:
        // The camera writes straight to fileUri, so only the result code is checked and the
        // returned data is not read.
        if (resultCode == Activity.RESULT_OK) {
          uploadImg(fileUri.getPath());
        }
        break;
    }
  }

  /**
   * 点击提交
   */
  public void commit() {
    // Each check shows a toast for the first missing field and returns, following the on-screen
    // order; the distributor check needs the level equal to the store type value, e.g. type "3"
    // needs a level-three pick.
    String store = mEtName.getText().toString();
    if (TextUtils.isEmpty(store)) {
      ToastUtils.toast("请选择或填写门店");
      return;
    }
    String address = mEtAddress.getText().toString();

    if (TextUtils.isEmpty(address)) {
      ToastUtils.toast("请选择或填写地址");
      return;
    }
    if (TextUtils.isEmpty(mTvType.getText().toString())) {
      ToastUtils.toast("请选择店铺类型");
      return;
    } else {
      // This branch is reached only when mTvType has text, which updateData sets only after
      // storing the STORE_TYPE pick in codeMap.
      CodeBean type = codeMap.get(STORE_TYPE);
      if (type.getValue().equals("1")) {
        if (TextUtils.isEmpty(mTvOne.getText().toString())) {
          ToastUtils.toast("请选择一级经销商");
          return;
        }
      } else if (type.getValue().equals("2")) {
        if (TextUtils.isEmpty(mTvTwo.getText().toString())) {
          ToastUtils.toast("请选择二级经销商");
          return;
        }
      } else if (type.getValue().equals("3")) {
        if (TextUtils.isEmpty(mTvThree.getText().toString())) {
          ToastUtils.toast("请选择三级经销商");
          return;
        }
      }
    }

    List<ImgBean> headList = mPhotoAdapter.getRealList();
    if (headList == null || headList.size() < 1) {
      ToastUtils.toast("请上传至少1张门头照");
      return;
    }
    if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
      ToastUtils.toast("请选择店铺位置");
      return;
    }
    String area = mEtArea.getText().toString();
    if (TextUtils.isEmpty(area)) {
      ToastUtils.toast("请填写面积");
      return;
    }
    if (TextUtils.isEmpty(mTvImage.getText().toString())) {
      ToastUtils.toast("请选择店铺形象");
      return;
    }
    if (TextUtils.isEmpty(mTvStatus.getText().toString())) {
      ToastUtils.toast("请选择店铺状态");
      return;
    }
    if (TextUtils.isEmpty(mTvProperties.getText().toString())) {
      ToastUtils.toast("请选择店铺性质");
      return;
    }
    String shopnum = mEtShopnum.getText().toString();
    if (TextUtils.isEmpty(shopnum)) {
      ToastUtils.toast("请填写商圈数量");
      return;
    }
    String time = mTvTime.getText().toString();
    if (TextUtils.isEmpty(time)) {
      ToastUtils.toast("请选择日期");
      return;
    }
    String stock = mEtStock.getText().toString();
    if (TextUtils.isEmpty(stock)) {
      ToastUtils.toast("请填写库存量");
      return;
    }
    List<ImgBean> showList = mPhotoAdapter2.getRealList();
    if (showList == null || showList.size() < 1) {
      ToastUtils.toast("请上传至少1张店铺展示照");
      return;
    }
    String score = mEtScore.getText().toString();
    if (TextUtils.isEmpty(score)) {
      ToastUtils.toast("请输入店铺展示评分");
      return;
    }

    List<ImgBean> displayList = mPhotoAdapter3.getRealList();
    if (displayList == null || displayList.size() < 1) {
      ToastUtils.toast("请上传至少1张产品陈列照");
      return;
    }
    String score2 = mEtScore2.getText().toString();
    if (TextUtils.isEmpty(score2)) {
      ToastUtils.toast("请输入产品陈列评分");
      return;
    }


    // The video is optional, and only the first item's URL is sent.
    List<ImgBean> videoList = mPhotoAdapter4.getRealList();

    DialogUtils.loadingDialog(this);
    // Optional category values are sent as strings only when picked; store_appraise goes as the
    // int from the last setSecScore run.
    Map<String, Object> map = new HashMap<>();
    if (codeMap.get(STORE_POSITION) != null) {
      map.put("store_position", String.valueOf(codeMap.get(STORE_POSITION).getValue()));
    }
    map.put("store_area", area);
    if (codeMap.get(STORE_TYPE2) != null) {
      map.put("store_type", String.valueOf(codeMap.get(STORE_TYPE2).getValue()));
    }
    if (codeMap.get(STORE_STATUS) != null) {
      map.put("store_status", String.valueOf(codeMap.get(STORE_STATUS).getValue()));
    }
    if (codeMap.get(STORE_PROPERTY) != null) {
      map.put("store_property", String.valueOf(codeMap.get(STORE_PROPERTY).getValue()));
    }
    if (codeMap.get(STORE_TYPE) != null) {
      map.put("type", String.valueOf(codeMap.get(STORE_TYPE).getValue()));
    }
    map.put("compete_store_num", shopnum);
    map.put("store_build_date", time);
    map.put("store_score", score);
    map.put("display_score", score2);
    map.put("total_score", mTvScore.getText().toString());
    map.put("store_appraise", store_appraise);
    map.put("store", store);

    // Each photo list is sent as an array of {id, url} objects.
    JSONArray array1 = new JSONArray();
    for (int i = 0; i < headList.size(); i++) {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("id", headList.get(i).getId());
      jsonObject.put("url", headList.get(i).getUrl());
      array1.add(jsonObject);
    }
    map.put("store_header", array1);

    JSONArray array2 = new JSONArray();
    for (int i = 0; i < showList.size(); i++) {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("id", showList.get(i).getId());
      jsonObject.put("url", showList.get(i).getUrl());
      array2.add(jsonObject);
    }
    map.put("store_figure", array2);

    JSONArray array3 = new JSONArray();
    for (int i = 0; i < displayList.size(); i++) {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("id", displayList.get(i).getId());
      jsonObject.put("url", displayList.get(i).getUrl());
      array3.add(jsonObject);
    }
    map.put("store_display", array3);

    CodeBean type = codeMap.get(STORE_TYPE);
    // With a pick at the store type's level, customer_id is always the level-one id (or "") while
    // second_name and second_phone come from that level, e.g. type "3" sends level one's id with
    // level three's name and mobile; identity is added only when non-empty.
    DistriBean distriBean = disMap.get(Integer.valueOf(type.getValue()));
    if (distriBean != null) { // 经销商不为空就添加参数
      DistriBean distriBean2 = disMap.get(1);
      map.put("customer_id", distriBean2 != null ? distriBean2.getId() : ""); // 默认是一级经销商的ID
      map.put("second_name", distriBean.getNick_name());
      map.put("second_phone", distriBean.getMobile());
      if (!TextUtils.isEmpty(distriBean.getIdentity_id())) {
        map.put("identity", distriBean.getIdentity_id());
      }
    }
    map.put("lat", String.valueOf(lat));
    map.put("lng", String.valueOf(lng));
    map.put("address", address);
    // The stock field is sent under "note".
    map.put("note", stock);
    if (videoList.size() > 0) {
      map.put("store_video", videoList.get(0).getUrl());
    }

    // Non-empty brand names are joined with commas, e.g. "A", "", "B" gives "A,B"; the key is sent
    // even while the section is hidden.
    String store_compete_brand = "";
    List<JpBean> js = jpAdapter.getList();
    for (int i = 0; i < js.size(); i++) {
      if (!TextUtils.isEmpty(js.get(i).getName())) {
        store_compete_brand = StringUtil.contact(store_compete_brand, TextUtils.isEmpty(store_compete_brand) ? "" : ",", js.get(i).getName());
      }
    }
    map.put("store_compete_brand", store_compete_brand);

    String val = JSON.toJSONString(map);
    // The access token goes in the query string and the map in the body as JSON; success toasts
    // and finishes the screen, while failure only dismisses the loading dialog.
    HttpUtils.getInstance().post(StringUtil.contact(Contains.STORE_TOUR, "?access_token=" + AppConfig.getInstance().getAccess_token()), val, Tag, new Callback() {
      @Override
      public void onSuccess(String id, Object o) {
        ToastUtils.toast("添加成功");
        finish();
        DialogUtils.dismiss();
      }

      @Override
      public void onFailed(String id, Exception e) {
        DialogUtils.dismiss();
      }
    });

  }

  @OnClick({R.id.ll_type, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_time, R.id.ll_address,
          R.id.ll_status, R.id.ll_properties, R.id.ll_image, R.id.btn_commit, R.id.mLeftImg, R.id.iv_name, R.id.iv_refresh})
  public void onViewClicked(View view) {
    // Level-two and level-three pickers open only once the parent level has a pick with a
    // non-empty id, which is passed as the parent.
    switch (view.getId()) {
      case R.id.mLeftImg:
        finish();
        break;
      case R.id.ll_type: // 店铺类型
        selectCode(STORE_TYPE);
        break;
      case R.id.ll_one: // 一级经销商
        DistributorActivity.forward(this, 1, "");
        break;
      case R.id.ll_two: // 二级经销商
        DistriBean distriBean = disMap.get(1); // 获取一级经销商Id
        if (distriBean != null && !TextUtils.isEmpty(distriBean.getId())) {
          DistributorActivity.forward(this, 2, distriBean.getId());
        } else {
          ToastUtils.toast("请选择一级经销商");
        }
        break;
      case R.id.ll_three: // 三级经销商
        DistriBean distriBean2 = disMap.get(2); // 获取二级经销商Id
        if (distriBean2 != null && !TextUtils.isEmpty(distriBean2.getId())) {
          DistributorActivity.forward(this, 3, distriBean2.getId());
        } else {
          ToastUtils.toast("请选择二级经销商");
        }
        break;
      case R.id.ll_time: // 时间
        selectTime();
        break;
      case R.id.ll_address: // 店铺位置
        selectCode(STORE_POSITION);
        break;
      case R.id.ll_status: // 店铺状态
        selectCode(STORE_STATUS);
        break;
      case R.id.ll_properties: // 店铺性质
        selectCode(STORE_PROPERTY);
        break;
      case R.id.ll_image: // 店铺形象
        selectCode(STORE_TYPE2);
        break;
      case R.id.btn_commit:
        commit();
        break;
      case R.id.iv_name:
        selectStore();
        break;
      case R.id.iv_refresh:
        getLocation();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the uploader built in init.
    if (mAliYunUpload != null) mAliYunUpload.destroy();
  }

}
