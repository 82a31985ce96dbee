/*
 * Takes a redemption code typed by the user and passes the trimmed code to LuckCodeConfirmActivity
 * when the title bar's right-hand submit action is tapped; the back image closes the screen.
 */
package com.syrenia.jinzhangtong.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.ToastUtils;

public class LuckDrawInputActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    EditText mTvCode;
    private EditText mEtCode;

    @Override
    public int setInflateId() {
        return R.layout.activity_luckdraw_input;
    }

    @Override
    public void init() throws Exception {
        setTitle("兑奖码");
        setTitleRight("提交", getResources().getColor(R.color.white), -1);

        mEtCode = findViewById(R.id.tv_code);

    }

    private void commit() {
        // Trimming first means input of only spaces counts as empty and is refused with a toast
        // rather than forwarded.
        String code = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast("请输入兑奖码");
            return;
        }

        // This screen is not finished here, so cancelling on the confirm screen returns to it.
        LuckCodeConfirmActivity.forward(LuckDrawInputActivity.this, code);

    }

    @OnClick({R.id.mLeftImg, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();

                break;
            case R.id.mRight:
                commit();
                break;
        }
    }
}
