/*
 * Screen for answering a QR-code login request identified by a uuid. forward starts it with the
 * uuid as an extra. Either button sends a PATCH to the confirm endpoint for that uuid with type
 * "TV" and status 1 to confirm or 2 to cancel. The screen closes once the request succeeds.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

public class AuthConfirmActivity extends BaseActivity {

    /**
     * Intent extra key shared by forward and init.
     */
    private static final String UUID = "uuid";

    private String mUuid;

    public static void forward(Context context,String uuid) {
        Intent intent = new Intent(context, AuthConfirmActivity.class);
        intent.putExtra(UUID,uuid);
        context.startActivity(intent);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_login_auth;
    }

    @Override
    public void init() throws Exception {
        // Null if the screen was started without forward, and that null would go into the URL.
        mUuid = getIntent().getStringExtra(UUID);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                commit(2);
                break;
            case R.id.tv_confirm:
                commit(1);
                break;
        }
    }

    private void commit(int status){
        DialogUtils.loadingDialog(this);
        // The URL is the confirm endpoint followed directly by the uuid, then the access token as
        // a query parameter.
        String url = StringUtil.contact(Contains.QRCODE_CONFIRM,mUuid,"?access_token=", AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type","TV");
        jsonObject.put("status",status);
        HttpUtils.getInstance().patch(url, jsonObject, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object object) {
                // Only a confirmation shows a success toast; a cancel closes without a message.
                if(status == 1){
                    ToastUtils.toast("登录成功");
                }
                DialogUtils.dismiss();
                finish();
            }

            @Override
            public void onFailed(String tag, Exception e) {
                // On failure only the dialog closes, so the user can press a button again.
                DialogUtils.dismiss();
            }
        });
    }
}
