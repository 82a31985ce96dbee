/*
 * Starts a WeChat payment and receives its result on the same screen. On a fresh launch it builds
 * a PayReq from Intent extras named by the constants below and sends it. When WeChat returns,
 * handleIntent routes the intent to onResp, which shows success or failure, sets result code 1 on
 * success and finishes. The back key also finishes without setting a result.
 */
package com.syrenia.jinzhangtong.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Intent extra keys that initData reads into the matching PayReq fields; the caller puts these
     * on the launching Intent.
     */
    public static final String APPID = "APPID";
    public static final String PARTNERID = "PARTNERID";
    public static final String PREPAYID = "PREPAYID";
    public static final String PACKAGE = "PACKAGE";
    public static final String NONCESTR = "NONCESTR";
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String SIGN = "SIGN";

    public static final String ERROEMESSAGE = "ERROEMESSAGE";

    private final int DATA = 1;

    private IWXAPI api;


    private String role;

    private TextView tv_status;
    private String REFUNDNO;
    private String ORDERNO;

    private Context context;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.wxpay);

        // ORDERNO, REFUNDNO, role and type are read from optional extras, and getStringExtra gives
        // null for any that is absent.
        ORDERNO = getIntent().getStringExtra("ORDERNO");
        REFUNDNO = getIntent().getStringExtra("REFUNDNO");
        role = getIntent().getStringExtra("role");
        type = getIntent().getStringExtra("type");
        context = this;

        // initView must come before initData: handleIntent there can dispatch to onResp, which
        // writes tv_status.
        initHeadView();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // api is created by initData during onCreate, so intents delivered to a running instance
        // go through that same handle.
        api.handleIntent(intent, this);
    }

    private void initView() {
        tv_status = findViewById(R.id.tv_status);
    }

    private void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // handleIntent returns true when this intent carries a WeChat callback; it has then
        // already been dispatched, so no new payment is started.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }

        PayReq req = new PayReq();

        req.appId = getIntent().getStringExtra(APPID);
        req.partnerId = getIntent().getStringExtra(PARTNERID);
        req.prepayId = getIntent().getStringExtra(PREPAYID);
        req.nonceStr = getIntent().getStringExtra(NONCESTR);
        req.timeStamp = getIntent().getStringExtra(TIMESTAMP);
        req.packageValue = getIntent().getStringExtra(PACKAGE);
        req.sign = getIntent().getStringExtra(SIGN);
        // extData is set to a fixed marker string.
        req.extData = "extData";

        // Sends the request to WeChat; the outcome comes back later in an intent that is passed to
        // handleIntent.
        api.sendReq(req);

    }

    private void initHeadView() {
        View headView = findViewById(R.id.head);
        ImageView img_back = headView.findViewById(R.id.img_back);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = headView.findViewById(R.id.tv_title);
        tv_title.setText("微信支付");
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; errCode 0 means success, and result code 1 tells the
        // caller the payment went through, while a failure leaves the default result. The screen
        // closes right after either status is shown.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String m = String.valueOf(resp.errCode);
            if ("0".equals(m)) {
                tv_status.setText("支付成功");
                setResult(1);
            } else {
                tv_status.setText("支付失败");
                if (type != null && !type.equals("")) {
                    if (type.equals("1")) {
                    }
                }
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without setting a result, and the key event still goes on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != null && !type.equals("")) {
                if (type.equals("1")) {
                }
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }
}
