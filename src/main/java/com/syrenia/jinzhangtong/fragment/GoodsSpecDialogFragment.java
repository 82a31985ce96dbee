/*
 * Bottom-anchored dialog that walks the user through a product spec choice (shipping factory, then
 * color, then goods variant) and then either posts the variant to the cart or opens
 * AddClueActivity. setData must run before the view is created, since onActivityCreated reads the
 * product and the factory list. Each chip click fires a GET whose response fills the next row: a
 * factory click calls loadColor, a color click calls loadGoods, and a goods click calls loadPrice.
 * The chosen keys live in fields shared by these steps, and addCart reads them for validation and
 * the request body. One loading dialog is shown before each request and dismissed in its
 * callbacks.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.AddClueActivity;
import com.syrenia.jinzhangtong.base.AbsDialogFragment;
import com.syrenia.jinzhangtong.beans.GoodPriceBean;
import com.syrenia.jinzhangtong.beans.GoodsBean;
import com.syrenia.jinzhangtong.beans.GoodsColorBean;
import com.syrenia.jinzhangtong.beans.GoodsFactoryBean;
import com.syrenia.jinzhangtong.beans.ProductBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DpUtil;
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
 * Fields are bound by ButterKnife from dialog_goods_spec; the chip rows are TagFlowLayouts limited
 * to one selection each.
 */
public class GoodsSpecDialogFragment extends AbsDialogFragment {
    @BindView(R.id.btn_confirm)
    TextView mTvConfirm;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.tv_bg)
    TextView mTvBg;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_bottom)
    View mllBottom;
    @BindView(R.id.ll_car)
    LinearLayout mLlCar;
    @BindView(R.id.ll_color)
    LinearLayout mLlColor;
    @BindView(R.id.thumb)
    ImageView mThumb;
    @BindView(R.id.tv_inventory_quantity)
    TextView mTvInventoryQuantity;
    @BindView(R.id.fl_address)
    TagFlowLayout mFlAddress;
    @BindView(R.id.fl_color)
    TagFlowLayout mFlColor;
    @BindView(R.id.fl_car)
    TagFlowLayout mFlCar;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.price2)
    TextView mTvPrice2;
    /**
     * Adapters are created once and later refilled with setTagDatas, so reopening or reloading a
     * row keeps the same adapter instance.
     */
    private TagAdapter mColorTagAdapter;
    private TagAdapter mGoodsTagAdapter;
    private TagAdapter mTagAdapter;
    /**
     * Server results for the color, goods and price steps; they stay null until the matching
     * request succeeds.
     */
    private List<GoodsBean> mGoodsBeanList;

    private List<GoodsColorBean> mGoodsColorBeanList;
    private List<GoodsFactoryBean> mGoodsFactoryBeanList;
    /**
     * Current selection keys; loadColor clears the color keys and loadGoods clears goods_id, so a
     * change higher up forces the lower rows to be picked again.
     */
    private String pk_salesorg;
    private String pk_factory;
    private String pk_colorinfo;
    private String color;
    private String goods_id;
    /**
     * Created in showView; every request guards it for null because a request could start before
     * it exists.
     */
    private Dialog mLoadDialog;
    /**
     * Last trimmed text of mEtNum, refreshed by showView, dec, add and addCart before use.
     */
    private String mNum;
    private GoodPriceBean mGoodPriceBean;
    /**
     * Supplied by setData; showView does nothing without it, and color and goods picks overwrite
     * its image URL.
     */
    private ProductBean mProductBean;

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

    /**
     * Fills the screen width, sits at the bottom and leaves 120dp of screen height uncovered at
     * the top.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenDimenUtil.getInstance().getScreenHeight() - DpUtil.dp2px(120);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The view is ready here, so the bound widgets can be filled; the watermark is added even when
     * showView returns early.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showView();
        addWaterMark();
    }

    /**
     * Stores references only; they are read in showView, so calling this after the view is created
     * has no effect until the view is shown again.
     */
    public void setData(ProductBean bean, List<GoodsFactoryBean> list) {
        mProductBean = bean;
        mGoodsFactoryBeanList = list;
    }

    /**
     * Builds the factory row and restores any color, goods or price state already held from an
     * earlier run, then auto-selects the first factory.
     */
    private void showView() {
        if (mProductBean == null) {
            return;
        }
        // Type 1 products only relabel the quantity tip and keep the bottom bar as laid out; other
        // types make the bottom bar visible.
        if(mProductBean.getType() == 1){
            mTvTip.setText("意向数量");
        }else{
            mllBottom.setVisibility(View.VISIBLE);
        }
        GlideUtil.display(mContext, mProductBean.getImg_url(), mThumb);
        mPrice.setText(mProductBean.getMarket_price());
        mTvName.setText(mProductBean.getTitle());
        mFlAddress.setMaxSelectCount(1);
        // Moves the cursor to the end of the quantity text; texts longer than nine characters
        // leave the cursor where it is.
        mNum = mEtNum.getText().toString().trim();
        if (mNum.length() <= 9) {
            mEtNum.setSelection(mNum.length());
        }
        if (mTagAdapter == null) {
            mTagAdapter = new TagAdapter<GoodsFactoryBean>(mGoodsFactoryBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsFactoryBean bean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_text,
                            mFlAddress, false);
                    ((TextView) view).setText(bean.getName());
                    return view;
                }
            };
        } else {
            mTagAdapter.setTagDatas(mGoodsFactoryBeanList);
        }
        mFlAddress.setAdapter(mTagAdapter);
        // A factory click records the factory key (also used as pk_salesorg), shows it in the name
        // line and reloads colors, which also clears any chosen color.
        mFlAddress.setOnTagClickListener((view, position, parent) -> {
            GoodsFactoryBean bean = mGoodsFactoryBeanList.get(position);
            pk_factory = bean.getPk_factory();
            pk_salesorg = bean.getPk_factory();
            mTvName.setText(StringUtil.contact("已选择：'", pk_factory, "'"));
            loadColor();
            return true;
        });
        // Assigned before the first loadColor below, so the first-factory request shows the
        // loading dialog.
        mLoadDialog = DialogUtils.loadingDialogSimple(mContext);
        // These lists are only non-null if requests finished earlier on this same instance; the
        // rows are then redrawn without new requests.
        if (mGoodsColorBeanList != null) {
            showColorView();
        }
        if (mGoodsBeanList != null) {
            showGoodsView();
        }
        if (mGoodPriceBean != null) {
            mPrice.setText(StringUtil.contact("￥", mGoodPriceBean.getPrice()));
        }
        // With at least one factory, index 0 is checked and its colors are loaded right away; the
        // goods row is hidden until a color is picked. An empty or null list leaves nothing
        // selected, and addCart then asks for a factory.
        if (mGoodsFactoryBeanList != null && mGoodsFactoryBeanList.size() > 0) {
            GoodsFactoryBean bean = mGoodsFactoryBeanList.get(0);
            mFlAddress.setChecked(0);
            pk_factory = bean.getPk_factory();
            pk_salesorg = bean.getPk_factory();
            mTvName.setText(StringUtil.contact("已选择：'", pk_factory, "'"));
            loadColor();
            mLlCar.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the color keys first means a stale color cannot reach loadPrice or addCart while
     * the new list is loading.
     */
    private void loadColor() {
        pk_colorinfo = "";
        color = "";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("pk_salesorg", pk_salesorg);
        map.put("pk_factory", pk_factory);
        map.put("product_id", mProductBean.getId());
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_COLOR, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                // Codes 200 and 201 both count as success; any other code shows the server message
                // and leaves the old color list in place.
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    mGoodsColorBeanList = JSON.parseArray(object.getString("data"), GoodsColorBean.class);
                    showColorView();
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

    /**
     * Shows the color row and binds the current color list; called after each color load and from
     * showView.
     */
    private void showColorView() {
        mLlColor.setVisibility(View.VISIBLE);
        if (mColorTagAdapter == null) {
            mColorTagAdapter = new TagAdapter<GoodsColorBean>(mGoodsColorBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsColorBean bean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_text,
                            mFlColor, false);
                    ((TextView) view).setText(bean.getColor());
                    return view;
                }
            };
        } else {
            mColorTagAdapter.setTagDatas(mGoodsColorBeanList);
        }
        mFlColor.setMaxSelectCount(1);
        mFlColor.setAdapter(mColorTagAdapter);
        // Both color keys take the color text. A non-empty image URL replaces the product image,
        // so the thumbnail and the preview follow the chosen color.
        mFlColor.setOnTagClickListener((view, position, parent) -> {
            GoodsColorBean bean = mGoodsColorBeanList.get(position);
            pk_colorinfo = bean.getColor();
            color = bean.getColor();
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                mProductBean.setImg_url(bean.getImage_url());
                GlideUtil.display(mContext, bean.getImage_url(), mThumb);
            }
            mTvName.setText(StringUtil.contact("已选择：'", pk_factory, ";", bean.getColor(), "'"));
            loadGoods();
            return true;
        });
    }

    /**
     * Requests the goods variants for the chosen factory and color; goods_id is cleared first so a
     * variant from the previous color cannot be submitted.
     */
    private void loadGoods() {
        goods_id = "";
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("color", color);
        map.put("pk_factory", pk_factory);
        map.put("product_id", mProductBean.getId());
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 201) {
                    mGoodsBeanList = JSON.parseArray(object.getString("data"), GoodsBean.class);
                    showGoodsView();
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

    /**
     * Shows the goods row; each chip reads as the spec number in corner brackets followed by the
     * spec text.
     */
    private void showGoodsView() {
        mLlCar.setVisibility(View.VISIBLE);
        if (mGoodsTagAdapter == null) {
            mGoodsTagAdapter = new TagAdapter<GoodsBean>(mGoodsBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsBean bean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, mFlCar,
                            false);
                    ((TextView) view).setText(StringUtil.contact("【", bean.getSpec_no(), "】", bean.getSpec_text()));
                    return view;
                }
            };
        } else {
            mGoodsTagAdapter.setTagDatas(mGoodsBeanList);
        }
        mFlCar.setMaxSelectCount(1);
        mFlCar.setAdapter(mGoodsTagAdapter);
        // A goods click stores its id, swaps in its image when one is given, writes the full
        // selection into the name line and fetches that variant's price.
        mFlCar.setOnTagClickListener((view, position, parent) -> {
            GoodsBean bean = mGoodsBeanList.get(position);
            goods_id = bean.getId();
            if (!TextUtils.isEmpty(bean.getImage())) {
                mProductBean.setImg_url(bean.getImage());
                GlideUtil.display(mContext, bean.getImage(), mThumb);
            }
            mTvName.setText(StringUtil.contact("已选择：'", pk_factory, ";", color, ";【", bean.getSpec_no(), "】", bean.getSpec_text(), "'"));
            loadPrice();
            return true;
        });
    }

    /**
     * Sends the factory, sales org, goods id and color keys; a success sets the price, the stock
     * text and, for type 1 products, the commission line.
     */
    private void loadPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppConfig.getInstance().getAccess_token());
        map.put("pk_salesorg", pk_salesorg);
        map.put("pk_factory", pk_factory);
        map.put("goods_id", goods_id);
        map.put("pk_colorinfo", pk_colorinfo);
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
        HttpUtils.getInstance().get(Contains.SHOP_SPEC_GOODS_PRICE, map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                JSONObject object = JSON.parseObject(o.toString());
                // A missing or unparseable data field leaves mGoodPriceBean null, and addCart then
                // returns without a toast.
                if (object.getIntValue("code") == 201 || object.getIntValue("code") == 200) {
                    mGoodPriceBean = JSON.parseObject(object.getString("data"), GoodPriceBean.class);
                    if (mGoodPriceBean != null) {
                        mPrice.setText(StringUtil.contact("￥", mGoodPriceBean.getPrice()));
                        mTvInventoryQuantity.setText(mGoodPriceBean.getInventory_quantity());
                        // Only type 1 products show the commission; INVISIBLE keeps the line's
                        // space for the other types.
                        if(mProductBean.getType() == 1){
                            mTvPrice2.setVisibility(View.VISIBLE);
                            mTvPrice2.setText(StringUtil.contact("(佣金：",mGoodPriceBean.getCommission(),")"));
                        }else{
                            mTvPrice2.setVisibility(View.INVISIBLE);
                        }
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

    /**
     * Decreases the quantity but never below 1.
     */
    private void dec() {
        mNum = mEtNum.getText().toString().trim();
        // An empty field counts as 1, so it becomes 0 and the next line clamps it to 1. For
        // example, "3" gives 2 and "1" gives 0, which becomes 1.
        int decNum = (TextUtils.isEmpty(mNum) ? 1 : Integer.parseInt(mNum)) - 1;
        decNum = decNum > 0 ? decNum : 1;
        mNum = String.valueOf(decNum);
        mEtNum.setText(mNum);
        if(mNum.length() <= 9){
            mEtNum.setSelection(mNum.length());
        }
    }

    /**
     * Increases the quantity; an empty field counts as 0, so one tap shows 1.
     */
    private void add() {
        mNum = mEtNum.getText().toString().trim();
        int addNum = (TextUtils.isEmpty(mNum) ? 0 : Integer.parseInt(mNum)) + 1;
        mNum = String.valueOf(addNum);
        mEtNum.setText(mNum);
        // For example, 999999999 plus one gives 1000000000, which has ten characters, so the
        // cursor is not moved.
        if(mNum.length() <= 9){
            mEtNum.setSelection(mNum.length());
        }
    }

    /**
     * Checks are done in order, each stopping with a toast: quantity, factory, color, goods, then
     * price. Only after all of them pass does it branch on the product type.
     */
    private void addCart() {
        mNum = mEtNum.getText().toString().trim();
        // Only an empty field or exactly "0" is rejected here.
        if (TextUtils.isEmpty(mNum) || mNum.equals("0")) {
            ToastUtils.toast("购买数量不能为零！");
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
        // A price lookup that has not succeeded stops here without a message.
        if (mGoodPriceBean == null) {
            return;
        }
        String price = mGoodPriceBean.getPrice();
        // The price strings "0" and "0.0" count as no price, as does an empty one.
        if (TextUtils.isEmpty(price) || price.equals("0.0") || price.equals("0")) {
            ToastUtils.toast("价格为空不能购买！");
            return;
        }
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
        // Type 1 products are not carted; the loading dialog is dismissed at once and the chosen
        // goods id is handed to AddClueActivity.
        if(mProductBean.getType() == 1){
            if (mLoadDialog != null) {
                mLoadDialog.dismiss();
            }
            AddClueActivity.forward(mContext, goods_id);
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("product_id", mProductBean.getId());
            map.put("goods_id", goods_id);
            map.put("pk_factory", pk_factory);
            map.put("pk_colorinfo", pk_colorinfo);
            map.put("quantity", mNum);
            // The token goes in the query string while the selection and quantity go in the POST
            // form. Success shows a toast for any response body, and failure only closes the
            // loading dialog.
            HttpUtils.getInstance().post(Contains.SHOP_ADD_CART + "?access_token=" + AppConfig.getInstance().getAccess_token(),
                map, Tag, new Callback() {
                    @Override
                    public void onSuccess(String tag, Object o) {
                        ToastUtils.toast("加入购物车成功");
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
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
    }


    /**
     * One ButterKnife handler routes the minus, plus, confirm and thumbnail taps.
     */
    @OnClick({R.id.btn_dec, R.id.btn_add, R.id.btn_confirm, R.id.thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dec:
                dec();
                break;
            case R.id.btn_add:
                add();
                break;
            case R.id.btn_confirm:
                addCart();
                break;
            case R.id.thumb:
                showPreview();
                break;
        }
    }

    ImagePreviewDialog mImagePreviewDialog;

    /**
     * The preview dialog is created once and reused. Its image is loaded lazily from the product's
     * current image URL, which color or goods picks may have replaced.
     */
    public void showPreview() {
        if (mImagePreviewDialog == null) {
            mImagePreviewDialog = new ImagePreviewDialog();
        }
        mImagePreviewDialog.setImageInfo(1, 0, false, new ImagePreviewDialog.ActionListener() {
            @Override
            public void loadImage(ImageView imageView, int position) {
                GlideUtil.display(mContext, mProductBean.getImg_url(), imageView);
            }

            @Override
            public void onDeleteClick(int position) {
            }
        });
        // mContext must be an AppCompatActivity for this cast; showNow commits the dialog
        // transaction immediately.
        mImagePreviewDialog.showNow(((AppCompatActivity) mContext).getSupportFragmentManager(), "ImagePreviewDialog");
    }

    /**
     * Draws the user's name followed by the phone number as a single repeated label behind the
     * content.
     */
    private void addWaterMark() {
        List<String> labels = new ArrayList<>();
        String str = AppConfig.getInstance().getUserName() + AppConfig.getInstance().getPhone();
        labels.add(str);
        int spWidth = 10;
        int spHeight = 14;
        mTvBg.setBackground(new WaterMarkBgView(mContext, labels, spWidth, spHeight));
    }
}
