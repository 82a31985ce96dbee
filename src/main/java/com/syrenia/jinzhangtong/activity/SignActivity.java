/*
 * Signature capture screen: the user draws on a SignatureView, and the title bar's save action
 * compresses the drawing, writes it to local storage and uploads the file with the access token.
 * On success it posts the returned image URL through EventBusUtil and closes. The back button
 * closes without saving.
 */
package com.syrenia.jinzhangtong.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;
import com.syrenia.jinzhangtong.view.drawview.SignatureView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity
{
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.sign_view)
    SignatureView sign_view;
    private String dateTime;
    private LoadingDialog loadingDialogClock;

    @Override
    public int setInflateId()
    {
        return R.layout.activity_sign;
    }

    @Override
    public void init() throws Exception
    {
        // Forces landscape on every Android version except 8.0 (API 26), where the orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(0);// 横屏
        }


        setTitle("签名");
        // The right-hand title action is the mRight view that onViewClicked handles as save.
        setTitleRight("保存", Color.parseColor("#ffffff"), Color.WHITE);

        root_view=findViewById(R.id.root_view);
        sign_view=findViewById(R.id.sign_view);

    }


    @OnClick({R.id.mLeftImg, R.id.mRight})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight:
                // The timestamp is appended to the file name of each saved signature.
                dateTime = Utils.getPicTime();
                //压缩签名图片
                Bitmap bitmap =Utils.comp(sign_view.getSignatureBitmap());
                //保存到手机本地
                String filepath =Utils.saveToSdCard(SignActivity.this, bitmap,"签名"+dateTime);
                uploadImg(filepath);
                break;
        }
    }

    /**
     * Wraps the single path in the list-of-maps form that HttpUtils.post takes, with the path as
     * key and an empty value. The loading dialog stays up until one of the callbacks closes it.
     */
    private void uploadImg(String filePath) {
        List<Map<String, Uri>> files = new ArrayList<>();
        Map file = new HashMap<>();
        file.put(filePath,"");
        files.add(file);
        loadingDialogClock = new LoadingDialog(this);
        loadingDialogClock
                .setLoadingText("图片上传中...")
                .show();
        // The access token goes in the query string; the form parameters are null here.
        HttpUtils.getInstance().post(Contains.UPLOAD_FILE + "?access_token=" + AppConfig.getInstance().getAccess_token(), null, files, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object _result) {
                if (loadingDialogClock != null) {
                    loadingDialogClock.close();
                }
                // A null result closes the dialog but keeps the screen open.
                if (_result != null) {
                    // The response is read as a JSON array, and only the first element's url is
                    // used before the screen closes.
                    List<Map<String,Object>> data = (List<Map<String,Object>>) JSONObject.parse(_result.toString());
                    Map<String,Object> photo = data.get(0);
                    String imageurl = String.valueOf(photo.get("url"));
                    EventBusUtil.post(imageurl);
                    finish();
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialogClock != null) {
                    loadingDialogClock.close();
                }
            }
        });
    }
}
