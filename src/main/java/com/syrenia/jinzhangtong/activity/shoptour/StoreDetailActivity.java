/*
 * Shows the details of one store record fetched by id. `forward` passes the id, `init` sets the
 * title and calls `loadData`, and a successful response stores the record in `mBean` before
 * `loadView` copies its fields into the layout. Three image grids open one shared preview dialog,
 * which looks up the image list again from the grid index each time it loads an image. The video
 * and map buttons read `mBean` and check it first, because it stays null until a load succeeds.
 * The map action offers a choice of two map apps for the stored coordinates.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.VideoActivity;
import com.syrenia.jinzhangtong.adapter.ImgAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.StoreListBean;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.fragment.ImagePreviewDialog;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.LocationUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_ver_status)
    TextView mTvVerStatus;
    @BindView(R.id.rv_head)
    RecyclerView mRvHead;
    @BindView(R.id.rv_display)
    RecyclerView mRvDisplay;
    @BindView(R.id.rv_display2)
    RecyclerView mRvDisplay2;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_image)
    TextView mTvImage;
    @BindView(R.id.tv_properties)
    TextView mTvProperties;
    @BindView(R.id.tv_shopnum)
    TextView mTvShopnum;
    @BindView(R.id.tv_mark)
    TextView mTvMark;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_socre)
    TextView mTvSocre;
    @BindView(R.id.tv_socre2)
    TextView mTvSocre2;
    @BindView(R.id.tv_socre3)
    TextView mTvSocre3;
    @BindView(R.id.tv_standar)
    TextView mTvStandar;
    @BindView(R.id.tv_store_compete_brand)
    TextView mTvStoreCompeteBrand;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_two_phone)
    TextView mTvTwoPhone;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_three_phone)
    TextView mTvThreePhone;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;

    /**
     * Record id from the intent; the request path is STORE_TOUR, "/" and this id joined together.
     */
    private String mId;
    /**
     * Null until a 200 or 201 response arrives; on any other code or a failure it stays null and
     * the layout keeps its inflated defaults.
     */
    private StoreListBean mBean;
    /**
     * Created on first preview and reused for every later tap.
     */
    private ImagePreviewDialog mImagePreviewDialog;

    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void init() throws Exception {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
        setTitle("店铺详情");
        loadData();
    }

    private void loadData() {
        DialogUtils.loadingDialog(this);
        // The id is carried in the path, so no query parameters are passed.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.STORE_TOUR, "/", mId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject obj = JSON.parseObject(o.toString());
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 201) {
                    mBean = JSON.parseObject(obj.getString("data"), StoreListBean.class);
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
     * Needs mBean to be set. Fields guarded by an emptiness check are only overwritten when
     * present, so otherwise the text from the layout remains.
     */
    private void loadView() {
        mTvName.setText(mBean.getStore());
        mTvTime.setText(mBean.getCreate_time_name());
        mTvOne.setText(mBean.getCustomer_name());
        mTvAddress.setText(mBean.getAddress());
        mTvPosition.setText(mBean.getStore_position_name());
        mTvArea.setText(mBean.getStore_area());
        mTvImage.setText(mBean.getStore_type_name());
        mTvStatus.setText(mBean.getStore_status_name());
        mTvProperties.setText(mBean.getStore_property_name());
        mTvShopnum.setText(mBean.getCompete_store_num());
        mTvTime2.setText(mBean.getStore_build_date());
        mTvNote.setText(mBean.getNote());
        mTvSocre.setText(mBean.getStore_score());
        mTvSocre2.setText(mBean.getDisplay_score());
        mTvSocre3.setText(mBean.getTotal_score());
        // The standard label stays hidden unless an appraise name is present.
        if (!TextUtils.isEmpty(mBean.getStore_appraise_name())) {
            mTvStandar.setText(mBean.getStore_appraise_name());
            mTvStandar.setVisibility(View.VISIBLE);
        }
        mTvVerStatus.setText(mBean.getIs_verify_name());
        // Each grid becomes visible only for a non-empty list and uses three columns. A tap passes
        // the grid's index (0 head, 1 figure, 2 display) so showPreviewImg can map it back to the
        // same list.
        if (mBean.getStore_header() != null && mBean.getStore_header().size() > 0) {
            mRvHead.setVisibility(View.VISIBLE);
            ImgAdapter headAdapter = new ImgAdapter(this);
            mRvHead.setLayoutManager(new GridLayoutManager(this, 3));
            headAdapter.setOnItemClickListener((bean, position) -> {
                showPreviewImg(0, position);
            });
            mRvHead.setAdapter(headAdapter);
            headAdapter.refreshData(mBean.getStore_header());
        }
        if (mBean.getStore_figure() != null && mBean.getStore_figure().size() > 0) {
            mRvDisplay.setVisibility(View.VISIBLE);
            ImgAdapter figureAdapter = new ImgAdapter(this);
            mRvDisplay.setLayoutManager(new GridLayoutManager(this, 3));
            figureAdapter.setOnItemClickListener((bean, position) -> {
                showPreviewImg(1, position);
            });
            mRvDisplay.setAdapter(figureAdapter);
            figureAdapter.refreshData(mBean.getStore_figure());
        }
        if (mBean.getStore_display() != null && mBean.getStore_display().size() > 0) {
            mRvDisplay2.setVisibility(View.VISIBLE);
            ImgAdapter displayAdapter = new ImgAdapter(this);
            mRvDisplay2.setLayoutManager(new GridLayoutManager(this, 3));
            displayAdapter.setOnItemClickListener((bean, position) -> {
                showPreviewImg(2, position);
            });
            mRvDisplay2.setAdapter(displayAdapter);
            displayAdapter.refreshData(mBean.getStore_display());
        }
        if (!TextUtils.isEmpty(mBean.getVerify_note())) {
            mTvMark.setText(mBean.getVerify_note());
        }
        if (!TextUtils.isEmpty(mBean.getConclusion_name())) {
            mTvResult.setText(mBean.getConclusion_name());
        }
        // Types 2 and 3 both show the second contact's name and phone, but in different rows.
        if (mBean.getType() == 2) {
            mLlTwo.setVisibility(View.VISIBLE);
            mTvTwo.setText(mBean.getSecond_name());
            mTvTwoPhone.setText(mBean.getSecond_phone());
        }
        if (mBean.getType() == 3) {
            mLlThree.setVisibility(View.VISIBLE);
            mTvThree.setText(mBean.getSecond_name());
            mTvThreePhone.setText(mBean.getSecond_phone());
        }
        if (!TextUtils.isEmpty(mBean.getStore_compete_brand())) {
            mTvStoreCompeteBrand.setText(mBean.getStore_compete_brand());
        }
    }

    /**
     * Maps the grid index to its list to get the page count. For example, tapping the third image
     * of the display grid gives type 2 and position 2, and sum becomes the size of the display
     * list. Any other type leaves sum at 0 and the list null, so no image is loaded.
     */
    private void showPreviewImg(int type, int position) {
        if (mImagePreviewDialog == null) {
            mImagePreviewDialog = new ImagePreviewDialog();
        }
        int sum = 0;
        if (type == 0) {
            sum = mBean.getStore_header().size();
        } else if (type == 1) {
            sum = mBean.getStore_figure().size();
        } else if (type == 2) {
            sum = mBean.getStore_display().size();
        }
        mImagePreviewDialog.setImageInfo(sum, position, false, new ImagePreviewDialog.ActionListener() {
            @Override
            public void loadImage(ImageView imageView, int pos) {
                List<UploadBean> list = null;
                if (type == 0) {
                    list = mBean.getStore_header();
                } else if (type == 1) {
                    list = mBean.getStore_figure();
                } else if (type == 2) {
                    list = mBean.getStore_display();
                }
                if (list != null) {
                    GlideUtil.display(StoreDetailActivity.this, list.get(pos).getPath(), imageView);
                }
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        // The dialog instance is reused, so showing it again is skipped while it is still
        // attached.
        if (!mImagePreviewDialog.isAdded()) {
            mImagePreviewDialog.showNow(getSupportFragmentManager(), "ImagePreviewDialog");
        }
    }

    /**
     * A latitude above zero counts as valid; zero or a negative latitude, or no record yet, only
     * shows a toast. Menu index 0 opens the first map app, and any other index opens the second.
     */
    public void openBrowserMap() {
        if (mBean != null && mBean.getLat() > 0) {
            BottomMenu.show(this, new String[]{"高德地图", "百度地图"}, (text, index) -> {
                if (index == 0) {
                    LocationUtils.goGaodeMap(this, mBean.getLat(), mBean.getLng(), mBean.getAddress());
                } else {
                    LocationUtils.goBaiduMap(this, mBean.getLat(), mBean.getLng(), mBean.getAddress());
                }
            });
        } else {
            ToastUtils.toast("无效的坐标");
        }
    }

    @OnClick({R.id.mLeftImg, R.id.btn_video, R.id.btn_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.btn_video:
                // Taps before the record has loaded are ignored.
                if (mBean == null) {
                    break;
                }
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("url", mBean.getStore_video());
                startActivity(intent);
                break;
            case R.id.btn_address:
                openBrowserMap();
                break;
        }
    }
}
