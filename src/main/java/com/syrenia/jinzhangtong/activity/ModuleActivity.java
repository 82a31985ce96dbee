/*
 * Shows a search box above a four-column grid of module tiles, and sends each tap to an in-app
 * screen, a web page carrying the access token, a WeChat mini program or the code scanner. init
 * builds the adapter and the fixed tile list, then wires the keyboard search action and the clear
 * button. The keyboard action and the search button both end in search(), which passes the typed
 * text to the shop search screen. Both scan launchers share REQUEST_CODE, so onActivityResult
 * picks the next screen from the "type" field of the scanned JSON. The WeChat API object is
 * created lazily and shared by both mini program launchers.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.movable.ListActivity;
import com.syrenia.jinzhangtong.activity.pay.PayCertificateActivity;
import com.syrenia.jinzhangtong.activity.shoptour.StoreListActivity;
import com.syrenia.jinzhangtong.adapter.ModuleAdapter;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.ModuleBean;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ModuleActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until bleRepair or bleUnlock first runs; after that both reuse the same instance.
     */
    private IWXAPI api;

    @Override
    public int setInflateId() {
        // The layout must contain et_search, btn_clear, recyclerView, mLeftImg and btn_search,
        // because the binding class looks each one up as a required view.
        return R.layout.activity_module;
    }

    @Override
    public void init() throws Exception {
        ModuleAdapter adapter = new ModuleAdapter(this);
        // Tiles fill the grid row by row in list order, so each group of four list entries forms
        // one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
        // The checks run in a fixed order: a tile class wins, then a non-empty url, then the name.
        // A tile whose class, url and name are all empty does nothing when tapped.
        adapter.setOnItemClickListener((data, pos) -> {
            if (data.mClass != null)
                startActivity(new Intent(this, data.mClass));
            else if (!TextUtils.isEmpty(data.url)) {
                // For "html/order.html?status=-1" the url already holds "?", so the result is
                // CSURL + "html/order.html?status=-1&access_token=<token>&client_type=Android".
                // For "business/#/downList" the token is joined with "?" instead. The token is
                // read on each tap, so a refreshed token is always used.
                WebViewActivityN.forward(this, ConstKeys.CSURL + data.url + (data.url.contains("?") ? "&access_token=" : "?access_token=") + AppConfig.getInstance().getAccess_token() + "&client_type=Android");
            } else if (!TextUtils.isEmpty(data.name)) {
                // These branches match the exact label strings from the list below, so renaming a
                // tile label silently sends it to the "not finished" toast.
                if (data.name.equals("蓝牙解锁"))
                    bleUnlock();
                else if (data.name.equals("星河快修") || data.name.equals("零件退返")) {
                    // Both labels open the same repair mini program.
                    bleRepair();
                } else if (data.name.equals("星河TV登录")) {
                    scanBar();
                } else if (data.name.equals("抽奖核销")) {
                    scanLuckCode();
                } else
                    ToastUtils.toast("该功能尚未完善，敬请期待！");
            }
        });
        // The list makes 9 rows of 4. Each row starts with a tile that has a drawable background
        // and white text, followed by three tiles in that row's colour. The single-argument
        // ModuleBean entries fill rows that have only three real tiles, such as the inventory row.
        // Inserting or removing an entry shifts every later tile into a different row.
        List<ModuleBean> list = new ArrayList<>();
        list.add(new ModuleBean("在线下单", R.mipmap.m_order, R.drawable.module1, R.color.white, ProductCenterActivity.class));
        list.add(new ModuleBean("配件下单", R.mipmap.m_order2, R.color.module7, R.color.modulet1, ProductCenterActivity.class));
        list.add(new ModuleBean("政策学习", R.mipmap.m_zzxx, R.color.module7, R.color.modulet1, ""));
        list.add(new ModuleBean("领券中心", R.mipmap.m_lqzx, R.drawable.module5, R.color.modulet1, ""));
        list.add(new ModuleBean("打款凭证", R.mipmap.m_pay, R.drawable.module2, R.color.white, PayCertificateActivity.class));
        list.add(new ModuleBean("排产", R.mipmap.m_pc, R.color.module8, R.color.modulet2, ""));
        list.add(new ModuleBean("发货", R.mipmap.m_fh, R.color.module8, R.color.modulet2, ""));
        list.add(new ModuleBean("订单状态", R.mipmap.m_ddzt, R.color.module8, R.color.modulet2, "html/order.html?status=-1"));
        list.add(new ModuleBean("公司库存", R.mipmap.m_inventroy, R.drawable.module3, R.color.white, ""));
        list.add(new ModuleBean("一级库存", R.mipmap.m_yjkc, R.color.module9, R.color.modulet3, ""));
        list.add(new ModuleBean("二级库存", R.mipmap.m_ejkc, R.color.module9, R.color.modulet3, ""));
        list.add(new ModuleBean(R.color.module9));
        list.add(new ModuleBean("蓝牙解锁", R.mipmap.m_ble, R.drawable.module4_2, R.color.white, ""));
        list.add(new ModuleBean("动销活动", R.mipmap.m_cxhd, R.color.module10, R.color.modulet4, ListActivity.class));
        list.add(new ModuleBean("巡店管理", R.mipmap.m_xdgl, R.color.module10, R.color.modulet4, StoreListActivity.class));
        list.add(new ModuleBean(R.color.module10));
        list.add(new ModuleBean("星河快修", R.mipmap.m_repair, R.drawable.module11, R.color.white, ""));
        list.add(new ModuleBean("客诉反馈", R.mipmap.m_ksfk, R.color.module11, R.color.modulet5, "business/#/custermsterList"));
        list.add(new ModuleBean("零件退返", R.mipmap.m_ljtf, R.color.module11, R.color.modulet5, ""));
        list.add(new ModuleBean("满意度调查", R.mipmap.m_myddc, R.color.module11, R.color.modulet5, ""));
        list.add(new ModuleBean("星河TV登录", R.mipmap.m_jptv, R.drawable.module12, R.color.white, ""));
        list.add(new ModuleBean("我的视频", R.mipmap.m_myvideo, R.color.module12, R.color.modulet6, "business/#/videoMineList"));
        list.add(new ModuleBean("抽奖活动", R.mipmap.m_cjhd, R.color.module12, R.color.modulet6, "business/#/lotterySetting/list"));
        list.add(new ModuleBean("抽奖核销", R.mipmap.m_cjhx, R.color.module12, R.color.modulet6, ""));
        list.add(new ModuleBean("渠道盘点", R.mipmap.m_qdpd, R.drawable.module13, R.color.white, ""));
        list.add(new ModuleBean("产品盘点", R.mipmap.m_cppd, R.color.module13, R.color.modulet7, ""));
        list.add(new ModuleBean("新商开拓", R.mipmap.m_xskt, R.color.module13, R.color.modulet7, ""));
        list.add(new ModuleBean("新店建设", R.mipmap.m_xdjs, R.color.module13, R.color.modulet7, ""));
        list.add(new ModuleBean("万人游学", R.mipmap.m_wryx, R.drawable.module14, R.color.white, ""));
        list.add(new ModuleBean("业务培训", R.mipmap.m_ywpx, R.color.module14, R.color.modulet8, ""));
        list.add(new ModuleBean("培训教材", R.mipmap.m_pxjc, R.color.module14, R.color.modulet8, VideoListActivity.class));
        list.add(new ModuleBean(R.color.module14));
        list.add(new ModuleBean("注册审核", R.mipmap.m_zcsh, R.drawable.module15, R.color.white, "html/second_customer_vali.html"));
        list.add(new ModuleBean("动销审核", R.mipmap.m_dxsh, R.color.module15, R.color.modulet9, "business/#/activeVerifyList"));
        list.add(new ModuleBean("电子合同", R.mipmap.m_dzht, R.color.module15, R.color.modulet9, ContractsActivity.class));
        list.add(new ModuleBean("下载中心", R.mipmap.m_xzzx, R.drawable.module15_2, R.color.modulet9, "business/#/downList"));
        adapter.refreshData(list);

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Search runs when a key event comes with the action, or when the keyboard sends the
            // search action. Otherwise false is returned and the editor handles the action itself.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A hardware Enter key arrives as IME_ACTION_UNSPECIFIED with a non-null event.
                // That is why the event check is needed alongside the search action.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text shows the clear button. Only clear() hides it again, so deleting the
                // text by hand leaves the button visible.
                if (s != null && s.length() > 0) {
                    if (mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * scanBar and scanLuckCode both use this code, so onActivityResult cannot tell which one
     * started the scan. It relies instead on the "type" field inside the scan result.
     */
    private static int REQUEST_CODE = 888;

    public void scanBar() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        intent.putExtras(bundle);
        startActivityForResult(intent, ModuleActivity.REQUEST_CODE);
    }

    public void scanLuckCode() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "Main");
        // The only difference from scanBar is these two extra keys, title and right, added on top
        // of the same "Main" action.
        bundle.putString("title", "扫码核销");
        bundle.putString("right", "手工输入");
        intent.putExtras(bundle);
        startActivityForResult(intent, ModuleActivity.REQUEST_CODE);
    }

    /**
     * 快修 / 零件退返
     */
    private void bleRepair() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_REPAIR_MINIPROGRAM_ID";
        // The token goes in the mini program path, so the login page opens with the current
        // session. It is read on every call, not cached with api.
        req.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();
        // The release type opens the published build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 蓝牙解锁
     */
    private void bleUnlock() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // This differs from bleRepair only in the target mini program id.
        req.userName = "YOUR_UNLOCK_MINIPROGRAM_ID";
        req.path = "pages/login/index?access_token=" + AppConfig.getInstance().getAccess_token();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE) {
            // If the scanner returns without an intent or without extras, the result is ignored.
            if (data == null)
                return;
            //获取扫描结果
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // result_type: 1 成功, 2 失败
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject entity = JSON.parseObject(result);
                        // containsKey is checked first so equals is never called on a missing
                        // type. For example, {"type":"TV","uuid":"u1"} opens the TV login confirm
                        // screen with "u1", and any other type value is ignored.
                        if (entity.containsKey("type") && entity.getString("type").equals("TV")) {
                            AuthConfirmActivity.forward(this, entity.getString("uuid"));
                        } else if (entity.containsKey("type") && entity.getString("type").equals("reward_code")) {
                            LuckCodeConfirmActivity.forward(this, entity.getString("code"));
                        }
                    } catch (Exception e) {
                        Log.e("Exception==", e.getMessage());
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.toast("解析二维码失败");
            }
        }
    }

    private void search() {
        // An empty query is forwarded as well; no length check is made here.
        String key = mEtSearch.getText().toString();
        ShopSearchActivity.forwardWithKey(this, key);
    }

    private void clear() {
        // setText("") also fires onTextChanged, but with empty text it leaves visibility alone.
        // Hiding the button here is therefore the only way it disappears.
        mEtSearch.setText("");
        mBtnClear.setVisibility(View.GONE);
    }

    /**
     * The mLeftImg case finishes the activity, the same as a back button.
     */
    @OnClick({R.id.btn_clear, R.id.mLeftImg, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                clear();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.mLeftImg:
                finish();
                break;
        }
    }

}
