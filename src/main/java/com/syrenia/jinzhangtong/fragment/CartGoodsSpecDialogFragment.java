/*
 * Shows a bottom-anchored dialog for changing a shopping-cart item's shipping factory, colour,
 * model and quantity. The choices cascade: a factory list is loaded first, and the tag click
 * listeners then load the colours for the chosen factory, the models for the chosen colour, and
 * finally the price and stock for the chosen model. While mFirst is set, the dialog checks the
 * tags that match the cart item's current values, and one loading dialog stays up across the
 * chained requests. The chosen keys are kept in string fields that each new load clears.
 * Confirming checks them, writes them into the cart bean, posts a CartEditGoodEvent and closes the
 * dialog.
 */
package com.syrenia.jinzhangtong.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.CartEditGoodEvent;
import com.syrenia.jinzhangtong.beans.GoodPriceBean;
import com.syrenia.jinzhangtong.beans.GoodsBean;
import com.syrenia.jinzhangtong.beans.GoodsColorBean;
import com.syrenia.jinzhangtong.beans.GoodsFactoryBean;
import com.syrenia.jinzhangtong.beans.ShopCartBean2;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.view.WaterMarkBgView;
import com.syrenia.jinzhangtong.view.flowlayout.FlowLayout;
import com.syrenia.jinzhangtong.view.flowlayout.TagAdapter;
import com.syrenia.jinzhangtong.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车商品规格选择
 */
public class CartGoodsSpecDialogFragment extends AbsDialogFragment {
    @BindView(R.id.thumb)
    ImageView mThumb;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.et_num)
    EditText mEtNum;

    @BindView(R.id.fl_address)
    TagFlowLayout mFlAddress;
    @BindView(R.id.fl_color)
    TagFlowLayout mFlColor;
    @BindView(R.id.fl_car)
    TagFlowLayout mFlCar;
    @BindView(R.id.tv_inventory_quantity)
    TextView mTvInventoryQuantity;
    @BindView(R.id.tv_bg)
    TextView mTvBg;
    @BindView(R.id.ll_color)
    LinearLayout mLlColor;
    @BindView(R.id.ll_car)
    LinearLayout mLlCar;

    /**
     * Cart item being edited, passed in through setData; addCart and the colour and model tag
     * handlers write into it directly.
     */
    private ShopCartBean2 mProductBean;

    private Dialog mLoadDialog;
    /**
     * Quantity as text, read back from mEtNum each time it is used, so typed edits are picked up.
     */
    private String mNum;
    private List<GoodsFactoryBean> mGoodsFactoryBeanList;
    private List<GoodsColorBean> mGoodsColorBeanList;

    ImagePreviewDialog mImagePreviewDialog;
    private List<GoodsBean> mGoodsBeanList;
    private GoodPriceBean mGoodPriceBean;

    private TagAdapter mTagAdapter;
    private TagAdapter mColorTagAdapter;
    private TagAdapter mGoodsTagAdapter;
    /**
     * Selection state for the cascade: loadColor clears color and pk_colorinfo, loadGoods clears
     * goods_id and spec_text, and addCart refuses to continue while any of pk_factory, color or
     * goods_id is empty.
     */
    private String pk_factory;
    private String color;
    private String goods_id;
    private String pk_colorinfo;
    private String pk_salesorg;
    private String pk_factory_name;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_spec;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, with the height set to the screen height minus 160dp; for example, a 2000px
        // screen at density 3 gives 2000 - 480 = 1520px, anchored to the bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(160);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mFirst marks the initial pass, where the dialog reopens on the cart item's current
        // factory, colour and model. It stays true until showGoodsView has preselected the model,
        // until a colour or model request fails, or until the cart item's colour is not found.
        mFirst = true;
        // The loading dialog is created before getBaseSpec so the first request can show it.
        mLoadDialog = DialogUtils.loadingDialogSimple(mContext);
        getBaseSpec();
        addWaterMark();
    }

    /**
     * Must be called before onActivityCreated runs, because getBaseSpec reads the product id from
     * this bean straight away.
     */
    public void setData(ShopCartBean2 bean) {
        this.mProductBean = bean;
    }

    /**
     * 获取基本规格
     */
    private void getBaseSpec() {
        // On success this dialog is not dismissed here; it stays up through the first-pass colour
        // request and is closed by the model request or by whichever step ends the first pass.
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("product_id", mProductBean.getProduct_id());
        HttpUtils.getInstance().get(Contains.SHOP_SPEC, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 200) { //成功
                    // Replacing the list before showView lets the factory adapter and click
                    // listener index the new data.
                    mGoodsFactoryBeanList = JSON.parseArray(object.getString("data"), GoodsFactoryBean.class);
                    showView();
                } else {
                    ToastUtils.toast(object.getString("message"));
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示规格信息
     */
    private void showView() {
        if (mProductBean == null) {
            return;
        }
        // Name, thumbnail, price and quantity start from the cart item; the price is replaced
        // later once loadPrice succeeds.
        GlideUtil.display(mContext, mProductBean.getImg_url(), mThumb);
        mPrice.setText(StringUtil.contact("￥", mProductBean.getSell_price()));
        mTvName.setText(mProductBean.getTitle());
        mFlAddress.setMaxSelectCount(1);
        mNum = mProductBean.getQuantity();
        mEtNum.setText(mNum);
        mEtNum.setSelection(mNum.length());
        // The adapter is created once and refilled with setTagDatas on later calls; the colour and
        // model lists follow the same pattern.
        if (mTagAdapter == null) {
            mTagAdapter = new TagAdapter<GoodsFactoryBean>(mGoodsFactoryBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsFactoryBean goodsFactoryBean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, mFlAddress, false);
                    tv.setText(goodsFactoryBean.getName());
                    return tv;
                }
            };
        } else {
            mTagAdapter.setTagDatas(mGoodsFactoryBeanList);
        }
        mFlAddress.setAdapter(mTagAdapter);
        mFlAddress.setOnTagClickListener((view, position, parent) -> {
            // pk_factory and pk_salesorg both take the factory key, and pk_factory_name is kept so
            // that addCart can copy it onto the cart bean.
            GoodsFactoryBean bean = mGoodsFactoryBeanList.get(position);
            pk_factory = bean.getPk_factory();
            pk_salesorg = bean.getPk_factory();
            pk_factory_name = bean.getName();
            loadColor();
            return true;
        });
        // Checks the tag whose factory key matches the cart item's, using a single-select layout;
        // the colour list itself is requested from the click listener above.
        for (int i = 0; i < mGoodsFactoryBeanList.size(); i++) {
            GoodsFactoryBean bean = mGoodsFactoryBeanList.get(i);
            if (bean.getPk_factory().equals(mProductBean.getPk_factory())) {
                mFlAddress.setChecked(i);
                break;
            }
        }
    }

    /**
     * 获取购买规格
     */
    private void loadColor() {
        // Clearing the colour here means addCart rejects confirmation until a colour for the new
        // factory has been chosen.
        pk_colorinfo = "";
        color = "";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("pk_salesorg", pk_salesorg);
        map.put("pk_factory", pk_factory);
        map.put("product_id", mProductBean.getProduct_id());
        // During the first pass the dialog from getBaseSpec is already showing, so it is neither
        // shown nor dismissed here.
        if (!mFirst) {
            if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                mLoadDialog.show();
            }
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_COLOR, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (!mFirst && mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 200) { //成功
                    mGoodsColorBeanList = JSON.parseArray(object.getString("data"), GoodsColorBean.class);
                    showColorView();
                } else {
                    ToastUtils.toast(object.getString("message"));
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    // A server error ends the first pass, so later selections show and hide the
                    // loading dialog themselves.
                    mFirst = false;
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                mFirst = false;
            }
        });
    }

    private void showColorView() {
        // The colour row is revealed only once colours have arrived for a chosen factory.
        mLlColor.setVisibility(View.VISIBLE);
        if (mColorTagAdapter == null) {
            mColorTagAdapter = new TagAdapter<GoodsColorBean>(mGoodsColorBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsColorBean colorBean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, mFlColor, false);
                    tv.setText(colorBean.getColor());
                    return tv;
                }
            };
        } else {
            mColorTagAdapter.setTagDatas(mGoodsColorBeanList);
        }
        mFlColor.setMaxSelectCount(1);
        mFlColor.setAdapter(mColorTagAdapter);
        mFlColor.setOnTagClickListener((view, position, parent) -> {
            GoodsColorBean bean = mGoodsColorBeanList.get(position);
            // pk_colorinfo and color both hold the colour text, which is later sent to the goods
            // request as "color" and to the price request as "pk_colorinfo".
            pk_colorinfo = bean.getColor();
            color = bean.getColor();
            // A non-empty colour image replaces both the thumbnail and the bean's image URL, so
            // the preview and the posted event use the new picture.
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                mProductBean.setImg_url(bean.getImage_url());
                GlideUtil.display(mContext, bean.getImage_url(), mThumb);
            }
            loadGoods();
            return true;
        });
        // The cart item's colour is matched by the colour name stored in the bean, compared
        // exactly through equals.
        if (mFirst) {
            boolean matched = false;
            for (int i = 0; i < mGoodsColorBeanList.size(); i++) {
                GoodsColorBean bean = mGoodsColorBeanList.get(i);
                if (bean.getColor().equals(mProductBean.getPk_colorinfo_name())) {
                    matched = true;
                    mFlColor.setChecked(i);
                    break;
                }
            }
            // When no colour matches, no model request follows, so the held loading dialog is
            // closed here and the first pass ends.
            if (!matched) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                mFirst = false;
            }
        }
    }

    /**
     * 获取购买规格
     */
    private void loadGoods() {
        // Clearing the model here means addCart rejects confirmation until a model for the new
        // colour has been chosen.
        goods_id = "";
        spec_text = "";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("color", color);
        map.put("pk_factory", pk_factory);
        map.put("product_id", mProductBean.getProduct_id());
        if (!mFirst) {
            if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                mLoadDialog.show();
            }
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // Unlike loadColor, this dismisses the dialog in every case, which also closes the
                // one held over from the first pass.
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 200) { //成功
                    mGoodsBeanList = JSON.parseArray(object.getString("data"), GoodsBean.class);
                    showGoodsView();
                } else {
                    ToastUtils.toast(object.getString("message"));
                    mFirst = false;
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                ToastUtils.toast(e.getMessage());
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                mFirst = false;
            }
        });
    }

    private void showGoodsView() {
        mLlCar.setVisibility(View.VISIBLE);
        if (mGoodsTagAdapter == null) {
            mGoodsTagAdapter = new TagAdapter<GoodsBean>(mGoodsBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsBean goodsBean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, mFlCar, false);
                    // Each model tag reads as the spec number in 【】 brackets followed by the spec
                    // text.
                    tv.setText(StringUtil.contact("【", goodsBean.getSpec_no(), "】", goodsBean.getSpec_text()));
                    return tv;
                }
            };
        } else {
            mGoodsTagAdapter.setTagDatas(mGoodsBeanList);
        }
        mFlCar.setMaxSelectCount(1);
        mFlCar.setAdapter(mGoodsTagAdapter);
        mFlCar.setOnTagClickListener((view, position, parent) -> {
            GoodsBean bean = mGoodsBeanList.get(position);
            // spec_text is kept with goods_id so that addCart can copy both onto the cart bean.
            goods_id = bean.getId();
            spec_text = bean.getSpec_text();
            if (!TextUtils.isEmpty(bean.getImage())) {
                mProductBean.setImg_url(bean.getImage());
                GlideUtil.display(mContext, bean.getImage(), mThumb);
            }
            loadPrice();
            return true;
        });
        // Models are matched on spec number; mFirst is cleared whether or not a match is found, so
        // from here on every request shows its own loading dialog.
        if (mFirst) {
            for (int i = 0; i < mGoodsBeanList.size(); i++) {
                GoodsBean bean = mGoodsBeanList.get(i);
                if (bean.getSpec_no().equals(mProductBean.getSpec_no())) {
                    mFlCar.setChecked(i);
                    break;
                }
            }
            mFirst = false;
        }
    }

    /**
     * 获取价格
     */
    private void loadPrice() {
        // Clearing the old price makes addCart return quietly until this request succeeds for the
        // current model.
        mGoodPriceBean = null;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("pk_salesorg", pk_salesorg);
        map.put("pk_factory", pk_factory);
        map.put("goods_id", goods_id);
        map.put("pk_colorinfo", pk_colorinfo);
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_PRICE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                // This endpoint is checked for code 201, while the other three requests check for
                // 200.
                if (object.getIntValue("code") == 201) { //成功
                    mGoodPriceBean = JSON.parseObject(object.getString("data"), GoodPriceBean.class);
                    if (mGoodPriceBean != null) {
                        // Price and inventory fields change only when data is parsed; otherwise
                        // they keep their earlier values.
                        mPrice.setText(StringUtil.contact("￥", mGoodPriceBean.getPrice()));
                        mTvInventoryQuantity.setText(mGoodPriceBean.getInventory_quantity());
                    }
                } else {
                    ToastUtils.toast(object.getString("message"));
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                ToastUtils.toast(e.getMessage());
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }

    private void dec() {
        mNum = mEtNum.getText().toString().trim();
        // Empty text counts as 0, and the result is clamped to at least 1: "5" gives 4, while "1"
        // or an empty field gives 1.
        int num = TextUtils.isEmpty(mNum) ? 0 : Integer.parseInt(mNum);
        num -= 1;
        if (num <= 0) num = 1;
        mNum = String.valueOf(num);
        mEtNum.setText(mNum);
        mEtNum.setSelection(mNum.length());
    }

    private void add() {
        mNum = mEtNum.getText().toString().trim();
        // Empty text counts as 0, so the first press gives 1; there is no upper limit here.
        int num = TextUtils.isEmpty(mNum) ? 0 : Integer.parseInt(mNum);
        num += 1;
        mNum = String.valueOf(num);
        mEtNum.setText(mNum);
        mEtNum.setSelection(mNum.length());
    }

    /**
     * Read by loadColor, loadGoods, showColorView and showGoodsView to choose between preselection
     * with one shared loading dialog and ordinary user-driven loading.
     */
    boolean mFirst = true;

    /**
     * Spec text of the chosen model, set by the model click listener and cleared by loadGoods.
     */
    private String spec_text;

    /**
     * 添加到购物车
     */
    private void addCart() {
        // The checks run in the order quantity, factory, colour, model, price, and each stops at
        // the first failure with its own toast.
        mNum = mEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(mNum) || mNum.equals("0")) {
            ToastUtils.toast("数量不能小于1！");
            return;
        }
        if (TextUtils.isEmpty(pk_factory)) {
            ToastUtils.toast("请选择发货工厂！");
            return;
        }
        if (TextUtils.isEmpty(color)) {
            ToastUtils.toast("请选择颜色！");
            return;
        }
        if (TextUtils.isEmpty(goods_id)) {
            ToastUtils.toast("请选择车型！");
            return;
        }

        // With no loaded price this returns without a message, for example when the price request
        // is still running or has failed.
        if (mGoodPriceBean==null) return;
        String price = mGoodPriceBean.getPrice();
        // Prices of empty, "0.0" or "0" are refused; other zero spellings are not caught by these
        // string comparisons.
        if (TextUtils.isEmpty(price) || price.equals("0.0") || price.equals("0")) {
            ToastUtils.toast("价格为空不能购买！");
            return;
        }

        // The bean is updated in place before posting, so it carries the new factory name, model,
        // spec text and price along with the colour, factory and quantity passed to the event.
        mProductBean.setPk_factory_name(pk_factory_name);
        mProductBean.setGoods_id(goods_id);
        mProductBean.setSpec_text(spec_text);
        mProductBean.setSell_price(mGoodPriceBean.getPrice());
        EventBusUtil.post(new CartEditGoodEvent(mProductBean, pk_colorinfo, pk_factory, mNum, true, -1));
        dismiss();
    }


    public void showPreview() {
        if (mImagePreviewDialog == null) {
            mImagePreviewDialog = new ImagePreviewDialog();
        }
        // The preview is set up for one image at index 0, and its delete callback does nothing.
        mImagePreviewDialog.setImageInfo(1, 0, false, new ImagePreviewDialog.ActionListener() {
            @Override
            public void loadImage(ImageView view, int position) {
                // Reads the bean's current image URL, so it shows whichever colour or model image
                // last replaced the thumbnail.
                GlideUtil.display(mContext, mProductBean.getImg_url(), view);
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        // The cast requires the host context to be an AppCompatActivity, and showNow adds the
        // preview dialog at once.
        mImagePreviewDialog.showNow(((AppCompatActivity) mContext).getSupportFragmentManager(), "ImagePreviewDialog");
    }


    @OnClick({R.id.btn_add, R.id.btn_dec, R.id.btn_confirm, R.id.thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                add();
                break;
            case R.id.btn_dec:
                dec();
                break;
            case R.id.btn_confirm:
                addCart();
                break;
            case R.id.thumb:
                showPreview();
                break;
        }
    }

    private void addWaterMark() {
        List<String> labels = new ArrayList<>();
        // The watermark text is the user name joined directly to the phone number, drawn as the
        // background of mTvBg.
        String info = AppConfig.getInstance().getUserName() + AppConfig.getInstance().getPhone();
        labels.add(info);
        WaterMarkBgView drawable = new WaterMarkBgView(mContext, labels, 30, 14);
        mTvBg.setBackground(drawable);
    }
}
