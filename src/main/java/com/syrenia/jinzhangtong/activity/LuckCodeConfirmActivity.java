/*
 * Shows a prize-redemption code passed in by intent and, on confirm, posts it with the stored
 * access token to the LUCKDRAW endpoint. Callers start this screen through forward, which stores
 * the code under the CODE extra that init reads back. A successful response closes the screen, and
 * first opens LuckCertificateActivity with the returned id when prize_provider is 1. A failure
 * only dismisses the loading dialog and leaves the screen open for another confirm or a cancel.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

/**
 * 确认兑奖码
 */
public class LuckCodeConfirmActivity extends BaseActivity {

    /**
     * Extra key shared by forward and init; both must use it for the code to arrive.
     */
    private static final String CODE = "code";
    TextView mTvCode;
    private String mCode;

    public static void forward(Context context, String code) {
        Intent intent = new Intent(context, LuckCodeConfirmActivity.class);

        intent.putExtra(CODE, code);

        context.startActivity(intent);

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_luckdraw;
    }

    @Override
    public void init() throws Exception {

        mCode = getIntent().getStringExtra(CODE);
        mTvCode = findViewById(R.id.tv_code);

        // If the code is missing or empty, the text view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(mCode)) {
            mTvCode.setText(mCode);
        }
    }


    private void commit() {
        // Both callbacks dismiss this dialog, so it is cleared whatever the outcome of the post.
        DialogUtils.loadingDialog(this);
        String url = StringUtil.contact(Contains.LUCKDRAW, "?access_token=", AppConfig.getInstance().getAccess_token());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reward_code", mCode);

        HttpUtils.getInstance().post(url, jsonObject.toJSONString(), Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object o) {

                JSONObject object = JSON.parseObject(o.toString());

                DialogUtils.dismiss();
                ToastUtils.toast("核销成功");

                L.e("reward_code=", object.getString("id"));
                // getIntValue gives 0 when prize_provider is absent, so a missing field takes the
                // plain finish path.
                if (object.getIntValue("prize_provider") == 1) {
                    LuckCertificateActivity.forward(LuckCodeConfirmActivity.this, object.getString("id"));

                    finish();
                } else {
                    finish();
                }

            }

            @Override
            public void onFailed(String tag, Exception e) {
                DialogUtils.dismiss();

            }
        });

    }

    /**
     * Cancel just closes the screen, while confirm starts the network commit.
     */
    @butterknife.OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                finish();
                break;
            case R.id.tv_confirm:

                commit();
                break;
        }
    }
}
